/*
 * Loads one of several per-user lists page by page through the repository and keeps the items in
 * one in-memory list that the view renders. loadFirstPageData or loadMoreData sets a loading flag
 * and calls loadData, which picks a repository call by mType and sends the view's request. Each
 * reply goes through addList, which clears the flags, updates the view states and then appends or
 * replaces items. The cursor from each reply is kept in mCursor and copied into the request so the
 * next call continues from there; an empty cursor marks the first page. autoLoadNextPage keeps
 * fetching while fewer than COUNT_PER_PAGE items are held.
 */
package com.car.plugin.user.mvp;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.car.plugin.data.remote.request.BaseRequest;
import com.car.plugin.data.remote.request.LoadMyListRequest;
import com.car.plugin.data.source.INewsDataSource;
import com.car.plugin.data.source.LoadDataCallback;
import com.car.plugin.data.source.NewsRepository;
import com.car.plugin.user.bean.MyCommentListCursor;
import com.car.plugin.user.bean.MyFavArticleListCursor;
import com.car.plugin.user.bean.MyReceivedLikeListCursor;

import java.util.ArrayList;
import java.util.List;

public class ListPresenter<T> implements ListContract.Presenter{
    /**
     * Types 0 and 5 share the favorite-articles call and types 1 and 4 share the comments call in
     * loadData; the other two each have their own call. mType defaults to 0, so without setType
     * the favorites branch runs.
     */
    public static final int TYPE_LOAD_MY_FAV_ARTICLES = 0;
    public static final int TYPE_LOAD_MY_COMMENTS = 1;
    public static final int TYPE_LOAD_MY_RECEIVED_COMMENTS = 2;
    public static final int TYPE_LOAD_MY_RECEIVED_LIKES = 3;
    public static final int TYPE_USER_COMMENTS = 4;
    public static final int TYPE_USER_FAV_ARTICLES = 5;

    /**
     * Within this class it serves only as the fill threshold in autoLoadNextPage and is not sent
     * with requests.
     */
    public static final int COUNT_PER_PAGE = 10;

    private int mType;
    private List<T> mList = new ArrayList<>();
    /**
     * Both flags are set before a request and cleared together in addList, so only one load runs
     * at a time.
     */
    private boolean isLoadingFirstPage;
    private boolean isLoadingMore;
    /**
     * Set only when a page comes back empty and cleared by resetFirstPage; a short but non-empty
     * page does not set it.
     */
    private boolean isLastPage;
    /**
     * Cursor from the last successful reply; null or empty means the next reply belongs to the
     * first page.
     */
    private String mCursor;

    private INewsDataSource mRepository;
    private ListContract.View mView;

    public ListPresenter(@NonNull NewsRepository repository, @NonNull ListContract.View view) {
        mView = view;
        mRepository = repository;
    }

    private LoadDataCallback mCallback = new LoadDataCallback<List<T>>() {
        @Override
        public void onSuccess(List<T> entity) {
            addList(entity);
        }

        @Override
        public void onError(int errCode, String msgInfo) {
            addList(null);
        }
    };

    /**
     * Handles every reply, where null means the request failed. Example: a refresh while 10 items
     * are shown receives 3 items while mCursor is still null, so the old items are cleared and the
     * list becomes those 3. An empty first page sets isLastPage, leaves the list empty and shows
     * the retry view in its empty form.
     */
    public void addList(List<T> list) {
        isLoadingMore = false;
        isLoadingFirstPage = false;
        mView.setSwipeRefreshing(false);
        mView.showContentView();
        // A failed first page has no items to fall back on, so the full retry view appears; a
        // failed later page only flags the footer and keeps the listed items. The cursor is left
        // unchanged, so loadMoreData asks for the same page again.
        if (list == null) {
            if (isFirstPage()) {
                mView.showRetryView(false);
            } else {
                mView.showErrorFooterState();
            }
        } else {
            if (list.isEmpty()) {
                isLastPage = true;
                mView.showCompleteFooterState();
            }
            if (isFirstPage() && !mList.isEmpty()) {
                mList.clear();
            }
            mList.addAll(list);
            mView.notifyDataSetChanged();
            if (isLastPage && mList.isEmpty()) {
                mView.showRetryView(true);
            }
        }
    }

