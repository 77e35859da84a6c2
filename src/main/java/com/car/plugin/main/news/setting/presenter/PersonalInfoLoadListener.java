/*
 * Applies loaded personal info to the presenter. Each certification that is present has its server
 * status mapped by mapStatusCode and stored, the personal one as the car state and the
 * professional one as the expert state. The view's startUpload is then called once more. A missing
 * certification leaves its state unchanged, and errors are ignored.
 */
package com.car.plugin.main.news.setting.presenter;

import com.car.plugin.data.bean.PersonalInfo;
import com.car.plugin.main.news.setting.info.PersonalInfoListener;

class PersonalInfoLoadListener implements PersonalInfoListener {

    final AccountSettingPresenter presenter;

    PersonalInfoLoadListener(AccountSettingPresenter presenter) {

        this.presenter = presenter;

    }

    @Override
    public void onLoaded(PersonalInfo certification) {

        PersonalInfo.PersonalCertificationBean personal = certification.getPersonal_certification();

        if (personal != null) {

            // setCount and setStatus each call startUpload too, so with both certifications
            // present the view refreshes three times.
            presenter.setCount(AccountSettingPresenter.mapStatusCode(personal.getStatus()));

        }

        PersonalInfo.ProfessionalCertificationBean professional = certification.getProfessional_certification();

        if (professional != null) {

            presenter.setStatus(AccountSettingPresenter.mapStatusCode(professional.getStatus()));

        }

        presenter.view.startUpload();

    }

    @Override
    public void onError(int errorCode, String error) {

    }

}
