/*
 * Runs the link publish screen on top of an Activity. It finds and wires the views, resolves a
 * pasted link into video info through the presenter, previews the video, and publishes either
 * straight into the circle from the intent or into a circle chosen in a dialog. The parsing,
 * pendingPublish and videoInfo fields tie the Send and Preview clicks to the asynchronous resolve.
 * init calls the presenter, so setPresenter must run first. SendClickListener and
 * CircleDismissListener read this class's package-private fields directly.
 */
package com.car.plugin.main.social.publish.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.car.plugin.common.DensityUtils;
import com.car.plugin.dialog.CarDialog;
import com.car.plugin.dialog.CarDialogBuilder;
import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.CircleItem;
import com.car.plugin.main.social.data.bean.VideoInfo;
import com.car.plugin.main.social.publish.adapter.CircleAdapter;
import com.car.plugin.main.social.publish.dialog.SelectCircleDialog;
import com.car.plugin.report.StateAddReport;
import com.car.plugin.util.StringUtils;
import com.car.plugin.view.LoadingDialog;
import com.car.plugin.view.VideoPlayerView;
import com.cmcm.cmcar.wxapi.LoginActivity;
import com.cmcm.library.image.ImageBuilder;
import com.cmcm.library.network.NetworkUtil;

import java.util.List;

