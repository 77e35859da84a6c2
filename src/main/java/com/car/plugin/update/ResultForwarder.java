/*
 * Wraps an update callback, recording the APK path and MD5 on the shared config after a success
 * and then always forwarding the result.
 */
package com.car.plugin.update;

class ResultForwarder implements UpdateCallback {
    final UpdateConfig owner;
    final UpdateCallback next;

    ResultForwarder(UpdateConfig owner, UpdateCallback next) {
        this.owner = owner;
        this.next = next;
    }

    @Override
    public void onUpdateResult(boolean success, String apkPath, String flag, String md5) {
        if (success) {
            owner.apkPath = apkPath; // 保存下载的APK路径
            owner.apkMd5 = md5; // 保存MD5校验值
        }
        next.onUpdateResult(success, apkPath, flag, md5); // 调用原回调
    }
}
