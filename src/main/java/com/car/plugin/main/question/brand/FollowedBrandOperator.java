/*
 * Decides how the selection model gets followed brands after the refresh step. matches is true
 * only when the model has no selected brands and the user is logged in. mapTrue then emits the
 * model as is, while mapFalse requests followed brands from the server without refresh and stores
 * them in the model.
 */
package com.car.plugin.main.question.brand;

import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.question.brand.source.BrandObservables;
import com.car.plugin.main.question.brand.rx.Observable;
import com.car.plugin.main.question.brand.rx.function.ConditionalFunc;
import com.car.plugin.main.question.brand.selection.BrandSelectionModel;

final class FollowedBrandOperator implements ConditionalFunc {
    @Override
    public Object mapTrue(Object object) {
        return wrapFollowed((BrandSelectionModel) object);
    }

    @Override
    public Object mapFalse(Object object) {
        return fetchFollowed((BrandSelectionModel) object);
    }

    @Override
    public boolean matches(Object object) {
        return isEmptyAndLoggedIn((BrandSelectionModel) object);
    }

    public boolean isEmptyAndLoggedIn(BrandSelectionModel model) {
        // Logged-out users always take the mapFalse path here.
        return model.getSelectedBrands() == null && LoginManager.getInstance().isLoggedIn();
    }

    public Observable<BrandSelectionModel> fetchFollowed(BrandSelectionModel model) {
        return BrandObservables.selection(model, false);
    }

    public Observable<BrandSelectionModel> wrapFollowed(BrandSelectionModel model) {
        return BrandObservables.just(model);
    }
}
