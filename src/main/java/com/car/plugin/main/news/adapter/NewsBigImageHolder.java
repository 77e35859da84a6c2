/*
 * Holder for the big-image news card. getView inflates its layout, and bindData loads the cover
 * image and shows the play marker only when the article has a cover video url.
 */
package com.car.plugin.main.news.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.car.plugin.data.bean.Article;
import com.car.plugin.main.R;

class NewsBigImageHolder extends NewsBaseHolder{

    private ImageView ivCoverImage;
    private ImageView ivMediaPlay;

    NewsBigImageHolder(@NonNull View itemView) {
        super(itemView);
        ivCoverImage = itemView.findViewById(R.id.cover_image);
        ivMediaPlay = itemView.findViewById(R.id.media_play);
    }

    @Override
    protected void bindData(@NonNull Article data, @NonNull Fragment fragment) {
        String coverUrl = data.getCover_url();
        // A null cover url skips the image load.
        if(null != coverUrl){
            // 磁盘只缓存原图
            Glide.with(fragment).load(coverUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivCoverImage);
        }

        // The play icon shows only for a non-null, non-empty video url. Both branches set the
        // visibility, so a recycled holder does not keep the previous row's state.
        if(null==data.getCover_video_url() || data.getCover_video_url().isEmpty()){
            ivMediaPlay.setVisibility(View.GONE);
        }else{
            ivMediaPlay.setVisibility(View.VISIBLE);
        }
    }

    static View getView(ViewGroup parent){
        // With attachToRoot false, RecyclerView adds the view itself while the parent still
        // supplies its layout params.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_big_pic,parent,false);
    }

}
