/*
 * Coordinates the news detail screen. It builds the share/video controller, bottom bar, comment
 * section and label builder from the activity's views, and forwards each DetailView callback to
 * the matching one. The DetailPresenter given to setPresenter is passed on to the sub-controllers,
 * so their clicks reach the same presenter. Lifecycle calls track visible time: onResume records a
 * start moment and onPause adds the gap to elapsedTime. onDestroy reports that total with playback
 * data, releases the controllers, unregisters the login receiver and drops the activity.
 */
package com.car.plugin.main.news.detail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.car.plugin.common.FragmentUtils;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.bean.Comments;
import com.car.plugin.main.R;
import com.car.plugin.main.news.detail.bottombar.BottomBarController;
import com.car.plugin.main.news.detail.comment.CommentSection;
import com.car.plugin.main.news.detail.label.LabelListBuilder;
import com.car.plugin.main.news.detail.presenter.DetailViewController;
import com.car.plugin.main.news.detail.report.DetailPageStat;
import com.car.plugin.main.news.setting.auth2.AuthDialog;

public class NewsDetailPresenter implements DetailView {

    /**
     * Total milliseconds spent visible, summed over resume-to-pause spans; it is reported in whole
     * seconds from onDestroy.
     */
    private long elapsedTime = 0;
    /**
     * Wall-clock milliseconds of the latest onResume, or 0 when no resume is pending since the
     * last pause.
     */
    private long resumeTime = 0;

    private Activity activity;

    /**
     * Package-private, like commentList and bottomBar, so LoginSuccessReceiver can update the
     * praise state through it.
     */
    DetailViewController shareController;
    CommentSection commentList;
    BottomBarController bottomBar;
    private LabelListBuilder actionHandler;
    /**
     * Last article passed to setArticle or showLabels; it is sent with the refresh broadcast in
     * onResume and read for stats in onDestroy.
     */
    private Article article;

    /**
     * Assigned only in setPresenter. setArticle and the login receiver dereference it, so
     * setPresenter must run first.
     */
    com.car.plugin.main.news.detail.DetailPresenter listener;

    /**
     * Null until registerLoginReceiver runs and again after onDestroy unregisters it; the null
     * check in registerLoginReceiver keeps it from being registered twice.
     */
    private BroadcastReceiver loginReceiver;

    /**
     * The activity's layout must already be inflated, since each controller is built from views
     * found by id in it. The login receiver is registered at the end, so onDestroy has to run to
     * unregister it.
     */
    NewsDetailPresenter(Activity activity, Context context) {
        this.activity = activity;
        shareController = new DetailViewController(activity);

        View flCommentView = activity.findViewById(R.id.rl_comment_view);
        bottomBar = new BottomBarController(activity, context, flCommentView);

        View commentListLayout = activity.findViewById(R.id.layout_comment_list);
        commentList = new CommentSection(commentListLayout, context);

        actionHandler = new LabelListBuilder(activity);
        registerLoginReceiver();
    }

    /**
     * Hands the article to the presenter first, then binds the share controller and bottom bar.
     * Unlike showLabels, it does not check whether the activity is destroyed and does not load
     * comments or labels.
     */
    public void setArticle(Article article) {
        this.article = article;
        listener.showArticle(article);
        shareController.setArticle(article);
        bottomBar.bind(article);
    }

    @Override
    public void showLabels(Article article) {
        // Skips every view update once the activity is destroyed, so a result that arrives after
        // the screen closes touches no views.
        if (!FragmentUtils.isActivityDestroyed(activity)) {
            this.article = article;
            shareController.refresh(article);
            bottomBar.bind(article);
            commentList.loadArticle(article);
            actionHandler.showLabels(article);
        }
    }

    /**
     * Only the praise state changes here; the comment count and other bar content keep their
     * values.
     */
    @Override
    public void updateArticle(Article article) {
        shareController.updatePraise(article);
        bottomBar.setPraised(article.isLike());
    }

    @Override
    public void showComments(Comments comments) {
        commentList.showAllComments(comments);
    }

    @Override
    public void appendComments(Comments comments) {
        commentList.showMoreComments(comments);
    }

    @Override
    public void refreshComments(Comments comments) {
        commentList.showHotComments(comments);
    }

    @Override
    public void praiseCommentFailed(Comment comment) {
        commentList.onPraiseFailed(comment);
    }

    @Override
    public void addComment(Comment comment) {
        commentList.addNewComment(comment);
    }

