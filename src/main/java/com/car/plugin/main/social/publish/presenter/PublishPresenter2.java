/*
 * Drives the screen for publishing photos with text to a circle, wiring the Activity's views to an
 * ImagePublishPresenter that does the work. The launching intent decides whether the target circle
 * is fixed or chosen from a list in an action-sheet dialog. sendPost follows one path or the
 * other, and both end in publishImages plus a report. Its overridden view methods show progress,
 * images, errors and the final result. Helper listeners in the same package read its
 * package-private fields directly.
 */
package com.car.plugin.main.social.publish.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.car.plugin.dialog.CarDialog;
import com.car.plugin.dialog.CarDialogBuilder;
import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.main.social.publish.adapter.CircleAdapter;
import com.car.plugin.main.social.publish.adapter.PhotoAdapter;
import com.car.plugin.main.social.publish.image.PhotoItem;
import com.car.plugin.main.social.publish.dialog.SelectCircleDialog;
import com.car.plugin.main.social.publish.layout.ItemMeasuringGridLayoutManager;
import com.car.plugin.report.StateAddReport;
import com.car.plugin.view.LoadingDialog;
import com.car.plugin.widget.photopicker.fragment.PhotoPickerFragment;
import com.car.plugin.widget.photopicker.fragment.PhotoPickerLauncher;
import com.cmcm.cmcar.wxapi.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class PublishPresenter2 extends ImagePublishView implements View.OnClickListener {
    /**
     * Circles shown in the selection dialog. setupCircleList fills this list, and it is indexed by
     * the selected position of circleAdapter.
     */
    List<CircleItem> circleList;
    /**
     * Created in showPickedImages, which must run before any method that reads or changes the
     * photos.
     */
    PhotoAdapter adapter;
    CircleAdapter circleAdapter;
    // views
    private RecyclerView recyclerView;
    EditText contentEdit;
    private TextView cancelButton;
    TextView sendButton;
    private SelectCircleDialog publishDialog;
    private LoadingDialog loadingDialog;

    Activity activity;


    /**
     * True when the intent asks for the circle to be picked from a list.
     */
    private boolean selectingFromList;
    /**
     * Set only when the entry mode is 2. The direct send path and reportPublish read it.
     */
    private CircleItem currentCircle;


    ImagePublishPresenter repository;


    /**
     * Keeps its own reference next to the one stored by the superclass, so this class and its
     * helper listeners can reach it.
     */
    @Override
    public void setPresenter(ImagePublishPresenter repository) {
        super.setPresenter(repository);
        this.repository=repository;
    }

    public PublishPresenter2(Activity activity) {
        this.activity = activity;
        init();
    }

    /**
     * findViews must run before setupViews, which uses the views it finds.
     */
    private void init() {
        readIntent();
        findViews();
        setupViews();
    }

    private void readIntent() {
        // Entry 2 fixes the circle from the intent, and entry 1 picks it from a list. Any other
        // value, including a missing extra, leaves list mode off with no current circle.
        int entry = activity.getIntent().getIntExtra("enter_from", 0);
        if (2 == entry) {
            selectingFromList = false;
            currentCircle = activity.getIntent().getParcelableExtra("current_circle");
        } else if (1 == entry) {
            selectingFromList = true;
        }
    }


    private void setupViews() {
        sendButton.setEnabled(true);
        sendButton.setTextColor(activity.getResources().getColor(R.color.button_highlight_color));
        sendButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        contentEdit.setHint(Html.fromHtml(activity.getString(R.string.publish_text_hint)));
        // Picked photos are laid out in a three-column vertical grid.
        recyclerView.setLayoutManager(new ItemMeasuringGridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false));
    }

    /**
     * Replaces the adapter with a new one for these paths. Its add-photo action opens the picker
     * through PhotoPickCallback.
     */
    public void showPickedImages(ArrayList<String> paths) {
        List<PhotoItem> photos = toImageItems(paths);
        adapter = new PhotoAdapter(repository, activity, photos);
        adapter.setCallback(new PhotoPickCallback(this));
        recyclerView.setAdapter(adapter);
    }

    private void findViews() {
        sendButton = (TextView) activity.findViewById(R.id.publish_send_to_circle);
        cancelButton = (TextView) activity.findViewById(R.id.publish_cancal);
        contentEdit = (EditText) activity.findViewById(R.id.publish_content);
        recyclerView = (RecyclerView) activity.findViewById(R.id.ImgList);
    }


    final void openPhotoPicker() {
        // Passes the paths shown now to the picker. The result comes back under request code 111,
        // the same code the preview in setSelectedCircle uses.
        Intent intent = PhotoPickerFragment.newPickIntent(activity, adapter.getPhotoPaths());
        activity.startActivityForResult(intent, 111);
    }

    @Override
    public void dismissProgress() {
        // Re-enables the confirm button that bindDialog disabled. The selection dialog must have
        // been shown at least once.
        publishDialog.enableConfirm();
    }


    @Override
    public void resetState() {
        // Sending is enabled only when the adapter reports more than one item. With one item or
        // none, the button is greyed and disabled.
        if (adapter.getItemCount() > 1) {
            sendButton.setTextColor(activity.getResources().getColor(R.color.button_highlight_color));
            sendButton.setEnabled(true);
        } else {
            sendButton.setTextColor(activity.getResources().getColor(R.color.txt_press));
            sendButton.setEnabled(false);
        }
    }

    /***
     * Opens the preview of the picked photos at the given position.
     * @param position
     */
    @Override
    public void setSelectedCircle(int position){
        Intent intent = PhotoPickerLauncher.newPreviewIntent(activity, position, adapter.getPhotoPaths(), adapter.getPhotoPaths(), true);
        activity.startActivityForResult(intent, 111);
    }

    private void showLoginPrompt() {
        LoginActivity.startWithMessageId(activity, R.string.login_skip_desc);
    }

    @Override
    public void showProgress() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setMessage(activity.getString(R.string.submitting));
        loadingDialog.show();
    }

    @Override
    public void finishPublish() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setResultCode(int resultCode) {
        // In list mode the chosen circle is handed to the presenter before the Activity finishes
        // with the given code.
        if (circleAdapter != null) {
            repository.selectCircle(circleList.get(circleAdapter.getSelectedPosition()));
        }
        activity.setResult(resultCode);
        activity.finish();
    }

    @Override
    public void showErrorMessage(@StringRes int errorResId) {
        Toast.makeText(activity, errorResId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showImages(List<String> images) {
        // A null list is ignored. Otherwise the grid contents are replaced and the send button
        // state is worked out again.
        if (images != null) {
            List<PhotoItem> imageItems = toImageItems(images);
            updateImages(imageItems);
            resetState();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish_send_to_circle:
                sendPost();
                break;
            case R.id.publish_cancal:
                activity.finish();
                break;
        }
    }

    private void sendPost() {
        // The soft keyboard is hidden before any dialog or login screen appears.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // If the presenter reports no availability, the user is sent to log in and nothing is
        // published.
        if (!repository.isNewsAvailable()) {
            showLoginPrompt();
            return;
        }
        if (selectingFromList) {
            showCircleDialog();
            // The dimmed colour stays until DismissListener restores it when the sheet closes.
            sendButton.setTextColor(activity.getResources().getColor(R.color.txt_press));
        } else {
            // Fixed-circle mode publishes at once to the circle from the intent.
            repository.publishImages(adapter.getPhotos(), contentEdit.getText().toString(), currentCircle.getId());
            reportPublish(true);
        }
    }

    private void showCircleDialog() {
        // The selection dialog object is reused across sends, but each time a new CarDialog,
        // circle adapter and confirm listener are made.
        if (publishDialog == null) {
            publishDialog = new SelectCircleDialog(activity);
        }
        CarDialog dialog = buildActionSheet();
        setupCircleList();
        bindDialog();
        dialog.show();
    }

    private void bindDialog() {
        // Confirm starts disabled every time the sheet opens.
        publishDialog.disableConfirm();
        publishDialog.setConfirmListener(new SendClickListener2(this));
    }

    private void setupCircleList() {
        // Cached circles are used when there are any, and an empty cache falls back to the recent
        // circles.
        if (getCachedCircles().size() == 0) {
            circleList = getDefaultCircles();
        } else {
            circleList = getCachedCircles();
        }
        circleAdapter = new CircleAdapter(repository, activity, circleList);
        publishDialog.setAdapter(circleAdapter);
    }

    @NonNull
    private CarDialog buildActionSheet() {
        CarDialog dialog;
        CarDialogBuilder builder = new CarDialogBuilder(activity);
        dialog = builder.setCanceledOnTouchOutside(true)
                .setUseCustomView(true)
                .setCustomView(publishDialog.detachView())
                .create();
        dialog.setOnDismissListener(new DismissListener(this));
        publishDialog.setDialog(dialog);
        return dialog;
    }


    /**
     * Builds one report with source 1 for list mode or 2 for a fixed circle, and 1 for a send
     * click or 2 otherwise. For example, closing the list sheet with a circle selected sends
     * source 1 and value 2 from DismissListener. The circle name fills both circle fields.
     */
    void reportPublish(boolean clickSend) {
        String cid;
        int enter;
        int send;
        if (selectingFromList) {
            enter = 1;
            cid = circleList.get(circleAdapter.getSelectedPosition()).getName();
            send = clickSend ? 1 : 2;
        } else {
            enter = 2;
            cid = currentCircle.getName();
            send = clickSend ? 1 : 2;
        }
        new StateAddReport()
                .setSource((byte) enter)
                .setType((byte) 1)
                .setNetwork()
                .setCircle(cid)
                .setFirstAdNums((short) send)
                .setQuanziName(cid)
                .report();
    }

    private List<PhotoItem> toImageItems(List<String> images) {
        // Makes one PhotoItem per path, in the same order, with no compressed file yet.
        List<PhotoItem> items = new ArrayList<>(images.size());
        for (String image : images) {
            PhotoItem item = new PhotoItem(image);
            items.add(item);
        }
        return items;
    }

    private void updateImages(List<PhotoItem> items) {
        adapter.setPhotos(items);
    }

    private List<CircleItem> getCachedCircles() {
        return repository.getCircles();
    }

    private List<CircleItem> getDefaultCircles() {
        return repository.getRecentCircles();
    }
}
