// Stand-in for the Xiaomi push SDK's command result (com.xiaomi.mipush.sdk, not served), under the
// obfuscated name the app uses: a() command, b() arguments, c() result code, d() reason.
package com.xiaomi.mipush.sdk;

import java.util.List;

public class f {
    private final String command;
    private final List<String> arguments;
    private final long resultCode;
    private final String reason;

    public f(String command, List<String> arguments, long resultCode, String reason) {
        this.command = command;
        this.arguments = arguments;
        this.resultCode = resultCode;
        this.reason = reason;
    }

    public String a() {
        return command;
    }

    public List<String> b() {
        return arguments;
    }

    public long c() {
        return resultCode;
    }

    public String d() {
        return reason;
    }
}
