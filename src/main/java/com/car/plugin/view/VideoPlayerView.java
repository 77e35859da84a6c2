/*
 * Video player built on JCVideoPlayerStandard with its own layout. It routes the fullscreen button
 * through its own onClick, tells a FullScreenListener when that button is pressed, and picks the
 * fullscreen and play-button icons from the inherited h and g fields.
 */
package com.car.plugin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.car.plugin.main.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoPlayerView extends JCVideoPlayerStandard {

    private ImageView fullscreenButton;
    private FullScreenListener fullScreenListener;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void a(Context context) {
        super.a(context);
        // The fullscreen button is looked up after the super call, and its clicks come to this
        // class's onClick.
        fullscreenButton = (ImageView) findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video_player;
    }

    @Override
    public void onClick(View v) {
        // The listener check runs after super.onClick, so it reads h as the super call left it.
        super.onClick(v);
        // Clicks on other views, or any click while no listener is set, are not reported.
        if (v.getId() == R.id.fullscreen && fullScreenListener != null) {
            // screen mode 2: fullscreen
            if (h == 2) {
                fullScreenListener.onExitFullScreen();
            } else {
                fullScreenListener.onEnterFullScreen();
            }
        }
    }

    /**
     * Passing null stops the reports.
     */
    public void setFullScreenListener(FullScreenListener fullScreenListener) {
        this.fullScreenListener = fullScreenListener;
    }

    @Override
    public void a(String url, int screen, Object... objects) {
        super.a(url, screen, objects);
        // The icon is chosen from h after the super call: 2 shows the exit icon, any other value
        // the enter icon.
        if (h == 2) {
            fullscreenButton.setImageResource(R.drawable.exit_fullscreen);
        } else {
            fullscreenButton.setImageResource(R.drawable.enter_fullscreen);
        }
    }

    @Override
    public void a() {
        // state 2: playing, state 7: error
        if (g == 2) {
            l.setImageResource(R.drawable.media_pause);
        } else if (g == 7) {
            l.setImageResource(R.drawable.jc_click_error_selector);
        } else {
            l.setImageResource(R.drawable.media_play);
        }
    }
}
