/*
 * Drives a cursor-paged list screen: fetchData chooses a repository call by type, and that type's
 * callback passes each page to onDataLoaded, then stores the next cursor in cursor and the shared
 * request and calls loadMoreIfNeeded. The refreshing and loadingMore flags keep one request in
 * flight, and only onDataLoaded clears them. Pages accumulate until an empty page sets ended.
 */
package com.car.plugin.main.user.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.car.plugin.data.remote.request.BaseRequest;
import com.car.plugin.data.callback.BaseRepository;
import com.car.plugin.data.callback.CarRepository;
import com.car.plugin.data.callback.DataCallback;
import com.car.plugin.main.question.data.remote.request.LoadMyListRequest;
import com.car.plugin.main.question.data.repository.QuestionRepository;

import java.util.ArrayList;
import java.util.List;

public class ListPresenterImpl<T> implements ListPresenter {
    private UserListView view;
    private DataCallback callback;
    private BaseRepository dataSource;
    private List<T> data = new ArrayList<>();
    private boolean loadingMore;
    private boolean refreshing;
    /**
     * Written by the callbacks after each page; null or empty makes the next response count as the
     * first page.
     */
    String cursor;
    /**
     * Set by an empty page; blocks further paging until resetCursor.
     */
    private boolean ended;
    private int type;

    public ListPresenterImpl(@NonNull BaseRepository source, @NonNull UserListView view) {
        this.view = view;
        this.dataSource = source;
        callback = new RawListCallback(this);
    }

    public void onDataLoaded(List<T> data) {
        // Cleared first so the callback's following loadMoreIfNeeded is not blocked by isLoading.
        loadingMore = false;
        refreshing = false;
        view.setLoadMoreVisible(false);
        view.showLoading();
        // A failed first page asks the view to hide the empty state; a failed later page shows the
        // retry footer and keeps the rows already loaded.
        if (data == null) {
            // Empty view or error notice
            if (isFirstPage()) {
                view.setEmptyVisible(false);
            } else {
                view.showError();
            }
            return;
        }
        if (data.isEmpty()) {
            ended = true;
            view.showComplete();
        }
        // Callbacks move cursor only after this call, so right after a refresh cursor is still
        // null here and the old rows are replaced rather than appended.
        if (isFirstPage() && !this.data.isEmpty()) {
            this.data.clear();
        }
        this.data.addAll(data);
        view.notifyDataChanged();
        // A first page that comes back empty sets ended and leaves no rows, so the empty state
        // shows.
        if (ended && this.data.isEmpty()) {
            view.setEmptyVisible(true);
        }
        if (!ended) {
            view.hideFooter();
        }
    }

    public boolean isEnded() {
        return ended;
    }

    public void loadMoreIfNeeded() {
        // Keeps paging until 10 rows are held: 4 rows after the first page trigger another fetch,
        // 12 rows do not.
        if (!ended && data.size() < 10) {
            loadMore();
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    protected void resetCursor() {
        // The request is cleared too, because callbacks copy the cursor into it for the next
        // fetch.
        cursor = null;
        BaseRequest request = view.getRequest();
        if (request != null) {
            if (request instanceof LoadMyListRequest) {
                ((LoadMyListRequest) request).setCursor(null);
            }
        }
        ended = false;
    }

    public void refresh() {
        // A refresh arriving during any load is dropped, not queued.
        if (isLoading()) return;

        resetCursor();
        refreshing = true;
        fetchData();
    }

    public void loadMore() {
        if (isLoading() || ended) return;

        loadingMore = true;
        fetchData();
    }

    private boolean isLoading() {
        return (refreshing || loadingMore);
    }

    protected boolean isFirstPage() {
        return TextUtils.isEmpty(cursor);
    }

    // Loads the next page from the data source matching the list type
    public void fetchData() {
        // Types 0 to 7 use CarRepository and 8 and 9 QuestionRepository, matching the fragment's
        // choice of source; the view's request must be a LoadMyListRequest for the cast.
        if (type == 0 || type == 5) {
            LoadMyListRequest request = (LoadMyListRequest) view.getRequest();
            ((CarRepository) dataSource).loadMyFavArticles(request, new FavArticleListCallback(this, request));
        } else if (type == 1 || type == 4) {
            LoadMyListRequest request = (LoadMyListRequest) view.getRequest();
            ((CarRepository) dataSource).loadMyCommentList(request, new CommentPageCallback(this, request));
        } else if (type == 2) {
            LoadMyListRequest request = (LoadMyListRequest) view.getRequest();
            ((CarRepository) dataSource).loadMyCommentsSecondary(request, new CommentListCallback(this, request));
        } else if (type == 3) {
            LoadMyListRequest request = (LoadMyListRequest) view.getRequest();
            ((CarRepository) dataSource).loadMyReceivedLikes(request, new LikeListCallback(this, request));
        } else if (type == 6) {
            LoadMyListRequest request = (LoadMyListRequest) view.getRequest();
            ((CarRepository) dataSource).loadMyFavArticlesPage(request, new FavArticleRefreshCallback(this, request));
        } else if (type == 7) {
            LoadMyListRequest request = (LoadMyListRequest) view.getRequest();
            ((CarRepository) dataSource).loadMyFavArticlesBackup(request, new FavArticleLoadCallback(this, request));
        } else if (type == 8) {
            LoadMyListRequest request = (LoadMyListRequest) view.getRequest();
            // Type 8 sets the cursor here since QuestionListCallback leaves the request untouched.
            request.setCursor(cursor);
            ((QuestionRepository) dataSource).loadMyList(request, new QuestionListCallback(this));
        } else if (type == 9) {
            LoadMyListRequest request = (LoadMyListRequest) view.getRequest();
            ((QuestionRepository) dataSource).loadMyMessages(request, new MessageListCallback(this, request));
        }
    }

    public List getData() {
        // Returns the live list, the same instance the fragment's adapter reads.
        return data;
    }
}
