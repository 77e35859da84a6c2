/*
 * Hosts one settings fragment, chosen by an integer type passed as the "argument_fragment" extra,
 * which defaults to 7. onCreate reads that type, adds the matching fragment from
 * SettingFragmentFactory to setting_content_fragment, and starts a SettingPresenterImpl bound to
 * that fragment and to this activity as its SettingView. A showFragment call replaces the
 * container's fragment and rebinds the presenter to it, and onDestroy destroys the presenter.
 */
package com.car.plugin.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.car.plugin.main.R;
import com.car.plugin.setting.SettingPresenter;
import com.car.plugin.setting.SettingView;
import com.car.plugin.setting.factory.SettingFragmentFactory;
import com.car.plugin.setting.fragment.SettingFragment;
import com.car.plugin.setting.presenter.SettingPresenterImpl;
import com.car.plugin.util.FragmentHelper;

/**
 * 设置界面
 */
public class SettingActivity extends FragmentActivity implements SettingView {

    private int fragmentType = 7;

    private SettingPresenter presenter;

    public static void start(Context context, int fragmentType) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.putExtra("argument_fragment", fragmentType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature is removed before setContentView, since window features must be
        // requested before content is set.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setting);

        // readArguments must run first because setupFragment builds the fragment from
        // fragmentType.
        readArguments();
        setupFragment();
    }

    @Override
    protected void onDestroy() {
        // presenter is assigned in setupFragment during onCreate, so it is set whenever onCreate
        // has completed.
        presenter.destroy();
        super.onDestroy();
    }

    private void readArguments() {
        Intent arguments = getIntent();
        if (arguments != null) {
            fragmentType = arguments.getIntExtra("argument_fragment", 7);
        }
    }

    private void setupFragment() {
        SettingFragment fragment = SettingFragmentFactory.create(fragmentType);
        FragmentHelper.addFragment(getSupportFragmentManager(), fragment, R.id.setting_content_fragment);

        presenter = new SettingPresenterImpl(fragment);
        presenter.setFragment(fragment);
        presenter.setView(this);
        // start is called only here; showFragment rebinds the fragment and view without starting
        // again.
        presenter.start();
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }

    @Override
    public void showFragment(int type) {
        SettingFragment fragment = SettingFragmentFactory.create(type);
        // The initial fragment was added; later switches replace it in the same container.
        FragmentHelper.replaceFragment(getSupportFragmentManager(), fragment, R.id.setting_content_fragment, null);
        presenter.setFragment(fragment);
        presenter.setView(this);
    }
}
