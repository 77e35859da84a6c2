/*
 * Keeps the in-memory car and expert certification beans. Each text field is mirrored into
 * SettingPrefs as it is set, so clearAll can restore it later. Images are written to named cache
 * files, and each is read back by a BitmapLoadTask under the same name. The personal info fetched
 * through PersonalInfoManager is stored by PersonalInfoCallback and backs getCarNumber and
 * getDriverName. Setter names do not match the fields they fill: setDriverName sets the phone, and
 * setEngineNo sets the expert description.
 */
package com.car.plugin.main.news.setting.info;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.car.plugin.MainPluginApp;
import com.car.plugin.common.ImageFileUtil;
import com.car.plugin.data.bean.CarAuthBean;
import com.car.plugin.data.bean.ExpertAuthBean;
import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.main.news.setting.AuthDataView;
import com.car.plugin.main.news.setting.auth3.PersonalInfoManager;
import com.car.plugin.main.news.setting.auth3.SettingPrefs;

public class AuthInfoModel implements AuthDataView {

    PersonalInfo personalInfo;

    private ExpertAuthBean expertAuth = new ExpertAuthBean();

    private CarAuthBean carAuth = new CarAuthBean();

    @Override
    public void clearAll() {

        // Nothing is cleared here. Saved values are reloaded into the beans, and any field whose
        // saved value is empty keeps whatever it held before.
        loadSavedAuth();

    }

    @Override
    public void reset() {

    }

    @Override
    public void setAuthInfo(@NonNull PersonalInfoListener listener) {

        // The result arrives asynchronously, so personalInfo stays null, and both comment getters
        // return "", until onSuccess runs.
        PersonalInfoManager.getInstance().fetch(new PersonalInfoCallback(this, listener));

    }

    @Override
    public void setDriverName(String phone) {

        carAuth.setPhone(phone);

        SettingPrefs.getInstance(getContext()).setPhoneNumber(phone);

    }

    @Override
    public void setCarNumber(String number) {

        carAuth.setPlate_number(number);

        SettingPrefs.getInstance(getContext()).setCarNumber(number);

    }

    @Override
    public ExpertAuthBean getExpertAuth() {

        return expertAuth;

    }

    @Override
    public void setEngineNo(String engineNo) {

        expertAuth.setDescription(engineNo);

        SettingPrefs.getInstance(getContext()).setExpertDesc(engineNo);

    }

    @Override
    public void setDrivingLicenseImage(Bitmap bitmap) {

        // setCarInfo reads back the same cache name, so an image saved here is what its callback
        // later receives.
        ImageFileUtil.saveBitmapToCache(getContext(), bitmap, "bitmap_name_business");

    }

    @Override
    public void setCarInfo(BitmapCallback callback) {

        new BitmapLoadTask(this, callback).execute("bitmap_name_business");

    }

    @Override
    public void setIdCardImage(Bitmap bitmap) {

        ImageFileUtil.saveBitmapToCache(getContext(), bitmap, "bitmap_name_work");

    }

    @Override
    public void setDriverInfo(BitmapCallback callback) {

        new BitmapLoadTask(this, callback).execute("bitmap_name_work");

    }

    @Override
    public void setVehicleImage(Bitmap bitmap) {

        ImageFileUtil.saveBitmapToCache(getContext(), bitmap, "bitmap_name_car_auth");

    }

    @Override
    public void setExpertInfo(BitmapCallback callback) {

        new BitmapLoadTask(this, callback).execute("bitmap_name_car_auth");

    }

    @Override
    public String getCarNumber() {

        // Before any personal info has loaded, this returns ""; afterwards it returns the personal
        // certification's comment.
        return personalInfo == null ? "" :
                personalInfo.getPersonal_certification().getComment();

    }

    @Override
    public String getDriverName() {

        return personalInfo == null ? "" :
                personalInfo.getProfessional_certification().getComment();

    }

    @Override
    public CarAuthBean getCarAuth() {

        return carAuth;

    }

    @Override
    public void setCarBrand(String model) {

        // A new model clears the submodel; the same model written back keeps it. Only the model is
        // persisted, so the submodel is not restored.
        if (!TextUtils.equals(model, carAuth.getModel())) {
            carAuth.setSubmodel("");
        }

        carAuth.setModel(model);

        SettingPrefs.getInstance(getContext()).setCarModel(model);

    }

    /**
     * All preference and cache-file access in this class and in BitmapLoadTask goes through this
     * app-wide context.
     */
    final Context getContext() {

        return MainPluginApp.getAppContext();

    }

    private void loadSavedAuth() {

        // Each setter called below writes its value straight back to SettingPrefs, so reloading
        // rewrites the same stored value.
        String phone = SettingPrefs.getInstance(getContext()).getPhoneNumber();

        if (!TextUtils.isEmpty(phone)) {

            setDriverName(phone);

        }

        String carNumber = SettingPrefs.getInstance(getContext()).getCarNumber();

        if (!TextUtils.isEmpty(carNumber)) {

            setCarNumber(carNumber);

        }

        String engine = SettingPrefs.getInstance(getContext()).getExpertDesc();

        if (!TextUtils.isEmpty(engine)) {

            setEngineNo(engine);

        }

        String carModel = SettingPrefs.getInstance(getContext()).getCarModel();

        if (!TextUtils.isEmpty(carModel)) {

            // If carAuth already holds the same model, setCarBrand keeps its submodel; otherwise
            // the submodel is cleared.
            setCarBrand(carModel);

        }

    }

}
