/*
 * Turns a share dialog result code into a share: it lets the share report the choice through
 * onItemSelected, then calls the matching share method with the share's stored URL, title and
 * description.
 */
package com.car.plugin.share;

import android.content.DialogInterface;

import com.car.plugin.share.dialog.ShareDialogListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

class ShareActionListener implements ShareDialogListener{
    final BaseShare share;

    ShareActionListener(BaseShare share) {
        this.share = share;
    }

    @Override
    public void onDialogClick(DialogInterface dialog, int which) {
        // Runs for every code, including 0 from the back key and -1 from a tap outside, neither of
        // which matches a branch below.
        share.onItemSelected(which);
        if (which == 100) {
            share.shareToWeChat(SendMessageToWX.Req.WXSceneTimeline, share.shareUrl, share.title, share.description);
        } else if (which == 101) {
            share.shareToWeChat(SendMessageToWX.Req.WXSceneSession, share.shareUrl, share.title, share.description);
        } else if (which == 102) {
            share.shareToQQ(share.shareUrl, share.title, share.description);
        } else if (which == 103) {
            share.shareToQzone(share.shareUrl, share.title, share.description);
        } else if (which == 104) {
            share.shareBySystem(share.shareUrl);
        }
    }
}
