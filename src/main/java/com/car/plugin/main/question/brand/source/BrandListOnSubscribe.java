/*
 * Starts a new repository brand load on each call, passing the stored refresh flag, and delivers
 * the result through BrandFetchCallback. brands(true) at the head of loadBrands uses refresh, and
 * EmptyBrandListCheck's fallback does not.
 */
package com.car.plugin.main.question.brand.source;

import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.brand.rx.OnSubscribe;
import com.car.plugin.main.question.brand.rx.Subscriber;
import com.car.plugin.main.question.data.repository.QuestionRepository;
import com.car.plugin.main.question.data.remote.request.QuestionSimpleRequest;

final class BrandListOnSubscribe implements OnSubscribe<BrandList> {
    final boolean refresh;

    BrandListOnSubscribe(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public void call(Subscriber<? super BrandList> subscriber) {
        QuestionSimpleRequest request = new QuestionSimpleRequest();
        QuestionRepository.getInstance().loadBrands(request, new BrandFetchCallback(this, subscriber), refresh);
    }

}
