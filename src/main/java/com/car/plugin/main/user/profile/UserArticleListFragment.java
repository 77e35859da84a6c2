/*
 * Lists one author's articles through BaseRecyclerFragment with the fixed list type 6: the user id
 * comes from the arguments, the request asks for pages of 10 of that user's articles, and a tapped
 * row opens DetailActivity with it.
 */
package com.car.plugin.main.user.profile;

import android.content.Intent;
import android.os.Bundle;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.remote.request.BaseRequest;
import com.car.plugin.main.news.detail.DetailActivity;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.user.adapter.ArticleListAdapter;

/**
 * The articles of one author (list type 6), given as the "target_uid" argument. A row opens the
 * article.
 */
public class UserArticleListFragment extends BaseRecyclerFragment<Article> {
    private String targetUid;

    @Override
    protected void readArguments(Bundle arguments) {
        // A missing "target_uid" leaves the id null, and the request then carries null as its
        // target user.
        targetUid = arguments.getString("target_uid");
    }

    @Override
    protected int getPresenterType() {
        return 6;
    }

    @Override
    protected void createAdapter() {
        // The adapter and getPresenterType share the value 6.
        itemList = new ArticleListAdapter(this, getItems());
        ((ArticleListAdapter) itemList).setPresenterType(getPresenterType());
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

    /**
     * The article goes to DetailActivity whole, as the "extra_article" extra.
     */
    @Override
    protected void onItemClicked(Article article) {
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("extra_article", article);
        activity.startActivity(intent);
    }
}
