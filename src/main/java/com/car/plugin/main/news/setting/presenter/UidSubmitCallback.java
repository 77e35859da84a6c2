/*
 * Subscriber for the account change made by setCarNumberText. A result triggers a personal-info
 * reload, which happens only when logged in; an error shows a short upload-failed toast through
 * the app context.
 */
package com.car.plugin.main.news.setting.presenter;

import android.widget.Toast;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.AccountUid;
import com.car.plugin.main.R;
import com.car.plugin.main.question.brand.rx.Subscriber;

class UidSubmitCallback extends Subscriber<AccountUid> {

    final AccountSettingPresenter presenter;

    UidSubmitCallback(AccountSettingPresenter presenter) {

        this.presenter = presenter;

    }

    @Override
    public void onError(int errorCode, String error) {

        Toast.makeText(MainPluginApp.getAppContext(), R.string.upload_account_failed, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onNext(AccountUid uid) {

        presenter.refreshPersonalInfo();

    }

}
