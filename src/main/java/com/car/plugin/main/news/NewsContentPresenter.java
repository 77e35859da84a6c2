/*
 * Drives the news list by asking the repository for articles, dropping any whose id was already
 * given to the view, and telling the view which screen or footer state to show. mShowedNewsIds is
 * the state every path shares: it removes duplicates and also decides whether a failure shows the
 * full error view or only the error footer. initNewsData runs its load only while no id has been
 * seen, then chains into refreshNewsData. loadMoreNewsData keeps requesting pages until one holds
 * an article not yet shown.
 */
package com.car.plugin.main.news;

import android.support.annotation.NonNull;
import android.util.Log;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.Article;
import com.car.plugin.data.bean.Articles;
import com.car.plugin.data.local.db.ArticleDbDaoMgr;
import com.car.plugin.data.source.INewsDataSource;
import com.car.plugin.data.source.LoadDataCallback;
import com.car.plugin.data.source.NewsRepository;
import com.car.plugin.main.news.adapter.NewsRecyclerAdapter;
import com.cmcm.library.network.NetworkUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NewsContentPresenter implements NewsContentContract.Presenter {

    private final String TAG = "NewsContentPresenter";
    private final INewsDataSource mNewsRepository;
    private final NewsContentContract.View mNewsView;
    /**
     * Every article id already handed to the view. No method here removes ids, so the set only
     * grows.
     */
    private final Set<String> mShowedNewsIds;
    /**
     * Set while a load-more request is out. It is cleared on error or when a page with new
     * articles arrives, and isLoadingMore exposes it.
     */
    private boolean mIsLoadingMore = false;
    /**
     * Once true it stays true, so every later load-more passes true as the repository flag.
     */
    private boolean mHadLoadMoreFromCacheData = false;

    public NewsContentPresenter(@NonNull NewsRepository newsRepository, @NonNull NewsContentContract.View newsView) {
        mNewsRepository = newsRepository;
        mNewsView = newsView;
        mShowedNewsIds = new HashSet<>();
        mNewsView.setPresenter(this);
    }

    @Override
    public void initNewsData() {
        // An empty id set means nothing has been shown yet, so the loading view and the load with
        // flag true run only then. Later calls do nothing.
        if(mShowedNewsIds.isEmpty()){  // 第一次打开Tab 进来加载，需要本地缓存
            mNewsView.showLoadingView();
            mNewsRepository.loadArticles(new LoadDataCallback<Articles>() {
                @Override
                public void onSuccess(Articles mData) {
                    List<Article> initList = filterDuplicateNews(mData.getArticles());
                    mNewsView.showNewsListView();
                    mNewsView.showInitNewsData(initList);
                    //加载首页后自动刷新
                    refreshNewsData();
                }

                @Override
                public void onError(int err, String errmsg) {
                    // A refresh is still tried after a failed first load, and its error path
                    // handles the offline case.
                    refreshNewsData();
                }
            },true);
        }
    }

    @Override
    public void refreshNewsData() {
        mNewsView.setLoadingIndicator(true);
        mNewsRepository.loadArticles(new LoadDataCallback<Articles>() {
            @Override
            public void onSuccess(Articles mData) {
                List<Article> initList = filterDuplicateNews(mData.getArticles());
                mNewsView.showNewsListView();
                mNewsView.showRefreshNewsData(initList);
                mNewsView.setLoadingIndicator(false);
            }

            @Override
            public void onError(int err, String errmsg) {
                // Only the side effect of checkNetworkAvailable matters here: it shows the error
                // view or the error footer when offline.
                mNewsView.setLoadingIndicator(false);
                checkNetworkAvailable();
            }

        },false);
    }

    @Override
    public void loadMoreNewsData() {
        Log.d(TAG, "loadMoreNewsData :" + mHadLoadMoreFromCacheData);
        // When offline no request is made, checkNetworkAvailable has already set the error state,
        // and mIsLoadingMore stays false.
        if(checkNetworkAvailable()){
            mIsLoadingMore = true;
            mNewsRepository.loadArticles(new LoadDataCallback<Articles>() {
                @Override
                public void onSuccess(Articles mData) {
                    List<Article> initList = filterDuplicateNews(mData.getArticles());
                    // The view receives the filtered list even when it is empty.
                    mNewsView.showLoadMoreNewsData(initList);

                    // 全部被过滤时，切换到缓存数据继续加载
                    if(initList.isEmpty()){
                        if(!mHadLoadMoreFromCacheData){
                            mHadLoadMoreFromCacheData = true;
                            Log.d(TAG, "onSuccess: Begin Load Cache!");
                        }
                        // For example, a page whose ids were all shown before filters to an empty
                        // list, so the flag flips and another request follows. This repeats until
                        // a page yields a new article, an error arrives, or the network check
                        // fails.
                        loadMoreNewsData();
                    }else{
                        mIsLoadingMore = false;
                    }
                }

                @Override
                public void onError(int err, String errmsg) {
                    mIsLoadingMore = false;
                    // Code -2 maps to LOAD_COMPLETE, the footer state for no more data. Every
                    // other code maps to LOAD_ERROR.
                    if(err == -2){
                        mNewsView.changeLoadingState(NewsRecyclerAdapter.LOAD_COMPLETE);
                    }else{
                        mNewsView.changeLoadingState(NewsRecyclerAdapter.LOAD_ERROR);
                    }
                }

            },mHadLoadMoreFromCacheData);
        }
    }

    /**
     * Returns false when offline. Before returning, it shows the full error view if nothing has
     * been shown yet, or otherwise only the error footer.
     */
    private boolean checkNetworkAvailable(){
        if(!NetworkUtil.isNetworkAvailable(MainPluginApp.getAppContext())){
            if(mShowedNewsIds.isEmpty()){
                mNewsView.showLoadErrorView();
            }else{
                mNewsView.changeLoadingState(NewsRecyclerAdapter.LOAD_ERROR);
            }
            return false;
        }
        return true;
    }

    @Override
    public boolean isLoadingMore() {
        return mIsLoadingMore;
    }

    @Override
    public void onDestroy() {
        // Only the article DAO cursor is reset. The presenter's id set and flags keep their
        // values.
        ArticleDbDaoMgr.getIns().resetLocalArticlesCursor();
    }

    /**
     * 过滤重复数据
     */
    @NonNull
    private List<Article> filterDuplicateNews(@NonNull List<Article> originArticles){
        // Removing from a copy lets the loop walk the original list without a
        // ConcurrentModificationException.
        List<Article> filterArticles = new ArrayList<>(originArticles);
        for(Article article : originArticles){
            String newsId = article.getArticle_id();
            if(mShowedNewsIds.contains(newsId)){
                filterArticles.remove(article);
                Log.d(TAG, "filter duplicate news id:"+newsId);
            }else{
                // Ids are recorded as they pass, so a repeat within the same batch is also
                // dropped: for ids a, a, b, only one article per id survives.
                mShowedNewsIds.add(newsId);
            }
        }
        return filterArticles;
    }

}
