/*
 * Shows the like count and a grid of the users who liked the article. It keeps one adapter for its
 * lifetime, created on the first bind and given new lists after that.
 */
package com.car.plugin.main.social.detail.views;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.news.detail.praise.PraiseGridLayoutManager;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.detail.adapter.LikedUsersAdapter;
import com.car.plugin.main.social.detail.presenter.DetailPresenter;

import java.util.List;

/**
 * 点赞区域
 */

public class PraiseSection {

    private Activity activity;
    private DetailPresenter presenter;

    private LikedUsersAdapter praiseAdapter;
    private RecyclerView praiseRecycler;
    private LinearLayout praiseContainer;
    private TextView likeCountText;

    public PraiseSection(Activity activity, DetailPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        initViews();
    }

    private void initViews() {
        praiseContainer = (LinearLayout) activity.findViewById(R.id.layout_praise_grid);
        likeCountText = (TextView) activity.findViewById(R.id.tv_like);
        praiseRecycler = (RecyclerView) activity.findViewById(R.id.praise_recycler);

        // The grid lays liked users out seven to a row.
        praiseRecycler.setLayoutManager(new PraiseGridLayoutManager(activity, 7,
                GridLayoutManager.VERTICAL, false));
        praiseRecycler.setItemAnimator(new DefaultItemAnimator());
        // Nested scrolling is off so the grid moves with the surrounding scroll view.
        praiseRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Makes the block visible before filling it. hidePraise only hides it and leaves the adapter's
     * data alone.
     */
    public void showPraise(Article article) {
        praiseContainer.setVisibility(View.VISIBLE);
        bindPraise(article);
    }

    public void hidePraise() {
        praiseContainer.setVisibility(View.GONE);
    }

    public void bindPraise(Article article) {
        List<Article.LikedUsersBean> list = article.getLiked_users();
        // The count is formatted into a string resource, and the result is parsed as HTML so that
        // any markup in the resource is rendered.
        String likeCountHtml = activity.getResources().getString(R.string.social_praise_count, article.getNum_like());
        likeCountText.setText(Html.fromHtml(likeCountHtml));
        // The first call creates and attaches the adapter. Later calls only swap the list, which
        // keeps the same adapter on the RecyclerView.
        if (praiseAdapter == null) {
            praiseAdapter = new LikedUsersAdapter(presenter, list);
            praiseRecycler.setAdapter(praiseAdapter);
        } else {
            praiseAdapter.setLikedUsers(list);
        }
    }
}
