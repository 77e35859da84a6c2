/*
 * Video player view that inflates exo_player_view, puts a TextureView or SurfaceView at the bottom
 * of an AspectRatioFrameLayout, and connects an aa player to that surface and to an
 * ExoVideoPlayerControlView. setPlayer detaches the old player's listeners and surface before
 * attaching the new ones, and registers PlayerEventListener under three listener types. Touch,
 * trackball and key input reach the controls only when useController is true; touch and trackball
 * also need a player. maybeShowController sets how long the controls stay up, from the player
 * state. enterFullscreen drops the inner container's ratio and asks for immersive, full-screen
 * system UI.
 */
package com.car.plugin.main.news.detail.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.car.plugin.main.R;
import com.car.plugin.main.Styleables;
import com.google.android.exoplayer2.aa;
import com.google.android.exoplayer2.ad;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;

@TargetApi(16)
public class ExoVideoPlayerView extends FrameLayout {
    private final View surfaceView;
    private final PlayerEventListener componentListener;
    final View shutter;
    final SubtitleView subtitleView;
    final AspectRatioFrameLayout aspectRatioFrame;
    final ExoVideoPlayerControlView controlView;
    private aa player;
    private boolean useController = true;
    private FixedWidthRatioFrameLayout videoContainer;

    private int controllerShowTimeoutMs;


    /**
     * Attributes of SimpleExoPlayerView are read at index 4 (controller), 5 (texture view), 1
     * (resize mode), 2 (rewind), 0 (fast-forward) and 3 (timeout), with the same defaults as the
     * control view.
     */
    public ExoVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        boolean useTextureView = false;
        int resizeMode = 0;
        int rewindMs = 5000;
        int fastForwardMs = 15000;
        int showTimeoutMs = 3000;
        if(attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.SimpleExoPlayerView, 0, 0);

