/*
 * Backs a RecyclerView whose rows are a hot-comment header, the hot comments, an all-comments
 * header, the loaded comments and a footer, so there are always three fixed rows plus one per
 * comment. getItemViewType and onBindViewHolder derive the row kind from the position with the
 * same boundaries, so the holder cast in onBindViewHolder matches the one onCreateViewHolder
 * built. The two comment lists only grow, through the add methods, and each change notifies the
 * view. Per-row click listeners hold this adapter and call its package-private presenter and
 * praise methods, which keep like counts and praise states in step across both lists.
 */
package com.car.plugin.main.news.detail.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.common.TimeFormatter;
import com.car.plugin.data.bean.Comment;
import com.car.plugin.data.bean.PersonalCertification;
import com.car.plugin.data.bean.ProfessionalCertification;
import com.car.plugin.main.R;
import com.car.plugin.main.news.detail.DetailPresenter;
import com.car.plugin.main.news.detail.holder.ArticleHolder;
import com.car.plugin.main.news.detail.holder.BaseHolder;
import com.car.plugin.main.news.detail.holder.CommentHolder;
import com.car.plugin.main.news.detail.holder.FooterHolder;
import com.cmcm.library.image.ImageBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentAdapter extends RecyclerView.Adapter<BaseHolder> {

    /**
     * View-type ids returned by getItemViewType; both headers inflate the same title layout and
     * holder, and both comment kinds share the detail layout and holder.
     */
    private static final int HEADER_HOT_TITLE = 0x00000001;
    private static final int HEADER_NEW_COMMENT = 0x00000003;
    private static final int ITEM_HOT_COMMENT = 0x00000002;
    private static final int ITEM_NEW_COMMENT = 0x00000004;
    private static final int ITEM_FOOTER = 0x00000005;

    private Context context;

    /**
     * Hot comments, shown at positions 1 through hotComments.size(); appended to and never cleared
     * here.
     */
    private List<Comment> hotComments = new ArrayList<>();
    /**
     * Loaded comments shown after the second header; while it holds fewer entries than
     * commentCount, the footer offers to load more.
     */
    private List<Comment> allComments = new ArrayList<>();
    /**
     * Total comment count shown in the second header and compared with allComments.size() to
     * decide whether the footer is visible.
     */
    private int commentCount;

    /**
     * Package-private so the click listeners in this package can call it.
     */
    DetailPresenter presenter;

    public CommentAdapter(Context context, DetailPresenter presenter, int commentCount) {
        this.context = context;
        this.presenter = presenter;
        this.commentCount = commentCount;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type outside the five ids, such as the -1 returned for a negative position,
        // leaves holder null.
        BaseHolder holder = null;
        View view = null;
        switch (viewType) {
            case HEADER_HOT_TITLE:
                view = LayoutInflater.from(context).inflate(R.layout.item_comment_title, parent, false);
                holder = new CommentHolder(view);
                break;
            case ITEM_HOT_COMMENT:
                view = LayoutInflater.from(context).inflate(R.layout.item_comment_detail, parent, false);
                holder = new ArticleHolder(view);
                break;
            case HEADER_NEW_COMMENT:
                view = LayoutInflater.from(context).inflate(R.layout.item_comment_title, parent, false);
                holder = new CommentHolder(view);
                break;
            case ITEM_NEW_COMMENT:
                view = LayoutInflater.from(context).inflate(R.layout.item_comment_detail, parent, false);
                holder = new ArticleHolder(view);
                break;
            case ITEM_FOOTER:
                view = LayoutInflater.from(context).inflate(R.layout.item_comment_foot, parent, false);
                holder = new FooterHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        if (position < 0) {
            return;
        }

        // Branches follow the same order and boundaries as getItemViewType, so each cast fits the
        // holder created for that position's type.
        if (position == 0) {
            CommentHolder commentHolder = (CommentHolder) holder;
            // An empty section keeps its header row and only hides it, so the position arithmetic
            // stays fixed.
            if (hotComments == null || hotComments.size() == 0) {
                commentHolder.comment.setVisibility(View.GONE);
            } else {
                commentHolder.comment.setVisibility(View.VISIBLE);
                // The hot header shows the hot list's size, while the all header below shows
                // commentCount rather than the number loaded.
                commentHolder.comment.setText(context.getString(R.string.detail_title_hot_comment, hotComments.size()));
            }
        } else if (position < hotComments.size() + 1) {
            ArticleHolder articleHolder = (ArticleHolder) holder;
            Comment comment = hotComments.get(position - 1);
            bindCommentItem(articleHolder, comment);
            bindItemClicks(comment, articleHolder);
        } else if (position == hotComments.size() + 1) {
            CommentHolder commentHolder = (CommentHolder) holder;
            if (allComments == null || allComments.size() == 0) {
                commentHolder.comment.setVisibility(View.GONE);
            } else {
                commentHolder.comment.setVisibility(View.VISIBLE);
                commentHolder.comment.setText(context.getString(R.string.detail_title_all_comment, commentCount));
            }
        } else if (position < getItemCount() - 1) {
            // Subtracts the hot header, the hot rows and the all header: with 2 hot comments,
            // position 4 maps to index 0.
            int index = position - hotComments.size() - 2;
            ArticleHolder articleHolder = (ArticleHolder) holder;
            Comment comment = allComments.get(index);
            bindCommentItem(articleHolder, comment);
            bindItemClicks(comment, articleHolder);
        } else {
            // footer
            FooterHolder footerHolder = (FooterHolder) holder;
            // With commentCount 25 and 25 loaded the footer hides; with 10 of 25 loaded it shows,
            // and a tap asks the presenter for more.
            if (commentCount <= allComments.size()) {
                // 隐藏刷新
                footerHolder.footer.setVisibility(View.GONE);
            } else {
                // 显示刷新
                footerHolder.footer.setVisibility(View.VISIBLE);
                footerHolder.footer.setOnClickListener(new RefreshClickListener(this));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Two headers and a footer plus each comment: with 2 hot and 3 loaded comments there are 8
        // rows, and the footer sits at position 7.
        return hotComments.size() + allComments.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // These boundaries must match onBindViewHolder's; changing one without the other makes the
        // holder casts fail.
        if (position < 0) {
            return -1;
        } else if (position == 0) {
            return HEADER_HOT_TITLE;
        } else if (position < hotComments.size() + 1) {
            return ITEM_HOT_COMMENT;
        } else if (position == hotComments.size() + 1) {
            return HEADER_NEW_COMMENT;
        } else if (position < getItemCount() - 1) {
            return ITEM_NEW_COMMENT;
        } else {
            return ITEM_FOOTER;
        }
    }

    public void addHotComments(List<Comment> newHotComments) {
        // Null or empty batches are ignored without a notify; entries are appended as given, with
        // no check for comments already present.
        if (newHotComments != null && newHotComments.size() != 0) {
            hotComments.addAll(newHotComments);
            notifyDataSetChanged();
        }
    }

    public void addAllComments(List<Comment> comments) {
        if (comments != null && comments.size() != 0) {
            allComments.addAll(comments);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends exactly as addAllComments does; the two differ only in which handler message reaches
     * them.
     */
    public void addMoreComments(List<Comment> comments) {
        if (comments != null && comments.size() != 0) {
            allComments.addAll(comments);
            notifyDataSetChanged();
        }
    }

    public void addNewComment(Comment comment) {
        if (comment != null) {
            // The newest comment goes to the top of the loaded list, which sits right after the
            // all header at hotComments.size() + 2; commentCount is left unchanged here and is
            // updated through setCommentCount.
            allComments.add(0, comment);
            notifyItemInserted(hotComments.size() + 2);
        }
    }

    public void setCommentCount(int count) {
        commentCount = count;
        // Only the all header row at hotComments.size() + 1 shows the count, so only that row is
        // rebound.
        notifyItemChanged(hotComments.size() + 1);
    }

    /**
     * 刷新点赞状态
     */
    public void refreshPraiseStatus() {
        for (Comment comment : hotComments) {
            // Takes each comment's praise state from the presenter, so presenter must be non-null
            // here, since this method has no null check.
            comment.setPraiseStutas(presenter.getPraiseState(comment));
        }

        for (Comment comment : allComments) {
            comment.setPraiseStutas(presenter.getPraiseState(comment));
        }

        notifyDataSetChanged();
    }

    /**
     * 绑定评论内容
     */
    private void bindCommentItem(ArticleHolder articleHolder, Comment comment) {
        PersonalCertification personalAuth = comment.getPersonal_certification();
        ProfessionalCertification professionalAuth = comment.getProfessional_certification();
        // When both certifications exist, the professional description is shown with the vip icon,
        // exactly as in the professional-only case.
        if (professionalAuth != null && personalAuth != null) {
            // vip and car
            articleHolder.descriptionUser.setVisibility(View.VISIBLE);
            articleHolder.vipIcon.setVisibility(View.VISIBLE);
            articleHolder.descriptionUser.setText(" · " + professionalAuth.getDescription());
        } else if (personalAuth != null) {
            // car only
            articleHolder.descriptionUser.setVisibility(View.VISIBLE);
            articleHolder.vipIcon.setVisibility(View.GONE);
            // Personal-only comments show the model name and subname joined by a space, with no
            // vip icon.
            articleHolder.descriptionUser.setText(" · " + personalAuth.getModel_name() + " " + personalAuth.getModel_subname());
        } else if (professionalAuth != null) {
            // vip only
            articleHolder.descriptionUser.setVisibility(View.VISIBLE);
            articleHolder.vipIcon.setVisibility(View.VISIBLE);
            articleHolder.descriptionUser.setText(" · " + professionalAuth.getDescription());
        } else if (personalAuth == null && professionalAuth == null) {
            // no certification
            articleHolder.descriptionUser.setVisibility(View.GONE);
            articleHolder.vipIcon.setVisibility(View.GONE);
        }

        // Holders are recycled, so an empty avatar clears the image instead of keeping the
        // previous row's.
        if (!TextUtils.isEmpty(comment.getAvatar())) {
            ImageBuilder.builder()
                    .with(context)
                    .load(comment.getAvatar())
                    .into(articleHolder.avatarIcon);
        } else {
            articleHolder.avatarIcon.setImageDrawable(null);
        }

        articleHolder.praiseCount.setText(String.valueOf(comment.getNum_like()));
        // State 0 draws the comment as praised (icon selected, highlight color), while 1 and 2
        // draw it unpraised; any other value leaves icon and color as the recycled view had them.
        if (comment.getPraiseStutas() == 1 ||
                comment.getPraiseStutas() == 2) {
            articleHolder.praiseIcon.setSelected(false);
            articleHolder.praiseCount.setTextColor(context.getResources().getColor(R.color.dark_gray));
        } else if (comment.getPraiseStutas() == 0) {
            articleHolder.praiseIcon.setSelected(true);
            articleHolder.praiseCount.setTextColor(context.getResources().getColor(R.color.detail_blue_more_button_bg_color));
        }

        // Both branches set name, time and content; only a reply fills and shows the quoted block,
        // which is hidden otherwise so a recycled row drops it.
        Comment refComment = comment.getRef_comment();
        if (refComment != null) {
            articleHolder.refLayout.setVisibility(View.VISIBLE);
            articleHolder.username.setText(comment.getNickname());
            articleHolder.createTime.setText(TimeFormatter.formatRelativeDetail(comment.getPublish_time()));
            articleHolder.content.setText(comment.getContent());
            articleHolder.refUsername.setText(refComment.getNickname());
            articleHolder.refContent.setText(refComment.getContent());
            articleHolder.refPublishTime.setText(TimeFormatter.formatRelativeDetail(refComment.getPublish_time()));
        } else {
            articleHolder.refLayout.setVisibility(View.GONE);
            articleHolder.username.setText(comment.getNickname());
            articleHolder.createTime.setText(TimeFormatter.formatRelativeDetail(comment.getPublish_time()));
            articleHolder.content.setText(comment.getContent());
        }
    }

    private void bindItemClicks(Comment comment, ArticleHolder articleHolder) {
        // Listeners are rebuilt on every bind so each captures the comment now in this row; a tap
        // on the row and a tap on reply both end in replyToComment.
        articleHolder.praiseLayout.setOnClickListener(new PraiseClickListener(this, comment));
        articleHolder.replyNow.setOnClickListener(new ReplyClickListener(this, comment));
        articleHolder.avatarIcon.setOnClickListener(new AvatarClickListener(this, comment));
        articleHolder.itemView.setOnClickListener(new CommentClickListener(this, comment));
        articleHolder.descriptionUser.setOnClickListener(new CertificationClickListener(this, comment));
    }

    /**
     * 当点赞点击后更新界面
     */
    void onPraiseClicked(Comment comment) {
        // Counts only when the clicked object's state is neither 0 nor 2, e.g. 1. Each list is
        // searched by id, so a comment with 5 likes present in both lists shows 6 in both rows and
        // state 0.
        if (comment != null && comment.getPraiseStutas() != 0 &&
                comment.getPraiseStutas() != 2) {
            String commentId = comment.getComment_id();
            incrementLikeCount(commentId, hotComments);
            incrementLikeCount(commentId, allComments);
            notifyDataSetChanged();
        }
    }

    /**
     * Undoes onPraiseClicked after a failed praise request: each copy it marked praised gets its
     * count back and can be praised again.
     */
    void onPraiseFailed(Comment comment) {
        // Unlike onPraiseClicked there is no null check, so comment must not be null.
        String commentId = comment.getComment_id();
        decrementLikeCount(commentId, hotComments);
        decrementLikeCount(commentId, allComments);
        notifyDataSetChanged();
    }

    private void decrementLikeCount(String commentId, List<Comment> comments) {
        Comment comment = findCommentById(commentId, comments);
        // Only copies in state 0 are rolled back, so a copy that was never raised is not lowered;
        // each returns to state 1, which onPraiseClicked accepts again.
        if (comment != null && comment.getPraiseStutas() == 0) {
            comment.setNum_like(comment.getNum_like() - 1);
            comment.setPraiseStutas(1);
        }
    }

    private void incrementLikeCount(String commentId, List<Comment> comments) {
        Comment comment = findCommentById(commentId, comments);
        if (comment != null) {
            // No state check here, since onPraiseClicked has already checked the clicked object's
            // state.
            comment.setNum_like(comment.getNum_like() + 1);
            comment.setPraiseStutas(0);
        }
    }

    private Comment findCommentById(String commentId, List<Comment> comments) {
        // Linear scan that returns the first id match or null; commentId must be non-null because
        // equals is called on it.
        for (Comment temp : comments) {
            if (commentId.equals(temp.getComment_id())) {
                return temp;
            }
        }
        return null;
    }

}
