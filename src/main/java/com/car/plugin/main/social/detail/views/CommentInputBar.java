/*
 * Drives the bottom bar of the detail screen. That is the praise toggle, the comment entry point
 * and the input panel that opens over them. Comment and praise taps send a detail-view report with
 * codes 6 and 7 and then hand off to the presenter. The input panel shows or hides together with
 * the soft keyboard. The send button is enabled only while the edit text is non-empty.
 */
package com.car.plugin.main.social.detail.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.main.social.detail.presenter.DetailPresenter;
import com.car.plugin.report.StateDetailsReport;

/**
 * 底部评论框，负责评论显示，输入等交互
 */

public class CommentInputBar implements View.OnClickListener, TextWatcher {

    private DetailPresenter presenter;
    private Activity activity;

    // 底部栏
    private LinearLayout commentLayout;
    private LinearLayout praiseLayout;
    private TextView praiseText;
    private ImageView praiseIcon;

    // 评论输入栏（评论时显示）
    private RelativeLayout commentInputLayout;
    private EditText inputEdit;
    private TextView sendButton;
    private TextView cancelButton;
    private View hideInputView;

    public CommentInputBar(Activity activity, DetailPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        initViews();
    }

    private void initViews() {
        // 底部点赞留言区
        commentLayout = (LinearLayout) activity.findViewById(R.id.layout_to_comment);
        praiseLayout = (LinearLayout) activity.findViewById(R.id.layout_to_praise);
        praiseText = (TextView) activity.findViewById(R.id.tv_praise);
        praiseIcon = (ImageView) activity.findViewById(R.id.iv_praise);
        commentLayout.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
        // 评论输入区
        commentInputLayout = (RelativeLayout) activity.findViewById(R.id.layout_comment_input);
        inputEdit = (EditText) activity.findViewById(R.id.et_input);
        sendButton = (TextView) activity.findViewById(R.id.tv_send_comment);
        cancelButton = (TextView) activity.findViewById(R.id.tv_cancel);
        hideInputView = activity.findViewById(R.id.v_hide_input);
        hideInputView.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        inputEdit.addTextChangedListener(this);
    }

    // 0：未点赞，1：已点赞
    public void setPraiseState(int state) {
        switch (state) {
            case 0:
                renderPraise(false);
                break;
            case 1:
                renderPraise(true);
                break;
            default:
                break;
        }
    }

    /**
     * The panel is made visible before focus is requested, so the edit text inside it can take
     * focus for the keyboard.
     */
    public void showInputBar() {
        commentInputLayout.setVisibility(View.VISIBLE);
        showKeyboard();
    }

    public void hideInputBar() {
        hideKeyboard();
        commentInputLayout.setVisibility(View.GONE);
    }

    /**
     * After requestFocus, the window's current focus is the view the keyboard is shown for. If
     * nothing holds focus, no keyboard is shown.
     */
    public void showKeyboard() {
        inputEdit.requestFocus();
        inputEdit.setFocusable(true);
        View view = activity.getWindow().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * The keyboard is hidden using the token of whichever view currently has focus. With no
     * focused view this does nothing.
     */
    public void hideKeyboard() {
        View view = activity.getWindow().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Opens the input panel and sets the hint from a format string filled with the comment
     * author's nickname. The text already typed is left as it is.
     */
    public void replyTo(Comment comment) {
        showInputBar();
        inputEdit.setHint(activity.getString(R.string.news_detail_reply_hint, comment.getNickname()));
    }

    // 设置点赞图标状态
    private void renderPraise(boolean isPraise) {
        if (isPraise) {
            praiseText.setText(activity.getString(R.string.social_detail_bottom_praised_text));
        } else {
            praiseText.setText(activity.getString(R.string.social_detail_bottom_not_praised_text));
        }
        // The selected flag on both text and icon lets their state lists switch appearance
        // together.
        praiseText.setSelected(isPraise);
        praiseIcon.setSelected(isPraise);
    }

    private void clearInput() {
        inputEdit.setText("");
    }

    /**
     * Reports action code 6 and marks the comment as an article comment. It does not open the
     * input panel itself; that is left to the presenter's refreshIfLoggedIn.
     */
    public void openCommentEditor() {
        if (presenter.getArticle() != null) {
            StateDetailsReport stateDetailsReport = new StateDetailsReport();
            stateDetailsReport.reportDetailView((byte) 6, presenter.getArticle().getArticle_id(), (byte) presenter.getArticle().getType(), presenter.getSource(), presenter.getArticle().getCircle_name());
            presenter.setCommentType("article");
            presenter.refreshIfLoggedIn();
        }
    }

    /**
     * Reports action code 7, then asks the presenter to like the article. Nothing happens if no
     * article is loaded.
     */
    public void praiseArticle() {
        if (presenter.getArticle() != null) {
            StateDetailsReport stateDetailsReport = new StateDetailsReport();
            stateDetailsReport.reportDetailView((byte) 7, presenter.getArticle().getArticle_id(), (byte) presenter.getArticle().getType(), presenter.getSource(), presenter.getArticle().getCircle_name());
            presenter.likeArticle();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_hide_input:
                // 收起输入栏
                hideInputBar();
                break;
            case R.id.tv_cancel:
                hideInputBar();
                break;
            case R.id.tv_send_comment:
                // 发送评论
                presenter.sendComment(inputEdit.getText().toString());
                clearInput();
                hideInputBar();
                break;
            case R.id.layout_to_comment:
                openCommentEditor();
                break;
            case R.id.layout_to_praise:
                praiseArticle();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A string of only spaces counts as non-empty here, so it still enables the send button.
        sendButton.setEnabled(!TextUtils.isEmpty(s));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
