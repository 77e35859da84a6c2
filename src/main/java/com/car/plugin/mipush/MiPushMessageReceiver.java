/*
 * Handles push SDK callbacks. Command results overwrite the stored result code and reason, and a
 * single-argument "register" result also sets the registration id. A received message with
 * non-empty content goes to a new MessageHandler, either as raw content or, for pass-through
 * messages, first parsed into a PushMessage flagged passThrough.
 */
package com.car.plugin.mipush;

import android.content.Context;
import android.text.TextUtils;

import com.car.plugin.mipush.model.PushMessage;
import com.car.plugin.common.Logger;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.f;
import com.xiaomi.mipush.sdk.g;

import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {
    private String mRegId;
    private long mResultCode = -1;
    private String mReason;

    @Override
    public void onCommandResult(Context context, f commandResult) {
        if (commandResult == null) {
            return;
        }
        String command = commandResult.a();
        List<String> arguments = commandResult.b();
        // Result code and reason are overwritten by every command result, not only by
        // registration.
        mResultCode = commandResult.c();
        mReason = commandResult.d();
        if (arguments != null && "register".equals(command)) {
            // Only a "register" result with exactly one argument sets mRegId; any other argument
            // count keeps the earlier id.
            if (arguments.size() == 1) {
                mRegId = arguments.get(0);
                Logger.d("MiPushMessageReceiver", mRegId);
            }
        }

    }

    @Override
    public void onReceiveMessage(Context context, g message) {
        if (message == null) {
            return;
        }
        boolean passThough = message.f();
        String content = message.c();
        int notifyType = message.h();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // A parse or handler exception is caught and printed here, so a malformed payload does not
        // propagate out of this callback.
        try {
            // Notify type 1 always goes to handleContent, even when pass-through is set, so
            // parsing happens only for pass-through messages of other types.
            if (notifyType == 1) {
                new MessageHandler().handleContent(content);
            }
            else {
                if (passThough) {
                    PushMessage pushMessage = new PushMessageParser().parse(content);
                    pushMessage.passThrough = true;
                    new MessageHandler().handleMessage(pushMessage);
                } else {
                    new MessageHandler().handleContent(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
