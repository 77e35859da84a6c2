/*
 * Binds Article rows for the profile lists: title and author text, a relative publish time, and a
 * cover loaded through ImageBuilder with the owning fragment, or hidden when there is no cover
 * URL.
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
import com.cmcm.library.image.ImageBuilder;

import java.util.List;

/**
 * Rows of an article list: cover, title, author and publish time.
 */
public class ArticleListAdapter extends BaseUserListAdapter<Article, ArticleListAdapter.ArticleHolder> {
    /**
     * The fragment each cover load is started with.
     */
    private final Fragment fragment;
    /** The list type of the presenter that fills the rows. */
    private int presenterType;

    public ArticleListAdapter(Fragment fragment, List<Article> list) {
        super(list);
        this.fragment = fragment;
    }

    public void setPresenterType(int presenterType) {
        this.presenterType = presenterType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the RecyclerView adds the row itself.
        return new ArticleHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_article_list, parent, false));
    }

    @Override
    protected void bind(ArticleHolder holder, Article item, int position) {
        holder.title.setText(item.getTitle());
        holder.author.setText(item.getAuthor_name());
        // A null publish time shows empty text instead of reaching the formatter.
        holder.time.setText(item.getPublish_time() == null ? ""
                : TimeFormatter.formatRelativeTime(item.getPublish_time()));
        // Visibility is set in both branches because holders are reused: a row without a cover
        // must not keep a previous row's image.
        if (TextUtils.isEmpty(item.getCover_url())) {
            holder.cover.setVisibility(View.GONE);
        } else {
            holder.cover.setVisibility(View.VISIBLE);
            ImageBuilder.builder().with(fragment).load(item.getCover_url()).into(holder.cover);
        }
    }

    static class ArticleHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView title;
        final TextView author;
        final TextView time;

        ArticleHolder(View itemView) {
            super(itemView);
            // The four views are looked up once per holder, not on each bind.
            cover = (ImageView) itemView.findViewById(R.id.iv_article_cover);
            title = (TextView) itemView.findViewById(R.id.tv_article_title);
            author = (TextView) itemView.findViewById(R.id.tv_article_author);
            time = (TextView) itemView.findViewById(R.id.tv_article_time);
        }
    }
}
