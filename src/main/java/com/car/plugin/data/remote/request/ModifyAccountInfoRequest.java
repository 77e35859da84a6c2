/*
 * Carries the avatar id and nickname sent by RemoteDataApi.modifyAccountInfo; both are fixed at
 * construction.
 */
package com.car.plugin.data.remote.request;

public class ModifyAccountInfoRequest extends BaseRequest{
    private String avatar_id;
    private String nickname;
    public ModifyAccountInfoRequest(String avatar_id, String nickname){
        this.avatar_id = avatar_id;
        this.nickname = nickname;
    }
}
