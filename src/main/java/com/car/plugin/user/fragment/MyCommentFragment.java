/*
 * List screen for comment and praise records, configured by a type and an optional target user id
 * from the fragment arguments. The type drives the presenter's load type, the adapter's display
 * type, the request's target user, whether login is needed and which empty-state message shows, so
 * the arguments must be read in onCreate before the base class builds the presenter and adapter.
 * Constants 1 to 4 match the types MyCommentLikeAdapter branches on.
 */
package com.car.plugin.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.car.plugin.data.remote.request.BaseRequest;
import com.car.plugin.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.R;
import com.car.plugin.main.utils.UserBasicInfo;
import com.car.plugin.user.SpaceItemDecoration;
import com.car.plugin.user.adapter.MyCommentLikeAdapter;
import com.car.plugin.user.bean.MyCommentLike;

public class MyCommentFragment extends RecyclerFragment<MyCommentLike> {
    public static final int TYPE_MY_COMMENT = 1;
    public static final int TYPE_RECEIVED_COMMENT = 2;
    public static final int TYPE_RECEIVED_PRAISE = 3;
    public static final int TYPE_USER_COMMENT = 4;

    /**
     * Stays 0 if the arguments lack EXTRA_TYPE; with 0 no request target is set, login is required
     * and no default error view is shown.
     */
    private int mType;

    private String mUid;

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_TARGET_UID = "target_uid";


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
    public void initAdapter() {
        // The adapter shares the presenter's list, so presenter updates reach the rows once
        // notifyDataSetChanged is called.
        mAdapter = new MyCommentLikeAdapter(this, mPresenter.getList());
        MyCommentLikeAdapter adapter = (MyCommentLikeAdapter) mAdapter;
        adapter.setType(mType);
    }


    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        int dividerHeight = (int) getResources().getDimension(R.dimen.item_height);
        return new SpaceItemDecoration(dividerHeight);
    }

    @Override
    public BaseRequest getRequest() {
        // Built once and cached in mRequest, so later calls return the same request; the page size
        // is fixed at 10.
        if (mRequest == null) {
            LoadMyListRequest myCommentsRequest = new LoadMyListRequest();
            myCommentsRequest.setNumber(10);
            // Type 1 targets the signed-in account and type 4 the argument's user id; types 2 and
            // 3 leave the target unset.
            if (mType == TYPE_MY_COMMENT) {
                myCommentsRequest.setTarget_uid(UserBasicInfo.getInstance().getAccountid());
            } else if (mType == TYPE_USER_COMMENT) {
                myCommentsRequest.setTarget_uid(mUid);
            }
            mRequest = myCommentsRequest;
        }
        return mRequest;
    }

    @Override
    public boolean needCheckLogin() {
        // Only another user's comments, type 4, load without login.
        return mType != TYPE_USER_COMMENT;
    }

    @Override
    public void showDefaultErrorView() {
        // Type 4 has no branch, so for it nothing is shown here.
        if (mType == TYPE_MY_COMMENT) {
            mLoadingHelper.showRetryView(R.string.load_empty_comments, R.string.load_login_comments);
        } else if (mType == TYPE_RECEIVED_COMMENT) {
            mLoadingHelper.showRetryView(R.string.load_empty_received_comments, R.string.load_login_received_comments);
        } else if (mType == TYPE_RECEIVED_PRAISE){
            mLoadingHelper.showRetryView(R.string.load_empty_received_praise, R.string.load_login_received_praise);
        }
    }
}
