/*
 * Holds the ask screen's state: the cached brand list, the brands the user picked (at most three)
 * and an optional question being edited. View actions call these methods, which send repository
 * requests with small callback objects, and those callbacks call back into this presenter and its
 * view when replies arrive. Images are picked through PhotoPicker, compressed, and then uploaded
 * by a lazily created ImageUploader. Submitting posts a new question or modifies the edited one,
 * depending on whether setEditingQuestion was given a question.
 */
package com.car.plugin.main.question.ask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.car.plugin.MainPluginApp;
import com.car.plugin.common.PhotoPicker;
import com.car.plugin.main.R;
import com.car.plugin.main.question.ask.view.BrandPopupHelper;
import com.car.plugin.main.question.bean.Brand;
import com.car.plugin.main.question.bean.BrandList;
import com.car.plugin.main.question.bean.Question;
import com.car.plugin.main.question.data.remote.request.ModifyQuestionRequest;
import com.car.plugin.main.question.data.remote.request.PostQuestionRequest;
import com.car.plugin.main.question.data.remote.request.QuestionSimpleRequest;
import com.car.plugin.main.question.data.remote.request.SearchQuestionTitlesRequest;
import com.car.plugin.main.question.data.repository.QuestionDataSource;
import com.car.plugin.main.question.detail.QuestionDetailActivity;
import com.car.plugin.view.xml.AttachmentSpan;
import com.car.plugin.view.xml.ImageCompressTask;
import com.car.plugin.view.xml.ImageUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AskPresenterImpl extends AskPresenter {
    /**
     * Cache of every brand, filled once by saveBrands. Each brand's enable field tracks its pick
     * state: 1 means not picked and 2 means picked.
     */
    List<Brand> brands = new ArrayList<>();
    List<Question> questions = new ArrayList<>();
    Context context;
    private QuestionDataSource repository;
    /**
     * Created on the first showPopup call and reused after that, so one uploader keeps track of
     * uploaded images until dismissPopup clears them.
     */
    private ImageUploader choicePopup = null;
    /**
     * When non-null, submit takes the modify path and fillEditForm prefills the form from this
     * question.
     */
    private Question editingQuestion = null;
    /**
     * The user's picks in the order they were made. validateInput and getBrandNames read this
     * list.
     */
    private List<Brand> selectedBrands;

    // 供品牌列表回调缓存品牌信息
    static void saveBrandList(AskPresenterImpl presenter, BrandList body) {
        // Lets the brand-list callbacks hand a reply to saveBrands.
        presenter.saveBrands(body);
    }

    public AskPresenterImpl(Context context, AskView view, @NonNull QuestionDataSource repository) {
        super(view);
        this.context = context;
        this.repository = repository;
        selectedBrands = new ArrayList<>();
    }

    @Override
    public void showPopup(List<AttachmentSpan> spans) {
        // Loading is shown first. The uploader reports to ImageUploadHandler, which shows upload
        // progress on completion or re-enables upload on failure.
        getView().showLoading();
        if (choicePopup == null) {
            choicePopup = new ImageUploader(repository);
            choicePopup.setListener(new ImageUploadHandler(this));
        }
        choicePopup.uploadAll(spans);
    }

    @Override
    public void submit(String title, List<Brand> brands, String text) {
        // The path depends only on editingQuestion, not on the arguments.
        if (editingQuestion == null) {
            submitNew(title, brands, text);
        } else {
            submitEdit(title, brands, text);
        }
    }

    private void submitNew(String title, List<Brand> brands, String text) {
        PostQuestionRequest request = new PostQuestionRequest();
        request.setTitle(title);
        request.setBrand_ids(brands);
        request.setContent(text);
        repository.postQuestion(request, new PostQuestionCallback(this));
    }

    final void dismissPopup() {
        if (choicePopup != null)
            choicePopup.clearUploaded();
    }

    private void submitEdit(String title, List<Brand> brands, String text) {
        // Unlike submitNew, this path shows the loading state itself. question_id ties the change
        // to the question being edited.
        getView().showLoading();
        ModifyQuestionRequest modifyQuestionRequest = new ModifyQuestionRequest();
        modifyQuestionRequest.setTitle(title);
        modifyQuestionRequest.setBrand_ids(brands);
        modifyQuestionRequest.setContent(text);
        modifyQuestionRequest.setQuestion_id(editingQuestion.getQuestion_id());
        repository.modifyQuestion(modifyQuestionRequest, new EditQuestionCallback(this));
    }

    @Override
    public void searchTitles(String title) {
        // An empty title clears the results locally and sends no request.
        if (TextUtils.isEmpty(title)) {
            questions.clear();
            getView().showSearchResults(new ArrayList<Question>());
        } else {
            SearchQuestionTitlesRequest searchQuestionTitlesRequest = new SearchQuestionTitlesRequest(title);
            repository.searchQuestionTitles(searchQuestionTitlesRequest, new QuestionListCallback(this));
        }
    }

    @Override
    public void fetchBrandList() {
        // A request is sent only while the cache is empty. If several replies arrive, saveBrands
        // keeps only the first.
        if (brands.size() == 0) {
            QuestionSimpleRequest brandsRequest = new QuestionSimpleRequest();
            repository.loadBrands(brandsRequest, new BrandListCallback(this), false);
        }
    }

    @Override
    public void loadBrands(final BrandPopupHelper popupHelper) {
        // When the list is cached the picker opens at once. Otherwise BrandLoadHandler receives
        // the reply along with popupHelper.
        if (brands.size() == 0) {
            QuestionSimpleRequest brandsRequest = new QuestionSimpleRequest();
            repository.loadBrands(brandsRequest, new BrandLoadHandler(this, popupHelper), false);
        } else {
            getView().showBrandPicker();
            popupHelper.show(brands);
        }
    }

    @Override
    public int toggleBrandEnable(int pos) {
        // 返回值为-1时表示索引异常
        if (brands.size() < pos - 1) {
            return -1;
        }
        // Flips the brand between 1 and 2; for example, a brand at 1 becomes 2 and 2 is returned.
        // Any other enable value is left as it is and returned unchanged.
        switch (brands.get(pos).getEnable()) {
            case 1:
                brands.get(pos).setEnable(2);
                break;
            case 2:
                brands.get(pos).setEnable(1);
                break;
        }
        return brands.get(pos).getEnable();
    }

    // 校验标题输入
    public boolean isTitleValid(String title) {
        boolean result = false;
        // Titles of up to 48 characters pass. An empty title fails with no message. A 50-character
        // title fails, and the overflow of 2 is filled into the error string.
        if (TextUtils.isEmpty(title)) {
            result = false;
        } else if (title.length() > 48) {
            getView().showError(context.getResources().getString(R.string.title_over_max_length, title.length() - 48));
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    public boolean isBrandsValid(List<Brand> selectedBrands) {
        // An empty or null pick list also disables upload in the view. A non-empty list leaves the
        // upload state untouched.
        if (selectedBrands == null || selectedBrands.size() == 0) {
            getView().setUploadEnabled(false);
            return false;
        } else return true;
    }

    @Override
    public void openDetail(Question question) {
        QuestionDetailActivity.start(context, question);
    }

    @Override
    public void setEditingQuestion(Question editingQuestion) {
        this.editingQuestion = editingQuestion;
    }

    @Override
    public void showBrandList() {
        getView().showBrands(brands);
    }


    @Override
    public List<Brand> getSelectedBrands() {
        return selectedBrands;
    }

    @Override
    public void validateInput(String title) {
        // The && short-circuits, so when the title is invalid the brand check and its change to
        // the upload state do not run.
        boolean enable = isTitleValid(title) && isBrandsValid(selectedBrands);
        getView().setSubmitEnabled(enable);
    }

    // 处理Popup中的选中动作
    @Override
    public boolean selectBrand(Brand brand, int enable) {
        // Returns false only when the pick is refused, either for state -1 or for a fourth brand.
        // Otherwise it returns true, even when the list did not change.
        if (enable == -1)
            return false;
        switch (enable) {
            case 2:
                // 超过3个弹出警告
                if (selectedBrands.size() >= 3) {
                    getView().showError(context.getString(R.string.question_choose_brand_max_count));
                    return false;
                }
                if (!selectedBrands.contains(brand))
                    selectedBrands.add(brand);
                break;
            case 1:
                if (selectedBrands.contains(brand))
                    selectedBrands.remove(brand);
                break;
        }
        return true;
    }

    @Override
    public String getBrandNames() {
        // Puts "#" before each name, so picks A and B give "#A#B" and no picks give an empty
        // string.
        String string = new String();
        for (Brand everybrand : selectedBrands) {
            string = string + "#" + everybrand.getName();
        }
        return string;
    }

    @Override
    public void pickFromGallery(Activity context) {
        // Request code 1 marks a gallery pick in handleActivityResult.
        PhotoPicker.pickPhoto(context, 1);
    }

    @Override
    public void pickFromCamera(Activity context) {
        // Request code 2 marks a camera shot. handleCameraResult rebuilds the path from this same
        // file name.
        PhotoPicker.takePhoto(context, 2, "ask_question_pic.jpg");
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything other than RESULT_OK, such as a cancel, is ignored, and so are request codes
        // other than 1 and 2.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    handleGalleryResult(data);
                    break;
                case 2:
                    handleCameraResult();
                    break;
                default:
            }
        }
    }

    private void handleGalleryResult(Intent data) {
        Uri uri = data.getData();
        uploadImage(uri);
    }

    private void handleCameraResult() {
        // Looks for the photo under the app's external cache directory, using the name given to
        // takePhoto. The two names must stay identical.
        File file = MainPluginApp.getAppContext().getExternalCacheDir();
        Uri uri = Uri.fromFile(new File(file, "ask_question_pic.jpg"));
        uploadImage(uri);
    }

    private void uploadImage(Uri uri) {
        // Compression runs as a task, and PicSelectHandler receives the result.
        new ImageCompressTask(new PicSelectHandler(this))
                .execute(uri);
    }

    void saveBrands(BrandList body) {
        // 判断body是否为null以及brands是否已缓存，只缓存一次品牌信息
        if (body != null && brands != null && brands.size() == 0) {
            brands.clear();
            List<Brand> list = body.getBrands();
            for (Brand brand : list) {
                if ("0".equals(brand.getNameId())) brand.setIsTop(1);
            }
            brands.addAll(list);

        }
    }

    final void fillEditForm() {
        // Labels are matched to cached brands by comparing ref_id with nameId, so only brands
        // already in the cache can be selected; it must run after the brand list has loaded. Each
        // matched brand is added to the picks and set to state 2, so its state agrees with
        // selectBrand.
        if (editingQuestion != null) {
            getView().setContentText(editingQuestion.getContent());
            getView().setTitleText(editingQuestion.getTitle());
            for (Question.Label brand : editingQuestion.getBrands()) {
                for (Brand realBrand : brands) {
                    if (brand.getRef_id().equals(realBrand.getNameId())) {
                        selectedBrands.add(realBrand);
                        realBrand.setEnable(2);
                        break;
                    }
                }
            }
            getView().setEditMode();
            getView().setTitleResource(R.string.edit_question);
        }
    }
}
