/*
 * First followed-brand step after wrapping; matches ignores the model and reflects only login
 * state. mapTrue loads the no-login followed file (code 7) into the model through local. mapFalse
 * fetches followed brands from the server with refresh enabled. Both paths set the model's
 * selected brands and emit the same model instance, the remote one only on success.
 */
package com.car.plugin.main.question.brand;

import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.question.brand.source.BrandObservables;
import com.car.plugin.main.question.brand.rx.Observable;
import com.car.plugin.main.question.brand.rx.function.ConditionalFunc;
import com.car.plugin.main.question.brand.selection.BrandSelectionModel;

final class FollowedRefreshOperator implements ConditionalFunc {
    @Override
    public Object mapTrue(Object object) {
        return wrapFollowedOnly((BrandSelectionModel) object);
    }

    @Override
    public Object mapFalse(Object object) {
        return fetchFollowedRefresh((BrandSelectionModel) object);
    }

    @Override
    public boolean matches(Object object) {
        return isLoggedIn((BrandSelectionModel) object);
    }

    public boolean isLoggedIn(BrandSelectionModel model) {
        return LoginManager.getInstance().isLoggedIn();
    }

    public Observable<BrandSelectionModel> fetchFollowedRefresh(BrandSelectionModel model) {
        return BrandObservables.selection(model, true);
    }

    public Observable<BrandSelectionModel> wrapFollowedOnly(BrandSelectionModel model) {
        return BrandObservables.local(model);
    }
}
