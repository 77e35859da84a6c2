/*
 * Hosts setting screens in a portrait, untitled activity. On creation it reads a fragment type
 * from the intent extra "argument_fragment", which defaults to 7. SettingFactory builds the
 * fragment, and FragmentUtils adds it into R.id.setting_content_fragment. One AuthView, an
 * AccountSettingPresenter wrapped around that first fragment, is shared for the activity's life.
 * Each later showFragment pushes a new fragment onto the back stack and re-points that view's
 * presenter and host at it. Every created fragment must also implement AuthPresenter, or the cast
 * fails.
 */
package com.car.plugin.main.news.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.car.plugin.common.FragmentUtils;
import com.car.plugin.main.R;
import com.car.plugin.main.news.setting.AuthPresenter;
import com.car.plugin.main.news.setting.AuthView;
import com.car.plugin.main.news.setting.SettingHost;
import com.car.plugin.main.news.setting.carauth.BaseSettingFragment;
import com.car.plugin.main.news.setting.factory.SettingFactory;
import com.car.plugin.main.news.setting.presenter.AccountSettingPresenter;

public class SettingActivity extends FragmentActivity implements SettingHost {

    /**
     * Holds 7 until readArguments runs; it stays 7 when the intent lacks the extra.
     */
    private int fragmentType = 7;
    private AuthView authView;

    /**
     * Both launch and readArguments use the extra key "argument_fragment"; they must match.
     */
    public static void start(Context context, int fragmentType) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("argument_fragment", fragmentType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation is requested before super.onCreate so the activity starts in portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setting);
        readArguments();
        initFragment();
    }

    @Override
    protected void onDestroy() {
        // authView is set only in initFragment during onCreate, so this relies on onCreate having
        // finished.
        authView.hideProgress();
        super.onDestroy();
    }

    private void readArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the intent is null, the field default of 7 stays in place.
            fragmentType = intent.getIntExtra("argument_fragment", 7);
        }
    }

    private void initFragment() {
        BaseSettingFragment fragment = SettingFactory.createFragment(fragmentType, null);
        FragmentUtils.addFragment(getSupportFragmentManager(), fragment, R.id.setting_content_fragment);
        // The view wraps the first fragment, and that same fragment is set as its presenter in the
        // next line. The order setPresenter, setHost, then init gives init both collaborators.
        authView = new AccountSettingPresenter(fragment);
        authView.setPresenter((AuthPresenter)fragment);
        authView.setHost(this);
        authView.init();

    }

    @Override
    public void showFragment(int fragmentType, Bundle arguments) {
        BaseSettingFragment fragment = SettingFactory.createFragment(fragmentType, arguments);
        FragmentUtils.addFragmentToBackStack(getSupportFragmentManager(), fragment,
                R.id.setting_content_fragment, null);
        // Later fragments replace the presenter but do not rerun init, so the view set up in
        // initFragment is reused.
        authView.setPresenter((AuthPresenter)fragment);
        authView.setHost(this);
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

}
