/*
 * View side of the social article detail screen. It extends DetailView, builds one holder or
 * section per screen part in initPresenters, and routes each DetailView callback to one of them.
 * setPresenter must run before initPresenters, because each holder receives the presenter
 * reference current at that moment. The swipe layout shows loading state, and pulling it runs
 * RefreshListener. The share helper is created on the first share and released in detach.
 */
package com.car.plugin.main.social.detail.presenter;

import android.app.Activity;

import com.car.plugin.main.news.setting.auth2.AuthDialog;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;

import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.main.social.data.bean.Comments;
import com.car.plugin.main.social.detail.views.ArticleContentHolder;
import com.car.plugin.main.social.detail.views.ArticleHeaderHolder;
import com.car.plugin.main.social.detail.views.CommentInputBar;
import com.car.plugin.main.social.detail.views.CommentListSection;
import com.car.plugin.main.social.detail.views.PraiseSection;
import com.car.plugin.main.social.detail.views.TopBarHolder;
import com.car.plugin.share.ArticleShare;
import com.car.plugin.util.BitmapLoader;
import com.cmcm.cmcar.wxapi.LoginActivity;

public class SocialDetailPresenter extends DetailView {
    private Activity activity;
    private TopBarHolder topBarHolder;
    private ArticleHeaderHolder articleHeaderHolder;
    private ArticleContentHolder articleContentHolder;
    private PraiseSection praiseSection;
    private CommentListSection commentListSection;
    private CommentInputBar commentInputBar;
    private SwipeRefreshLayout refreshLayout;
    private ArticleShare articleShare;

    public SocialDetailPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * refresh_layout must exist in the activity's layout; otherwise findViewById returns null and
     * the calls that follow throw. The loading and input-bar methods below also depend on fields
     * set here.
     */
    public void initPresenters() {
        topBarHolder = new TopBarHolder(activity, presenter);
        articleHeaderHolder = new ArticleHeaderHolder(activity, presenter);
        articleContentHolder = new ArticleContentHolder(activity, presenter);
        praiseSection = new PraiseSection(activity, presenter);
        commentListSection = new CommentListSection(activity, presenter);
        commentInputBar = new CommentInputBar(activity, presenter);

        refreshLayout = activity.findViewById(R.id.refresh_layout);
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_dark,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark
        );
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
    }

    @Override
    public void setPresenter(DetailPresenter presenter) {
        super.setPresenter(presenter);
        // Assigned after the base call, so the field holds this presenter whatever the base class
        // does with it.
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        // Uses refreshLayout, so it is only valid after initPresenters.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void setLikeState(int state) {
        commentInputBar.setPraiseState(state);
    }

    @Override
    public void showLoginPrompt() {
        LoginActivity.startWithMessage(activity, activity.getString(R.string.login_skip_desc));
    }

    @Override
    public void showArticleHeader(Article article) {
        articleHeaderHolder.bindArticle(article);
    }

    @Override
    public void showLikedUsers(Article article) {
        // Binds the article to the content holder.
        articleContentHolder.bindContent(article);
    }

    @Override
    public void showArticleImages(Article article) {
        // Binds the article to the comment section and sets its input state from the comment
        // count.
        commentListSection.bindArticle(article);
        commentListSection.setInputState(article.getNum_comment());
    }

    @Override
    public void updateLikeCount(Article article) {
        // Shows the praise section and syncs the input bar with is_like; showNoLikes is the hiding
        // counterpart.
        praiseSection.showPraise(article);
        commentInputBar.setPraiseState(article.getIs_like());
    }

    @Override
    public void showNoLikes() {
        praiseSection.hidePraise();
    }

    @Override
    public void showCertificationInfo() {
        // Opens the shared auth dialog with source byte 4.
        AuthDialog.getInstance().show(activity, (byte) 4);
    }

    @Override
    public void showComments(Comments comments) {
        // Appends; this is the path CommentsPassthrough uses for later pages.
        commentListSection.appendComments(comments);
    }

    @Override
    public void showHotComments(Comments comments) {
        // Replaces the list; this is the path CommentsLoadCallback uses for the first load.
        commentListSection.replaceComments(comments);
    }

    @Override
    public void showAllComments(Comments comments) {
        // Shows the full list; this is the path CommentsUpdateHandler uses when hasComments
        // passes.
        commentListSection.showComments(comments);
    }

    @Override
    public void showEmpty() {
        commentListSection.hideComments();
    }

    @Override
    public void updateComment(Comment comment) {
        // Called by CommentPostCallback once a post succeeds.
        commentListSection.showReply(comment);
    }

    @Override
    public void updateLikedComment(Comment comment) {
        commentListSection.updateComment(comment);
    }

    @Override
    public void showReplyDialog(Comment replyComment) {
        commentInputBar.replyTo(replyComment);
    }

    @Override
    public void refreshPage() {
        // Only shows the input bar; nothing is reloaded here.
        commentInputBar.showInputBar();
    }

    public void loadMoreComments() {
        // Only checks the content holder's video state; no comments are fetched here.
        articleContentHolder.checkVideoPlaying();
    }

    @Override
    public void detach() {
        super.detach();
        // Releasing and nulling the helper lets a later showShareDialog build a fresh one.
        if (articleShare != null) {
            articleShare.release();
            articleShare = null;
        }
    }

    @Override
    public void showShareDialog(Article article) {
        // The icon bitmap is loaded on every call, even when the share helper is reused.
        Bitmap bmp = BitmapLoader.loadBitmap(activity, R.mipmap.cmcar_app_icon);
        if (articleShare == null) {
            articleShare = new ArticleShare();
            articleShare.setShareType(1);
            articleShare.setContext(activity);
            articleShare.init();
        }
        String shareTitle = articleShare.getShareTitle(activity, article);
        // Shares with an empty description and a fixed icon URL. The last flag is true when the
        // article has a cover video URL.
        articleShare.setData(article.getArticle_id(), shareTitle, "", bmp, "http://static.example/res/fixed/98/app_icon.png", !TextUtils.isEmpty(article.getCover_video_url()));
        articleShare.showShareDialog();
    }

    @Override
    public void updateLikeButton(Article article) {
        commentInputBar.setPraiseState(article.getIs_like());
        // Besides syncing the like state, this empties the comment list.
        commentListSection.clearComments();
    }

    @Override
    public void setCertificationText(String info) {
        articleHeaderHolder.setAuthInfo(info);
    }

    @Override
    public void setCertificationVisibility(int visibility) {
        articleHeaderHolder.setVipVisibility(visibility);
    }

    public void stopLoadingComments() {
        // Releases the content holder's video.
        articleContentHolder.releaseVideo();
    }
}
