/*
 * Lists liked articles through BaseRecyclerFragment: the arguments pick the list type and the
 * user, the request asks for pages of 10 for that user, and a tapped row opens DetailActivity with
 * the article.
 */
package com.car.plugin.main.user.profile;

import android.content.Intent;
import android.os.Bundle;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.remote.request.BaseRequest;
import com.car.plugin.main.R;
import com.car.plugin.main.news.detail.DetailActivity;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.user.adapter.ArticleListAdapter;

/**
 * Liked articles by the "type" argument: 0 mine, 5 those of the user in "target_uid". A row opens
 * the article.
 */
public class FavoriteArticleListFragment extends BaseRecyclerFragment<Article> {
    private int type;
    private String targetUid;

    @Override
    protected void readArguments(Bundle arguments) {
        // A missing "type" reads as 0, and a missing "target_uid" reads as null, which then goes
        // into the request unchanged.
        type = arguments.getInt("type");
        targetUid = arguments.getString("target_uid");
    }

    @Override
    protected int getPresenterType() {
        return type;
    }

    @Override
    protected void createAdapter() {
        // The adapter receives the same type value that getPresenterType returns.
        itemList = new ArticleListAdapter(this, getItems());
        ((ArticleListAdapter) itemList).setPresenterType(type);
    }

    @Override
    public void initRequest() {
        LoadMyListRequest listRequest = new LoadMyListRequest();
        listRequest.setNumber(10);
        listRequest.setTarget_uid(targetUid);
        request = listRequest;
    }

    @Override
    public BaseRequest getRequest() {
        return request;
    }

    @Override
    public void loadFirstPage() {
        // Does not call the base loadFirstPage; it only gives statusHelper the empty-list and
        // login-needed messages for liked articles.
        statusHelper.showEmptyOrLogin(R.string.load_empty_fav_articles, R.string.load_login_fav_articles);
    }

    @Override
    protected void onItemClicked(Article item) {
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("extra_article", item);
        activity.startActivity(intent);
    }
}
