/*
 * Builds the six profile rows (avatar, nickname, gender, location, expert auth, car auth) with
 * dividers, fills their labels and values, and passes taps on the two auth rows to an
 * OnClickWriteBtnListener. init must run before addViews or the auth-state methods because it
 * creates the rows. Later, addExpertAuthStateView and addCarAuthStateView hide an auth row's right
 * text and put a supplied status view in its signed-icon container. The right-hand values come
 * from UserBasicInfo when a user is logged in and are fixed default text otherwise.
 */
package com.car.plugin.setting.manager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.car.plugin.main.R;
import com.car.plugin.main.utils.UserBasicInfo;
import com.car.plugin.setting.ui.SettingWriteButtonWrap;
import com.car.plugin.util.DensityUtil;

/**
 * 个人信息设置 组件管理
 */
public class SettingUserInfoManager {

    // 六组件：头像、昵称、性别、地址、专家认证、车主认证
    private SettingWriteButtonWrap mIcon;
    private SettingWriteButtonWrap mNickname;
    private SettingWriteButtonWrap mSex;
    private SettingWriteButtonWrap mAddress;
    private SettingWriteButtonWrap mIdAuth;
    private SettingWriteButtonWrap mCarAuth;

    /**
     * May stay null, and taps on the auth rows are ignored until it is set.
     */
    private OnClickWriteBtnListener mOnClickWriteBtnListener;

    public SettingUserInfoManager init(Context context) {
        mIcon = new SettingWriteButtonWrap(context, false);
        mNickname = new SettingWriteButtonWrap(context, false);
        mSex = new SettingWriteButtonWrap(context, false);
        mAddress = new SettingWriteButtonWrap(context, false);
        mIdAuth = new SettingWriteButtonWrap(context, false);
        mCarAuth = new SettingWriteButtonWrap(context, false);

        // Only the avatar row shows an icon.
        mIcon.showIcon();

        mIdAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickWriteBtnListener != null) {
                    mOnClickWriteBtnListener.onClickIdAuth();
                }
            }
        });

        mCarAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickWriteBtnListener != null) {
                    mOnClickWriteBtnListener.onClickCarAuth();
                }
            }
        });

        initLeftText(context);
        initRightText(context);
        return this;
    }

    /**
     * 向上层界面添加自己的组件
     *
     * @param parentOrigin 上层界面
     */
    public SettingUserInfoManager addViews(ViewGroup parentOrigin, Context context) {
        // Adds six rows separated by five dividers, and each divider is a new view because a view
        // can have only one parent.
        ViewGroup parent = parentOrigin;
        parent.addView(mIcon.getView());
        parent.addView(getLine(context));
        parent.addView(mNickname.getView());
        parent.addView(getLine(context));
        parent.addView(mSex.getView());
        parent.addView(getLine(context));
        parent.addView(mAddress.getView());
        parent.addView(getLine(context));
        parent.addView(mIdAuth.getView());
        parent.addView(getLine(context));
        parent.addView(mCarAuth.getView());
        return this;
    }

    public View getLine(Context ctx){
        ImageView img = new ImageView(ctx);
        // Opaque light grey, one dp tall after DensityUtil converts it to pixels.
        img.setBackgroundColor(0xFFEDEDED);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(ctx,1));
        img.setLayoutParams(lp);
        return img;
    }

    public void addExpertAuthStateView(View v) {
        addAuthState(v, mIdAuth);
    }

    public void addCarAuthStateView(View v) {
        addAuthState(v, mCarAuth);
    }

    /**
     * 加入其他界面改变状态的布局
     *
     * @param view 布局
     * @param t 加入哪个组件的
     */
    private void addAuthState(View view, SettingWriteButtonWrap t) {
        // Hides the right text and shows the signed-icon container that holds the status view.
        t.showRightText(false);
        t.getSignedIcon().setVisibility(View.VISIBLE);

        // Only the first child is removed, so the row keeps a single status view as long as the
        // container never holds more than one child.
        View old = t.getSignedIcon().getChildAt(0);
        t.getSignedIcon().removeView(old);
        // The supplied view must not already have a parent, or addView throws
        // IllegalStateException.
        t.getSignedIcon().addView(view);
    }

    /**
     * 点击事件回调
     * @param listener
     */
    public SettingUserInfoManager setOnClickWriteBtnListener(OnClickWriteBtnListener listener) {
        this.mOnClickWriteBtnListener = listener;
        return this;
    }

    public interface OnClickWriteBtnListener {
        /**
         * 点击 身份认证
         */
        void onClickIdAuth();

        /**
         * 点击 车主认证
         */
        void onClickCarAuth();
    }

    //默认初始化值
    private void initLeftText (Context ctx){
        mIcon.setLeftText(ctx.getString(R.string.userinfo_head));
        mNickname.setLeftText(ctx.getString(R.string.userinfo_ni_name));
        mSex.setLeftText(ctx.getString(R.string.userinfo_sex));
        mAddress.setLeftText(ctx.getString(R.string.userinfo_location));
        mIdAuth.setLeftText(ctx.getString(R.string.userinfo_auth_expert));
        mCarAuth.setLeftText(ctx.getString(R.string.userinfo_auth_car));
    }

    //默认初始化值
    private void initRightText(Context ctx){

        // Either branch hides the enter indicator on the nickname, gender and location rows, and
        // only the source of the values differs.
        if(UserBasicInfo.getInstance().isLogin()) {
            mNickname.setRightText(UserBasicInfo.getInstance().getNickName());
            mNickname.showEnter(View.GONE);
            mSex.setRightText(UserBasicInfo.getInstance().getGender());
            mSex.showEnter(View.GONE);
            mAddress.setRightText(UserBasicInfo.getInstance().getLocation());
            mAddress.showEnter(View.GONE);
            return;
        }

        // Fixed default values shown when no user is logged in.
        mNickname.setRightText("昵称");
        mNickname.showEnter(View.GONE);
        mSex.setRightText("男");
        mSex.showEnter(View.GONE);
        mAddress.setRightText("北京 朝阳");
        mAddress.showEnter(View.GONE);
    }
}
