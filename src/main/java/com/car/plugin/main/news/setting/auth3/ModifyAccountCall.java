/*
 * Sends an account-info change through the repository when call runs, and routes the outcome to an
 * rx Subscriber through ModifyAccountCallback.
 */
package com.car.plugin.main.news.setting.auth3;

import com.car.plugin.data.bean.AccountUid;
import com.car.plugin.data.callback.CarRepository;
import com.car.plugin.data.remote.request.ModifyAccountInfoRequest;
import com.car.plugin.main.question.brand.rx.OnSubscribe;
import com.car.plugin.main.question.brand.rx.Subscriber;

final class ModifyAccountCall implements OnSubscribe<AccountUid> {
    /**
     * AuthApi.modifyAccount passes the image first and the nickname second, so firstValue holds
     * the image and secondValue the nickname. The request constructor receives them in that same
     * order.
     */
    final String firstValue;
    final String secondValue;

    ModifyAccountCall(String firstValue, String secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void call(Subscriber<? super AccountUid> subscriber) {
        // A new request is built each time call runs, so repeated calls send repeated requests.
        ModifyAccountInfoRequest request = new ModifyAccountInfoRequest(firstValue, secondValue);
        CarRepository.getInstance().modifyAccountInfo(request, new ModifyAccountCallback(this, subscriber));
    }
}
