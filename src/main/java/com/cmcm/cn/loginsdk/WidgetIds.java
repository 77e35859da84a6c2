/*
 * Hard-coded view IDs looked up with findViewById; each value must match a view in the inflated
 * layout, because a missing ID makes findViewById return null and the caller's next call on it
 * throws.
 */
package com.cmcm.cn.loginsdk;

public final class WidgetIds {
    public static final int btn_back_main = 0x6a0b0072;

    public static final int clean_title = 0x6a0b0073;

    public static final int firewall_call_linear_title = 0x6a0b0071;

    public static final int anum_login_layout = 0x6a0b0074;

    public static final int phone_number = 0x6a0b0075;

    public static final int verification_code = 0x6a0b0076;

    public static final int anum_verification_code_btn = 0x6a0b0077;

    public static final int anum_reverify_btn = 0x6a0b0078;

    public static final int anum_login_btn = 0x6a0b0079;

    public static final int anum_wechat_login_layout = 0x6a0b007a;

    public static final int anum_wechat_guide_text = 0x6a0b007b;

    public static final int anum_wechat_login_btn_layout = 0x6a0b007c;

    public static final int anum_wechat_login_btn = 0x6a0b007d;

    public static final int anum_xiaomi_login_btn = 0x6a0b007e;

    public static final int lvUsers = 0x6a0b00ab;

    public static final int rlAddAccount = 0x6a0b00ac;

    public static final int ivAddAccount = 0x6a0b00ad;

    public static final int tvAddAccount = 0x6a0b00ae;

    public static final int tvTitle = 0x6a0b00aa;

    public static final int ivUserHead = 0x6a0b016d;

    public static final int tvUserName = 0x6a0b016e;

    public static final int text = 0x6a0b016f;

    public static final int textView = 0x6a0b00c4;

    public static final int textView2 = 0x6a0b00f1;

    /**
     * TestActivity's login button, wired to LoginClickListener.
     */
    public static final int button1 = 0x6a0b00f3;

    /**
     * Its logout button, wired to LogoutClickListener.
     */
    public static final int button2 = 0x6a0b00f4;

    /**
     * Token field read on login.
     */
    public static final int editText3 = 0x6a0b00f2;

    /**
     * Nickname field read on login.
     */
    public static final int editText2 = 0x6a0b00f0;

    /**
     * ListView of saved accounts shown after logout.
     */
    public static final int historylist = 0x6a0b00f5;

    public static final int imageView = 0x6a0b010a;
}
