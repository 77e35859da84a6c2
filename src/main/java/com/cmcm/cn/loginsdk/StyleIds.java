/*
 * Hard-coded integer IDs for the styles and other resources named below; values must match the
 * packaged resources, since lookups use these exact ints.
 */
package com.cmcm.cn.loginsdk;

public final class StyleIds {
    public static final int anum_big_btn_style = 0x6a020009;

    public static final int anum_btn_text_style = 0x6a02000a;

    public static final int anum_default_avatar = 0x6a02000b;

    public static final int anum_login_edit_style = 0x6a02000c;

    public static final int anum_verification_code_btn_style = 0x6a02000d;

    public static final int anum_wechat_line = 0x6a02000e;

    public static final int login_dlg = 0x6a020089;

    public static final int title_btn_left_selector = 0x6a02010b;
}
