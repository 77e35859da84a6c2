/*
 * List screen for favorited articles, either the signed-in user's own (type 0) or another user's,
 * chosen by arguments read in onCreate. The type feeds the presenter's load type, the adapter's
 * timestamp choice, the request target and the login check.
 */
package com.car.plugin.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.car.plugin.data.bean.Article;
import com.car.plugin.data.remote.request.BaseRequest;
import com.car.plugin.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.R;
import com.car.plugin.main.utils.UserBasicInfo;
import com.car.plugin.user.SpaceItemDecoration;
import com.car.plugin.user.adapter.MyFavArticleAdapter;

public class MyFavArticleFragment extends RecyclerFragment<Article> {
    public static final int TYPE_MY_FAV_ARTICLES = 0;
    public static final int TYPE_USER_FAV_ARTICLES = 5;

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TARGET_UID = "target_uid";

    /**
     * Stays 0 when the arguments lack EXTRA_TYPE, which selects the signed-in user's favorites.
     */
    private int mType;
    private String mUid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(EXTRA_TYPE)) {
                mType = bundle.getInt(EXTRA_TYPE);
            }
            if (bundle.containsKey(EXTRA_TARGET_UID)) {
                mUid = bundle.getString(EXTRA_TARGET_UID);
            }
        }
    }

    @Override
    protected int getLoadType() {
        return mType;
    }

    @Override
    public boolean needCheckLogin() {
        // Only type 0 requires login; type 5 and any other value load without it.
        return mType == TYPE_MY_FAV_ARTICLES;
    }

    @Override
    public void showDefaultErrorView() {
        // The retry message is shown only for the user's own favorites; for other types nothing is
        // shown.
        if (needCheckLogin()) {
            mLoadingHelper.showRetryView(R.string.load_empty_fav_articles, R.string.load_login_fav_articles);
        }
    }

    @Override
    public void initAdapter() {
        mAdapter = new MyFavArticleAdapter(this, mPresenter.getList());
        MyFavArticleAdapter adapter = (MyFavArticleAdapter) mAdapter;
        adapter.setType(mType);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        int dividerHeight = (int) getResources().getDimension(R.dimen.item_height);
        return new SpaceItemDecoration(dividerHeight);
    }

    @Override
    public BaseRequest getRequest() {
        // Built lazily once with a page size of 10 and reused. Type 0 targets the signed-in
        // account; any other type targets the argument uid, which stays null if EXTRA_TARGET_UID
        // was not passed.
        if (mRequest == null) {
            LoadMyListRequest myCommentsRequest = new LoadMyListRequest();
            myCommentsRequest.setNumber(10);
            if (mType == TYPE_MY_FAV_ARTICLES) {
                myCommentsRequest.setTarget_uid(UserBasicInfo.getInstance().getAccountid());
            } else {
                myCommentsRequest.setTarget_uid(mUid);
            }
            mRequest = myCommentsRequest;
        }
        return mRequest;
    }
}
