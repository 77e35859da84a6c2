/*
 * Owns the comment RecyclerView for one article and assembles the adapter's flat list from two
 * server responses. setData starts a fresh list and asks the presenter for the hot comments and
 * the first ten comments. The presenter hands the results back through getHotComments, getComments
 * and getMoreComments, which only post messages to the handler, so list and adapter changes run on
 * the thread that created this view. The handler waits until both the hot and the full responses
 * have arrived, then builds header, hot comments, header, comments and footer, and creates or
 * refreshes the adapter. setPresenter must run before setData, getMoreComments needs the adapter
 * built by that step, and addComment does nothing before it exists.
 */
package com.car.plugin.detail.comment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.bean.Comments;
import com.car.plugin.data.remote.request.LoadArticleCommentsRequest;
import com.car.plugin.detail.DetailContract;
import com.car.plugin.detail.report.cmcar_interaction;
import com.car.plugin.main.R;
import com.car.plugin.util.MyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CommentView {
    private Activity mActivity;
    private View mRootView;
    private Article mArticle;
    private ArrayList<Comment> mCommentsToShow;
    private DetailContract.Presenter mPresenter;
    private RecyclerView mRecyclerViewComments;
    private CommentAdapter mAdapter;
    private Context mContext;
    /**
     * Starts at 1, the adapter's value for no hot comments.
     */
    private int titlePositon = 1;
    private String mCursor;
    private MyLinearLayoutManager linearLayoutManager;

    /**
     * Message codes: 1 hot comments, 2 first page, 3 assemble the list, 4 next page, 0 redraw.
     */
    private Handler handler = new Handler() {
        private List<Comment> hotComments;
        private List<Comment> allComments;
        private List<Comment> moreComments;
        private boolean hot = false;
        private boolean all = false;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    hot = true;
                    hotComments = (List<Comment>) msg.obj;
                    // Whichever response arrives second posts the assemble message, so the order
                    // of the two responses does not matter.
                    if (all) {
                        sendEmptyMessage(3);
                    }
                    break;
                case 2:
                    all = true;
                    allComments = (List<Comment>) msg.obj;
                    if (hot) {
                        sendEmptyMessage(3);
                    }
                    break;
                case 3:
                    // An empty Comment fills the first header slot, which the adapter never binds
                    // as a comment.
                    mCommentsToShow.add(new Comment());
                    if (hotComments != null) {
                        mCommentsToShow.addAll(hotComments);
                    }
                    // With 2 hot comments the list is header, h1, h2, so the second header goes at
                    // index 3.
                    titlePositon = mCommentsToShow.size();
                    mCommentsToShow.add(new Comment());
                    if (allComments != null) {
                        mCommentsToShow.addAll(allComments);
                    }
                    // Last empty entry is the footer slot.
                    mCommentsToShow.add(new Comment());
                    // A size of 3 means only the two headers and the footer, so the whole section
                    // is hidden.
                    if (mCommentsToShow.size() == 3) {
                        mRootView.setVisibility(View.GONE);
                    } else {
                        mRootView.setVisibility(View.VISIBLE);
                    }

                    // The adapter and its reply callback are created once; later assemblies pass
                    // the new list through refreshData.
                    if (mAdapter == null) {
                        mAdapter = new CommentAdapter(mActivity,mContext, mCommentsToShow, mPresenter, handler, titlePositon, mCursor, mArticle);
                        mRecyclerViewComments.setAdapter(mAdapter);
                        mAdapter.setReplyCallback(new CommentAdapter.ReplyCallback() {
                            @Override
                            public void toReply(Comment comment) {
                                // A reply or row tap reports the interaction and then opens the
                                // comment sender for that comment.
                                cmcar_interaction.report(mArticle, (byte) 12);
                                mPresenter.sendComment("comment", comment);
                            }
                        });
                    } else {
                        mAdapter.refreshData(mCommentsToShow, titlePositon);
                    }

                    break;
                case 4:
                    moreComments = (List<Comment>) msg.obj;
                    if (moreComments != null && !moreComments.isEmpty()) {
                        // New comments go just before the footer, whose index is getItemCount() -
                        // 1.
                        mCommentsToShow.addAll((mAdapter.getItemCount() - 1), moreComments);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.detail_no_more_comment), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 0:
                    mAdapter.refreshData();
                    break;
            }
        }
    };

    public CommentView(View rootView, Context context, Activity act) {
        mActivity = act;
        mRootView = rootView;
        mContext = context;
        initView();
    }

    private void initView() {
        mRecyclerViewComments = (RecyclerView) mRootView.findViewById(R.id.rv_comments);
        linearLayoutManager = new MyLinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerViewComments.setLayoutManager(linearLayoutManager);
        mRecyclerViewComments.setItemAnimator(new DefaultItemAnimator());
        mRecyclerViewComments.setNestedScrollingEnabled(false);
    }

    /**
     * Each article gets a new list, so entries from an earlier article are not kept.
     */
    public void setData(final Article article) {
        mArticle = article;
        mCommentsToShow = new ArrayList<>();

        LoadArticleCommentsRequest request1 = new LoadArticleCommentsRequest(article.getArticle_id());
        mPresenter.requestHotCommentList(request1);

        LoadArticleCommentsRequest request = new LoadArticleCommentsRequest(10, article.getArticle_id());
        mPresenter.requestCommentList(request);
    }

    public void setPresenter(DetailContract.Presenter presenter) {
        this.mPresenter = presenter;
    }


    /**
     * The cursor is stored before posting, so the adapter built during assembly receives it.
     */
    public void getComments(Comments comments) {
        mCursor = comments.getCursor();
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = comments.getComments();
        handler.sendMessage(msg);
    }

    public void getMoreComments(Comments comments) {
        mCursor = comments.getCursor();
        // The adapter needs the new cursor for its next footer tap.
        mAdapter.setCursor(mCursor);

        Message msg = Message.obtain();
        msg.what = 4;
        msg.obj = comments.getComments();
        handler.sendMessage(msg);
    }

    public void getHotComments(Comments comments) {
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = comments.getComments();
        handler.sendMessage(msg);
    }

    public void addComment(Comment comment) {
        // Before both comment responses have built the first page there is no list to insert into.
        if (comment != null && mAdapter != null) {

            // Index titlePositon + 1 is the first slot after the second header, so the new comment
            // leads the full list and the header index stays valid.
            mCommentsToShow.add(titlePositon + 1, comment);
            // More than 3 entries means at least one real comment, so the section becomes visible.
            if (mCommentsToShow.size() > 3) {
                mRootView.setVisibility(View.VISIBLE);
            }

            // The raised total feeds the adapter's header label and the footer's check against the
            // loaded count.
            int num = mArticle.getNum_comment()+1;
            mArticle.setNum_comment(num);
            mAdapter.refreshData(mCommentsToShow, titlePositon);

            mPresenter.getDetailView().getAddCommentView().updateCommentCount(num);

        }
    }
}
