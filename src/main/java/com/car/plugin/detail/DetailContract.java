/*
 * Defines the contract between the article detail screen and its presenter. The presenter loads
 * the article and its comment lists and pushes the results back through View callbacks. The View
 * exposes its three sub-views (content, comment input and comment list) so the presenter can reach
 * them directly.
 */
package com.car.plugin.detail;

import com.car.plugin.base.BasePresenter;
import com.car.plugin.base.BaseView;
import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.bean.Comments;
import com.car.plugin.data.remote.request.LikeCommentRequest;
import com.car.plugin.data.remote.request.LoadArticleCommentsRequest;
import com.car.plugin.data.source.LoadDataCallback;
import com.car.plugin.detail.addcomment.AddCommentView;
import com.car.plugin.detail.comment.CommentView;
import com.car.plugin.detail.content.ContentView;

public interface DetailContract {
    /**
     * Callbacks the presenter invokes after data arrives. The three comment callbacks receive the
     * results of the full-list, hot-list and more-comments requests.
     */
    interface View extends BaseView<DetailContract.Presenter> {

        void showArticle(Article article);

        void praiseArticleSuccess(Article article);

        void getComments(Comments comments);

        void getHotComments(Comments comments);

        void getMoreComments(Comments comments);

        AddCommentView getAddCommentView();
        CommentView getCommentView();
        ContentView getContentView();
    }

    interface Presenter extends BasePresenter {
        void loadArticle(Article article);

        void praiseArticle();

        /**
         * Performs the actual post. sendComment only opens the input view and sends nothing
         * itself.
         */
        void toSendComment(String content, String type, String id, Comment comment);

        void sendComment(String type, Comment comment);

        void requestCommentList(LoadArticleCommentsRequest request);

        void requestMoreComments(LoadArticleCommentsRequest request);

        void requestHotCommentList(LoadArticleCommentsRequest request);

        void likeComment(LikeCommentRequest request, LoadDataCallback<Void> callback);

        View getDetailView();

        void goUserDetail(String userId);
    }
}
