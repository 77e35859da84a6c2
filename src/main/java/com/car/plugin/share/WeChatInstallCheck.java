/*
 * Background task that sets wxInstalled from the WeChat SDK check; the flag is false when wxApi is
 * null.
 */
package com.car.plugin.share;

class WeChatInstallCheck implements Runnable {
    final BaseShare share;

    WeChatInstallCheck(BaseShare share) {
        this.share = share;
    }

    @Override
    public void run() {
        share.wxInstalled = share.wxApi != null && share.wxApi.isWXAppInstalled();
    }
}
