/*
 * Shows the user-profile settings page, whose rows are built and held by a SettingUserInfoManager
 * created in initView. refreshAuthStateView reads that manager, so initView must have run before
 * onStart or updateAfterChangeState is called. Each refresh asks mSettingPresenter for fresh
 * expert and car auth-state views and swaps them into the two auth rows. The exit button logs out
 * and goes back, and taps on the two auth rows are routed to changeFragment.
 */
package com.car.plugin.setting.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.main.R;
import com.car.plugin.main.utils.WechatLoginUtil;
import com.car.plugin.setting.manager.SettingUserInfoManager;

/**
 * 用户信息
 */
public class SettingUserInfoEditFragment extends SettingBaseFragment {

    private SettingUserInfoManager mSettingUserInfoManager; // 用户信息管理类

    private ViewGroup mWriteBtnsContainer;

    @Override
    protected String getSettingTitle() {
        return getString(R.string.setting_user_info_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_user_info;
    }

    @Override
    protected void init(View v) {
        initView(v);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshing on every start picks up auth-state changes made on other pages while this one
        // was in the background.
        refreshAuthStateView();
    }

    @Override
    public void updateAfterChangeState() {
        refreshAuthStateView();
    }

    /**
     * 可能由其他界面改变状态
     */
    private void refreshAuthStateView() {
        // addAuthState removes the previous state view before adding the new one, so repeated
        // refreshes replace the view instead of stacking copies.
        mSettingUserInfoManager.addExpertAuthStateView(mSettingPresenter.getExpertAuthStateShowView(getContext()));
        mSettingUserInfoManager.addCarAuthStateView(mSettingPresenter.getCarAuthStateShowView(getContext()));
    }

    private void initView(View v) {
        //按钮层（头像，昵称等）
        mWriteBtnsContainer = (ViewGroup) v.findViewById(R.id.setting_car_auth_container);

        View btnExit = v.findViewById(R.id.exit_button);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清除用户数据
                WechatLoginUtil.getInstance().logout(getContext());

                // Logout runs first, so user data is already cleared by the time the back action
                // leaves this page.
                doBackAction();
            }
        });

        // Must run after mWriteBtnsContainer is set, because addViews inserts every row into that
        // container.
        initCarAuthManager();
    }

    private void initCarAuthManager() {
        mSettingUserInfoManager = new SettingUserInfoManager()
                .init(getContext())          // 初始化
                .addViews(mWriteBtnsContainer, getContext())  // 往容器里添加组件
                .setOnClickWriteBtnListener(new SettingUserInfoManager.OnClickWriteBtnListener() {
                    @Override
                    public void onClickIdAuth() {
                        // Fired by the expert-auth row (mIdAuth) in SettingUserInfoManager, and
                        // the number is passed straight to changeFragment.
                        changeFragment(2);
                    }

                    @Override
                    public void onClickCarAuth() {
                        // Fired by the car-auth row (mCarAuth).
                        changeFragment(4);
                    }

                });
    }
}
