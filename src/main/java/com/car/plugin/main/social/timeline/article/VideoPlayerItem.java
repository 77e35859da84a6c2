/*
 * Shows an article's content text above an inline video player. initView sizes the player once
 * from the screen width. bind passes the player the article's video URL, loads the cover into one
 * of the player's fields with ImageBuilder, and makes one more call on the player only on Wi-Fi.
 */
package com.car.plugin.main.social.timeline.article;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.car.plugin.common.DensityUtils;
import com.car.plugin.main.R;
import com.car.plugin.main.social.data.bean.Article;
import com.car.plugin.main.social.timeline.binder.BaseArticleBinder;
import com.car.plugin.main.social.timeline.presenter.TimelineActions;
import com.car.plugin.view.VideoPlayerView;
import com.cmcm.library.image.ImageBuilder;
import com.cmcm.library.network.NetworkUtil;

/**
 * 视频
 */
public class VideoPlayerItem extends BaseArticleBinder {
    private TextView contentText;//内容文本
    private VideoPlayerView videoPlayer;

    public VideoPlayerItem(TimelineActions presenter) {
        super(presenter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_video_player;
    }

    @Override
    protected void initView(View convertView) {
        contentText = (TextView) convertView.findViewById(R.id.content);
        videoPlayer = (VideoPlayerView) convertView.findViewById(R.id.video_player);
        // The existing params are edited in place and set back through setLayoutParams so the new
        // size takes effect. They must already be non-null from the layout.
        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        // Width is the screen width minus 30 dp, and height keeps a 1.8:1 ratio. For example, on a
        // 1080 px screen where 30 dp is 90 px, the size is 990 wide and (int)(990 / 1.8) = 550
        // high.
        layoutParams.width = DensityUtils.getScreenSize(videoPlayer.getContext()).x - DensityUtils.dp2px(videoPlayer.getContext(), 30f);
        layoutParams.height = (int) (layoutParams.width / 1.8f);
        videoPlayer.setLayoutParams(layoutParams);
    }

    @Override
    public void bind(Article article) {
        super.bind(article);
        // A null article leaves the text and player as they were.
        if (article != null) {

            bindText(contentText, article.getContent());
            videoPlayer.a(article.getVideo_url(), 0, new Object[0]);
            ImageBuilder.builder().with( videoPlayer.getContext()).load(article.getCover_url()).into( videoPlayer.P);
            // The call inside runs only when NetworkUtil reports Wi-Fi; on other networks it is
            // skipped.
            if(NetworkUtil.IsWifiNetworkAvailable(videoPlayer.getContext())){
                videoPlayer.y();
            }
        }
    }

}
