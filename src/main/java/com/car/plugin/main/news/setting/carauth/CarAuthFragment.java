/*
 * Collects car owner details from a form, a plate popup and a photo, and relays each value to the
 * presenter. Package listeners set boolean flags on this fragment as steps happen. On destroy,
 * each flag is reported as 1 if set and 2 if not. Commit goes ahead only when phone, model and
 * plate are all non-empty and a photo has loaded; otherwise the shared car auth error dialog is
 * shown.
 */
package com.car.plugin.main.news.setting.carauth;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.CarAuthBean;
import com.car.plugin.main.R;
import com.car.plugin.main.news.setting.auth3.CarInfoForm;
import com.car.plugin.main.news.setting.auth3.SettingPrefs;
import com.car.plugin.main.news.setting.report.CarOwnerReport;
import com.car.plugin.main.news.setting.widget.CarNumberSelector;

/**
 * Car owner authentication form: car photo, phone, model and plate number.
 */
public class CarAuthFragment extends AuthErrorFragment {

    RelativeLayout photoContainer;
    RelativeLayout parentLayout;
    /**
     * The plate popup view last added to parentLayout; the confirm and cancel listeners remove
     * this instance.
     */
    View popupView;

    CarInfoForm carAuthForm;
    ImageView photoButton;
    private Button commitButton;
    private ViewGroup formContainer;
    CarNumberSelector popupFactory;

    // Flags reported when the screen is destroyed
    boolean fieldOneEdited = false;
    boolean fieldTwoEdited = false;
    boolean popupConfirmed = false;
    boolean commitRequested = false;
    /**
     * Set by CarPhotoCallback or PhotoPickCallback once a bitmap arrives; isFormComplete requires
     * it.
     */
    boolean photoLoaded = false;

    @Override
    protected String getTitleText() {
        return getString(R.string.car_auth_title);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_setting_car_auth;
    }

    @Override
    protected void initViews(View view) {
        bindViews(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the photo callback is re-registered and the form is refilled
        // from the presenter's latest bean each time.
        fillCarInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The refresh is done on each start, not only when the view is created.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        // The report is built before the base onDestroy unregisters the fragment and clears the
        // handler.
        reportAuthStatus();
        super.onDestroy();
    }

    /**
     * Example: a photo is loaded but nothing else is done. The report then carries photo 1 and
     * mobile, car type, license and certification 2, and "again" follows the stored car retry
     * preference.
     */
    private void reportAuthStatus() {
        new CarOwnerReport()
                .setPhoto((byte) (photoLoaded ? 1 : 2))
                .setMobile((byte) (fieldOneEdited ? 1 : 2))
                .setCarType((byte) (fieldTwoEdited ? 1 : 2))
                .setLicense((byte) (popupConfirmed ? 1 : 2))
                .setCertification((byte) (commitRequested ? 1 : 2))
                .setAgain((byte) (SettingPrefs.getInstance(MainPluginApp.getAppContext()).isCarRetry() ? 1 : 2))
                .submit();
    }

    /**
     * A null bean leaves the form untouched. An empty model, phone or plate also never overwrites
     * what the form already shows.
     */
    private void fillCarInfo() {
        presenter.setExpertResult(new PhotoPickCallback(this));
        CarAuthBean bean = presenter.getCarAuthBean();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getModel())) {
                carAuthForm.setType(bean.getModel());
            }
            if (!TextUtils.isEmpty(bean.getPhone())) {
                carAuthForm.setPhone(bean.getPhone());
            }
            if (!TextUtils.isEmpty(bean.getPlate_number())) {
                carAuthForm.setNumber(bean.getPlate_number());
            }
        }
    }

    /**
     * The views must be found before setListeners and initForm run, because both dereference these
     * fields.
     */
    private void bindViews(View view) {
        formContainer = (ViewGroup) view.findViewById(R.id.setting_car_auth_container);
        photoContainer = (RelativeLayout) view.findViewById(R.id.setting_car_auth_photo);
        photoButton = (ImageView) view.findViewById(R.id.btn_takePic);
        parentLayout = (RelativeLayout) view.findViewById(R.id.setting_car_auth_parent);
        commitButton = (Button) view.findViewById(R.id.setting_car_auth_commit);

        setListeners();
        initForm();
    }

    /**
     * presenter is dereferenced directly, so it must already be set by setPresenter before the
     * view is created.
     */
    private void setListeners() {
        photoButton.setOnClickListener(new TakePhotoListener(this));
        presenter.showImagePicker(new CarPhotoCallback(this));
        commitButton.setOnClickListener(new CommitClickListener(this));
    }

    /**
     * Example: phone, model and plate are all filled but no photo has loaded, so this returns
     * false and the error dialog is shown.
     */
    final boolean isFormComplete() {
        boolean fieldsFilled = !TextUtils.isEmpty(carAuthForm.getPhone())
                && !TextUtils.isEmpty(carAuthForm.getType())
                && !TextUtils.isEmpty(carAuthForm.getNumber());
        return fieldsFilled && photoLoaded;
    }

    /**
     * Turns off the presenter's loading state and clears the car-fail popup preference.
     */
    final void submitAuth() {
        presenter.setLoading(false);
        SettingPrefs.getInstance(getContext()).setCarFailPopShow(false);
    }

    private void initForm() {
        carAuthForm = new CarInfoForm()
                .initRows(getContext())
                .addRows(formContainer, getContext())
                .setListener(new CarAuthFieldListener(this));
    }

    /**
     * The selector is created on the first call and reused. Each call sets fresh confirm and
     * cancel listeners and adds its view to parentLayout again.
     */
    final void showPhotoPopup() {
        if (popupFactory == null) {
            popupFactory = new CarNumberSelector(getContext());
        }
        popupView = popupFactory
                .setPositiveListener(new PopupConfirmListener(this))
                .setNegativeListener(new PopupCancelListener(this))
                .getView();
        parentLayout.addView(popupView);
    }

    @Override
    public void onPause() {
        // The form is bound to the current activity before the base pause runs.
        carAuthForm.bindContext(getActivity());
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only RESULT_OK results are routed. Request codes 1 to 4 each map to one presenter call,
        // and any other code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    presenter.startActivityWithIntent(data, getActivity());
                    break;
                case 2:
                    presenter.startFragmentWithIntent(data, this);
                    break;
                case 3:
                    presenter.startIntent(data);
                    break;
                case 4:
                    presenter.startNewIntent(data);
                    break;
                default:
                    break;
            }
        }
        // The base handler runs for every result, routed or not.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        // Does nothing while the fragment is hidden. When visible, it shows the presenter's retry
        // dialog with mode 2, takes the button text from the presenter, and enables commit exactly
        // when isUploading() is true.
        if (isVisible()) {
            presenter.showRetryDialog(getContext(), this, 2);
            commitButton.setText(presenter.getErrorMessage(getContext()));
            commitButton.setEnabled(presenter.isUploading());
        }
    }
}
