/*
 * Holds the logged-in user's personal info as a single shared cache and turns its certification
 * data into local status codes. Both refresh and fetch send a request that carries the current
 * token and account id from LoginManager. The callbacks store the result in the package-visible
 * info field. fetch also forwards the result to the caller. The getters read that cached value,
 * and each falls back to a default when nothing has loaded.
 */
package com.car.plugin.main.news.setting.auth3;

import android.support.annotation.NonNull;

import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.callback.CarRepository;
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.data.remote.request.PersonalInfoRequest;
import com.car.plugin.main.news.session.LoginManager;

public class PersonalInfoManager {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static PersonalInfoManager instance;

    /**
     * Null until a load succeeds or setInfo is called. Every getter checks for that null case.
     */
    PersonalInfo info;

    // Singleton
    public static PersonalInfoManager getInstance() {
        if (instance == null) {
            instance = new PersonalInfoManager();
        }
        return instance;
    }

    /**
     * Sends the request without a result callback, so callers cannot tell when or whether info was
     * updated.
     */
    public void refresh() {
        PersonalInfoRequest request = new PersonalInfoRequest();
        request.setAccess_token(LoginManager.getInstance().getToken());
        request.setUid(LoginManager.getInstance().getAccountId());
        CarRepository.getInstance().loadPersonalInfo(request, new PersonalInfoFetchCallback(this));
    }

    /**
     * On error only the caller is notified, and the cached info stays unchanged.
     */
    public void fetch(@NonNull DataCallback<PersonalInfo> callback) {
        PersonalInfoRequest request = new PersonalInfoRequest();
        request.setAccess_token(LoginManager.getInstance().getToken());
        request.setUid(LoginManager.getInstance().getAccountId());
        CarRepository.getInstance().loadPersonalInfo(request, new PersonalInfoForwardCallback(this, callback));
    }

    public void setInfo(PersonalInfo info) {
        this.info = info;
    }

    public PersonalInfo getInfo() {
        return info;
    }

    /**
     * Returns 1 when there is no info or no professional certification. Otherwise it maps the
     * server status, so a server status of 0 gives 4.
     */
    public int getProfessionalStatus() {
        int res = 1;
        if (info != null) {
            PersonalInfo.ProfessionalCertificationBean b = info.getProfessional_certification();
            if (b != null) {
                res = mapStatus(b.getStatus());
            }
        }
        return res;
    }

    /**
     * Returns "" when the info or the certification is missing. Otherwise it returns the bean's
     * description exactly as stored.
     */
    public String getProfessionalDescription() {
        String res = "";
        if (info == null) {
        } else {
            PersonalInfo.ProfessionalCertificationBean b = info.getProfessional_certification();
            if (b == null) {
                res = "";
            } else {
                res = b.getDescription();
            }
        }
        return res;
    }

    /**
     * Returns 1 when there is no info or no personal certification. Otherwise it maps the server
     * status, so a server status of 2 gives 3.
     */
    public int getPersonalStatus() {
        int res = 1;
        if (info != null) {
            PersonalInfo.PersonalCertificationBean b = info.getPersonal_certification();
            if (b != null) {
                res = mapStatus(b.getStatus());
            }
        }
        return res;
    }

    /**
     * Returns "" when the info or the certification is missing. Otherwise it returns the bean's
     * model exactly as stored.
     */
    public String getPersonalModel() {
        String res = "";
        if (info == null) {
        } else {
            PersonalInfo.PersonalCertificationBean b = info.getPersonal_certification();
            if (b == null) {
                res = "";
            } else {
                res = b.getModel();
            }
        }
        return res;
    }

    /**
     * Returns 0.0 when the info or the certification is missing. That is the same value as a real
     * age of 0, so the two cases look alike.
     */
    public float getPersonalAge() {
        float res = 0.0f;
        if (info != null) {
            PersonalInfo.PersonalCertificationBean b = info.getPersonal_certification();
            if (b != null) {
                res = b.getAge();
            }
        }
        return res;
    }

    // Maps the server's certification status to the local status code
    private int mapStatus(int status) {
        int r;
        switch (status) {
            case 0:
                r = 4;
                break;
            case 1:
                r = 2;
                break;
            case 2:
                r = 3;
                break;
            default:
                r = 1;
                break;
        }
        return r;
    }
}
