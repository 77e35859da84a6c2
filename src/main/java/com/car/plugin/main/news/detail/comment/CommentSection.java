/*
 * Drives the comment list on an article's detail view: it sets up the RecyclerView, creates a
 * CommentAdapter for each article, and asks the presenter for hot comments and a page of all
 * comments. Results come back through the show methods, which post them as messages to
 * CommentHandler so the adapter changes on the handler's thread. setPresenter must run before
 * loadArticle, and loadArticle before the other adapter-facing methods, since they dereference
 * presenter and adapter.
 */
package com.car.plugin.main.news.detail.comment;

import android.content.Context;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.bean.Comments;
import com.car.plugin.data.remote.request.LoadArticleCommentsRequest;
import com.car.plugin.main.R;
import com.car.plugin.main.news.detail.DetailPresenter;
import com.car.plugin.main.news.detail.view.WrapContentLinearLayoutManager;

public class CommentSection {

    private Context context;
    CommentAdapter adapter;
    private View rootView;
    private DetailPresenter presenter;
    private RecyclerView recyclerView;
    private Article article;

    /**
     * Created during field initialization with the no-argument Handler constructor, so it runs on
     * the looper of the thread that built this section.
     */
    private CommentHandler handler = new CommentHandler(this);

    public CommentSection(View rootView, Context context) {
        this.rootView = rootView;
        this.context = context;
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rv_comments);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is turned off so this list takes no part in a parent's nested scroll.
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void loadArticle(Article article) {
        this.article = article;
        // Each call replaces the adapter, dropping comments loaded before; the article's comment
        // count seeds the all-comments header.
        adapter = new CommentAdapter(context, presenter, this.article.getNum_comment());
        recyclerView.setAdapter(adapter);

        // 发送读取文章评论
        LoadArticleCommentsRequest loadHotCommentsRequest = new LoadArticleCommentsRequest(article.getArticle_id());
        presenter.refreshComments(loadHotCommentsRequest);

        // 发送读取文章评论
        LoadArticleCommentsRequest loadCommentsRequest = new LoadArticleCommentsRequest(10, article.getArticle_id());
        presenter.loadComments(loadCommentsRequest);
    }

    public void setPresenter(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void showAllComments(Comments data) {
        Message message = Message.obtain();
        // Codes must match CommentHandler's switch: 2 here, 3 for more comments, 1 for hot
        // comments.
        message.what = 2;
        message.obj = data;
        handler.sendMessage(message);
    }

    public void showMoreComments(Comments data) {
        Message message = Message.obtain();
        message.what = 3;
        message.obj = data;
        handler.sendMessage(message);
    }

    public void showHotComments(Comments data) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = data;
        handler.sendMessage(message);
    }

    public void addNewComment(Comment comment) {
        if (comment != null) {
            // Makes the section root visible before the comment is inserted at the top of the
            // list.
            rootView.setVisibility(View.VISIBLE);
            adapter.addNewComment(comment);
        }
    }

    public void updateCommentCount(int commentNum) {
        adapter.setCommentCount(commentNum);
    }

    public void refreshPraiseStatus() {
        adapter.refreshPraiseStatus();
    }

    public void onPraiseFailed(Comment comment) {
        adapter.onPraiseFailed(comment);
    }
}
