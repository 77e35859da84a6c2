/*
 * Chains an image upload into an account change. From the upload response, it returns the
 * modifyAccount observable with the new image id as the first argument and null as the second;
 * setCarNumberText calls modifyAccount the other way round.
 */
package com.car.plugin.main.news.setting.presenter;

import com.car.plugin.data.bean.AccountImage;
import com.car.plugin.data.bean.AccountUid;
import com.car.plugin.main.news.setting.auth3.AuthApi;
import com.car.plugin.main.question.brand.rx.Observable;
import com.car.plugin.main.question.brand.rx.function.Func1;

class AccountImageMapper implements Func1<AccountImage, Observable<AccountUid>> {

    final AccountSettingPresenter presenter;

    AccountImageMapper(AccountSettingPresenter presenter) {

        this.presenter = presenter;

    }

    @Override
    public Observable<AccountUid> call(AccountImage response) {

        return AuthApi.modifyAccount(response.getImage_id(), null);

    }

}
