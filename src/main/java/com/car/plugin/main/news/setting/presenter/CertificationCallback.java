package com.car.plugin.main.news.setting.presenter;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.data.bean.PersonalInfo.PersonalCertificationBean;
import com.car.plugin.data.bean.PersonalInfo.ProfessionalCertificationBean;
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.news.setting.auth3.SettingPrefs;

class CertificationCallback implements DataCallback<PersonalInfo> {

    final UserCenterPresenter presenter;

    CertificationCallback(UserCenterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(PersonalInfo data) {
        PersonalCertificationBean personalCert = data.getPersonal_certification();
        if (personalCert != null) {
            SettingPrefs.getInstance(MainPluginApp.getAppContext()).setCarState(
                    AccountSettingPresenter.mapStatusCode(personalCert.getStatus()));
        }
        ProfessionalCertificationBean expertCert = data.getProfessional_certification();
        if (expertCert != null) {
            SettingPrefs.getInstance(MainPluginApp.getAppContext()).setExpertState(
                    AccountSettingPresenter.mapStatusCode(expertCert.getStatus()));
        }
    }

    @Override
    public void onError(int err, String msg) {

    }
}
