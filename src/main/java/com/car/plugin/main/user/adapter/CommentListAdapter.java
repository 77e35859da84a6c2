/*
 * Binds MyCommentLike rows for the four comment lists chosen by type: name and avatar come from
 * the logged-in user for type 1 and from the item otherwise, the middle line is the comment or a
 * like message, and the bottom line quotes a comment or names the article.
 */
package com.car.plugin.main.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.car.plugin.common.TimeFormatter;
import com.car.plugin.data.bean.Article;
import com.car.plugin.main.R;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.user.bean.MyCommentLike;
import com.cmcm.library.image.ImageBuilder;

import java.util.List;

/**
 * Rows of the comment lists. Types: 1 my comments (shown with my own name and avatar), 2 replies
 * received, 3 likes received, 4 another user's comments.
 */
public class CommentListAdapter extends BaseUserListAdapter<MyCommentLike, CommentListAdapter.CommentHolder> {
    private final Fragment fragment;
    private final int type;

    public CommentListAdapter(Fragment fragment, List<MyCommentLike> list, int type) {
        super(list);
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_comment_item_layout, parent, false));
    }

    @Override
    protected void bind(CommentHolder holder, MyCommentLike item, int position) {
        // Only type 1 takes name and avatar from LoginManager; types 2, 3 and 4 use the item's own
        // nickname and avatar.
        boolean mine = type == 1;
        holder.name.setText(mine ? LoginManager.getInstance().getNickname() : item.getNickname());
        ImageBuilder.builder().with(fragment)
                .load(mine ? LoginManager.getInstance().getAvatar() : item.getAvatar()).into(holder.avatar);
        holder.time.setText(item.getPublish_time() == null ? ""
                : TimeFormatter.formatRelativeDetail(item.getPublish_time()));
        // A like row names what was liked; the other rows show the comment itself.
        MyCommentLike quoted = type == 3 ? item.getComment() : item.getRef_comment();
        // For a like row, a present comment means the like was on a comment, otherwise on the
        // article, and that picks the matching string.
        if (type == 3) {
            holder.comment.setText(quoted != null ? R.string.my_comment_received_like
                    : R.string.my_comment_received_article_like);
        } else {
            holder.comment.setText(item.getContent());
        }
        Article article = item.getArticle();
        // A quoted comment with text wins over the article title; with neither, the line is
        // cleared so a reused holder shows no old text.
        if (quoted != null && !TextUtils.isEmpty(quoted.getContent())) {
            // Types 1 and 4 credit the quoted comment's own nickname, types 2 and 3 the logged-in
            // user's; e.g. type 4 with nickname "A" and content "hi" shows "A: hi".
            String author = type == 1 || type == 4 ? quoted.getNickname() : LoginManager.getInstance().getNickname();
            holder.content.setText(author + ": " + quoted.getContent());
        } else if (article != null) {
            // The article title fills the format string's placeholder.
            holder.content.setText(String.format(fragment.getString(R.string.my_comment_article_deco),
                    article.getTitle()));
        } else {
            holder.content.setText("");
        }
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView time;
        final TextView name;
        final TextView comment;
        final TextView content;

        CommentHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            comment = (TextView) itemView.findViewById(R.id.tv_comment);
            content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
