/*
 * Holds the data behind the settings screen's car-owner and expert authentication forms: the
 * personal info fetched from the server, two in-memory form beans, and three images kept on disk
 * under fixed names. Text fields passed to the setters go into the beans and, except car age, into
 * SettingSharedPrefConfig; init() reads them back so that a new instance starts with the last
 * entered values. Images are written synchronously through ImageTools, but reads run on an
 * AsyncTask and report to an OnLoadImageListener on the main thread. The comment getters return an
 * empty string until refreshPersonalInfo has succeeded once.
 */
package com.car.plugin.setting.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.CarAuthBean;
import com.car.plugin.data.bean.ExpertAuthBean;
import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.remote.request.PersonalInfoRequest;
import com.car.plugin.data.source.LoadDataCallback;
import com.car.plugin.data.source.NewsRepository;
import com.car.plugin.main.utils.UserBasicInfo;
import com.car.plugin.setting.SettingContract;
import com.car.plugin.setting.bean.CarTypeBean;
import com.car.plugin.setting.manager.SettingSharedPrefConfig;
import com.car.plugin.util.ImageTools;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.ref.SoftReference;

public class SettingModel implements SettingContract.ISettingModel {

    /**
     * These names are the file names passed to ImageTools, and the presenter's upload tasks read
     * files with the same names from the app's "appcache" directory, so both sides stay linked
     * through these constants.
     */
    public static final String BITMAP_NAME_BUSINESS = "bitmap_name_business";
    public static final String BITMAP_NAME_WORK = "bitmap_name_work";
    public static final String BITMAP_NAME_CAR_AUTH = "bitmap_name_car_auth";

    /**
     * Both beans are created eagerly, so their getters never return null; mPersonalInfo stays null
     * until the first successful refresh.
     */
    private ExpertAuthBean mExpertAuthBean = new ExpertAuthBean();
    private CarAuthBean mCarAuthBean = new CarAuthBean();
    private PersonalInfo mPersonalInfo;

    /**
     * Must run before the form is read, otherwise the beans stay empty even when values were saved
     * in an earlier session.
     */
    @Override
    public void init() {
        loadFromLocal();
    }

    @Override
    public void unInit() {

    }