public class LinkPublishView extends LinkPublishBaseView
        implements View.OnClickListener {


    EditText linkInput;
    EditText descriptionInput;
    TextView sendButton;
    /**
     * Set only by a resolve that returns both a title and a video URL, and cleared by a parse
     * error; Send publishes without resolving only while it is non-null.
     */
    VideoInfo videoInfo;
    VideoPlayerView videoPlayer;
    boolean autoPublish = true;

    private TextView supportText;
    private TextView previewText;
    private ImageView clearButton;
    private ImageView previewImage;
    private LinearLayout previewLayout;
    private SelectCircleDialog circleDialog;
    /**
     * Rebuilt each time the circle dialog is shown; its selected position indexes circleItems, the
     * list the adapter was built from.
     */
    CircleAdapter circleAdapter;
    List<CircleItem> circleItems;
    private LoadingDialog progressDialog;
    private TextView cancelButton;
    /**
     * True while a resolve request is outstanding; Send and Preview clicks are ignored until
     * showVideoInfo or showParseError clears it.
     */
    private boolean parsing;
    /**
     * Set by Send before resolving so that a successful resolve goes on to submitPublish; Preview
     * clears it so a preview never publishes.
     */
    private boolean pendingPublish;
    Activity activity;
    /**
     * True when enter_from is 1, which routes publishing through the circle dialog; when false,
     * the circle comes from currentCircle.
     */
    private boolean fromCircle;
    /**
     * Read from the intent only when enter_from is 2; the direct path uses it for both the circle
     * id and the reported circle name.
     */
    private CircleItem currentCircle;

    public LinkPublishView(Activity context) {
        activity = context;
    }

    @Override
    public void setPresenter(PublishPresenter presenter) {
        super.setPresenter(presenter);
    }

    /**
     * The order matters: the intent flags are read first, views must be found before they are
     * resized or bound, and the supported types request comes last, once supportText exists.
     */
    public void init() {
        readIntent();
        findViews();
        resizePreview();
        bindListeners();
        presenter.loadSupportedLinkTypes();
    }

    private void readIntent() {
        // enter_from defaults to 0, which leaves fromCircle false and currentCircle null.
        int i = activity.getIntent().getIntExtra("enter_from", 0);
        if (2 == i){
            fromCircle = false;
            currentCircle = activity.getIntent().getParcelableExtra("current_circle");
        } else if (1 == i){
            fromCircle = true;
        }
    }

    private void resizePreview() {
        ViewGroup.LayoutParams lp = videoPlayer.getLayoutParams();
        // The width is the screen width minus 30dp, and the height keeps a 1.8:1 ratio. For
        // example, a 1080px screen at density 3 gives 1080 - 90 = 990 wide and 990 / 1.8 = 550
        // high.
        lp.width = DensityUtils.getScreenSize(videoPlayer.getContext()).x-DensityUtils.dip2px(videoPlayer.getContext(),30);
        lp.height = (int) (lp.width / 1.8F);
        videoPlayer.setLayoutParams(lp);
    }

    @Override
    public void showSupportedTypes(List<String> types) {
        // An empty type list leaves the support text untouched; otherwise the text is the support
        // prefix followed by the types joined with the comma string.
        if (types.size() > 0) {
            String supportTypeString = activity.getString(R.string.support) + StringUtils.join(types, activity.getString(R.string.comma));
            supportText.setText(supportTypeString);
        }
    }

    @Override
    public void showVideoInfo(VideoInfo info) {
        // parsing is cleared first, so even an unusable result re-enables Send and Preview.
        parsing = false;
        // A result missing its title or video URL is treated as a parse error, and videoInfo is
        // not updated.
        if (TextUtils.isEmpty(info.getTitle()) || TextUtils.isEmpty(info.getVideo())) {
            Toast.makeText(activity, R.string.video_parse_error, Toast.LENGTH_SHORT).show();
            return;
        }
        videoPlayer.a(info.getVideo(), 0);
        ImageBuilder.builder().with(videoPlayer.getContext()).load(info.getPicture()).into(videoPlayer.P);
        if (NetworkUtil.IsWifiNetworkAvailable(videoPlayer.getContext())) {
            videoPlayer.y();
        }
        videoPlayer.setVisibility(View.VISIBLE);
        videoInfo = info;
        // The publish waits here when Send started the resolve; the flag is cleared before
        // submitPublish so the publish runs only once per resolve.
        if (pendingPublish) {
            pendingPublish = false;
            submitPublish();
        }

    }

    @Override
    public void showParseError() {
        parsing = false;
        // Clearing videoInfo forces the next Send or Preview to resolve the link again.
        videoInfo = null;
        Toast.makeText(activity, R.string.video_parse_error, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void showPublishSuccess() {
        Toast.makeText(activity, R.string.publish_success, Toast.LENGTH_SHORT).show();
        int circleIndex;
        // The adapter exists only when the dialog was used; the chosen circle then goes to
        // selectCircle, which joins it if it was unjoined, before the activity closes with
        // RESULT_OK.
        if (circleAdapter!=null){
           circleIndex = circleAdapter.getSelectedPosition();
            presenter.selectCircle(circleItems.get(circleIndex));
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void showPublishFailed() {
        Toast.makeText(activity, R.string.publish_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // The loading dialog is created once and reused; its message is always the resolving text,
        // because only resolveVideoLink shows progress here.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(activity);
        }
        progressDialog.setMessage(activity.getString(R.string.video_resolving));
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void bindListeners() {

        cancelButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        previewLayout.setOnClickListener(this);
        // Preview starts disabled; updatePreview enables it once the link field has text.
        previewLayout.setEnabled(false);
        linkInput.addTextChangedListener(new LinkInputWatcher(LinkPublishView.this));

        // The hint string is parsed as HTML, so it can carry markup.
        descriptionInput.setHint(Html.fromHtml(activity.getResources()
                .getString(R.string.publish_link_des_hint)));
    }

    private void findViews() {
        cancelButton = (TextView) activity.findViewById(R.id.publish_cancal);
        sendButton = (TextView) activity.findViewById(R.id.publish_send_to_circle);
        previewImage = (ImageView) activity.findViewById(R.id.img_preview_video);
        previewLayout = (LinearLayout) activity.findViewById(R.id.preview_video_layout);
        linkInput = (EditText) activity.findViewById(R.id.input_link);
        clearButton = (ImageView) activity.findViewById(R.id.clear_link);
        descriptionInput = (EditText) activity.findViewById(R.id.input_link_description);
        supportText = (TextView) activity.findViewById(R.id.support_link_type);
        previewText = (TextView) activity.findViewById(R.id.preview_video);
        videoPlayer = (VideoPlayerView) activity.findViewById(R.id.preview_video_player);
    }

    /**
     * The SelectCircleDialog is created once, but a fresh CarDialog and CircleAdapter are built on
     * every show, with the dialog's view detached and placed into the new CarDialog.
     */
    private void showCircleDialog() {
        if (circleDialog == null) {
            circleDialog = new SelectCircleDialog(activity);
        }

        CarDialog carDialog = createCircleDialog();
       setupCircleAdapter();

        bindDialogListener();

        carDialog.show();
    }

    private void bindDialogListener() {
        // Confirm starts disabled until closeCircleDialog, reached through the presenter, enables
        // it.
        circleDialog.disableConfirm();
        circleDialog.setConfirmListener(new SendClickListener(this));
    }

    private void setupCircleAdapter() {
        // Joined circles are preferred; the unjoined ones are listed only when the user has joined
        // none.
        if (getCachedCircles().size() == 0) {
            circleItems = getRecentCircles();
        } else {
            circleItems = getCachedCircles();
        }
        circleAdapter = new CircleAdapter(presenter,activity,circleItems);
        circleDialog.setAdapter(circleAdapter);
    }

    @NonNull
    private CarDialog createCircleDialog() {
        CarDialog carDialog = new CarDialogBuilder(activity)
                                    .setCanceledOnTouchOutside(true)
                                    .setUseCustomView(true)
                                    .setCustomView(circleDialog.detachView())
                                    .create();
        // Dismissing the dialog restores the send colour and, if a circle was selected, reports a
        // publish that was not sent.
        carDialog.setOnDismissListener(new CircleDismissListener(this));

        circleDialog.setDialog(carDialog);
        return carDialog;
    }

    /**
     * Sends the publish state report. Source 1 means the circle came from the dialog, 2 that it
     * came from the intent. ret is 1 when the user sends and 2 when the dialog is dismissed without
     * sending. The dialog path reads circleAdapter and circleItems, the intent path reads
     * currentCircle.
     */
    void reportPublish(boolean clickSend) {
        //发布结果状态上报

        short ret = clickSend ? (short) 1 : (short) 2;
        String circleName;
        byte source;
        if (fromCircle){
            source = 1;
            circleName = circleItems.get(circleAdapter.getSelectedPosition()).getName();
        } else {
            source = 2;
            circleName = currentCircle.getName();
        }
        // The same circle name fills both circle fields, and ret is passed to setFirstAdNums.
        StateAddReport StateReport = new StateAddReport();
        StateReport.setSource(source)
                .setType((byte) 2)
                .setNetwork()
                .setCircle(circleName)
                .setFirstAdNums(ret)
                .setQuanziName(circleName)
                .report();
    }

    /**
     * INVISIBLE rather than GONE keeps the layout from shifting when the field is emptied.
     */
    void updateClearButton(CharSequence sequence) {
        if (TextUtils.isEmpty(sequence)) {
            clearButton.setVisibility(View.INVISIBLE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Send is enabled only while the link text is non-empty, and its colour matches that state.
     */
    final void updateSendButton(CharSequence sequence) {
        if (TextUtils.isEmpty(sequence)) {
            sendButton.setTextColor(activity.getResources().getColor(R.color.txt_press));
            sendButton.setEnabled(false);
        } else {
            sendButton.setTextColor(activity.getResources().getColor(R.color.button_highlight_color));
            sendButton.setEnabled(true);
        }
    }

    final void updatePreview(CharSequence sequence) {
        // 当link的输入改变的时候，预览按钮重置
        if (TextUtils.isEmpty(sequence)) {
            // An empty link gets the plain background, the pressed-text colour, the default icon
            // and a disabled layout; any text gets the highlight styling and an enabled layout.
            updatePreviewStyle(R.drawable.corner_video_preview_bg,
                    R.color.txt_press,
                    R.drawable.preview_video_default,
                    false);
        } else {
            updatePreviewStyle(R.drawable.preview_video_button_selector,
                    R.color.button_highlight_color,
                    R.drawable.preview_video_highlight,
                    true);
        }
    }

    private void updatePreviewStyle(int layoutId, int previewColor,
                                    int imageId, boolean layoutEnable) {
        previewLayout.setBackgroundResource(layoutId);
        previewLayout.setEnabled(layoutEnable);
        previewText.setTextColor(activity.getResources()
                .getColor(previewColor));
        previewImage.setImageDrawable(activity.getResources()
                .getDrawable(imageId));
    }

    /**
     * Enables the dialog's confirm button and leaves the dialog open.
     */
    @Override
    public void closeCircleDialog() {
        circleDialog.enableConfirm();
    }

    private List<CircleItem> getCachedCircles(){
            return presenter.getCircles();
    }

    private List<CircleItem> getRecentCircles(){
        return presenter.getRecentCircles();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.publish_cancal:
                activity.finish();
                break;
            case R.id.publish_send_to_circle:
                onSendClick();
                break;
            case R.id.clear_link:
                linkInput.setText(R.string.null_string);
                break;
            case R.id.preview_video_layout:
                onPreviewClick();
                break;
            default:
                break;
        }
    }

    private void onSendClick() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // A click while a resolve is outstanding is ignored. With video info already resolved,
        // Send publishes at once; otherwise it resolves the current link and marks the publish as
        // pending, so showVideoInfo submits it.
        if (!parsing){
            if (videoInfo !=null&&autoPublish){
                submitPublish();
            } else {
                parsing = true;
                pendingPublish = true;
                autoPublish = true;
                // The link is trimmed before resolving, while publishLink later sends the link
                // field's text untrimmed.
                presenter.resolveVideoLink(linkInput.getText().toString().trim());
            }
        }

    }

    private void submitPublish() {
        // Login is checked first; a user who is not logged in is sent to the login screen, and
        // nothing is published or reported.
        if (!presenter.isNewsAvailable()) {
             showLoginPrompt();
        } else if (fromCircle){
            // The dialog path leaves the actual publish to SendClickListener; the send colour
            // stays dimmed until the dialog is dismissed.
            showCircleDialog();
            sendButton.setTextColor(activity.getResources().getColor(R.color.txt_press));
        } else {
            // Direct path: publishes into the intent's circle and reports a send straight away,
            // without waiting for the publish result.
            presenter.publishLink(linkInput.getText().toString(), descriptionInput.getText().toString(), videoInfo.getVideo(), currentCircle.getId());
            reportPublish(true);
        }
    }

    private void showLoginPrompt() {
        LoginActivity.startWithMessageId(activity, R.string.login_skip_desc);
    }

    private void onPreviewClick() {
        // Preview resolves only when no resolve is running and nothing has been resolved yet;
        // pendingPublish is cleared so the result is only previewed.
        if ((!parsing) && videoInfo == null) {
            parsing = true;
            pendingPublish = false;
            autoPublish = true;
            presenter.resolveVideoLink(linkInput.getText().toString().trim());
        }
    }

}
