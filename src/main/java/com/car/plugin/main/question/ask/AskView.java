/*
 * Abstract view that the ask presenter and its callbacks drive. Through it they toggle submit and
 * upload, show errors, loading and search results, fill the form for editing, and pass back a
 * result code after a save.
 */
package com.car.plugin.main.question.ask;

import com.car.plugin.mvp.BaseView;
import com.car.plugin.main.question.bean.Brand;
import com.car.plugin.main.question.bean.Question;

import java.io.File;
import java.util.List;

public abstract class AskView extends BaseView<AskPresenter> {

    public abstract void setSubmitEnabled(boolean b);

    public abstract void showError(String error);

    public abstract void showBrandPicker();

    public abstract void showSearchResults(List<Question> results);

    public abstract void showLoading();
    public abstract void hideLoading();

    public abstract void setTitleText(String text);
    public abstract void setTitleResource(int textRes);

    public abstract void showBrands(List<Brand> brands);

    public abstract void setContentText(String text);

    public abstract void setEditMode();

    /**
     * The callbacks pass Activity.RESULT_OK after a successful post or edit.
     */
    public abstract void setResultCode(int ok);

    public abstract void showUploadProgress();

    public abstract void setUploadEnabled(boolean b);

    public abstract void showCapturedImage(File file);
}
