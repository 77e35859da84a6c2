/*
 * Shows one of four comment lists through BaseRecyclerFragment, picked by the "type" argument.
 * That value also feeds the adapter, the request's target user, the cache choice and the empty and
 * login messages. Tapping a row opens its article when it has one.
 */
package com.car.plugin.main.user.profile;

import android.content.Intent;
import android.os.Bundle;

import com.car.plugin.data.remote.request.BaseRequest;
import com.car.plugin.main.R;
import com.car.plugin.main.news.detail.DetailActivity;
import com.car.plugin.main.news.session.LoginManager;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.user.adapter.CommentListAdapter;
import com.car.plugin.main.user.bean.MyCommentLike;

/**
 * Comment lists by the "type" argument: 1 my comments, 2 replies received, 3 likes received,
 * 4 the comments of the user in "target_uid". Only type 4 loads without a login. A row with an
 * article opens it.
 */
public class UserCommentListFragment extends BaseRecyclerFragment<MyCommentLike> {
    private int type;
    private String targetUid;

    @Override
    protected void readArguments(Bundle arguments) {
        // A missing "type" reads as 0, which none of the branches below match, so it gets no
        // target user and the fallback messages of loadFirstPage.
        type = arguments.getInt("type");
        targetUid = arguments.getString("target_uid");
    }

    @Override
    protected int getPresenterType() {
        return type;
    }

    @Override
    protected void createAdapter() {
        itemList = new CommentListAdapter(this, getItems(), type);
    }

    @Override
    public void initRequest() {
        LoadMyListRequest listRequest = new LoadMyListRequest();
        listRequest.setNumber(10);
        // Types 2 and 3 set no target user; type 1 uses the logged-in account, and type 4 uses the
        // user from the arguments.
        if (type == 1) {
            listRequest.setTarget_uid(LoginManager.getInstance().getAccountId());
        } else if (type == 4) {
            listRequest.setTarget_uid(targetUid);
        }
        request = listRequest;
    }

    @Override
    public BaseRequest getRequest() {
        return request;
    }

    @Override
    public boolean shouldUseCache() {
        // Only the other user's comment list, type 4, skips the cache.
        return type != 4;
    }

    @Override
    public void loadFirstPage() {
        if (type == 1) {
            statusHelper.showEmptyOrLogin(R.string.load_empty_comments, R.string.load_login_comments);
        } else if (type == 2) {
            statusHelper.showEmptyOrLogin(R.string.load_empty_received_comments, R.string.load_login_received_comments);
        } else if (type == 3) {
            statusHelper.showEmptyOrLogin(R.string.load_empty_received_praise, R.string.load_login_received_praise);
        } else {
            // Type 4 and any unknown type pass 0 in place of a login message.
            statusHelper.showEmptyOrLogin(R.string.load_empty_comments, 0);
        }
    }

    @Override
    protected void onItemClicked(MyCommentLike item) {
        // Rows without an article do nothing on tap.
        if (item.getArticle() != null) {
            Intent intent = new Intent(activity, DetailActivity.class);
            intent.putExtra("extra_article", item.getArticle());
            activity.startActivity(intent);
        }
    }
}
