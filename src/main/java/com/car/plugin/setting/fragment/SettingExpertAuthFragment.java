/*
 * Collects an expert's verification data (a business card photo, a work badge photo and a
 * free-text description) and submits it through the settings presenter. Both photo buttons share
 * one CameraUtil; each tap re-registers the picker callback with the tapped button, and activity
 * results return through onActivityResult to presenter helpers. On every resume the cached
 * description and both images are restored, and on start the commit button's label and enabled
 * state come from the presenter. Flags recording what the user did are sent as one report when the
 * fragment is destroyed.
 */
package com.car.plugin.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.ExpertAuthBean;
import com.car.plugin.main.R;
import com.car.plugin.setting.infoc.cmcar_expert;
import com.car.plugin.setting.manager.SettingSharedPrefConfig;
import com.car.plugin.setting.model.SettingModel;
import com.car.plugin.util.CameraUtil;

import java.io.File;

public class SettingExpertAuthFragment extends SettingAuthBaseFragment implements View.OnClickListener {
    private CameraUtil mCamera;
    private Button mButtonVisitingCard, mButtonBadge, mCommitBtn;
    private EditText mEditDesc;
    private boolean mbHasSetBusinessPicture = false;
    private boolean mbHasSetWorkingPicture = false;
    private boolean mbHasEditDesc = false;
    private boolean mbHasSubmit = false;

