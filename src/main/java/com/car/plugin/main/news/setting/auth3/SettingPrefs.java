/*
 * Wraps one private SharedPreferences file named after the package plus "_setting_config". It
 * offers generic typed getters and putters, plus named accessors for the auth screens: two integer
 * states, four text fields, retry and failure-popup flags, and a first-open flag. The single
 * instance is built lazily from the context passed first, and later contexts are ignored. Writes
 * use apply, so a read right after a put sees the new value while the disk write happens in the
 * background.
 */
package com.car.plugin.main.news.setting.auth3;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public class SettingPrefs {

    private static SettingPrefs instance;

    private final SharedPreferences prefs;

    public static SettingPrefs getInstance(@NonNull Context context) {

        // There is no locking, so two threads arriving here together could each build an instance.
        if (instance == null) {

            instance = new SettingPrefs(context);

        }

        return instance;

    }

    private SettingPrefs(@NonNull Context context) {

        // The application context is used so that the long-lived singleton does not keep the
        // caller's activity or fragment context alive.
        this.prefs = context.getApplicationContext().getSharedPreferences(
                context.getPackageName() + "_setting_config", Context.MODE_PRIVATE
        );

    }

    private SharedPreferences getPrefs() {

        return prefs;

    }

    public boolean getBoolean(String key, boolean defaultValue) {

        return getPrefs().getBoolean(key, defaultValue);

    }

    public int getInt(String key, int defaultValue) {

        return getPrefs().getInt(key, defaultValue);

    }

    public String getString(String key, String defaultValue) {

        return getPrefs().getString(key, defaultValue);

    }

    public void putBoolean(String key, boolean value) {

        SharedPreferences.Editor editor = getPrefs().edit();

        editor.putBoolean(key, value);

        // apply updates the in-memory map at once and returns without waiting for the disk write.
        editor.apply();

    }

    public void putInt(String key, int value) {

        SharedPreferences.Editor editor = getPrefs().edit();

        editor.putInt(key, value);

        editor.apply();

    }

    public void putString(String key, String value) {

        SharedPreferences.Editor editor = getPrefs().edit();

        editor.putString(key, value);

        editor.apply();

    }

    public void setExpertState(int expertState) {

        putInt("auth_expert_state", expertState);

    }

    public int getExpertState() {

        // When nothing has been stored, this returns 1, the same value
        // AccountSettingPresenter.mapStatusCode gives for any unrecognised server status.
        return getInt("auth_expert_state", 1);

    }

    public void setCarState(int carState) {

        putInt("auth_car_state", carState);

    }

    public int getCarState() {

        return getInt("auth_car_state", 1);

    }

    public void setPhoneNumber(String number) {

        putString("auth_phone_number", number);

    }

    public String getPhoneNumber() {

        // Returns "" when nothing is stored. AuthInfoModel.loadSavedAuth treats an empty value as
        // nothing saved and skips it.
        return getString("auth_phone_number", "");

    }

    public void setCarNumber(String number) {

        putString("auth_car_number", number);

    }

    public String getCarNumber() {

        return getString("auth_car_number", "");

    }

    public void setExpertDesc(String desc) {

        putString("auth_expert_desc", desc);

    }

    public String getExpertDesc() {

        return getString("auth_expert_desc", "");

    }

    public void setCarModel(String model) {

        putString("auth_car_model", model);

    }

    public String getCarModel() {

        return getString("auth_car_model", "");

    }

    public void setCarFailPopShow(boolean show) {

        putBoolean("auth_car_fail_pop_show", show);

    }

    public boolean isCarFailPopShow() {

        return getBoolean("auth_car_fail_pop_show", false);

    }

    public void setExpertFailPopShow(boolean show) {

        putBoolean("auth_expert_fail_pop_show", show);

    }

    public boolean isExpertFailPopShow() {

        return getBoolean("auth_expert_fail_pop_show", false);

    }

    public void setCarRetry(boolean retry) {

        putBoolean("auth_car_retry", retry);

    }

    public boolean isCarRetry() {

        return getBoolean("auth_car_retry", false);

    }

    public void setExpertRetry(boolean retry) {

        putBoolean("auth_expert_retry", retry);

    }

    public boolean isExpertRetry() {

        return getBoolean("auth_expert_retry", false);

    }

    /**
     * This flag is only written here; this class has no getter for it.
     */
    public void setShowedSelectBrand(boolean showedSelectBrand) {

        putBoolean("showed_select_brand", showedSelectBrand);

    }

    public void setFirstOpened(boolean firstOpened) {

        putBoolean("is_first_opened", firstOpened);

    }

    public boolean isFirstOpened() {

        // Returns true until setFirstOpened(false) has been called once.
        return getBoolean("is_first_opened", true);

    }

}