            try {
                this.useController = a.getBoolean(4, this.useController);
                useTextureView = a.getBoolean(5, false);
                resizeMode = a.getInt(1, 0);
                rewindMs = a.getInt(2, 5000);
                fastForwardMs = a.getInt(0, 15000);
                showTimeoutMs = a.getInt(3, 3000);
            } finally {
                a.recycle();
            }
        }

        // Inflation must come before every findViewById below, because those views come from this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.exo_player_view, this);
        this.videoContainer = (FixedWidthRatioFrameLayout) this.findViewById(R.id.video_inner_container);
        this.componentListener = new PlayerEventListener(this);
        this.aspectRatioFrame = (AspectRatioFrameLayout) this.findViewById(R.id.video_frame);
        this.aspectRatioFrame.setResizeMode(resizeMode);
        this.shutter = this.findViewById(R.id.shutter);
        this.subtitleView = (SubtitleView) this.findViewById(R.id.subtitles);
        this.subtitleView.b();
        this.subtitleView.a();
        this.controlView = (ExoVideoPlayerControlView) this.findViewById(R.id.control);
        // The controls start hidden; they appear only through maybeShowController once a player is
        // set.
        this.controlView.hide();
        this.controlView.setRewindIncrementMs(rewindMs);
        this.controlView.setFastForwardIncrementMs(fastForwardMs);
        this.controlView.setVisibilityListener(new PlayerStateHandler(this));
        // The timeout is kept here and not given to the control view, because maybeShowController
        // sets either it or 0 each time it shows the controls.
        this.controllerShowTimeoutMs = showTimeoutMs;
        Object videoView;
        if(useTextureView) {
            videoView = new TextureView(context);
        } else {
            videoView = new SurfaceView(context);
        }

        ((View) videoView).setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.surfaceView = (View) videoView;
        // Index 0 puts the video surface below the frame's other children in drawing order.
        this.aspectRatioFrame.addView((View) videoView, 0);
    }

    public ExoVideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public aa getPlayer() {
        return this.player;
    }

    /**
     * Nothing happens for the same instance. The old player gets null for each listener type and
     * surface, and b(componentListener), before the switch; a null new player shows the shutter
     * and hides the controls.
     */
    public void setPlayer(aa player) {
        if(this.player != player) {
            if(this.player != null) {
                this.player.a((com.google.android.exoplayer2.g.m) null);
                this.player.a((ad) null);
                this.player.b(this.componentListener);
                this.player.a((Surface) null);
            }

            this.player = player;
            // With the controller turned off, the control view keeps no player, so its refreshes
            // show empty values.
            if(this.useController) {
                this.controlView.setPlayer(player);
            }

            if(player != null) {
                if(this.surfaceView instanceof TextureView) {
                    player.a((TextureView) this.surfaceView);
                } else if(this.surfaceView instanceof SurfaceView) {
                    player.a((SurfaceView) this.surfaceView);
                }

                player.a((ad) this.componentListener);
                player.a((f_2) this.componentListener);
                player.a((com.google.android.exoplayer2.g.m) this.componentListener);
                // Not forced, so the controls appear here only in the indefinite case or when they
                // were already shown with no timeout.
                this.maybeShowController(false);
            } else {
                this.shutter.setVisibility(VISIBLE);
                this.controlView.hide();
            }
        }

    }

    public void setResizeMode(int resizeMode) {
        this.aspectRatioFrame.setResizeMode(resizeMode);
    }

    public boolean getUseController() {
        return this.useController;
    }

    /**
     * Turning the controller off hides the controls and detaches the player from them; turning it
     * on hands over the current player, which may be null.
     */
    public void setUseController(boolean useController) {
        if(this.useController != useController) {
            this.useController = useController;
            if(useController) {
                this.controlView.setPlayer(this.player);
            } else {
                this.controlView.hide();
                this.controlView.setPlayer(null);
            }
        }

    }

    public void enterFullscreen() {
        // A ratio of 0 makes FixedWidthRatioFrameLayout skip its height override, so the container
        // keeps the size from its normal measuring.
        videoContainer.setWidthHeightRatio(0);

        this.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE |
                View.SYSTEM_UI_FLAG_FULLSCREEN);

    }

    public int getControllerShowTimeoutMs() {
        return this.controllerShowTimeoutMs;
    }

    /**
     * Takes effect on the next maybeShowController call, not on controls already showing.
     */
    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
    }

    public void setControllerVisibilityListener(PlayerStateListener listener) {
        this.controlView.setVisibilityListener(listener);
    }

    public void setRewindIncrementMs(int rewindMs) {
        this.controlView.setRewindIncrementMs(rewindMs);
    }

    public void setFastForwardIncrementMs(int fastForwardMs) {
        this.controlView.setFastForwardIncrementMs(fastForwardMs);
    }

    public View getVideoSurfaceView() {
        return this.surfaceView;
    }

    public void setFullScreenListener(ControlVisibilityListener listener) {
        this.controlView.setFullScreenListener(listener);
    }

    /**
     * Only notifies the full-screen listener; the button state and system UI flags are left as
     * they are.
     */
    final void exitFullscreenIfSelected() {
        if(this.controlView.isFullScreen()) {
            this.controlView.notifyFullScreenOff();
        }
    }

    /**
     * Each ACTION_DOWN toggles the controls, and forced showing restarts the timer; without a
     * controller or a player the event is not consumed.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if(this.useController && this.player != null && event.getActionMasked() == 0) {
            if(this.controlView.isShowing()) {
                this.controlView.hide();
            } else {
                this.maybeShowController(true);
            }

            return true;
        } else {
            return false;
        }

    }

    /**
     * Any trackball event forces the controls to show and is consumed.
     */
    public boolean onTrackballEvent(MotionEvent ev) {
        if(this.useController && this.player != null) {
            this.maybeShowController(true);
            return true;
        } else {
            return false;
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // With the controller on, every key event goes to the control view, which passes it to
        // FrameLayout handling when there is no player.
        return this.useController?this.controlView.dispatchKeyEvent(event):super.dispatchKeyEvent(event);
    }

    /**
     * Example: state 3 with b() true gives the normal timeout, say 3000; if the controls were up
     * with timeout 0 (wasShowingIndefinitely), they are shown again with 3000 ms and then hide.
     * When not forced and they were hidden, they stay hidden.
     */
    final void maybeShowController(boolean isForced) {
        if(this.useController && this.player != null) {
            int playbackState = this.player.a();
            // Keep the controls visible while idle, ended or paused.
            boolean showIndefinitely = playbackState == 1 || playbackState == 4 || !this.player.b();
            boolean wasShowingIndefinitely = this.controlView.isShowing() && this.controlView.getShowTimeoutMs() <= 0;
            this.controlView.setShowTimeoutMs(showIndefinitely?0:this.controllerShowTimeoutMs);
            if(isForced || showIndefinitely || wasShowingIndefinitely) {
                this.controlView.show();
            }
        }

    }
}
