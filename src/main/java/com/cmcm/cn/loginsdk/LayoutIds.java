/*
 * Hard-coded layout resource IDs; TestActivity inflates historylistview, and each value must match
 * a layout packaged with the app.
 */
package com.cmcm.cn.loginsdk;

public final class LayoutIds {
    /**
     * 登录界面layout
     */
    public static final int aty_login = 0x6a040013;

    /**
     * 对话框
     */
    public static final int dlg_login = 0x6a04002a;

    public static final int li_user = 0x6a04006d;

    public static final int listimgaeview = 0x6a04006f;


    public static final int historylistview = 0x6a04003d;
}