    /**
     * The request uses the token and account id that UserBasicInfo holds at call time. On success
     * the cache is replaced before the listener runs, so getPersonalInfo and the comment getters
     * already return the new data inside the callback. On error the previous cache is kept.
     */
    @Override
    public void refreshPersonalInfo(@NonNull final OnRefreshDataListener onRefreshDataListener) {
        PersonalInfoRequest request = new PersonalInfoRequest();
        request.setAccess_token(UserBasicInfo.getInstance().getToken());
        request.setUid(UserBasicInfo.getInstance().getAccountid());
        NewsRepository.getInstance().loadPersonalInfo(request, new LoadDataCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo personalInfo) {
                mPersonalInfo = personalInfo;
                onRefreshDataListener.onSuccess(mPersonalInfo);
            }

            @Override
            public void onError(int err, String msg) {
                onRefreshDataListener.onError(err, msg);
            }
        });
    }

    @Override
    public PersonalInfo getPersonalInfo() {
        return mPersonalInfo;
    }

    @Override
    public void setPhoneNumber(String phoneNumber) {
        mCarAuthBean.setPhone(phoneNumber);
        SettingSharedPrefConfig.getInstance(getContext()).setPhoneNumber(phoneNumber);
    }

    /**
     * Age lives only in the bean and is not written to preferences, so loadFromLocal cannot
     * restore it and it starts unset in a new instance.
     */
    @Override
    public void setCarAge(float carAge) {
        mCarAuthBean.setAge(carAge);
    }

    @Override
    public void setCarNumber(String carNumber) {
        mCarAuthBean.setPlate_number(carNumber);
        SettingSharedPrefConfig.getInstance(getContext()).setCarNumber(carNumber);
    }

    @Override
    public ExpertAuthBean getExpertAuthBean() {
        return mExpertAuthBean;
    }

    @Override
    public void setExpertDesc(String desc) {
        mExpertAuthBean.setDescription(desc);
        SettingSharedPrefConfig.getInstance(getContext()).setExpertDesc(desc);
    }

    /**
     * The fixed file name means each call overwrites the previous business card image; the image
     * is read back only through getBusinessCard.
     */
    @Override
    public void setBusinessCard(Bitmap bitmap) {
        ImageTools.saveBitmap(getContext(), bitmap, BITMAP_NAME_BUSINESS);
    }

    /**
     * Each call starts a new task; the listener receives on the main thread whatever
     * ImageTools.loadBitmap returned for the file name, which may be null.
     */
    @Override
    public void getBusinessCard(OnLoadImageListener onLoadImageListener) {
        new LoadImageTask(onLoadImageListener).execute(BITMAP_NAME_BUSINESS);
    }

    @Override
    public void setWrokCard(Bitmap bitmap) {
        ImageTools.saveBitmap(getContext(), bitmap, BITMAP_NAME_WORK);
    }

    @Override
    public void getWorkCard(OnLoadImageListener onLoadImageListener) {
        new LoadImageTask(onLoadImageListener).execute(BITMAP_NAME_WORK);
    }

    @Override
    public void setCarAuthBitmap(Bitmap bitmap) {
        ImageTools.saveBitmap(getContext(), bitmap, BITMAP_NAME_CAR_AUTH);
    }

    @Override
    public void getCarAuthBitmap(OnLoadImageListener onLoadImageListener) {
        new LoadImageTask(onLoadImageListener).execute(BITMAP_NAME_CAR_AUTH);
    }

    /**
     * Returns "" instead of null when nothing has been loaded yet or the response has no personal
     * certification; otherwise it returns the server's comment as it stands.
     */
    @Override
    public String getCarAuthComment() {
        return mPersonalInfo == null || mPersonalInfo.getPersonal_certification() == null
                ? "" : mPersonalInfo.getPersonal_certification().getComment();
    }

    @Override
    public String getExpertAuthComment() {
        return mPersonalInfo == null || mPersonalInfo.getProfessional_certification() == null
                ? "" : mPersonalInfo.getProfessional_certification().getComment();
    }

    @Override
    public CarAuthBean getCarAuthBean() {
        return mCarAuthBean;
    }

    /**
     * The JSON string is parsed into CarTypeBean; carFirm becomes the model and carType the
     * submodel, in both the bean and preferences. Malformed JSON is logged and changes nothing,
     * and null or empty input, for which Gson returns null, is also a no-op.
     */
    @Override
    public void setCarTypeBean(String data) {
        CarTypeBean carTypeBean = null;
        try {
            carTypeBean = new Gson().fromJson(data, CarTypeBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        if (carTypeBean != null) {
            mCarAuthBean.setModel(carTypeBean.getCarFirm());
            mCarAuthBean.setSubmodel(carTypeBean.getCarType());
            SettingSharedPrefConfig.getInstance(getContext()).setCarModel(carTypeBean.getCarFirm());
            SettingSharedPrefConfig.getInstance(getContext()).setCarSubModel(carTypeBean.getCarType());
        }
    }

    public interface OnLoadImageListener {
        void onLoadFinish(Bitmap bitmap);
    }

    public interface OnRefreshDataListener {
        void onSuccess(PersonalInfo personalInfo);

        void onError(int err, String msg);
    }

    private void recycleBmp(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private Context getContext() {
        return MainPluginApp.getAppContext();
    }

    /**
     * Empty saved values are skipped so they do not replace bean contents. Phone, plate and
     * description go through the public setters, which write the same value back to preferences;
     * model and submodel are set directly and only as a pair, so if either is empty both are
     * ignored.
     */
    private void loadFromLocal() {
        // 手机号
        String phoneNumber = SettingSharedPrefConfig.getInstance(getContext()).getPhoneNumber();
        if (!TextUtils.isEmpty(phoneNumber)) {
            setPhoneNumber(phoneNumber);
        }

        // 车牌号
        String carNumber = SettingSharedPrefConfig.getInstance(getContext()).getCarNumber();
        if (!TextUtils.isEmpty(carNumber)) {
            setCarNumber(carNumber);
        }

        // 专家描述
        String expertDesc = SettingSharedPrefConfig.getInstance(getContext()).getExpertDesc();
        if (!TextUtils.isEmpty(expertDesc)) {
            setExpertDesc(expertDesc);
        }

        String carModel = SettingSharedPrefConfig.getInstance(getContext()).getCarModel();
        String carSubModel = SettingSharedPrefConfig.getInstance(getContext()).getCarSubModel();
        if (!TextUtils.isEmpty(carModel) && !TextUtils.isEmpty(carSubModel)) {
            mCarAuthBean.setModel(carModel);
            mCarAuthBean.setSubmodel(carSubModel);
        }
    }

    private class LoadImageTask extends AsyncTask<String, Integer, Bitmap> {

        /**
         * The soft reference lets the listener be reclaimed under memory pressure while the task
         * runs; in that case onPostExecute drops the bitmap without notice.
         */
        private SoftReference<OnLoadImageListener> mOnLoadImageListener;

        LoadImageTask(OnLoadImageListener onLoadImageListener) {
            mOnLoadImageListener = new SoftReference<>(onLoadImageListener);
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // params[0] is the file name given to execute().
            return ImageTools.loadBitmap(getContext(), params[0]);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            OnLoadImageListener callback = mOnLoadImageListener.get();
            if (callback != null) {
                callback.onLoadFinish(bitmap);
            }
        }
    }
}
