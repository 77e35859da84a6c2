/*
 * Drives the bottom bar of the detail screen, which switches between a comment/praise/share row
 * and a comment input row. Click listeners attached in bindListeners forward user actions to the
 * DetailPresenter given to setCallback. The presenter's view pushes article data back through
 * bind, setCommentCount and setPraised. Sharing loads the cover with Glide into a CoverTarget,
 * which calls shareWithCover to fill and show a lazily created share dialog that lasts until
 * dismissShareDialog.
 */
package com.car.plugin.main.news.detail.bottombar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Comment;
import com.car.plugin.main.R;
import com.car.plugin.main.news.detail.DetailPresenter;
import com.car.plugin.main.news.detail.report.InteractionStat;
import com.car.plugin.share.IndexShare;

public class BottomBarController {
    private Activity activity;
    private TextView commentCountView;

    private View commentLayout;
    /**
     * Package-private so SendClickListener can read the typed text.
     */
    EditText inputEdit;
    private TextView cancelButton;
    TextView sendButton;
    private RelativeLayout commentsEntry, praiseEntry, shareEntry;
    private TextView commentLabel;
    private View praiseShareLayout;

    /**
     * Set by showInput and cleared by hideInput; hideInputIfShown reads it to decide whether to
     * hide the input and return true.
     */
    private boolean inputShowing = false;
    private Context context;
    private View rootView;

    /**
     * Package-private so the click listeners can reach it; it stays null until setCallback runs.
     */
    DetailPresenter callback;
    /**
     * Set by bind; read by shareArticle, shareWithCover and CoverTarget.
     */
    Article article;
    private View praiseButton;
    /**
     * Created on the first share and reused afterwards; dismissShareDialog releases it and sets it
     * back to null.
     */
    private IndexShare shareDialog;

    /**
     * findViews must run before bindListeners, because the listeners are attached to the views it
     * looks up.
     */
    public BottomBarController(Activity activity, Context context, View rootView) {
        this.rootView = rootView;
        this.context = context;
        this.activity = activity;
        findViews();
        bindListeners();
    }

    public void setCallback(DetailPresenter callback) {
        this.callback = callback;
    }

    /**
     * The article must be non-null, since its comment count and like flag are read at once.
     */
    public void bind(Article article) {
        this.article = article;
        setCommentCount(article.getNum_comment());
        setPraised(article.isLike());
    }

    /**
     * A count of 0 hides the badge instead of showing "0": 0 gives GONE, while 12 gives a visible
     * badge with text "12".
     */
    public void setCommentCount(int count) {
        if (count == 0) {
            commentCountView.setVisibility(View.GONE);
        } else {
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setText(String.valueOf(count));
        }
    }

    public void setPraised(boolean status) {
        praiseButton.setSelected(status);
    }

    /**
     * Input views are looked up inside commentLayout and entry views inside praiseShareLayout, so
     * both containers must exist in rootView's layout.
     */
    private void findViews() {
        commentLabel = (TextView) rootView.findViewById(R.id.tv_comment);
        commentLayout = rootView.findViewById(R.id.layout_comment);
        inputEdit = (EditText) commentLayout.findViewById(R.id.et_input);
        cancelButton = (TextView) commentLayout.findViewById(R.id.tv_cancle);
        sendButton = (TextView) commentLayout.findViewById(R.id.tv_send);

        commentCountView = (TextView) rootView.findViewById(R.id.bottom_comments_count);
        praiseShareLayout = rootView.findViewById(R.id.layout_comment_praise_share);

        praiseButton = praiseShareLayout.findViewById(R.id.bottom_praise_btn);
        commentsEntry = (RelativeLayout) praiseShareLayout.findViewById(R.id.layout_comments);
        praiseEntry = (RelativeLayout) praiseShareLayout.findViewById(R.id.layout_bottom_praise_btn);
        shareEntry = (RelativeLayout) praiseShareLayout.findViewById(R.id.layout_share);
    }

    /**
     * The touch listener set on rootView consumes every touch that lands on the bar.
     */
    private void bindListeners() {
        commentLabel.setOnClickListener(new CommentCountClickListener(this));
        cancelButton.setOnClickListener(new ReplyCancelClickListener(this));
        sendButton.setOnClickListener(new SendClickListener(this));
        commentsEntry.setOnClickListener(new CommentsEntryClickListener(this));
        praiseEntry.setOnClickListener(new PraiseClickListener(this));
        shareEntry.setOnClickListener(new ShareClickListener(this));

        inputEdit.addTextChangedListener(new InputTextWatcher(this));
        rootView.findViewById(R.id.hide_input).setOnClickListener(new HideInputClickListener(this));
        rootView.setOnTouchListener(new BlockTouchListener(this));
    }

    /**
     * Hides the keyboard only when some view has focus, then swaps the input row back for the
     * praise/share row.
     */
    public void hideInput() {
        inputShowing = false;
        View currentFocus = activity.getWindow().getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        commentLayout.setVisibility(View.GONE);
        praiseShareLayout.setVisibility(View.VISIBLE);
    }

    public void markPraised() {
        praiseButton.setSelected(true);
    }

    public void clearInput() {
        inputEdit.setText("");
    }

    /**
     * The share tap is reported even when article is null, but the cover is loaded and the dialog
     * opened only when an article is set. The 200×200 target size matches the 200 that CoverTarget
     * passes to scaleBitmap.
     */
    final void shareArticle() {
        InteractionStat.report(article, (byte) 20);

        if (article != null) {
            String cover = article.getCover_url();
            Glide.with(activity)
                    .load(cover)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CoverTarget(this, 200, 200));
        }
    }

    /**
     * The dialog is built once with the activity and reused for later shares. The last argument is
     * true when the article's cover video URL is non-empty. The description is requested with 50
     * as its argument.
     */
    final void shareWithCover(Bitmap bitmap, String cover) {
        if (shareDialog == null) {
            shareDialog = new IndexShare();
            shareDialog.setContext(activity);
            shareDialog.init();
        }
        shareDialog.setData(
                article.getArticle_id(),
                article.getTitle(),
                article.getDescription(50),
                bitmap,
                cover,
                !TextUtils.isEmpty(article.getCover_video_url())
        );
        shareDialog.showShareDialog();
    }

    /**
     * Shows the input row and hides the praise row, then focuses the edit box before asking the
     * input method to show the keyboard for whichever view now holds focus.
     */
    private void showInput() {
        inputShowing = true;
        commentLayout.setVisibility(View.VISIBLE);
        praiseShareLayout.setVisibility(View.GONE);
        inputEdit.requestFocus();
        inputEdit.setFocusable(true);
        View currentFocus = activity.getWindow().getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(currentFocus, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * The hint is filled with the nickname of the comment being replied to.
     */
    public void replyTo(Comment comment) {
        showInput();
        inputEdit.setHint(context.getString(R.string.news_detail_reply_hint, comment.getNickname()));
    }

    public void showCommentInput() {
        showInput();
        inputEdit.setHint(context.getString(R.string.detail_hint_normal_comments_bottom));
    }

    /**
     * Returns whether the input was open, hiding it first if it was.
     */
    public boolean hideInputIfShown() {
        if (inputShowing) {
            hideInput();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing when no dialog exists; after release, the next share builds a new dialog.
     */
    public void dismissShareDialog() {
        if (shareDialog != null) {
            shareDialog.release();
            shareDialog = null;
        }
    }
}
