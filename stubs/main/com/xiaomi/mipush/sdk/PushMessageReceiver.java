// Stand-in for the Xiaomi push SDK's receiver (com.xiaomi.mipush.sdk, not served): a broadcast
// receiver that turns the SDK's broadcasts into onCommandResult / onReceiveMessage. The broadcast
// carries a command result (extras "command", "arguments", "result_code", "reason") or a message
// (extras "content", "pass_through", "notify_type").
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("command")) {
            onCommandResult(context, new f(intent.getStringExtra("command"),
                    intent.getStringArrayListExtra("arguments"),
                    intent.getLongExtra("result_code", 0), intent.getStringExtra("reason")));
        } else {
            onReceiveMessage(context, new g(intent.getStringExtra("content"),
                    intent.getBooleanExtra("pass_through", false), intent.getIntExtra("notify_type", 0)));
        }
    }

    public void onCommandResult(Context context, f commandResult) {
    }

    public void onReceiveMessage(Context context, g message) {
    }
}
