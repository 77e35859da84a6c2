/*
 * Requests followed brands from the repository with the stored refresh flag each time it is
 * called. The model is kept here, and SelectionFetchCallback reads it through its owner reference
 * to fill in selected brands before emitting. FollowedRefreshOperator passes refresh as true,
 * FollowedBrandOperator as false.
 */
package com.car.plugin.main.question.brand.source;

import com.car.plugin.main.question.brand.rx.OnSubscribe;
import com.car.plugin.main.question.brand.rx.Subscriber;
import com.car.plugin.main.question.brand.selection.BrandSelectionModel;
import com.car.plugin.main.question.data.repository.QuestionRepository;
import com.car.plugin.main.question.data.remote.request.QuestionBareRequest;

final class SelectionRemoteOnSubscribe implements OnSubscribe<BrandSelectionModel> {
    final BrandSelectionModel model;
    final boolean refresh;

    SelectionRemoteOnSubscribe(BrandSelectionModel model, boolean refresh) {
        this.model = model;
        this.refresh = refresh;
    }

    @Override
    public void call(Subscriber<? super BrandSelectionModel> subscriber) {
        QuestionBareRequest request = new QuestionBareRequest();
        QuestionRepository.getInstance().loadNewsBrands(request, new SelectionFetchCallback(this, subscriber), refresh);
    }

}
