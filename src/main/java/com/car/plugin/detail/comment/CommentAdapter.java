/*
 * Binds a flat comment list laid out as a header at index 0, the hot comments, a second header at
 * mTitlePosition, the loaded comments, and a load-more footer at the last index; the list entries
 * at the header and footer slots are never bound as comments. getItemViewType and onBindViewHolder
 * test index 0, then mTitlePosition, then the last index in the same order, so the view type and
 * the holder cast in onBindViewHolder agree. A praise tap updates the row and one other copy of
 * the same comment at once, marks it not praisable, then sends the like request; a failed request
 * undoes the raised count on every copy. The footer asks the presenter for ten more comments from
 * the stored cursor, and refreshData swaps in a rebuilt list.
 */
package com.car.plugin.detail.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.car.plugin.common.CarDialog;
import com.car.plugin.common.CarDialogInterface;
import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.bean.PraisedComment;
import com.car.plugin.data.remote.request.LikeCommentRequest;
import com.car.plugin.data.remote.request.LoadArticleCommentsRequest;
import com.car.plugin.data.source.LoadDataCallback;
import com.car.plugin.detail.DetailContract;
import com.car.plugin.main.R;
import com.car.plugin.main.utils.UserBasicInfo;
import com.car.plugin.main.utils.WechatLoginUtil;
import com.car.plugin.util.TimeUtil;
import com.cmcm.library.image.ImageBuilder;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private static final int TITLE = 1, DETAIL = 2, LOAD_MORE = 3;
    private DetailContract.Presenter mPresenter;
    private Handler mHandler;
    private Activity mActivity;
    /**
     * Holds the caller's list itself, not a copy, so items the caller adds to it show up after the
     * next notify call.
     */
    private List<Comment> mData = new ArrayList<>();
    /**
     * Index of the second header; it also equals one plus the number of hot comments, so 1 means
     * there are no hot comments.
     */
    private int mTitlePosition;
    private Context mContext;
    /**
     * Cursor for the next page of comments, read when the footer is tapped.
     */
    private String mCursor;
    private Article mArticle;

    private ReplyCallback mCallback;

    public CommentAdapter(Activity activity, Context context, List<Comment> data, DetailContract.Presenter presenter, Handler handler,
                          int positon, String cursor, Article article) {
        mContext = context;
        mActivity = activity;
        mData = data;
        mPresenter = presenter;
        mHandler = handler;
        mTitlePosition = positon;
        mCursor = cursor;
        mArticle = article;
    }

    /**
     * Must be set before any reply link or row is tapped, because those listeners call the
     * callback without checking for null.
     */
    public void setReplyCallback(ReplyCallback callback) {
        mCallback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        ViewHolder holder = null;
        switch (viewType) {
            case TITLE:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_title, parent, false);
                holder = new TitleHolder(itemView);
                break;
            case DETAIL:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_detail, parent, false);
                holder = new DetailHolder(itemView);
                break;
            case LOAD_MORE:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_comment_foot, parent, false);
                holder = new FootHolder(itemView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position == 0) {
            TitleHolder titleHolder = (TitleHolder) holder;
            // A value of 1 means the second header follows index 0 directly, so there are no hot
            // comments; with 3 hot comments mTitlePosition is 4 and the label shows 3.
            if (mTitlePosition == 1) {
                titleHolder.mTextViewTitle.setVisibility(View.GONE);
            } else {
                titleHolder.mTextViewTitle.setVisibility(View.VISIBLE);
                titleHolder.mTextViewTitle.setText(mContext.getString(R.string.detail_title_hot_comment) + (mTitlePosition - 1));
            }
        } else if (position == mTitlePosition) {
            TitleHolder titleHolder = (TitleHolder) holder;
            // Counts the loaded comments between the second header and the footer, e.g. size 10
            // with the header at 4 gives 10 - 4 - 2 = 4, for positions 5 to 8.
            int num = mData.size() - mTitlePosition - 2;
            if (num == 0) {
                titleHolder.mTextViewTitle.setVisibility(View.GONE);
            } else {
                titleHolder.mTextViewTitle.setVisibility(View.VISIBLE);
                // Shows the article's total comment count, not the number loaded so far.
                titleHolder.mTextViewTitle.setText(mContext.getString(R.string.detail_title_all_comment) + mArticle.getNum_comment());
            }
        } else if (position == getItemCount() - 1) {
            FootHolder footHolder = (FootHolder) holder;
            // Same count of loaded comments as above; the footer hides once that count reaches the
            // article's total, e.g. a total of 12 with 12 loaded.
            int num = getItemCount() - mTitlePosition - 2;
            if (mArticle.getNum_comment() <= num) {
                footHolder.mTextViewFooter.setVisibility(View.GONE);
            } else {
                footHolder.mTextViewFooter.setVisibility(View.VISIBLE);
                footHolder.mTextViewFooter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads mCursor when tapped, so a cursor stored later by
                        // setCursor applies to a footer that is already bound.
                        LoadArticleCommentsRequest request = new LoadArticleCommentsRequest(10, mCursor, mArticle.getArticle_id());
                        mPresenter.requestMoreComments(request);
                    }
                });
            }
        } else {
            final DetailHolder detailHolder = (DetailHolder) holder;
            final Comment comment = mData.get(position);
            // A null entry leaves the recycled holder showing whatever it was last bound to.
            if (comment != null) {
                initDetailView(detailHolder, comment);
                // Listeners are rebound on every bind so that each one acts on the comment now in
                // this row, not on one the holder showed earlier.
                initDetailCallback(comment, detailHolder);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Tested in the same order as onBindViewHolder, so index 0 and the header index win over
        // the last index.
        if (position == 0 || position == mTitlePosition) {
            return TITLE;
        }
        return position == getItemCount() - 1 ? LOAD_MORE : DETAIL;
    }

    /**
     * The header index is derived from the list's layout, so both are replaced together before the
     * full redraw.
     */
    public void refreshData(List<Comment> mData, int positon) {
        mTitlePosition = positon;
        this.mData = mData;
        notifyDataSetChanged();
    }

    public interface ReplyCallback {
        void toReply(Comment comment);
    }

    /**
     * Common base so one adapter type can hold the title, detail and footer holders.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    class FootHolder extends ViewHolder {
        TextView mTextViewFooter;

        public FootHolder(View itemView) {
            super(itemView);
            mTextViewFooter = (TextView) itemView.findViewById(R.id.tv_footer);
        }
    }

    class TitleHolder extends ViewHolder {
        TextView mTextViewTitle;

        public TitleHolder(View itemView) {
            super(itemView);
            mTextViewTitle = (TextView) itemView.findViewById(R.id.tv_comment);
        }
    }

    class DetailHolder extends ViewHolder {
        RelativeLayout mRelativeLayoutRef;
        TextView mTextViewRefContent;
        TextView mTextViewRefUsername;
        TextView mTextViewRefPublishTime;
        TextView mTextViewUsername;
        TextView mTextViewUserDescription;
        TextView mTextViewCreateTime;
        TextView mTextViewComment;
        ImageView mImageViewPraise;
        TextView mTextViewPraise;
        ImageView mImageViewIcon;
        TextView mTextViewReplyNow;
        LinearLayout mLayoutPraise;

        public DetailHolder(View itemView) {
            super(itemView);

            mTextViewRefContent = (TextView) itemView.findViewById(R.id.tv_ref_Content);
            mRelativeLayoutRef = (RelativeLayout) itemView.findViewById(R.id.layout_ref);
            mTextViewRefPublishTime = (TextView) itemView.findViewById(R.id.tv_ref_publish_time);
            mTextViewRefUsername = (TextView) itemView.findViewById(R.id.tv_ref_username);
            mTextViewUsername = (TextView) itemView.findViewById(R.id.tv_username);
            mTextViewUserDescription = (TextView) itemView.findViewById(R.id.tv_description_user);
            mTextViewCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            mTextViewComment = (TextView) itemView.findViewById(R.id.tv_content);
            mImageViewPraise = (ImageView) itemView.findViewById(R.id.iv_praise);
            mTextViewPraise = (TextView) itemView.findViewById(R.id.tv_praise);
            mImageViewIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTextViewReplyNow = (TextView) itemView.findViewById(R.id.tv_replyNow);
            mLayoutPraise = (LinearLayout) itemView.findViewById(R.id.layout_praise);
        }

    }

    /**
     * Loads the avatar, sets the praise count and look, and fills name, time and content; the
     * quoted block is shown only when the comment refers to another one.
     */
    private void initDetailView(final DetailHolder detailHolder, Comment comment) {

        ImageBuilder.builder().with(mContext)
                .load(comment.getAvatar())
                .into(detailHolder.mImageViewIcon);

        detailHolder.mTextViewPraise.setText(String.valueOf(comment.getNum_like()));
        // Only the string "true" counts as not yet praised; any other value, null included, shows
        // the selected blue icon, and updataPraiseView reads that selected state later.
        if ("true".equals(comment.getCanBePraise())) {
            detailHolder.mImageViewPraise.setSelected(false);
            detailHolder.mTextViewPraise.setTextColor(Color.parseColor("#999999"));
        } else {
            detailHolder.mImageViewPraise.setSelected(true);
            detailHolder.mTextViewPraise.setTextColor(Color.parseColor("#03B5FF"));
        }

        // The same name, time and content are set in both branches; only the quoted block differs.
        final Comment refComment = comment.getRef_comment();

        if (refComment != null) {

            detailHolder.mRelativeLayoutRef.setVisibility(View.VISIBLE);

            detailHolder.mTextViewUsername.setText(comment.getNickname());
            detailHolder.mTextViewCreateTime.setText(TimeUtil.getPrettyTime(comment.getPublish_time()));
            detailHolder.mTextViewComment.setText(comment.getContent());

            detailHolder.mTextViewRefUsername.setText(refComment.getNickname());
            detailHolder.mTextViewRefContent.setText(refComment.getContent());
            detailHolder.mTextViewRefPublishTime.setText(TimeUtil.getPrettyTime(refComment.getPublish_time()));

        } else {
            detailHolder.mRelativeLayoutRef.setVisibility(View.GONE);

            detailHolder.mTextViewUsername.setText(comment.getNickname());
            detailHolder.mTextViewCreateTime.setText(TimeUtil.getPrettyTime(comment.getPublish_time()));
            detailHolder.mTextViewComment.setText(comment.getContent());
        }
    }

    private void initDetailCallback(final Comment comment, final DetailHolder detailHolder) {
        //点赞
        detailHolder.mLayoutPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserBasicInfo info = UserBasicInfo.getInstance();
                // A user who is not logged in gets the login dialog instead of a praise.
                if (info.isLogin()) {
                    // Both checks must pass. The comment's flag turns false when the request is
                    // sent and back to true if it fails, and the local record list also covers
                    // comments praised earlier in the session.
                    if ("true".equals(comment.getCanBePraise()) && canBePraised(info, comment)) {
                        doPraise(info, comment, detailHolder);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.detail_toast_already_praised), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    showLoginDialog();
                }
            }
        });

        //回复
        detailHolder.mTextViewReplyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the reply link hands this row's comment to the callback.
                mCallback.toReply(comment);
            }
        });

        //设置用户头像点击事件
        detailHolder.mImageViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mPresenter) {
                    // Opens the commenter's user page by uid; skipped when no presenter is set.
                    mPresenter.goUserDetail(comment.getUid());
                }
            }
        });

        // Tapping anywhere else on the row acts the same as the reply link.
        detailHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.toReply(comment);
            }
        });

    }

    private void doPraise(final UserBasicInfo info, final Comment comment, final DetailHolder detailHolder) {
        // The view changes before the request is sent, so the count rises at once. A failed
        // request shows a toast and undoes the raised count.
        updataPraiseView(detailHolder, comment);
        // Setting the flag before the request means a second tap while the request is pending gets
        // the already-praised toast.
        comment.setCanBePraise(String.valueOf(false));

        requestPraise(info, comment);

    }

    /**
     * 更新View
     */
    private void updataPraiseView(DetailHolder detailHolder, Comment comment) {
        // Raises the count only when the icon is not already selected, e.g. 5 likes shows 6; a row
        // that already looks praised keeps its count.
        int bravo = comment.getNum_like();
        boolean raised = false;

        if (!detailHolder.mImageViewPraise.isSelected()) {
            detailHolder.mImageViewPraise.setSelected(true);
            detailHolder.mTextViewPraise.setTextColor(Color.parseColor("#03B5FF"));
            detailHolder.mTextViewPraise.setText(String.valueOf(++bravo));
            raised = true;
        }

        // The count is written back even when unchanged, so the comment object matches what the
        // row shows.
        comment.setNum_like(bravo);

        // The same comment can sit in both the hot and the full section; the scan skips this row's
        // own position and finds only the first other match.
        int otherPosition = findPositionById(comment.getComment_id(), detailHolder.getPosition());
        // The other copy is changed only in the list and redrawn with notifyItemChanged, e.g. its
        // 5 likes become 6 with its flag set to "false".
        if (raised && otherPosition != -1) {
            Comment otherComment = mData.get(otherPosition);
            otherComment.setNum_like(otherComment.getNum_like() + 1);
            otherComment.setCanBePraise("false");
            notifyItemChanged(otherPosition);
        }
    }

    private void requestPraise(final UserBasicInfo info, final Comment comment) {
        // Built from the article id, the comment id, and the logged-in user's token and account
        // id.
        LikeCommentRequest request = new LikeCommentRequest();
        request.setArticle_id(mArticle.getArticle_id());
        request.setComment_id(comment.getComment_id());
        request.setAccess_token(info.getToken());
        request.setUid(info.getAccountid());

        mPresenter.likeComment(request, new LoadDataCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Records the praise for this user, article and comment so canBePraised blocks a
                // repeat; skipped when the user has no record list.
                PraisedComment praisedComment = new PraisedComment();
                praisedComment.setUid(info.getAccountid());
                praisedComment.setArticle_id(mArticle.getArticle_id());
                praisedComment.setComment_id(comment.getComment_id());

                if (info.getPraisedComments() != null) {
                    info.getPraisedComments().add(praisedComment);
                }
                comment.setCanBePraise(String.valueOf(false));
            }

            @Override
            public void onError(int err, String msg) {
                Toast.makeText(mContext, mContext.getString(R.string.detail_toast_praise_failed), Toast.LENGTH_SHORT).show();
                // Undoes the optimistic change made in doPraise.
                rollbackPraise(comment);
            }
        });
    }

    /**
     * 根据评论id，查找另一处相同评论的位置
     *
     * @return -1为没找到
     */
    private int findPositionById(String comment_id, int mPosition) {
        // Linear scan returning the first index with the same id other than mPosition, e.g. copies
        // at 2 and 7 give 7 for mPosition 2 and 2 for mPosition 7; -1 if there is no other copy.
        int position = 0;
        for (Comment comment : mData) {
            if (comment_id.equals(comment.getComment_id()) && position != mPosition) {
                return position;
            }
            position++;
        }
        return -1;
    }

    /**
     * Undoes the raised count and praised look on every copy of the comment.
     */
    private void rollbackPraise(Comment comment) {
        // Every copy with a matching id loses one like and becomes praisable again, e.g. 6 back to
        // 5 in both sections; a full redraw follows because the positions are not tracked.
        for (Comment item : mData) {
            if (comment.getComment_id().equals(item.getComment_id())) {
                item.setNum_like(item.getNum_like() - 1);
                item.setCanBePraise(String.valueOf(true));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 检查当前用户是否已点赞过该评论
     */
    private boolean canBePraised(UserBasicInfo info, Comment comment) {
        // A record blocks the praise only when its uid, article id and comment id all match; a
        // null record list allows it.
        boolean canPraise = true;
        if (info.getPraisedComments() != null) {
            for (PraisedComment praisedComment : info.getPraisedComments()) {
                if (praisedComment.getUid().equals(info.getAccountid()) &&
                        praisedComment.getArticle_id().equals(mArticle.getArticle_id()) &&
                        praisedComment.getComment_id().equals(comment.getComment_id())) {
                    canPraise = false;
                    break;
                }
            }
        }
        return canPraise;
    }

    private void showLoginDialog() {
        // Confirm starts the login auth request with the application context and closes the
        // dialog; cancel only closes it.
        new CarDialog.Builder(mContext)
                .setButtonType(2)
                .setTitle(null)
                .setContent(R.string.login_tips)
                .setPositiveButton(R.string.login_confirm, new CarDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CarDialogInterface dialog, int which) {
                        WechatLoginUtil.getInstance().requestAuth(mContext.getApplicationContext());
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

    /**
     * Called when a new page arrives so that the next footer tap continues from it.
     */
    public void setCursor(String cursor) {
        mCursor = cursor;
    }

    /**
     * Redraws after items were changed in place without swapping the list.
     */
    public void refreshData() {
        notifyDataSetChanged();
    }
}
