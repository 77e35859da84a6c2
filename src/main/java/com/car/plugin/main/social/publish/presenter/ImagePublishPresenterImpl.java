/*
 * Publishes an image article in stages. Photos are validated, local ones compressed, those needing
 * upload sent through one shared uploader, and finally an article request carrying every photo's
 * image id is sent. Control passes asynchronously through CompressCallback, UploadCallback and
 * ArticlePublishCallback, and each calls back into this presenter with the original photo list,
 * text and circle id. A failure at any stage shows a message and finishes the view; success also
 * sets RESULT_OK. Circle listing and joining go to the CircleManager singleton, and the login
 * check goes to LoginManager.
 */
package com.car.plugin.main.social.publish.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.car.plugin.main.R;
import com.car.plugin.main.social.circles.model.CircleManager;
import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.main.social.data.remote.request.PublishImageArticleRequest;
import com.car.plugin.main.social.data.repository.SocialRepository;
import com.car.plugin.main.social.publish.image.ImageCompressTask;
import com.car.plugin.main.social.publish.image.ImageFileUploader;
import com.car.plugin.main.social.publish.image.PhotoItem;
import com.car.plugin.widget.photopicker.fragment.PhotoPickerFragment;
import com.car.plugin.main.news.session.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class ImagePublishPresenterImpl extends ImagePublishPresenter {

    private SocialRepository repository;

    private ImageFileUploader imageUploader = null;

    public ImagePublishPresenterImpl(@NonNull ImagePublishView view, @NonNull SocialRepository repository) {
        super(view);
        this.repository = repository;
    }

    @Override
    public void publishImages(List<PhotoItem> photos, String content, String circleId) {
        // Null, empty or over-limit lists return silently before any progress is shown; for
        // example, a list one longer than PhotoPickerFragment.MAX_COUNT does nothing.
        if (photos == null || photos.size() <= 0 || photos.size() > PhotoPickerFragment.MAX_COUNT) {
            return;
        }
        getView().showProgress();
        compressAndUpload(photos, content, circleId);
    }

    private void compressAndUpload(List<PhotoItem> photos, String content, String circleId) {
        // When no photo is local, compression is skipped and the whole list goes straight to the
        // upload step.
        List<PhotoItem> items = filterLocalImages(photos);
        if (items.isEmpty()) {
            uploadImages(photos, content, circleId);
        } else {
            // Only the local items go to the compress task, as a sized array, while the callback
            // keeps the complete list for the later steps.
            PhotoItem[] array = new PhotoItem[items.size()];
            items.toArray(array);
            ImageCompressTask compressTask = new ImageCompressTask(new CompressCallback(this, photos, content, circleId));
            compressTask.execute(array);
        }
    }

    /**
     * Reached directly or from CompressCallback after compression. If no item needs upload, the
     * article is published at once; otherwise the uploader is started and UploadCallback publishes
     * once it reports that all images are uploaded.
     */
    final void uploadImages(List<PhotoItem> items, String content, String circleId) {
        List<PhotoItem> imageItems = filterUnuploaded(items);
        if (imageItems.isEmpty()) {
            publishArticle(items, content, circleId);
        } else {
            // One uploader is kept per presenter, so onDetach can delete its temporary files.
            if (imageUploader == null) {
                imageUploader = new ImageFileUploader(repository);

            }
            // The listener is replaced on every call, so the shared uploader always reports to the
            // callback of the most recent publish.
            imageUploader.setListener(new UploadCallback(this, items, content, circleId));
            imageUploader.uploadAll(items);
        }
    }

    /**
     * Builds a new list of the items whose isLocal() is true, in input order, and leaves the input
     * list unchanged.
     */
    private List<PhotoItem> filterLocalImages(List<PhotoItem> items) {
        List<PhotoItem> photoItems = new ArrayList<>();
        for (PhotoItem photoItem : items) {
            if (photoItem.isLocal()) {
                photoItems.add(photoItem);
            }
        }
        return photoItems;
    }

    /**
     * Same filter as above but keyed on needsUpload(); an empty result means the article can be
     * published without uploading.
     */
    private List<PhotoItem> filterUnuploaded(List<PhotoItem> items) {
        List<PhotoItem> photoItems = new ArrayList<>();
        for (PhotoItem photoItem : items) {
            if (photoItem.needsUpload()) {
                photoItems.add(photoItem);
            }
        }
        return photoItems;
    }

    /**
     * Every failure path (compress, upload, article) ends here: the message is shown first, then
     * the view is told to finish.
     */
    void showErrorMessage(@StringRes int errResId) {
        getView().showErrorMessage(errResId);
        getView().finishPublish();
    }

    /**
     * Called from ArticlePublishCallback on success; it reuses the message method for the success
     * text, then finishes and sets RESULT_OK.
     */
    final void onPublishSuccess() {
        getView().showErrorMessage(R.string.publish_success);
        getView().finishPublish();
        getView().setResultCode(Activity.RESULT_OK);
    }

    /**
     * Image ids follow item order, one per item, including items that never needed an upload.
     */
    final void publishArticle(List<PhotoItem> items, String content, String circleId) {
        List<String> imageIds = new ArrayList<>(items.size());
        for (PhotoItem photoItem : items) {
            imageIds.add(photoItem.getImageId());
        }
        final PublishImageArticleRequest request = new PublishImageArticleRequest();
        request.setContent(content);
        request.setImage_ids(imageIds);
        request.setCircle_id(circleId);

        // A new callback is created per request, bound to this presenter.
        repository.publishImageArticle(request, new ArticlePublishCallback(this));
    }

    @Override
    public void dismissProgress() {
        getView().dismissProgress();
    }

    @Override
    public void resetState() {
        getView().resetState();
    }

    @Override
    public void selectCircleAt(int index) {
        getView().setSelectedCircle(index);
    }

    @Override
    public List<CircleItem> getCircles() {
        return CircleManager.getInstance().getJoinedCircles();
    }

    /**
     * Only a RESULT_OK answer to request code 111 with non-null data is handled; the string list
     * stored under "origin" goes to the view to display.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 111
                && data != null) {
            ArrayList<String> selectedImages = data.getStringArrayListExtra("origin");
            getView().showImages(selectedImages);
        }
    }

    @Override
    public List<CircleItem> getRecentCircles() {
        // Recent circles here are the circles the user has not joined.
        return CircleManager.getInstance().getUnjoinedCircles();
    }

    @Override
    public void selectCircle(CircleItem item) {
        CircleManager circleManager = CircleManager.getInstance();
        if (getRecentCircles().contains(item)) {
            circleManager.joinCircle(item);
        }
    }

    @Override
    public boolean isNewsAvailable() {
        // News availability is simply the login state.
        return LoginManager.getInstance().isLoggedIn();
    }


    @Override
    protected void onDetach() {
        super.onDetach();
        // Temporary files from an earlier upload are deleted when the view detaches. Before the
        // first upload there is nothing to delete.
        if (imageUploader != null) {
            imageUploader.deleteTempFiles();
        }
    }

}
