/*
 * Account info screen. It builds a user info panel and wires the logout button. On every start and
 * refresh, the panel's expert and car auth rows are filled with views the presenter creates. Panel
 * taps go through CarAuthCallback to other screens, and RESULT_OK activity results reach presenter
 * calls by request code.
 */
package com.car.plugin.main.news.setting.carauth;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.main.R;
import com.car.plugin.main.news.setting.auth3.UserInfoPanel;

/**
 * Shows the user's account info and the logout button.
 */
public class UserInfoFragment extends BaseSettingFragment {

    /**
     * Built in setupCarAuth while the view is created; onStart follows onCreateView, so
     * loadUserInfo always finds it set.
     */
    private UserInfoPanel carAuthPresenter;
    private ViewGroup carAuthContainer;

    @Override
    protected String getTitleText() {
        return getString(R.string.setting_user_info_title);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_setting_user_info;
    }

    @Override
    protected void initViews(View view) {
        bindViews(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        loadUserInfo();
    }

    @Override
    public void onRefresh() {
        loadUserInfo();
    }

    /**
     * Asks the presenter for new row views on each call instead of keeping earlier ones.
     */
    private void loadUserInfo() {
        carAuthPresenter.setExpertAuthView(presenter.createView(getContext()));
        carAuthPresenter.setCarAuthView(presenter.createFooter(getContext()));
    }

    private void bindViews(View view) {
        carAuthContainer = (ViewGroup) view.findViewById(R.id.setting_car_auth_container);
        view.findViewById(R.id.exit_button).setOnClickListener(new ExitButtonListener(this));
        setupCarAuth();
    }

    /**
     * presenter is passed into the panel as it stands at view creation.
     */
    private void setupCarAuth() {
        carAuthPresenter = new UserInfoPanel(this, presenter)
                .initRows(getContext())
                .addRows(carAuthContainer, getContext())
                .setListener(new CarAuthCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results and request codes other than 1, 4 and 6709 are ignored here, but the base
        // handler still runs.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    presenter.addFragment((Fragment) this);
                    break;
                case 4:
                    presenter.showFragmentUri(this, data.getData());
                    break;
                case 6709:
                    presenter.refreshView();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLeave() {
        super.onLeave();
        // The panel is refreshed only while the screen is visible.
        if (isVisible()) {
            carAuthPresenter.refresh();
        }
    }
}
