/*
 * Exposes two account requests as Observables for callers to chain. Each method wraps an
 * OnSubscribe in Observable.create, and that OnSubscribe's call method sends the request through
 * the repository.
 */
package com.car.plugin.main.news.setting.auth3;

import android.graphics.Bitmap;

import com.car.plugin.data.bean.AccountImage;
import com.car.plugin.data.bean.AccountUid;
import com.car.plugin.main.question.brand.rx.Observable;

public class AuthApi {

    public static Observable<AccountImage> uploadImage(Bitmap bm) {
        return Observable.create(new ImageUploadCall(bm));
    }

    public static Observable<AccountUid> modifyAccount(String image, String nickname) {
        return Observable.create(new ModifyAccountCall(image, nickname));
    }
}
