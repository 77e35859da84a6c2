/*
 * Declares the operations of a screen that shows and collects authentication data. It covers text
 * fields such as car number, driver name, car brand and engine number, and image slots for ID
 * card, driving licence and vehicle. It also takes bitmap callbacks, returns expert and car auth
 * beans, and supports clearing and resetting.
 */
package com.car.plugin.main.news.setting;

import android.graphics.Bitmap;

import com.car.plugin.data.bean.CarAuthBean;
import com.car.plugin.data.bean.ExpertAuthBean;
import com.car.plugin.main.news.setting.info.BitmapCallback;
import com.car.plugin.main.news.setting.info.PersonalInfoListener;

public interface AuthDataView {

    void setCarNumber(String carNumber);

    void setDriverName(String driverName);

    void setCarBrand(String carBrand);

    void setDriverInfo(BitmapCallback driverCallback);

    void setIdCardImage(Bitmap bitmap);

    void setCarInfo(BitmapCallback carCallback);

    void setEngineNo(String engineNo);

    void setDrivingLicenseImage(Bitmap bitmap);

    void setExpertInfo(BitmapCallback expertCallback);

    void setAuthInfo(PersonalInfoListener authInfoCallback);

    ExpertAuthBean getExpertAuth();

    void setVehicleImage(Bitmap bitmap);

    CarAuthBean getCarAuth();

    void clearAll();

    void reset();

    String getCarNumber();

    String getDriverName();
}
