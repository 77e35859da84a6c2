/*
 * Backs the timeline list with its own article list. It asks the presenter's binder factory both
 * for a view type per article and for the binder that draws that type. Each change method edits
 * the list and then sends the matching fine-grained notify call.
 */
package com.car.plugin.main.social.timeline.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.timeline.binder.ArticleBinder;
import com.car.plugin.main.social.timeline.binderfactory.AbstractBinderFactory;
import com.car.plugin.main.social.timeline.presenter.TimelineBasePresenter;
import com.car.plugin.mvp.adapter.BaseAdapter2;
import com.car.plugin.mvp.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TimelineAdapter extends BaseAdapter2<TimelineBasePresenter> {
    private List<Article> articles;
    private AbstractBinderFactory binderFactory;

    public TimelineAdapter(TimelineBasePresenter presenter) {
        super(presenter);
        articles = new ArrayList<>();
        // The presenter's model doubles as the binder factory. It encodes each article's view type
        // in getItemViewType and builds the matching binder in newViewHolder.
        binderFactory = presenter.getModel();
    }

    public void setArticles(List<Article> articles) {
        this.articles.clear();
        // Contents are copied into the adapter's own list, so later changes to the caller's list
        // do not affect it.
        this.articles.addAll(articles);
        notifyDataSetChanged();
    }

    public void appendArticles(List<Article> articles) {
        int oldSize = this.articles.size();
        this.articles.addAll(articles);
        // oldSize is taken before adding, so the insert starts right after the old last item.
        notifyItemRangeInserted(oldSize, articles.size());
    }

    public void removeArticle(int pos) {
        if (pos >= 0 && pos < articles.size()) {
            articles.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    public void updateArticle(@NonNull Article article, int position, int payload) {
        // Replaces the item only if the position is in range and the stored article equals the new
        // one. The payload then goes to bindWithPayloads.
        if (position >= 0 && position < articles.size() && articles.get(position).equals(article)) {
            articles.set(position, article);
            notifyItemChanged(position, payload);
        }
    }

    @Nullable
    @Override
    protected Object getItem(int t) {
        return articles.get(t);
    }


    @Override
    protected BaseViewHolder<?, TimelineBasePresenter> newViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each holder gets a fresh binder for its view type, since a binder caches one view.
        ArticleBinder binder = binderFactory.createBinder(viewType);
        View itemView = binder.createView(inflater, parent);
        return new ArticleViewHolder(itemView, binder);
    }

    @Override
    public int getItemViewType(int position) {
        // Positions out of range get type 0.
        int type = 0;
        if (articles.size() > position && position >= 0) {
            Article article = articles.get(position);
            type = binderFactory.getType(article);
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }
}
