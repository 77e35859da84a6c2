/*
 * Collects a car owner's verification data (a photo, phone number, car type and plate number) and
 * submits it through the settings presenter inherited from the base class. The phone, car type and
 * plate rows live in a SettingCarAuthManager built in initView. The photo comes from a CameraUtil
 * whose activity results are routed through onActivityResult to the presenter. On each resume,
 * cached values are pushed back into the views, and on each start the commit button is refreshed
 * from the presenter's state. Five flags record what the user did and are sent as one report when
 * the fragment is destroyed.
 */
package com.car.plugin.setting.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.CarAuthBean;
import com.car.plugin.main.R;
import com.car.plugin.setting.infoc.cmcar_carowner;
import com.car.plugin.setting.manager.SettingCarAuthManager;
import com.car.plugin.setting.manager.SettingSharedPrefConfig;
import com.car.plugin.setting.model.SettingModel;
import com.car.plugin.setting.ui.CarNumberSelectWrap;
import com.car.plugin.util.CameraUtil;

import java.io.File;

public class SettingCarAuthFragment extends SettingAuthBaseFragment {
    private CameraUtil mCamera;
    private Button mButtonTakePic;
    private View mSelectView;
    private RelativeLayout mParentLayout;
    private Button mCommitBtn;
    private ViewGroup mWriteBtnsContainer;
    private SettingCarAuthManager mSettingCarAuthManager;
    /**
     * These flags only feed reportInformation. Commit readiness is judged in checkInfoComplete,
     * which reads the manager's fields and, of these flags, only mbHasTakePhoto.
     */
    private boolean mbHasTakePhoto = false;
    private boolean mbHasFillPhoneNumber = false;
    private boolean mbHasSelectCar = false;
    private boolean mbHasSelectCarNumber = false;
    private boolean mbHasSubmit = false;

