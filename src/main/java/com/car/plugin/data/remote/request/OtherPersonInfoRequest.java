/*
 * Has no constructor arguments, so target_uid stays null unless setTargetUid is called before
 * sending.
 */
package com.car.plugin.data.remote.request;

public class OtherPersonInfoRequest extends BaseRequest {
    private String target_uid;

    public String getTargetUid() {
        return target_uid;
    }

    public void setTargetUid(String targetUid) {
        target_uid = targetUid;
    }
}