    /**
     * The same count goes to both views; a count of 0 hides the bottom bar's badge.
     */
    @Override
    public void showCommentCount(int number) {
        bottomBar.setCommentCount(number);
        commentList.updateCommentCount(number);
    }

    /**
     * Each sub-controller gets the presenter before it is stored in listener.
     */
    @Override
    public void setPresenter(com.car.plugin.main.news.detail.DetailPresenter detailPresenter) {
        commentList.setPresenter(detailPresenter);
        bottomBar.setCallback(detailPresenter);
        shareController.setPresenter(detailPresenter);
        listener = detailPresenter;
    }

    public void onPause() {
        if (shareController != null) {
            shareController.onPause();
        }

        // A value of 0 means there was no resume since the last pause, so a pause without a
        // resume adds nothing. Example: a resume at 10000 ms and a pause at 13500 ms add 3500.
        if (resumeTime > 0) {
            long pause = System.currentTimeMillis();
            elapsedTime += pause - resumeTime;
            resumeTime = 0;
        }
    }

    /**
     * Broadcasts refresh_list with the current article, which is still null if neither setArticle
     * nor showLabels has run.
     */
    public void onResume() {
        Intent intent = new Intent("refresh_list");
        intent.putExtra("extra_article", article);
        activity.sendBroadcast(intent);

        if (shareController != null) {
            shareController.onResume();
        }

        // Stores the resume moment; onPause adds the gap from here to elapsedTime.
        resumeTime = System.currentTimeMillis();
    }

    /**
     * Stats are sent before shareController is released, since sendPlayStats reads duration, play
     * state and fit state from it.
     */
    public void onDestroy() {
        sendPlayStats();
        if (shareController != null) {
            shareController.release();
        }
        if (bottomBar != null) {
            bottomBar.dismissShareDialog();
        }
        // unregisterReceiver throws if the receiver is not registered. The exception is caught, so
        // activity is still cleared.
        try {
            if (loginReceiver != null) {
                activity.unregisterReceiver(loginReceiver);
                loginReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared last; methods that use activity, such as showError or getLabelTextSize, must not
        // be called after this.
        this.activity = null;
    }

    /**
     * True when the share controller reports video playing, or when the input box was open, in
     * which case hideInputIfShown also closes it. Because || short-circuits, the input is left
     * alone while video plays.
     */
    public boolean isInputShowing() {
        return shareController.isVideoPlaying() || bottomBar.hideInputIfShown();
    }

    @Override
    public void updateComment(Comment comment) {
        bottomBar.replyTo(comment);
    }

    @Override
    public void getLabelTextSize() {
        LoginManager.clearCache(activity);
    }

    @Override
    public void getLabelMaxWidth() {
        AuthDialog.getInstance().show(activity, (byte) 1);
    }

    @Override
    public void showError() {
        activity.finish();
    }

    @Override
    public void dismissInput() {
        bottomBar.clearInput();
        bottomBar.showCommentInput();
    }

    @Override
    public void showInputBox() {
        bottomBar.showCommentInput();
    }

    @Override
    public void hideInputBox() {
        bottomBar.hideInput();
    }

    @Override
    public void scrollToComments() {
        shareController.scrollToComment();
    }

    /**
     * Nothing is sent when no article was set. Read completion is 1 when the content fits and 2
     * otherwise. Stay time is elapsedTime in whole seconds, so 3500 ms becomes 3. Null ids are
     * sent as empty strings.
     */
    private void sendPlayStats() {
        if (article != null) {
            byte fitState = (byte) (shareController.isContentFitting() ? 1 : 2);
            new DetailPageStat()
                    .setNewsStyle(article.getCover_video_url())
                    .setNewsId(article.getArticle_id() != null ? article.getArticle_id() : "")
                    .setSourceId(article.getProvider_id() != null ? article.getProvider_id() : "")
                    .setVideoTime(shareController.getDuration())
                    .setVideoFinished(shareController.getPlayState())
                    .setNetworking()
                    .setStayTime((int) (elapsedTime / 1000))
                    .setReadFinished(fitState)
                    .report();
        }
    }

    /**
     * Public, but the null check means repeated calls still register only one receiver.
     */
    public void registerLoginReceiver() {
        if (loginReceiver == null) {
            loginReceiver = new LoginSuccessReceiver(this);
            IntentFilter filter = new IntentFilter("com.cmcm.cmcar.login.success.receiver");
            activity.registerReceiver(loginReceiver, filter);
        }
    }
}
