/*
 * Drives the question-editing screen for AskPresenter by finding the content editor and the
 * activity's back, release, photo and gallery controls, building a BrandPicker and a
 * TitleSuggestView over the same root view, and wiring small listener classes that call back into
 * it through its package fields. User actions flow from those listeners to the presenter. The
 * presenter answers through the overridden AskView methods, which forward to the two panels, the
 * editor or the release button. bindView must run before any of those callbacks, since the widget
 * and panel fields stay null until it does.
 */
package com.car.plugin.main.question.ask.view;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.car.plugin.main.R;
import com.car.plugin.main.question.ask.AskPresenter;
import com.car.plugin.main.question.ask.AskView;
import com.car.plugin.main.question.bean.Brand;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.view.LoadingDialog;
import com.car.plugin.view.xml.XmlContentParser;
import com.car.plugin.view.xml.XmlEditText;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.List;

/**
 * 问题编辑界面: 实现View, 组合标题与车系控件并分发事件
 */
public class AskViewDelegate extends AskView {
    /**
     * Package-visible, like titlePanel, brandPanel and activity, so the listener classes in this
     * package can reach them.
     */
    XmlEditText editText;
    TitleSuggestView titlePanel;
    BrandPicker brandPanel;
    private TextView releaseView;
    private TextView backView;
    private ImageButton takePhotoButton;
    private ImageButton selectPicButton;
    Activity activity;
    /**
     * Held softly so one Toast can be reused across errors without keeping it alive once memory
     * runs short.
     */
    private SoftReference<Toast> toastRef;
    private LoadingDialog loadingDialog;
    private View rootView;

    /**
     * Only stores the collaborators; every view is looked up later in bindView.
     */
    public AskViewDelegate(Activity activity, AskPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * The content editor is found in the passed view, while the header controls are found in the
     * activity itself, so both must already be inflated.
     */
    public void bindView(View view) {
        this.rootView = view;
        this.editText = (XmlEditText) view.findViewById(R.id.et_question_input);
        this.backView = (TextView) this.activity.findViewById(R.id.tv_back);
        this.releaseView = (TextView) this.activity.findViewById(R.id.tv_release);
        this.selectPicButton = (ImageButton) this.activity.findViewById(R.id.select_pic);
        this.takePhotoButton = (ImageButton) this.activity.findViewById(R.id.take_photo);

        // The panels are built before setTitleResource, which goes through titlePanel, and before
        // bindListeners, which needs brandPanel.
        brandPanel = new BrandPicker(activity, rootView, presenter);
        titlePanel = new TitleSuggestView(activity, rootView, presenter);

        setTitleResource(R.string.question_ask_title);

        bindListeners();
        // Brand loading is requested last, once the listeners are attached; its reply comes back
        // through showBrands.
        getPresenter().fetchBrandList();
    }

    @Override
    public void showSearchResults(List<Question> results) {
        titlePanel.showResults(results);
    }

    private void bindListeners() {
        brandPanel.setBrandListener(new BrandSelectedHandler(this));

        editText.setOnTouchListener(new EditTouchListener(this));
        backView.setOnClickListener(new BackClickListener(this));
        releaseView.setOnClickListener(new ReleaseClickListener(this));
        takePhotoButton.setOnClickListener(new TakePhotoClickListener(this));
        selectPicButton.setOnClickListener(new SelectPicClickListener(this));
    }

    @Override
    public void setUploadEnabled(boolean postEnabled) {
        releaseView.setEnabled(postEnabled);
    }

    @Override
    public void showError(String result) {
        // No toast once the screen is gone or closing.
        if (activity == null || activity.isFinishing()) return;
        Toast toast;
        // Reuses the cached Toast while the soft reference still holds it, so a burst of errors
        // updates one toast's text instead of creating a new one each time.
        if (toastRef != null && (toast = toastRef.get()) != null) {
            toast.setText(result);
        } else {
            toast = Toast.makeText(this.activity, result, Toast.LENGTH_SHORT);
            toastRef = new SoftReference<Toast>(toast);
        }
        toast.show();
    }

    @Override
    public void setTitleResource(int title) {
        titlePanel.setTitleRes(title);
    }

    @Override
    public void setResultCode(int resultCode) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void setTitleText(String title) {
        titlePanel.setTitleText(title);
    }

    @Override
    public void setEditMode() {
        // Rechecks the title through the presenter and redraws the brand label, so text filled in
        // before this call shows in the validation result and in the brand label.
        getPresenter().validateInput(titlePanel.getTitleText());
        brandPanel.refreshHint();
    }

    @Override
    public void setContentText(String content) {
        editText.setXmlContent(content);
    }

    @Override
    public void showBrands(List<Brand> brands) {
        // This only refreshes an adapter that already exists; until the picker has shown brands
        // once, BrandPicker.updateBrands ignores the call.
        brandPanel.updateBrands(brands);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        releaseView.setEnabled(enabled);
    }

    @Override
    public void showLoading() {
        // Created on first use and then reused; hideLoading depends on this having run at least
        // once.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showBrandPicker() {
        // Both cursors stay hidden while the brand list is up; the touch listeners on the title
        // and content fields turn them back on.
        titlePanel.hideCursor();
        editText.setCursorVisible(false);
    }

    @Override
    public void showCapturedImage(File imagePath) {
        // The cast assumes the editor's text is a SpannableStringBuilder; getSelectionStart gives
        // -1 when there is no caret, which is mapped to 0 so the image goes at the start.
        SpannableStringBuilder ssb = (SpannableStringBuilder) editText.getEditableText();
        int selectionStart = editText.getSelectionStart();
        XmlContentParser.insertImage(ssb, imagePath, selectionStart >= 0 ? selectionStart : 0, editText.getImageGetter());
    }

    @Override
    public void showUploadProgress() {
        // Gathers the current title, the editor's XML content and the presenter's selected brands,
        // and hands all three to submit in one call.
        String title = titlePanel.getTitleText();
        String content = editText.getXmlContent();
        List<Brand> selectedBrands = getPresenter().getSelectedBrands();
        getPresenter().submit(title, selectedBrands, content);
    }


}
