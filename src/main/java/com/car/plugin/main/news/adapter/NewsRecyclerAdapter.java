/*
 * Shows articles from mList and always reports one extra row, the footer, at the end. Article rows
 * bind through NewsBigImageHolder, are tagged with their article for click handling, and are
 * reported as shown. The footer draws from mLoadMoreStatus. Lists enter through initList,
 * addTopItemList and appendBottomItemList, and footer state enters through changeLoadMoreStatus.
 * Tapping a footer in LOAD_ERROR asks the fragment's presenter to load more, which needs the
 * fragment to be a NewsContentFragment.
 */
package com.car.plugin.main.news.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.car.plugin.MainPluginApp;
import com.car.plugin.data.bean.Article;
import com.car.plugin.main.news.detail.DetailActivity;
import com.car.plugin.main.R;
import com.car.plugin.main.news.NewsContentFragment;
import com.car.plugin.report.cmcar_list_action;
import com.car.plugin.report.cmcar_newsclick;
import com.cmcm.library.network.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表适配器，列表末尾固定带一个加载更多的脚布局
 */
public class NewsRecyclerAdapter extends RecyclerView.Adapter {

    private static final int FOOT_VIEW_SIZE = 1; // 脚布局个数
    private static final int TYPE_FOOTER = 1;    // 脚布局类型标记
    private static final int TYPE_BIG_IMAGE_NEWS = 2;   // 大图新闻条目类型标记
    public static final int PULL_UP_LOAD_MORE = 0;  // 上拉加载更多
    public static final int LOADING_MORE = 1;   // 正在加载更多
    public static final int LOAD_COMPLETE = 2;  // 无更多数据为加载完成
    public static final int LOAD_ERROR = 3; // 加载出错

    /**
     * Holds articles only, never the footer, so any position before the footer is a direct index
     * into this list.
     */
    private List<Article> mList = null;
    /**
     * Current footer state, one of the four public status constants.
     */
    private int mLoadMoreStatus = PULL_UP_LOAD_MORE;
    private Fragment mContentFragment;


    public NewsRecyclerAdapter(Fragment fragment) {
        mList = new ArrayList<>();
        mContentFragment = fragment;
    }