    /**
     * Counts the whole list, not the last page: if the first page brings 4 items, another page is
     * fetched, and so on until 10 or more items are held or a page comes back empty.
     */
    public void autoLoadNextPage() {
        if (!isLastPage && mList.size() < COUNT_PER_PAGE) {
            loadMoreData();
        }
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * The cursor is cleared both here and on the view's request, because loadData sends whatever
     * cursor that request carries.
     */
    protected void resetFirstPage() {
        mCursor = null;
        BaseRequest baseRequest = mView.getRequest();
        if (baseRequest != null && baseRequest instanceof LoadMyListRequest) {
            ((LoadMyListRequest)baseRequest).setCursor(null);
        }
        isLastPage = false;
    }

    @Override
    public void loadFirstPageData() {
        // A refresh started while any load is running, including a next-page load, is dropped
        // rather than queued.
        if (isLoading()) {
            return;
        }
        resetFirstPage();
        isLoadingFirstPage = true;
        loadData();
    }

    @Override
    public void loadMoreData() {
        if (isLoading() || isLastPage) {
            return;
        }
        isLoadingMore = true;
        loadData();
    }

    private boolean isLoading() {
        return isLoadingFirstPage || isLoadingMore;
    }

    /**
     * Evaluated inside addList before the reply's cursor is stored, so it describes the page that
     * was just answered.
     */
    protected boolean isFirstPage() {
        return TextUtils.isEmpty(mCursor);
    }

    /**
     * For each list type the view must return a LoadMyListRequest, or the cast throws
     * ClassCastException. A type outside the six constants starts no request.
     */
    @Override
    public void loadData() {
        if (mType == TYPE_LOAD_MY_FAV_ARTICLES || mType == TYPE_USER_FAV_ARTICLES) {
            final LoadMyListRequest request = (LoadMyListRequest) mView.getRequest();
            mRepository.loadMyFavArticles(request, new LoadDataCallback<MyFavArticleListCursor>() {
                @Override
                public void onSuccess(MyFavArticleListCursor articleList) {
                    // addList runs before mCursor changes so that isFirstPage still sees the old
                    // cursor and a first page replaces the list. If the cursor were stored first,
                    // refreshed items would be appended after the old ones. The unchecked cast
                    // relies on T matching the reply's element type.
                    addList((List<T>)articleList.getArticles());
                    mCursor = articleList.getCursor();
                    // Writing the cursor back into the view's request makes the next loadData
                    // continue after this page.
                    request.setCursor(mCursor);
                    // Runs after the cursor and the request are updated, so the extra request asks
                    // for the following page.
                    autoLoadNextPage();
                }

                @Override
                public void onError(int errCode, String msgInfo) {
                    addList(null);
                }
            });
        } else if (mType == TYPE_LOAD_MY_COMMENTS || mType == TYPE_USER_COMMENTS) {
            final LoadMyListRequest request = (LoadMyListRequest) mView.getRequest();
            mRepository.loadMyComments(request, new LoadDataCallback<MyCommentListCursor>() {
                @Override
                public void onSuccess(MyCommentListCursor commentListCursor) {
                    addList((List<T>)commentListCursor.getComments());
                    mCursor = commentListCursor.getCursor();
                    request.setCursor(mCursor);
                    autoLoadNextPage();
                }

                @Override
                public void onError(int errCode, String msgInfo) {
                    addList(null);
                }
            });
        } else if (mType == TYPE_LOAD_MY_RECEIVED_COMMENTS) {
            final LoadMyListRequest request = (LoadMyListRequest)mView.getRequest();
            mRepository.loadMyReceivedComments(request, new LoadDataCallback<MyCommentListCursor>() {
                @Override
                public void onSuccess(MyCommentListCursor receivedCommentListCursor) {
                    addList((List<T>)receivedCommentListCursor.getComments());
                    mCursor = receivedCommentListCursor.getCursor();
                    request.setCursor(mCursor);
                    autoLoadNextPage();
                }

                @Override
                public void onError(int errCode, String msgInfo) {
                    addList(null);
                }
            });
        } else if (mType == TYPE_LOAD_MY_RECEIVED_LIKES) {
            final LoadMyListRequest request = (LoadMyListRequest) mView.getRequest();
            mRepository.loadMyReceivedLikes(request, new LoadDataCallback<MyReceivedLikeListCursor>() {
                @Override
                public void onSuccess(MyReceivedLikeListCursor receivedLikeListCursor) {
                    addList((List<T>)receivedLikeListCursor.getLikes());
                    mCursor = receivedLikeListCursor.getCursor();
                    request.setCursor(mCursor);
                    autoLoadNextPage();
                }

                @Override
                public void onError(int errCode, String msgInfo) {
                    addList(null);
                }
            });
        }
    }

    @Override
    public List getList() {
        return mList;
    }
}
