/*
 * Drives brand selection. The static loadBrands chain fetches all brands, drops the brand with
 * name ID "0" and wraps the list in a selection model. It then fills that model's followed brands
 * from a file or the server, depending on login, and hands the merged list to a DataCallback. The
 * instance methods prefetch brands and cache followed brands for logged-in users. They also save a
 * user's picks locally, sending them to the server as well when the user is logged in.
 */
package com.car.plugin.main.question.brand;

import android.support.annotation.NonNull;

import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.question.bean.Brand;
import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.brand.source.BrandFileStore;
import com.car.plugin.main.question.brand.source.BrandObservables;
import com.car.plugin.main.question.data.repository.QuestionRepository;
import com.car.plugin.main.question.data.remote.request.FollowBrandsRequest;
import com.car.plugin.main.question.data.remote.request.QuestionBareRequest;
import com.car.plugin.main.question.data.remote.request.QuestionSimpleRequest;

import java.util.List;

public class BrandPresenter implements BrandContract {
    private BrandViewProvider view;

    public void setView(BrandViewProvider view) {
        this.view = view;
    }

    /**
     * The stage types chain, so order matters: the zero filter must see a BrandList before
     * BrandListWrapper turns it into a model, and both followed-brand operators need that model.
     */
    public static void loadBrands(@NonNull final DataCallback<BrandList> callback) {
        BrandObservables.brands(true)
                .switchIf(new EmptyBrandListCheck())
                .transform(new ZeroBrandRemover())
                .map(new BrandListWrapper())
                .switchIf(new FollowedRefreshOperator())
                .switchIf(new FollowedBrandOperator())
                .map(new BrandExtractor())
                .subscribe(new BrandListCallback(callback));
    }

    public void fetchBrands() {
        QuestionSimpleRequest request = new QuestionSimpleRequest();
        // Passes false as the refresh flag; NoopBrandCallback ignores both outcomes.
        QuestionRepository.getInstance().loadBrands(request, new NoopBrandCallback(this), false);
    }

    public void fetchFollowBrands() {
        if (LoginManager.getInstance().isLoggedIn()) {
            QuestionBareRequest request = new QuestionBareRequest();
            QuestionRepository.getInstance().loadNewsBrands(request, new SaveFollowCallback(this), false);
        }
    }

    /**
     * Null input does nothing. When logged out, picks go to the name cache and the no-login file
     * (code 7); when logged in, they go to the followed file (code 5) and to the server.
     */
    public void followBrands(List<Brand> brands) {
        if (brands != null) {
            BrandList brandList = new BrandList();
            brandList.setBrands(brands);
            if (!LoginManager.getInstance().isLoggedIn()) {
                BrandNameCache.getInstance().updateBrands(brandList);
                BrandFileStore.save(brandList, 7);
            } else {
                BrandFileStore.save(brandList, 5);
                // Joins name IDs with commas and no trailing comma; e.g. IDs 12 and 40 give
                // "12,40", and an empty list gives an empty string.
                StringBuilder stringBuilder = new StringBuilder();
                if (!brands.isEmpty()) {
                    int i;
                    for (i = 0; i < brands.size() - 1; i++) {
                        stringBuilder.append(brands.get(i).getNameId()).append(",");
                    }
                    stringBuilder.append(brands.get(brands.size() - 1).getNameId());
                }

                FollowBrandsRequest request = new FollowBrandsRequest();
                request.setBrand_id(stringBuilder.toString());
                QuestionRepository.getInstance().followBrands(request, new BrandPresenterCallback(this));
            }
        }
    }

    /**
     * Same joining as followBrands but over display names; e.g. names A, B, C give "A,B,C".
     */
    public String joinBrandNames(List<Brand> list) {
        StringBuilder stringBuilder = new StringBuilder();
        if (!list.isEmpty()) {
            int i;
            for (i = 0; i < list.size() - 1; i++) {
                stringBuilder.append(list.get(i).getName()).append(",");
            }
            stringBuilder.append(list.get(list.size() - 1).getName());
        }

        return stringBuilder.toString();
    }
}
