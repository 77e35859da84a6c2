/*
 * Contract between the ask screen and its logic. It covers searching similar titles, loading and
 * picking brands, checking input, uploading images, and submitting a new or edited question.
 * AskActivity uses AskPresenterImpl as the implementation.
 */
package com.car.plugin.main.question.ask;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.car.plugin.mvp.BasePresenter;
import com.car.plugin.main.question.ask.view.BrandPopupHelper;
import com.car.plugin.main.question.bean.Brand;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.view.xml.AttachmentSpan;

import java.util.List;

public abstract class AskPresenter extends BasePresenter<AskView> {
    public AskPresenter(@NonNull AskView view) {
        super(view);
    }

    public abstract void searchTitles(String title);

    public abstract void fetchBrandList();

    public abstract void loadBrands(BrandPopupHelper popupHelper);

    /**
     * Returns the brand's new enable state, which callers pass on to selectBrand. A return of -1
     * means the position was rejected.
     */
    public abstract int toggleBrandEnable(int pos);

    public abstract void openDetail(Question question);

    public abstract void setEditingQuestion(Question question);

    public abstract void showBrandList();

    public abstract List<Brand> getSelectedBrands();

    public abstract void validateInput(String title);

    /**
     * The int is the state returned by toggleBrandEnable: 2 adds the brand, 1 removes it, and -1
     * is refused.
     */
    public abstract boolean selectBrand(Brand brand, int brandActionPick);

    public abstract String getBrandNames();

    public abstract void submit(String title, List<Brand> brands, String content);

    public abstract void pickFromGallery(Activity context);

    public abstract void pickFromCamera(Activity context);

    public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void showPopup(List<AttachmentSpan> spans);
}
