/*
 * Implements the detail screen's view by composing three sub-views (content, comment input and
 * comment list) built from the activity's layout, and fans presenter callbacks out to them. The
 * presenter passed to setPresenter is handed to every sub-view. Lifecycle calls reach only the
 * content view.
 */
package com.car.plugin.detail;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Comments;
import com.car.plugin.detail.addcomment.AddCommentView;
import com.car.plugin.detail.comment.CommentView;
import com.car.plugin.detail.content.ContentView;
import com.car.plugin.main.R;

public class DetailView implements DetailContract.View{

    private ContentView mContentView;
    private AddCommentView mAddCommentView;
    private CommentView mCommentView;
    private DetailContract.Presenter mPresenter;
    private Activity mActivity;

    /**
     * Looks up rl_comment_view and layout_comment_list in the activity, so the activity's layout
     * must already be set before construction.
     */
    DetailView(Activity activity, Context context) {
        mActivity = activity;
        mContentView = new ContentView(activity);
        View rl_comment = mActivity.findViewById(R.id.rl_comment_view);
        mAddCommentView = new AddCommentView(mActivity, context, rl_comment);
        View rl_comment_list = mActivity.findViewById(R.id.layout_comment_list);
        mCommentView = new CommentView(rl_comment_list, context, mActivity);
    }

    /**
     * Requires setPresenter to have run, since loadArticle goes through mPresenter. When the
     * article already has content, showArticle runs inside loadArticle before these two setData
     * calls.
     */
    public void setData(Article article) {
        mPresenter.loadArticle(article);
        mContentView.setData(article);
        mAddCommentView.setData(article);
    }

    @Override
    public void showArticle(Article article) {
        // Only here does the comment list receive the article, which happens once loadArticle has
        // an article with content.
        mContentView.showArticle(article);
        mAddCommentView.setData(article);
        mCommentView.setData(article);
    }

    @Override
    public void praiseArticleSuccess(Article article) {
        // Both the content view and the input view reflect the new like state.
        mContentView.praiseArticleSuccess(article);
        mAddCommentView.praiseArticleSuccess();
    }

    @Override
    public void getComments(Comments comments) {
        mCommentView.getComments(comments);
    }

    @Override
    public void getMoreComments(Comments comments) {
        mCommentView.getMoreComments(comments);
    }

    @Override
    public void getHotComments(Comments comments) {
        mCommentView.getHotComments(comments);
    }

    @Override
    public void setPresenter(DetailContract.Presenter presenter) {
        mCommentView.setPresenter(presenter);
        mAddCommentView.setPresenter(presenter);
        mContentView.setPresenter(presenter);
        mPresenter = presenter;
        // The input view also keeps this view as its base view.
        mAddCommentView.setBaseView(this);
    }

    public void onResume() {
        if(mContentView != null){
            mContentView.onResume();
        }
    }

    public void onPause() {
        if(mContentView != null){
            mContentView.onPause();
        }
    }

    public void onDestroy() {
        if(mContentView != null){
            mContentView.onDestroy();
        }
    }

    @Override
    public CommentView getCommentView() {
        return mCommentView;
    }
    @Override
    public AddCommentView getAddCommentView() {
        return mAddCommentView;
    }

    @Override
    public ContentView getContentView() {
        return mContentView;
    }
}
