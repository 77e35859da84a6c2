/*
 * Drives the article detail screen. It holds the one article being shown and asks the
 * INewsDataSource for missing article content, comment lists, likes and comment posts, then hands
 * the results to the DetailContract.View. Before a comment list reaches the view, each comment
 * gets a canBePraise flag built from the user's stored praised comments. Liking an article updates
 * local state before the request returns. When UserBasicInfo reports no login, actions that need
 * an account show a login dialog instead. The constructor registers the presenter with the view,
 * so the view can forward calls as soon as it exists.
 */
package com.car.plugin.detail;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.car.plugin.common.CarDialog;
import com.car.plugin.common.CarDialogInterface;
import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.bean.Comments;
import com.car.plugin.data.bean.PraisedComment;
import com.car.plugin.data.remote.request.LikeArticleRequest;
import com.car.plugin.data.remote.request.LikeCommentRequest;
import com.car.plugin.data.remote.request.LoadArticleCommentsRequest;
import com.car.plugin.data.remote.request.ToSendCommentsRequest;
import com.car.plugin.data.source.INewsDataSource;
import com.car.plugin.data.source.LoadDataCallback;
import com.car.plugin.detail.report.cmcar_interaction;
import com.car.plugin.main.R;
import com.car.plugin.main.utils.UserBasicInfo;
import com.car.plugin.main.utils.WechatLoginUtil;
import com.car.plugin.user.UserMainPageActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DetailPresenter implements DetailContract.Presenter {

    private Activity mActivity;
    private DetailContract.View mView;
    private INewsDataSource mDataSource;
    /**
     * The article this presenter is bound to. Once it is set, any article with a different id is
     * rejected. It is replaced by the fetched copy when content had to be loaded.
     */
    private Article mCurArticle;

    public DetailPresenter(Activity activity, DetailContract.View view, INewsDataSource dataSource) {
        mActivity = activity;
        mDataSource = dataSource;
        mView = view;
        // Wires the presenter into the view and, through DetailView, into its sub-views.
        // DetailView.setData depends on this having run.
        mView.setPresenter(this);
    }

    @Override
    public void loadArticle(Article article) {
        assertArticleEquals(article);
        mCurArticle = article;
        // An article without content is fetched by id. The callback re-checks the id and swaps in
        // the full copy before showing it. An article that already has content is shown directly.
        // On a fetch error the view is left unchanged.
        if(TextUtils.isEmpty(article.getContent())){
            mDataSource.loadArticleDetail(article.getArticle_id(), new LoadDataCallback<Article>() {
                @Override
                public void onSuccess(Article article) {
                    assertArticleEquals(article);
                    mCurArticle = article;
                    notifyLoadArticleSuccess(article);
                }

                @Override
                public void onError(int err, String msg) {
                }
            });
        } else {
            notifyLoadArticleSuccess(article);
        }

    }

    /**
     * Throws IllegalArgumentException when a different id arrives after an article is bound. The
     * check passes when no article is bound yet, or when the ids are equal; TextUtils.equals also
     * treats two null ids as equal.
     */
    private void assertArticleEquals(Article article){
        if(mCurArticle != null && !TextUtils.equals(article.getArticle_id(), mCurArticle.getArticle_id())){
            throw new IllegalArgumentException("This presenter ONLY CAN ONE Article!");
        }
    }

    @Override
    public void praiseArticle() {
        if (mCurArticle == null) {
            return;
        }
        // An already-liked article is left as is, so repeated taps send no request.
        if (!mCurArticle.isLike()) {
            final UserBasicInfo userBasicInfo = UserBasicInfo.getInstance();
            if (userBasicInfo.isLogin()) {
                LikeArticleRequest likeArticleRequest = new LikeArticleRequest();
                UserBasicInfo userBasicInfo1 = UserBasicInfo.getInstance();
                likeArticleRequest.setUid(userBasicInfo1.getAccountid());
                likeArticleRequest.setAccess_token(userBasicInfo1.getToken());
                likeArticleRequest.setArticle_id(mCurArticle.getArticle_id());
                // The callback captures these two objects, so a failure reverts exactly the
                // article and user entry added below, even if mCurArticle is replaced later.
                final Article likedArticle = mCurArticle;
                final Article.LikedUsers curUser = createCurUsersBean();
                // The local like state below is updated at once and reverted if the request fails.
                mDataSource.praiseArticle(likeArticleRequest, new LoadDataCallback<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        Log.d("ContentPresenter","onSuccess!");
                    }

                    @Override
                    public void onError(int err, String msg) {
                        Log.d("ContentPresenter","onError! Error:" + err + " MSG:" + msg);
                        likedArticle.setIs_like(0);
                        List<Article.LikedUsers> likedUsers = likedArticle.getLiked_users();
                        if (likedUsers != null) {
                            likedUsers.remove(curUser);
                        }
                    }
                });
                // A missing liked-users list is created and stored on the article so the insert
                // has a target. The current user goes to index 0, ahead of earlier likers, and the
                // view is told at once.
                List<Article.LikedUsers> interestedUsers = mCurArticle.getLiked_users();
                if(interestedUsers == null){
                    interestedUsers = new ArrayList<>(1);
                    mCurArticle.setLiked_users(interestedUsers);
                }
                mCurArticle.setIs_like(1);
                interestedUsers.add(0, curUser);
                mView.praiseArticleSuccess(mCurArticle);
            } else {
                showLoginDialog();
            }
        }
    }

    @Override
    public void toSendComment(String content, String type, String id, final Comment mComment) {
        final UserBasicInfo userBasicInfo = UserBasicInfo.getInstance();
        if (userBasicInfo.isLogin()) {
            ToSendCommentsRequest toSendCommentsRequest = new ToSendCommentsRequest();
            toSendCommentsRequest.setContent(content);
            toSendCommentsRequest.setUid(userBasicInfo.getAccountid());
            toSendCommentsRequest.setType(type);
            toSendCommentsRequest.setAccess_token(userBasicInfo.getToken());
            // A type of "comment" marks a reply: the article id comes from the bound article, and
            // id names the comment being answered. A type of "article" uses id as the article id.
            // Any other type leaves both ids unset.
            if(type.equals("comment")){
                toSendCommentsRequest.setArticle_id(mCurArticle.getArticle_id());
                toSendCommentsRequest.setComment_id(id);
            }else if(type.equals("article")){
                toSendCommentsRequest.setArticle_id(id);
            }

            mDataSource.toSendComment(toSendCommentsRequest, new LoadDataCallback<Comment>() {
                @Override
                public void onSuccess(Comment commentsBean) {
                    // The returned bean is filled locally with the current user's id, nickname,
                    // avatar, the typed content and the current time, and is marked praisable.
                    // This lets it be added to the list without reloading.
                    UserBasicInfo userBasicInfo1 = UserBasicInfo.getInstance();
                    commentsBean.setUid(userBasicInfo1.getAccountid());
                    commentsBean.setNickname(userBasicInfo1.getNickName());
                    commentsBean.setAvatar(userBasicInfo1.getHeadIconUrl());
                    commentsBean.setPublish_time(new Date());
                    commentsBean.setContent(content);
                    commentsBean.setCanBePraise("true");
                    // Only replies get mComment as their referenced comment. Every other type
                    // shows the comment-success toast.
                    if(type.equals("comment")){
                        commentsBean.setRef_comment(mComment);
                        Toast.makeText(mActivity,mActivity.getString(R.string.detail_reply_suc),Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(mActivity,mActivity.getString(R.string.detail_comment_suc),Toast.LENGTH_SHORT).show();
                    }
                    mView.getCommentView().addComment(commentsBean);
                }

                @Override
                public void onError(int err, String msg) {
                }
            });
        } else {
            showLoginDialog();
        }
    }

    @Override
    public void sendComment(String type, Comment comment) {
        // Only opens the input view for the given type and target comment; no request is sent
        // here.
        mView.getAddCommentView().callComment(type, comment);
    }

    @Override
    public void requestCommentList(LoadArticleCommentsRequest loadArticleCommentsRequest) {
        mDataSource.loadCommentList(loadArticleCommentsRequest, new LoadDataCallback<Comments>() {
            @Override
            public void onSuccess(Comments comments) {
                UserBasicInfo userBasicInfo = UserBasicInfo.getInstance();
                // Each comment's canBePraise is set to "true" or "false" from canBePraised before
                // the list reaches the view. The more-comments and hot lists repeat the same
                // marking.
                for (Comment cb : comments.getComments()
                        ) {
                    cb.setCanBePraise(String.valueOf(canBePraised(userBasicInfo, cb)));
                }
                mView.getComments(comments);
            }

            @Override
            public void onError(int err, String msg) {
                Log.e("onError", msg);
            }
        });
    }

    @Override
    public void requestMoreComments(LoadArticleCommentsRequest loadArticleCommentsRequest) {
        mDataSource.loadCommentList(loadArticleCommentsRequest, new LoadDataCallback<Comments>() {
            @Override
            public void onSuccess(Comments comments) {
                UserBasicInfo userBasicInfo = UserBasicInfo.getInstance();
                for (Comment cb : comments.getComments()) {
                    cb.setCanBePraise(String.valueOf(canBePraised(userBasicInfo, cb)));
                }
                mView.getMoreComments(comments);
            }

            @Override
            public void onError(int err, String msg) {
                Log.e("onError", msg);
            }
        });
    }

    @Override
    public void requestHotCommentList(LoadArticleCommentsRequest loadArticleCommentsRequest) {
        mDataSource.loadHotCommentList(loadArticleCommentsRequest, new LoadDataCallback<Comments>() {
            @Override
            public void onSuccess(Comments comments) {
                UserBasicInfo userBasicInfo = UserBasicInfo.getInstance();
                for (Comment cb : comments.getComments()) {
                    cb.setCanBePraise(String.valueOf(canBePraised(userBasicInfo, cb)));
                }
                mView.getHotComments(comments);
            }

            @Override
            public void onError(int err, String msg) {

                Log.e("onError", msg);
            }
        });
    }

    @Override
    public void likeComment(LikeCommentRequest likeCommentRequest, LoadDataCallback<Void> callback) {
        // Passes the caller's callback straight through, so the caller owns the result handling.
        // No login check is made here.
        mDataSource.likeComment(likeCommentRequest, callback);
    }

    @Override
    public DetailContract.View getDetailView() {
        return mView;
    }

    @Override
    public void goUserDetail(String userId) {
        UserMainPageActivity.start(mActivity, userId);
        // Opens the user page first, then reports the interaction against the bound article.
        cmcar_interaction.report(mCurArticle, (byte) 2);
    }

    private void notifyLoadArticleSuccess(Article article){
        mView.showArticle(article);
    }

    /**
     * Builds the liked-users entry for the current user from UserBasicInfo's account id and
     * avatar. praiseArticle inserts this entry and removes it again on failure.
     */
    private Article.LikedUsers createCurUsersBean() {
        String accountId = UserBasicInfo.getInstance().getAccountid();
        String avatar = UserBasicInfo.getInstance().getHeadIconUrl();
        Article.LikedUsers usersBean = new Article.LikedUsers();
        usersBean.setAvatar(avatar);
        usersBean.setUid(accountId);
        return usersBean;
    }

    /**
     * Returns false when any stored praised-comment record matches all three of the current
     * account id, the bound article id and this comment's id. Example: with a record (u1, a9, c3)
     * and user u1 on article a9, comment c3 gives false and comment c4 gives true. A null record
     * list gives true.
     */
    private boolean canBePraised(UserBasicInfo userBasicInfo, Comment commentsBean) {
        boolean canBePraise = true;
        if (userBasicInfo.getPraisedComments() != null) {
            for (PraisedComment praisedComment : userBasicInfo.getPraisedComments()) {
                if (praisedComment.getUid().equals(userBasicInfo.getAccountid()) && praisedComment.getArticle_id().equals(mCurArticle.getArticle_id()) && praisedComment.getComment_id().equals(commentsBean.getComment_id())) {
                    canBePraise = false;
                    break;
                }
            }
        }

        return canBePraise;
    }

    /**
     * Confirming starts WechatLoginUtil.requestAuth with the application context, and either
     * button dismisses the dialog. The action that prompted the dialog is not repeated afterwards.
     */
    private void showLoginDialog(){
        new CarDialog.Builder(mActivity)
                .setButtonType(2)
                .setTitle(null)
                .setContent(R.string.login_tips)
                .setPositiveButton(R.string.login_confirm, new CarDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CarDialogInterface dialog, int which) {
                        WechatLoginUtil.getInstance().requestAuth(mActivity.getApplicationContext());
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.login_cancel, new CarDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CarDialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
