/*
 * MVP contract that pairs the news list view with its presenter. Presenter methods start the
 * initial, refresh and load-more fetches. The view gets their results through the matching show
 * methods and switches between the loading, error and list screens.
 */
package com.car.plugin.main.news;

import com.car.plugin.base.BasePresenter;
import com.car.plugin.base.BaseView;
import com.car.plugin.data.bean.Article;

import java.util.List;

class NewsContentContract {

    interface View extends BaseView<Presenter> {

        void setLoadingIndicator(boolean active);

        void showLoadingView();

        void showLoadErrorView();

        void showNewsListView();

        /**
         * The mode is passed on to the adapter's load-more status; the fragment uses 0 for the
         * default state and 1 for loading.
         */
        void changeLoadingState(int mode);

        void showInitNewsData(List<Article> iNewsItems);

        void showRefreshNewsData(List<Article> iNewsItems);

        void showLoadMoreNewsData(List<Article> iNewsItems);
    }

    public interface Presenter extends BasePresenter {

        void initNewsData();

        void refreshNewsData();

        void loadMoreNewsData();

        /**
         * Polled by the fragment's scroll listener so that a second load-more is not started while
         * one is running.
         */
        boolean isLoadingMore();

        void onDestroy();
    }

}
