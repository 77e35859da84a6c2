/*
 * Binds article records into rows showing a cover image, a video badge, title, a relative time and
 * capped like and comment counts, and opens the article detail screen on tap. The type set through
 * setType only chooses which timestamp the row shows.
 */
package com.car.plugin.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.car.plugin.data.bean.Article;
import com.car.plugin.detail.DetailActivity;
import com.car.plugin.main.R;
import com.car.plugin.util.TimeUtil;
import com.cmcm.library.image.ImageBuilder;

import java.util.List;

public class MyFavArticleAdapter extends BaseListAdapter<Article, MyFavArticleAdapter.ViewHolder>{
    private Fragment mFragment;

    /**
     * Type 0 shows the like time and any other value the publish time; stays 0 until setType is
     * called.
     */
    private int mType;

    public MyFavArticleAdapter(Fragment fragment, List<Article> dataList) {
        super(fragment.getActivity().getApplicationContext(), dataList);
        this.mFragment = fragment;
    }

    public void setType(int type){
        this.mType = type;
    }

    @Override
    protected void bindItemData(ViewHolder viewHolder, final Article myFavArticle, final int position) {
        String url = "";
        // The cover image falls back to the video cover URL when the cover URL is empty.
        if (!TextUtils.isEmpty(myFavArticle.getCover_url())) {
            url = myFavArticle.getCover_url();
        } else {
            url = myFavArticle.getCover_video_url();
        }
        ImageBuilder.builder().with(mFragment).load(url)
                .into(viewHolder.iv);
        // The badge depends only on the video URL, so a row with both URLs shows the cover image
        // and the badge.
        if (TextUtils.isEmpty(myFavArticle.getCover_video_url())) {
            viewHolder.videoIv.setVisibility(View.GONE);
        } else {
            viewHolder.videoIv.setVisibility(View.VISIBLE);
        }
        viewHolder.titleTv.setText(myFavArticle.getTitle());
        viewHolder.timeTv.setText(TimeUtil.getPrettyTime(mType == 0 ? myFavArticle.getLike_time() : myFavArticle.getPublish_time()));
        // Counts under 100 show as numbers and larger ones as "99+": 42 gives "42", 150 gives
        // "99+". The ternary mixes a number and a string, so String.valueOf receives the boxed
        // object.
        viewHolder.praiseCountTv.setText(String.valueOf(myFavArticle.getNum_like() < 100 ? myFavArticle.getNum_like() : "99+"));
        viewHolder.commentCountTv.setText(String.valueOf(myFavArticle.getNum_comment() < 100 ? myFavArticle.getNum_comment() : "99+"));

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the item from mList by the position captured at bind time rather than
                // using the bound article.
                Article article = mList.get(position);
                Context context = mFragment.getActivity();
                Intent intent = new Intent(context, DetailActivity.class);
                intent.putExtra("extra_article",  article);
                context.startActivity(intent);
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(mContext , R.layout.my_fav_item_layout, null);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        ImageView iv;
        ImageView videoIv;
        TextView titleTv;
        TextView timeTv;
        TextView commentCountTv;
        TextView praiseCountTv;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = findView(itemView, R.id.iv);
            videoIv = findView(itemView, R.id.iv_video);
            titleTv = findView(itemView, R.id.tv_title);
            timeTv = findView(itemView, R.id.tv_time);
            commentCountTv = findView(itemView, R.id.tv_comment_count);
            praiseCountTv = findView(itemView, R.id.tv_praise_count);
        }
    }
}
