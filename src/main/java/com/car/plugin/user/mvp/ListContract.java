/*
 * Declares the contract for a paged list screen: the presenter runs first-page and next-page loads
 * and owns the item list, and the view shows loading states and supplies the request.
 */
package com.car.plugin.user.mvp;

import com.car.plugin.base.BasePresenter;
import com.car.plugin.base.BaseView;
import com.car.plugin.data.remote.request.BaseRequest;

import java.util.List;

public class ListContract {
    public interface View extends BaseView<Presenter> {
        void notifyDataSetChanged();
        void setSwipeRefreshing(boolean isRefreshing);
        void showLoadingFooterState();
        void showCompleteFooterState();
        void showErrorFooterState();
        void showRetryView(boolean isEmpty);
        void showContentView();
        /**
         * ListPresenter writes the paging cursor into the returned request, so the same object
         * should come back each time.
         */
        BaseRequest getRequest();
    }

    public interface Presenter<T> extends BasePresenter {
        void loadFirstPageData();
        void loadMoreData();
        void loadData();
        List<T> getList();
    }
}
