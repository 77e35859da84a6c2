/*
 * Lays out the detail page's comments as one flat RecyclerView list: a hot-comment title, the hot
 * comments, an all-comments title, the loaded comments and a footer. getItemViewType and
 * onBindViewHolder work out each row's kind with the same position arithmetic over the two lists.
 * onCreateViewHolder inflates a title, comment or footer holder for that kind. Paging appends rows
 * and a new comment is prepended, each with narrow notifications. Praise and like changes are
 * written into the comments by the DetailPresenter before a full refresh.
 */
package com.car.plugin.main.social.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Comment;
import com.car.plugin.main.social.detail.presenter.DetailPresenter;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<SocialDetailViewHolder> {
    private static final int TYPE_INVALID = -1;
    private static final int TYPE_GOOD_TITLE = 1;
    private static final int TYPE_GOOD_COMMENT = 2;
    private static final int TYPE_COMMENT_TITLE = 3;
    private static final int TYPE_COMMENT = 4;
    private static final int TYPE_FOOT = 5;

    private Context context;
    private DetailPresenter presenter;
    /**
     * Both lists are created here and afterwards only cleared or added to, so they are never null;
     * callers' lists are copied in rather than kept.
     */
    private List<Comment> hotComments = new ArrayList<>();
    private List<Comment> allComments = new ArrayList<>();
    /**
     * Shown in the all-comments title and handed to the footer; it is tracked apart from
     * allComments.size(), which counts only loaded comments, and prependComment raises it by one.
     */
    private int totalCount;

    public CommentAdapter(Context context, DetailPresenter presenter, int totalCount) {
        this.context = context;
        this.presenter = presenter;
        this.totalCount = totalCount;
    }

    @Override
    public SocialDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        SocialDetailViewHolder holder = null;
        View view;
        switch (viewType) {
            case TYPE_GOOD_TITLE:
            case TYPE_COMMENT_TITLE:
                view = LayoutInflater.from(context).inflate
                        (R.layout.item_comment_title, parent, false);
                holder = new CommentTitleViewHolder(view, presenter);
                break;
            case TYPE_GOOD_COMMENT:
            case TYPE_COMMENT:
                view = LayoutInflater.from(context).inflate
                        (R.layout.item_comment_detail, parent, false);
                holder = new CommentViewHolder(view, presenter);
                break;
            case TYPE_FOOT:
                view = LayoutInflater.from(context).inflate
                        (R.layout.item_comment_foot, parent, false);
                holder = new FooterViewHolder(view, presenter);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(SocialDetailViewHolder holder, int position) {
        if (position < 0) {
            return;
        }
        // Layout example: with 2 hot and 3 loaded comments there are 8 rows. Row 0 is the hot
        // title, rows 1–2 are hot comments and row 3 is the all-comments title. Rows 4–6 are
        // comments at index position - 2 - 2, so 0 to 2, and row 7 is the footer.
        if (position == 0) {
            //热门评论标题
            if (hotComments != null) {
                CommentTitleViewHolder titleHolder = (CommentTitleViewHolder) holder;
                // Type 1 selects the hot-comment title text; a hot list of size 0 hides the title.
                titleHolder.bindTitle(context, hotComments.size(), 1);
            }
        } else if (position < hotComments.size() + 1) {
            //热门评论列表
            CommentViewHolder viewHolder = (CommentViewHolder) holder;
            viewHolder.bind(context, hotComments, position - 1);
        } else if (position == hotComments.size() + 1) {
            //全部评论标题
            if (allComments != null) {
                CommentTitleViewHolder titleHolder = (CommentTitleViewHolder) holder;
                // Uses totalCount rather than the loaded list size, so the header shows the total
                // and not how many rows are loaded.
                titleHolder.bindTitle(context, totalCount, 2);
            }
        } else if (position < getItemCount() - 1) {
            //全部评论列表
            int index = position - hotComments.size() - 2;
            CommentViewHolder viewHolder = (CommentViewHolder) holder;
            viewHolder.bind(context, allComments, index);
        } else {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.bind(allComments, totalCount);
        }
    }

    @Override
    public int getItemCount() {
        // The two titles and the footer are always present, so the count is 3 even with no
        // comments.
        return hotComments.size() + allComments.size() + 3;
    }

    /**
     * Must keep the same branch order and bounds as onBindViewHolder, which casts each holder to
     * the class onCreateViewHolder built for this type.
     */
    @Override
    public int getItemViewType(int position) {
        int itemType;
        if (position < 0) {
            itemType = TYPE_INVALID;
        } else if (position == 0) {
            itemType = TYPE_GOOD_TITLE;
        } else if (position < hotComments.size() + 1) {
            itemType = TYPE_GOOD_COMMENT;
        } else if (position == hotComments.size() + 1) {
            itemType = TYPE_COMMENT_TITLE;
        } else if (position < getItemCount() - 1) {
            itemType = TYPE_COMMENT;
        } else {
            itemType = TYPE_FOOT;
        }
        return itemType;
    }

    public void setHotComments(List<Comment> hotComments) {
        // Null or empty input is ignored, so an earlier list stays on screen instead of being
        // cleared.
        if (hotComments == null || hotComments.size() == 0) {
            return;
        }

        this.hotComments.clear();
        this.hotComments.addAll(hotComments);
        notifyDataSetChanged();
    }

    public void setAllComments(List<Comment> allComments) {
        if (allComments == null || allComments.size() == 0) {
            return;
        }

        this.allComments.clear();
        this.allComments.addAll(allComments);
        notifyDataSetChanged();
    }

    public void appendAllComments(List<Comment> allComments) {
        if (allComments == null || allComments.size() == 0) {
            return;
        }

        this.allComments.addAll(allComments);
        // Runs after addAll, so getItemCount already includes the new rows, which sit just before
        // the footer. Example: 2 hot and 3 loaded, appending 2, gives 10 rows and an insert of 2
        // at position 7, with the footer at 9.
        notifyItemRangeInserted(getItemCount() - 1 - allComments.size(), allComments.size());
    }

    public void prependComment(Comment comment) {
        if (comment == null) {
            return;
        }

        allComments.add(0, comment);
        // hotComments.size() + 2 is the first all-comment row, right after the all-comments title.
        notifyItemInserted(hotComments.size() + 2);

        totalCount += 1;
        // Goes through setTotalCount so the all-comments title at hotComments.size() + 1 is
        // rebound with the new total.
        setTotalCount(totalCount);
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;

        notifyItemChanged(hotComments.size() + 1);
    }

    public void refreshPraiseStatus() {
        // The presenter rewrites each comment's praise status in place, so every row has to
        // rebind.
        presenter.refreshPraiseStatus(hotComments, allComments);
        notifyDataSetChanged();
    }

    public void likeComment(Comment comment) {
        // Both lists are updated so a comment held in either, or both, shows the new count; in
        // each list the first comment with a matching id is changed.
        presenter.incrementCommentLike(comment.getComment_id(), hotComments);
        presenter.incrementCommentLike(comment.getComment_id(), allComments);
        notifyDataSetChanged();
    }
}