    @Override
    public int getItemViewType(int position) {
        // 返回这个条目的类型码
        int type = 0;
		// The last position is always the footer. With 3 articles getItemCount is 4 and position 3
		// is the footer; with none, position 0 is.
		if(position + 1 == getItemCount()){
			type = TYPE_FOOTER;
		}else{
		    /* 暂时仅一种头条卡片 */
            type = TYPE_BIG_IMAGE_NEWS;
		}
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //onCreateViewHolder（）负责根据类型码，使用LayoutInflater填充布局 new 一个条目的ViewHolder,返回创建好的ViewHolder即可
        // 相应的Bind去填充数据

        RecyclerView.ViewHolder holder;

        switch(viewType){
            case TYPE_FOOTER:
                View footView = NewsFooterHolder.getView(parent);
                holder = new NewsFooterHolder(footView);
                break;
            // Every view type other than the footer gets the big-image holder.
            default: {
                View newsView = NewsBigImageHolder.getView(parent);
                holder = new NewsBigImageHolder(newsView);
                // The listener is set once per created view. It reads the article from the view's
                // tag at click time, so it follows whatever onBindViewHolder last stored.
                newsView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickItem(v);
                    }
                });
                break;
            }
        }
        return holder;
    }

    private void onClickItem(View v){
        // The tag is stored in onBindViewHolder. A view without one ignores the click.
        Article article = (Article) v.getTag();
        if(null!=article){
            // A click reports news action 2, while binding reports action 1.
            new cmcar_newsclick().newsId(article.getArticle_id()).newsTopic(article.getTitle())
                    .newsAction((byte) 2).report();
            Context context = v.getContext();
            Intent intent = new Intent(context, DetailActivity.class);
            // The Article goes in the intent under extra_article, which needs it to be Parcelable
            // or Serializable.
            intent.putExtra("extra_article",article);
            context.startActivity(intent);

            // List action 5 is reported for articles with a cover video, and 4 for the rest.
            if(!TextUtils.isEmpty(article.getCover_video_url())){
                new cmcar_list_action().action((byte) 5).report();
            }else{
                new cmcar_list_action().action((byte) 4).report();
            }
        }
    }

    @Override// RecyclerView要绘制某条目，由RecyclerView找到对应的ViewHolder，将ViewHolder传入绑定数据
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof NewsBaseHolder){
            // Only positions before the footer get a NewsBaseHolder, so position is a valid index
            // into mList.
            Article article = mList.get(position);
            holder.itemView.setTag(article);
            ((NewsBaseHolder)holder).bind(article, mContentFragment);

            // A report is sent on every bind, so a row scrolled back into view is reported again.
            new cmcar_newsclick().newsId(article.getArticle_id()).newsTopic(article.getTitle())
                    .newsAction((byte) 1).report();
        }else if(holder instanceof NewsFooterHolder){
            NewsFooterHolder footViewHolder = (NewsFooterHolder) holder;
            switch (mLoadMoreStatus) {
                case PULL_UP_LOAD_MORE:
                    //底部显示 上拉加载更多
                    footViewHolder.setLoadingText(R.string.pull_up_load_more);
                    footViewHolder.itemView.setTag(null);
                    footViewHolder.setProgressVisible(View.VISIBLE);
                    break;
                case LOADING_MORE:
                    //正在加载more
                    footViewHolder.setLoadingText(R.string.loading_more);
                    footViewHolder.setProgressVisible(View.VISIBLE);
                    footViewHolder.itemView.setTag(null);
                    break;
                case LOAD_COMPLETE:
                    //表示加载完成,没有数据
                    footViewHolder.setLoadingText(R.string.loading_complete);
                    footViewHolder.setProgressVisible(View.GONE);
                    footViewHolder.itemView.setTag(null);
                    break;
                case LOAD_ERROR:
                    Context context = MainPluginApp.getAppContext();
                    // The network is checked at bind time to choose between the offline text and
                    // the general error text.
                    if (NetworkUtil.isNetworkAvailable(context)){
                        //网络可用但加载出错
                        footViewHolder.setLoadingText(R.string.loading_error);
                    } else {
                        //显示网络未连接
                        footViewHolder.setLoadingText(R.string.loading_network_error);
                    }
                    footViewHolder.setProgressVisible(View.GONE);
                    // Only LOAD_ERROR leaves a non-null tag, and the listener below acts only on a
                    // non-null tag. This makes the footer clickable only in the error state.
                    footViewHolder.itemView.setTag(2);
                    break;
                default:
                    break;
            }
            footViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null) {
                        // The status is first forced to PULL_UP_LOAD_MORE because
                        // canUpdateLoadMoreStatus lets LOADING_MORE follow only that state.
                        // Without this step, the change from LOAD_ERROR would be refused.
                        mLoadMoreStatus = PULL_UP_LOAD_MORE;
                        changeLoadMoreStatus(LOADING_MORE);
                        ((NewsContentFragment)mContentFragment).getPresenter().loadMoreNewsData();
                    }
                }
            });
        }
    }

    /**
     * Redraws only the footer, the last position.
     */
    public void changeLoadMoreStatus(int status) {
        if (canUpdateLoadMoreStatus(status)) {
            mLoadMoreStatus = status;
            notifyItemChanged(getItemCount()-1);
        }
    }

    private boolean canUpdateLoadMoreStatus(int status){
        // Every status except LOADING_MORE is always accepted. LOADING_MORE is accepted only from
        // PULL_UP_LOAD_MORE, so a complete or error footer cannot switch straight to loading.
        return (status == LOADING_MORE && mLoadMoreStatus == PULL_UP_LOAD_MORE) || status != LOADING_MORE;
    }

    // 数据条目数加上脚布局
    @Override
    public int getItemCount() {
        return mList.size() + FOOT_VIEW_SIZE;
    }

    public void clear(){
        // The footer remains after clearing, since getItemCount still adds one.
        mList.clear();
        notifyDataSetChanged();
    }

    /**
     * 初始化数据
     */
    public void initList(List<Article> dataList) {
        // A null or empty list leaves the current items as they are instead of clearing them.
        if (!isEmptyList(dataList)) {
            mList.clear();
            mList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * 下拉刷新时
     */
    public void addTopItemList(List<Article> dataList) {
        if (!isEmptyList(dataList)) {
            // New items go to the front: existing c, d plus incoming a, b gives a, b, c, d.
            mList.addAll(0, dataList);
            // Resets the footer to the pull-up state, which canUpdateLoadMoreStatus always allows.
            changeLoadMoreStatus(PULL_UP_LOAD_MORE);
            notifyDataSetChanged();
        }
    }

    /**
     * 上拉加载更多时
     */
    public void appendBottomItemList(List<Article> list) {
        if (!isEmptyList(list)) {
            mList.addAll(list);
            // Same footer reset as for a refresh, so the next page can be requested.
            changeLoadMoreStatus(PULL_UP_LOAD_MORE);
            notifyDataSetChanged();
        }
    }

    private boolean isEmptyList(List list){
        // Treats null the same as an empty list.
        return null==list || list.isEmpty();
    }

}
