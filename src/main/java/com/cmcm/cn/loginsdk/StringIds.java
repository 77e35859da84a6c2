/*
 * Hard-coded string resource IDs for the login screens, dialogs and settings; each value must
 * equal the ID of the matching resource packaged with the app, because Android resolves strings by
 * these exact ints.
 */
package com.cmcm.cn.loginsdk;

public final class StringIds {
    /**
     * 登录界面标题
     */
    public static final int anum_login_title = 0x6a060023;

    /**
     * 登录界面副标题
     */
    public static final int anum_login_sub_title = 0x6a060021;

    /**
     * 登录界面电话输入框提示语
     */
    public static final int anum_login_phone_number_hint = 0x6a06001f;

    /**
     * 登录界面验证码提示语
     */
    public static final int anum_login_verification_code_hint = 0x6a060025;

    /**
     * 登录界面获取验证码按钮文字
     */
    public static final int anum_login_verification_code_btn_text = 0x6a060024;

    /**
     * 登录界面登录按钮文字
     */
    public static final int anum_login_btn_text = 0x6a06001e;

    /**
     * 重新获取验证码剩余时间提示语
     */
    public static final int anum_login_reverify_remaining_time = 0x6a060020;

    /**
     * 登录成功提示
     */
    public static final int anum_login_success = 0x6a060022;

    /**
     * 微信第一次登录按钮文字
     */
    public static final int anum_wechat_first_login_btn_text = 0x6a060027;

    /**
     * 微信第一次手机登录按钮文字
     */
    public static final int anum_wechat_first_phone_login_btn_text = 0x6a060028;

    /**
     * Like the undocumented entries below, this is only an ID; changing a value still compiles but
     * makes lookups return a different string or fail.
     */
    public static final int anum_logout_dialog_title = 0x6a060026;

    /**
     * 获取登录详情
     */
    public static final int get_login_state = 0x6a06006c;

    /**
     * 退出登录
     */

    public static final int settings_logout = 0x6a060103;


    public static final int addcount = 0x6a06001d;

    public static final int app_name = 0x6a060029;

    public static final int quickylogin = 0x6a0600f9;


}