    @Override
    protected String getSettingTitle() {
        return getString(R.string.car_auth_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_car_auth;
    }

    @Override
    protected void init(View view) {
        mCamera = new CameraUtil();
        initView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so a car type saved in
        // SettingCarSelectFragment shows up here. That fragment calls this onResume from its own
        // onDestroy.
        fillInformationFromCache();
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
        // Each step is encoded as 1 when it happened and 2 when it did not. The last field comes
        // from the stored retry flag rather than a local one. For example, a user who only took a
        // photo reports photo 1, mobile, cartype, license and certification 2, plus the stored
        // retry value.
        new cmcar_carowner().setPhoto((byte) (mbHasTakePhoto ? 1 : 2))
                .setMobile((byte) (mbHasFillPhoneNumber ? 1 : 2))
                .setCartype((byte) (mbHasSelectCar ? 1 : 2))
                .setLicense((byte) (mbHasSelectCarNumber ? 1 : 2))
                .setCertification((byte) (mbHasSubmit ? 1 : 2))
                .setAgain((byte) (SettingSharedPrefConfig.getInstance(MainPluginApp.getAppContext())
                        .getCarAuthRetry() ? 1 : 2))
                .report();
    }

    /**
     * 恢复每次进入页面默认数据
     */
    private void fillInformationFromCache() {
        // The image arrives through a listener, so the button background and mbHasTakePhoto may
        // change after this method returns. A null bitmap leaves both as they are.
        mSettingPresenter.getCarAuthBitmap(new SettingModel.OnLoadImageListener() {
            @Override
            public void onLoadFinish(Bitmap bitmap) {
                if (bitmap != null) {
                    mButtonTakePic.setBackgroundDrawable(new BitmapDrawable(bitmap));
                    mbHasTakePhoto = true;
                }
            }
        });
        CarAuthBean bean = mSettingPresenter.getCarAuthBean();
        if (bean != null) {
            // Car type is shown only when both parts are present, joined by one space; model A
            // with submodel B displays as A B.
            if (!TextUtils.isEmpty(bean.getModel()) && !TextUtils.isEmpty(bean.getSubmodel())) {
                mSettingCarAuthManager.setCarType(bean.getModel() + " " + bean.getSubmodel());
            }
            if (!TextUtils.isEmpty(bean.getPhone())) {
                mSettingCarAuthManager.setPhoneNumber(bean.getPhone());
            }
            if (!TextUtils.isEmpty(bean.getPlate_number())) {
                mSettingCarAuthManager.setCarNumber(bean.getPlate_number());
            }
        }
    }

    private void initView(View view) {
        mWriteBtnsContainer = ((ViewGroup) view.findViewById(R.id.setting_car_auth_container));
        mButtonTakePic = (Button) view.findViewById(R.id.btn_takePic);
        mParentLayout = ((RelativeLayout) view.findViewById(R.id.setting_car_auth_parent));
        mCommitBtn = ((Button) view.findViewById(R.id.setting_car_auth_commit));

        // Both calls need the views found above: initListener attaches click handlers to them, and
        // the manager adds its rows into mWriteBtnsContainer.
        initListener();
        initCarAuthManager();
    }

    private void initListener() {
        mButtonTakePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCamera.takePicture(getActivity(), SettingCarAuthFragment.this, false);
            }
        });
        // A non-null bitmap is shown on the button, counts as a taken photo, and is handed to the
        // presenter; a null bitmap changes nothing.
        mCamera.setCallBackPicturePicker(new CameraUtil.ICallBackPicturePicker() {
            @Override
            public void postExec(File f, Bitmap bmp) {
                if (bmp != null) {
                    mButtonTakePic.setBackgroundDrawable(new BitmapDrawable(bmp));
                    mbHasTakePhoto = true;
                    mSettingPresenter.setCarAuthBitmap(bmp);
                }
            }
        });
        mCommitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An incomplete form shows the base class's car failure popup and leaves
                // mbHasSubmit false.
                if (checkInfoComplete()) {
                    mbHasSubmit = true;
                    doCommitAction();
                } else {
                    popDataFailedPopCarAuth();
                }
            }
        });
    }

    /**
     * 检查信息是否填写完整
     */
    private boolean checkInfoComplete() {
        // All three manager fields must be non-empty and a photo must exist. TextUtils.isEmpty
        // treats null and an empty string alike.
        return !TextUtils.isEmpty(mSettingCarAuthManager.getPhoneNumber())
                && !TextUtils.isEmpty(mSettingCarAuthManager.getCarType())
                && !TextUtils.isEmpty(mSettingCarAuthManager.getCarNumber()) && mbHasTakePhoto;
    }

    private void doCommitAction() {
        mSettingPresenter.uploadCarAuthentication(false);
        SettingSharedPrefConfig.getInstance(getContext()).setCarFailPopShowed(false);
    }

    private void initCarAuthManager() {
        mSettingCarAuthManager = new SettingCarAuthManager()
                .init(getContext())
                .addViews(mWriteBtnsContainer, getContext())
                .setOnClickWriteBtnListener(new SettingCarAuthManager.OnClickWriteBtnListener() {
                    @Override
                    public void onEditPhoneNumber(String number) {
                        mSettingPresenter.setPhoneNumber(number);
                        // The flag stays true even if the number is later cleared, since it only
                        // records that an edit happened.
                        mbHasFillPhoneNumber = true;
                    }

                    @Override
                    public void onClickCarType() {
                        // mbHasSelectCar is set when the car-type row is tapped, before any car is
                        // chosen in the next fragment.
                        changeFragment(5);
                        mbHasSelectCar = true;
                    }

                    @Override
                    public void onClickCarNumber() {
                        showCarNumberSelect();
                    }
                });
    }

    private void showCarNumberSelect() {
        // The wrap is created once and reused, but each call adds the view from getView to
        // mParentLayout again; both buttons remove that view.
        if (mCarNumberSelectWrap == null) {
            mCarNumberSelectWrap = new CarNumberSelectWrap(getContext());
        }
        mSelectView = mCarNumberSelectWrap.setOnPostitiveClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mParentLayout.removeView(mSelectView);
                // The plate goes to the manager, which shows it and is read by checkInfoComplete,
                // and separately to the presenter.
                mSettingCarAuthManager.setCarNumber(mCarNumberSelectWrap.getCarNumber());
                mSettingPresenter.setCarNumber(mCarNumberSelectWrap.getCarNumber());
                mbHasSelectCarNumber = true;
            }
        }).setOnNegativeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mParentLayout.removeView(mSelectView);
            }
        }).getView();
        mParentLayout.addView(mSelectView);
    }

    private CarNumberSelectWrap mCarNumberSelectWrap;

    @Override
    public void onPause() {
        mSettingCarAuthManager.closeSoftInput(getActivity());
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are routed; each request code selects one presenter step of the
        // camera flow, and every result still reaches super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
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
    public void updateAfterChangeState() {
        // Does nothing while hidden; otherwise the presenter supplies the status popup and the
        // commit button's label and enabled state.
        if (isVisible()) {
            mSettingPresenter.showCarAuthProcessPop(getContext(), this, 2);
            mCommitBtn.setText(mSettingPresenter.getCarAuthCommitText(getContext()));
            mCommitBtn.setEnabled(mSettingPresenter.getCarAtuhCommitBtnEnabled());
        }
    }

}
