/*
 * Base for the setting screens, acting as the view side of the settings contract. Most contract
 * calls are forwarded to the presenter set through setPresenter, with auth type 1 routed to the
 * expert methods and 2 to the car methods. Each instance is registered with SettingFragmentManager
 * between onCreate and onDestroy. Subclasses supply a layout holding the shared header views, a
 * title and an init step, and onCreateView wires the header before calling init.
 */
package com.car.plugin.setting.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.setting.SettingContract;
import com.car.plugin.setting.manager.SettingFragmentManager;

/**
 * 设置相关基类
 */

public abstract class SettingBaseFragment extends Fragment implements SettingContract.ISettingView {

    /**
     * Header confirm button, assigned in onCreateView before init runs so subclasses can use it
     * there.
     */
    protected Button mSettingTitleComfirm;

    protected SettingContract.ISettingPresenter mSettingPresenter;

    /**
     * Created in onCreate; every pending callback and message on it is removed in onDestroy, so
     * none runs after the fragment is gone.
     */
    protected Handler mHandler;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SettingFragmentManager.getInstance().add(this);
        mHandler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SettingFragmentManager.getInstance().remove(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View content = inflater.inflate(getLayoutId(), null, false);

        // The layout from getLayoutId must contain setting_back and setting_title, since a missing
        // one fails with a NullPointerException below.
        final ImageButton mBtnBack = (ImageButton) content.findViewById(R.id.setting_back);
        TextView mTitleText = (TextView) content.findViewById(R.id.setting_title);
        mSettingTitleComfirm = (Button) content.findViewById(R.id.setting_title_comfirm);
        mTitleText.setText(getSettingTitle());
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doBackAction();
            }
        });

        init(content);
        return content;
    }

    @Override
    public Context getFragmentContext() {
        return getContext();
    }

    public void onResume() {
        super.onResume();
    }


    @Override
    public void doBackAction() {
        // With nothing on the back stack there is nothing to pop, so the host activity is finished
        // instead.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        } else {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public void setPresenter(SettingContract.ISettingPresenter presenter) {
        mSettingPresenter = presenter;
    }

    /**
     * Any authType other than 1 or 2 is ignored. Like the other forwarding methods, this needs
     * setPresenter to have run first, or mSettingPresenter is null.
     */
    @Override
    public void changeAuthState(int authType, int authState) {
        if (authType == 1) {
            mSettingPresenter.changeExpertAuthState(authState);
        } else if (authType == 2) {
            mSettingPresenter.changeCarAuthState(authState);
        }
    }

    @Override
    public void uploadCarAuthentication(boolean retry) {
        mSettingPresenter.uploadCarAuthentication(retry);
    }

    @Override
    public void uploadExpertAuthentication(boolean retry) {
        mSettingPresenter.uploadExpertAuthentication(retry);
    }

    @Override
    public String getCarAuthComment() {
        return mSettingPresenter.getCarAuthComment();
    }

    @Override
    public String getExpertAuthComment() {
        return mSettingPresenter.getExpertAuthComment();
    }

    /**
     * Goes through SettingFragmentManager rather than this fragment alone, unlike
     * updateAfterChangeState, which subclasses may override.
     */
    @Override
    public void updateAllAfterChangeState() {
        SettingFragmentManager.getInstance().updateAllAtferChangeState();
    }

    @Override
    public void updateAfterChangeState() {
        // do nothings
    }

    /**
     * 获取布局
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 初始化addview
     *
     * @param content
     */
    protected abstract void init(View content);

    /**
     * 获取标题
     *
     * @return
     */
    protected abstract String getSettingTitle();

    /**
     * Hands the switch to the host activity, which must implement SettingContract.ISettingActivity
     * or the cast throws ClassCastException.
     */
    public void changeFragment(int settingFragment) {
        SettingContract.ISettingActivity activity = (SettingContract.ISettingActivity) getActivity();
        activity.changeFragment(settingFragment);
    }
}
