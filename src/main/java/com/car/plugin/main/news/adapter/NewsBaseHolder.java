/*
 * Base view holder for a news card. It looks up the shared title, author, count, time and avatar
 * views once, fills them in bind, and then hands off to the subclass's bindData for the
 * type-specific parts.
 */
package com.car.plugin.main.news.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.car.plugin.data.bean.Article;
import com.car.plugin.main.R;
import com.car.plugin.view.CircleImageView;
import com.car.plugin.util.TimeUtil;

abstract class NewsBaseHolder extends RecyclerView.ViewHolder{

    private TextView tv_title;
    private TextView tv_author_name;
    private TextView tv_num_comment;
    private TextView tv_num_like;
    private TextView tv_publish_time;
    private CircleImageView imv_author_avatar;

    NewsBaseHolder(@NonNull View itemView) {
        super(itemView);
        tv_title = itemView.findViewById(R.id.title);
        tv_author_name = itemView.findViewById(R.id.author_name);
        tv_num_comment = itemView.findViewById(R.id.num_comment);
        tv_num_like = itemView.findViewById(R.id.num_like);
        tv_publish_time = itemView.findViewById(R.id.publish_time);
        imv_author_avatar = itemView.findViewById(R.id.author_avatar);
    }

    /**
     * 绑定数据，传入不同的子类实现类
     */
    void bind(Article newsItem,@NonNull Fragment fragment) {
        tv_title.setText(newsItem.getTitle());
        tv_author_name.setText(newsItem.getAuthor_name());

        int nComment = newsItem.getNum_comment();
        // Counts are clamped for display: 150 shows as 99+, -3 as 0 and 42 as 42. Likes below
        // follow the same rule.
        String strComment = (nComment > 99) ? "99+" : (nComment < 0) ? "0" : String.valueOf(nComment);
        tv_num_comment.setText(strComment);

        int nLike = newsItem.getNum_like();
        String strLike = (nLike > 99) ? "99+" : (nLike < 0) ? "0" : String.valueOf(nLike);
        tv_num_like.setText(strLike);

        // The time text gets a leading middle dot before the formatted time.
        String strPublishTime = "· " + TimeUtil.getPrettyTime(newsItem.getPublish_time());
        tv_publish_time.setText(strPublishTime);

        String strAvatar =  newsItem.getAuthor_avatar();
        // A null avatar url starts no load. Glide.with(fragment) ties the request to the lifecycle
        // of the fragment passed in.
        if(null != strAvatar){
            Glide.with(fragment).load(strAvatar).into(imv_author_avatar);
        }
        // 子类实现
        bindData(newsItem,fragment);
    }

    /**
     * Called last by bind, after the shared views are set.
     */
    protected abstract void bindData(Article data,Fragment fragment);
}
