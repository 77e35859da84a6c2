// Stand-in for the Xiaomi push SDK's message (com.xiaomi.mipush.sdk, not served), under the
// obfuscated name the app uses: c() content, f() pass-through, h() notify type.
package com.xiaomi.mipush.sdk;

public class g {
    private final String content;
    private final boolean passThrough;
    private final int notifyType;

    public g(String content, boolean passThrough, int notifyType) {
        this.content = content;
        this.passThrough = passThrough;
        this.notifyType = notifyType;
    }

    public String c() {
        return content;
    }

    public boolean f() {
        return passThrough;
    }

    public int h() {
        return notifyType;
    }
}