    @Override
    protected String getSettingTitle() {
        return getString(R.string.auth_expert_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_id_auth;
    }

    @Override
    protected void init(View view) {
        mCamera = new CameraUtil();
        initView(view);
        initListener(view);
        // Clears both picture flags after the views are set up, so only a loaded or newly taken
        // image sets them.
        initCommitStatue();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDataFromCache();
    }

    @Override
    public void onStart() {
        super.onStart();
        updateAfterChangeState();
    }

    @Override
    public void onDestroy() {
        reportInformation();
        super.onDestroy();
    }

    private void reportInformation() {
        // Both photos share one field: 1 if either picture was set, 2 if neither, so a badge photo
        // alone still reports 1. Description and submit use the same 1 or 2 scheme.
        new cmcar_expert().setPhoto((byte) ((mbHasSetBusinessPicture || mbHasSetWorkingPicture) ? 1 : 2))
                .setDescription((byte) (mbHasEditDesc ? 1 : 2))
                .setIdentity((byte) (mbHasSubmit ? 1 : 2))
                .setAgain((byte) (SettingSharedPrefConfig.getInstance(MainPluginApp.getAppContext())
                        .getExpertAuthRetry() ? 1 : 2))
                .report();
    }

    /**
     * 恢复每次进入页面默认数据
     */
    private void loadDataFromCache() {
        ExpertAuthBean bean = mSettingPresenter.getExpertAuthBean();
        if (bean != null && !TextUtils.isEmpty(bean.getDescription())) {
            // setText fires the TextWatcher, which would mark the description as edited; saving
            // and restoring the flag keeps the cache fill from counting as a user edit.
            boolean hasEditDesc = mbHasEditDesc;
            mEditDesc.setText(bean.getDescription());
            mbHasEditDesc = hasEditDesc;
        }
        // Both images arrive through listeners, so flags and backgrounds may change after this
        // method returns, and a null bitmap keeps the current state.
        mSettingPresenter.getBusinessCard(new SettingModel.OnLoadImageListener() {
            @Override
            public void onLoadFinish(Bitmap bitmap) {
                if (bitmap != null) {
                    mButtonVisitingCard.setBackgroundDrawable(new BitmapDrawable(bitmap));
                    mbHasSetBusinessPicture = true;
                }
            }
        });
        mSettingPresenter.getWorkCard(new SettingModel.OnLoadImageListener() {
            @Override
            public void onLoadFinish(Bitmap bitmap) {
                if (bitmap != null) {
                    mButtonBadge.setBackgroundDrawable(new BitmapDrawable(bitmap));
                    mbHasSetWorkingPicture = true;
                }
            }
        });
    }

    /**
     * 设置提交按钮初始化状态
     */
    private void initCommitStatue() {
        mbHasSetBusinessPicture = false;
        mbHasSetWorkingPicture = false;
    }

    private void initView(View view) {
        mButtonBadge = ((Button) view.findViewById(R.id.btn_badge));
        mButtonVisitingCard = ((Button) view.findViewById(R.id.btn_visiting_card));
        mCommitBtn = ((Button) view.findViewById(R.id.setting_id_commit));
        mEditDesc = ((EditText) view.findViewById(R.id.setting_id_edit));
    }

    private void initListener(View view) {
        mButtonBadge.setOnClickListener(this);
        mButtonVisitingCard.setOnClickListener(this);
        mCommitBtn.setOnClickListener(this);
        mEditDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, a programmatic setText included, is pushed to the presenter and
                // sets the flag; loadDataFromCache undoes the flag change for its own fill.
                mSettingPresenter.setExpertDesc(s.toString());
                mbHasEditDesc = true;
            }
        });

        // Returning true consumes touches that reach the root view unhandled by any child, so they
        // stop here rather than passing to views behind this fragment.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only RESULT_OK results are routed; each request code selects one presenter step
                // of the camera flow, and every result still reaches super.
                case 1:
                    mSettingPresenter.takePictureCallback(data, getActivity(), mCamera);
                    break;

                case 2:
                    mSettingPresenter.cropCallback(data, getActivity(), mCamera);
                    break;

                case 3:
                    mSettingPresenter.cropPictureCallback(data, mCamera);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_visiting_card:
                takePicutue(mButtonVisitingCard);
                break;

            case R.id.btn_badge:
                takePicutue(mButtonBadge);
                break;

            case R.id.setting_id_commit:
                // A failed check shows the base class's expert failure popup and leaves
                // mbHasSubmit unchanged.
                if (checkCommitComplete()) {
                    mbHasSubmit = true;
                    doCommitAction();
                } else {
                    popDataFailedPopExpertAuth();
                }
                break;

            default:
                break;
        }
    }

    private boolean checkCommitComplete() {
        // Needs a non-empty description and at least one of the two pictures. A description plus
        // only a badge passes; two pictures with an empty description fail.
        return !TextUtils.isEmpty(mEditDesc.getText()) && (mbHasSetBusinessPicture || mbHasSetWorkingPicture);
    }

    private void doCommitAction() {
        mSettingPresenter.uploadExpertAuthentication(false);
        SettingSharedPrefConfig.getInstance(getContext()).setExpertFailPopShowed(false);
    }

    private void takePicutue(final Button btn) {
        // Setting the callback replaces any earlier one, so the returned image goes to whichever
        // button was tapped most recently.
        mCamera.takePicture(getActivity(), this, false);
        mCamera.setCallBackPicturePicker(new CameraUtil.ICallBackPicturePicker() {
            @Override
            public void postExec(File f, Bitmap bmp) {
                if (bmp != null) {
                    btn.setBackgroundDrawable(new BitmapDrawable(bmp));
                    // The button id picks which flag and which presenter slot get the bitmap; the
                    // background is set for either button.
                    if (btn.getId() == R.id.btn_visiting_card) {
                        mbHasSetBusinessPicture = true;
                        mSettingPresenter.setBusinessCard(bmp);
                    } else if (btn.getId() == R.id.btn_badge) {
                        mbHasSetWorkingPicture = true;
                        mSettingPresenter.setWrokCard(bmp);
                    }
                }
            }
        });
    }

    @Override
    public void updateAfterChangeState() {
        // Acts only while visible; the presenter then decides the status popup and the commit
        // button's label and enabled state.
        if (isVisible()) {
            mSettingPresenter.showExpertAuthProcessPop(getContext(), this, 1);
            mCommitBtn.setText(mSettingPresenter.getExpertCommitText(getContext()));
            mCommitBtn.setEnabled(mSettingPresenter.getExpertCommitBtnEnabled());
        }
    }

}
