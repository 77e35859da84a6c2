/*
 * Declares the auth screen view, which extends Presentable and is driven by an AuthPresenter and a
 * SettingHost. It builds content and footer views, shows fragments, image pickers and auth or
 * retry dialogs, and starts intents. It also takes photos and driver, car and expert results, and
 * reports cache paths, beans and upload state.
 */
package com.car.plugin.main.news.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.car.plugin.common.ImageSaveCallback;
import com.car.plugin.data.bean.CarAuthBean;
import com.car.plugin.data.bean.ExpertAuthBean;
import com.car.plugin.main.news.setting.info.BitmapCallback;
import com.car.plugin.mvp.Presentable;

public interface AuthView extends Presentable {

    /**
     * SettingActivity calls this once, only after setPresenter and setHost.
     */
    void init();

    View createView(Context context);

    View createFooter(Context mContext);

    void setCount(int count);

    void setButtonEnabled(boolean enabled);

    void refreshView();

    void addFragment(Fragment fragment);

    void attachFragment(Fragment fragment, Context context);

    void showFragmentUri(Fragment targetFragment, Uri uri);

    void showImagePicker(ImageSaveCallback imageSaveCallback);

    /**
     * The auth states read requestCode this way: in FailedAuthState, 1 selects the presenter's
     * fail message and 2 selects its retry message.
     */
    void showAuthDialog(Context context, @NonNull AuthPresenter authPresenter, int requestCode);

    void showRetryDialog(Context context, @NonNull AuthPresenter presenter, int requestCode);

    void startIntent(Intent intent);

    void startActivityWithIntent(Intent intent, Activity tvAuthActivity);

    void startNewIntent(Intent intent);

    void startFragmentWithIntent(Intent intent, Fragment carAuthFragment);

    void setStatus(int status);

    void setLoading(boolean loading);

    /**
     * SettingActivity calls this again for each newly shown fragment, so the presenter can change
     * while this view lives.
     */
    void setPresenter(AuthPresenter carAuthPresenter);

    /**
     * SettingActivity calls this from onDestroy.
     */
    void hideProgress();

    void setTitle(String authTitle);

    void setSubtitle(String authSubTitle);

    String getHint(Context context);

    String getErrorMessage(Context mContext);

    /**
     * The host lets the view open further setting fragments through showFragment.
     */
    void setHost(SettingHost host);

    void setAuthResult(BitmapCallback callback);

    void setPhoto(Bitmap bitmap);

    void setFrontPhoto(Bitmap bitmap);

    void setSidePhoto(Bitmap bitmap);

    void setBackPhoto(Bitmap bitmap);

    void setPhoneNumber(String phoneNumber);

    void setDriverName(String driverName);

    void setDriverResult(BitmapCallback callback);

    void setCarNumberText(String carNumberText);

    String getAppCachePath();

    String getGeolocationDatabasePath();

    CarAuthBean getCarAuthBean();

    ExpertAuthBean getExpertAuthBean();

    boolean isUploading();

    boolean isCompleted();

    void setExpertResult(BitmapCallback callback);

    String getExpertName();

    String getDriverId();

    /**
     * Takes the car-choice page's JSON ({carFirm, carType}) as the model and submodel.
     */
    void saveCarLists(String carLists);

}
