/*
 * Video playback controls: a seek bar, current and total time labels, and play, full-screen and
 * back buttons that mirror and drive an e_2 player. setPlayer moves the ControlsListener
 * registration from the old player to the new one, and then refreshes every control. The refresh
 * methods only act while the view is visible and attached, so onAttachedToWindow runs them again
 * and resumes any auto-hide deadline kept in hideAtMs. show and hide change visibility, report it
 * to the visibility listener and manage two Runnables posted on this view. Key-down events are
 * mapped onto seeking and play/pause calls on the player.
 */
package com.car.plugin.main.news.detail.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.car.plugin.main.R;
import com.car.plugin.main.Styleables;
import com.google.android.exoplayer2.ae;
import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.e_2;

import java.util.Formatter;
import java.util.Locale;

public class ExoVideoPlayerControlView extends FrameLayout {
    /**
     * Backing buffer of formatter; formatTime empties it before each use, so one Formatter serves
     * every label.
     */
    private final StringBuilder formatBuilder;
    private final Formatter formatter;
    /**
     * Posted by updateProgress to schedule the next refresh; removed on hide and on detach so no
     * refresh stays queued.
     */
    private final Runnable updateProgressAction;
    /**
     * Posted by resetHideCallback with the show timeout as its delay, and by onAttachedToWindow
     * with the remaining time.
     */
    final Runnable hideAction;
    private ControlsListener componentListener;
    /**
     * Scratch object that ae.a(index, timeline) fills for the current entry; it is reused by the
     * seek checks instead of a new object per call.
     */
    private final ag timeline;
    e_2 player;
    private ControlVisibilityListener fullScreenListener = null;
    /**
     * While true, updateProgress leaves the current-time label and the seek bar position
     * untouched, so they are not overwritten while the bar is being dragged.
     */
    boolean scrubbing;
    private int rewindIncrementMs;
    private int fastForwardIncrementMs;
    private int showTimeoutMs;
    /**
     * Uptime in ms at which the controls should hide, or Long.MIN_VALUE + 1 when no hide is
     * pending; kept so a hide set while detached can be posted on attach.
     */
    private long hideAtMs;
    /**
     * Gates all refreshing and posting, because Runnables posted to a detached view are not run on
     * time.
     */
    private boolean attachedToWindow;
    private TextView totalTimeView;
    private SeekBar progressBar;
    ImageButton playButton;
    private PlayerStateListener visibilityListener;

    TextView currentTimeView;
    View backButton;
    View fullScreenButton;

    public ExoVideoPlayerControlView(Context context) {
        this(context, (AttributeSet)null);
    }

    public ExoVideoPlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Defaults are 5000 ms rewind, 15000 ms fast-forward and a 3000 ms show timeout; styled
     * attributes at indices 1, 0 and 2 of PlaybackControlView override them.
     */
    public ExoVideoPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.updateProgressAction = new ControlsHideTask(this);
        this.hideAction = new ControlsShowTask(this);
        this.rewindIncrementMs = 5000;
        this.fastForwardIncrementMs = 15000;
        this.showTimeoutMs = 3000;
        if(attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.PlaybackControlView, 0, 0);

            try {
                this.rewindIncrementMs = a.getInt(1, this.rewindIncrementMs);
                this.fastForwardIncrementMs = a.getInt(0, this.fastForwardIncrementMs);
                this.showTimeoutMs = a.getInt(2, this.showTimeoutMs);
            } finally {
                // Recycled in finally, so the TypedArray is released even when a read throws.
                a.recycle();
            }
        }

        this.timeline = new ag();
        this.formatBuilder = new StringBuilder();
        this.formatter = new Formatter(this.formatBuilder, Locale.getDefault());
        this.componentListener = new ControlsListener(this);
    }

    /**
     * Binds the child views by id and routes seek bar changes and the three button clicks to
     * componentListener; the layout must contain every one of these ids, or setting a listener on
     * a null view throws.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.totalTimeView = (TextView)this.findViewById(R.id.time);
        this.currentTimeView = (TextView)this.findViewById(R.id.time_current);
        this.progressBar = (SeekBar)this.findViewById(R.id.mediacontroller_progress);
        this.progressBar.setOnSeekBarChangeListener(this.componentListener);
        // The bar works in thousandths of the duration; timeToProgress and progressToPositionMs
        // use the same 1000 scale.
        this.progressBar.setMax(1000);
        this.playButton = (ImageButton)this.findViewById(R.id.play);
        this.playButton.setOnClickListener(this.componentListener);
        this.fullScreenButton = this.findViewById(R.id.media_fullscreen);
        this.fullScreenButton.setOnClickListener(this.componentListener);
        this.backButton = this.findViewById(R.id.media_back);
        this.backButton.setOnClickListener(this.componentListener);
    }

    public e_2 getPlayer() {
        return this.player;
    }

    /**
     * Passing the current player again does nothing; otherwise b(componentListener) is called on
     * the old player and a(componentListener) on the new one before the refresh.
     */
    public void setPlayer(e_2 player) {
        if(this.player != player) {
            if(this.player != null) {
                this.player.b(this.componentListener);
            }

            this.player = player;
            if(player != null) {
                player.a(this.componentListener);
            }

            this.updateAll();
        }
    }

    public void setVisibilityListener(PlayerStateListener listener) {
        this.visibilityListener = listener;
    }

    public void setRewindIncrementMs(int rewindMs) {
        this.rewindIncrementMs = rewindMs;
        this.updateSeekEnabled();
    }

    public void setFastForwardIncrementMs(int fastForwardMs) {
        this.fastForwardIncrementMs = fastForwardMs;
        this.updateSeekEnabled();
    }

    public int getShowTimeoutMs() {
        return this.showTimeoutMs;
    }

    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
    }

    /**
     * Only a hidden-to-visible change notifies the listener and refreshes, but every call, even
     * while already showing, restarts the hide timer.
     */
    public void show() {
        if(!this.isShowing()) {
            this.setVisibility(VISIBLE);
            if(this.visibilityListener != null) {
                this.visibilityListener.onStateChanged(this.getVisibility());
            }

            this.updateAll();
        }

        this.resetHideCallback();
    }

    /**
     * Clears both Runnables and the hideAtMs deadline, so a later attach does not post a hide
     * again.
     */
    public void hide() {
        if(this.isShowing()) {
            this.setVisibility(GONE);
            if(this.visibilityListener != null) {
                this.visibilityListener.onStateChanged(this.getVisibility());
            }

            this.removeCallbacks(this.updateProgressAction);
            this.removeCallbacks(this.hideAction);
            this.hideAtMs = -9223372036854775807L;
        }
    }

    public boolean isShowing() {
        return this.getVisibility() == VISIBLE;
    }

    /**
     * A timeout of zero or less keeps the controls up with no deadline. Example: timeout 3000 at
     * uptime 10000 gives hideAtMs 13000; while detached only the deadline is stored, and
     * onAttachedToWindow posts the time that remains.
     */
    final void resetHideCallback() {
        this.removeCallbacks(this.hideAction);
        if(this.showTimeoutMs > 0) {
            this.hideAtMs = SystemClock.uptimeMillis() + (long)this.showTimeoutMs;
            if(this.attachedToWindow) {
                this.postDelayed(this.hideAction, (long)this.showTimeoutMs);
            }
        } else {
            this.hideAtMs = -9223372036854775807L;
        }

    }

    private void updateAll() {
        this.updatePlayPauseButton();
        this.updateSeekEnabled();
        this.updateProgress();
    }

    /**
     * A null player counts as not playing, so the play image and play description are shown.
     */
    final void updatePlayPauseButton() {
        if(this.isShowing() && this.attachedToWindow) {
            boolean isPlaying = this.player != null && this.player.b();
            String contentDescription = this.getResources().getString(isPlaying?R.string.exo_controls_pause_description:R.string.exo_controls_play_description);
            this.playButton.setContentDescription(contentDescription);
            this.playButton.setImageResource(isPlaying?R.drawable.media_pause:R.drawable.media_play);
        }
    }

    /**
     * The seek bar is enabled only when there is a player, its e() result is not null, and flag d
     * of the entry at index f() is true.
     */
    final void updateSeekEnabled() {
        if(this.isShowing() && this.attachedToWindow) {
            ae timeline1 = this.player != null?this.player.e():null;
            boolean enableSeeking = timeline1 != null;
            if(enableSeeking) {
                timeline1.a(this.player.f(), this.timeline);
                enableSeeking = this.timeline.d;
            }

            this.progressBar.setEnabled(enableSeeking);
        }
    }

    /**
     * Total time comes from g(), current position from h() and the secondary progress from i();
     * with no player both labels read 00:00.
     */
    final void updateProgress() {
        if(this.isShowing() && this.attachedToWindow) {
            long duration = this.player == null?0L:this.player.g();
            long position = this.player == null?0L:this.player.h();
            this.totalTimeView.setText(this.formatTime(duration));
            if(!this.scrubbing) {
                this.currentTimeView.setText(this.formatTime(position));
            }

            if(!this.scrubbing) {
                this.progressBar.setProgress(this.timeToProgress(position));
            }

            long bufferedPosition = this.player != null?this.player.i():0L;
            this.progressBar.setSecondaryProgress(this.timeToProgress(bufferedPosition));
            // Removing the pending refresh first keeps at most one queued at a time.
            this.removeCallbacks(this.updateProgressAction);
            // A null player is treated as state 1, which ends the rescheduling below.
            int playbackState = this.player == null?1:this.player.a();
            if(playbackState != 1 && playbackState != 4) {
                long delayMs = 1000L;
                if(this.player.b() && playbackState == 3) {
                    // Align the next update with the next whole second of playback.
                    delayMs = 1000L - position % 1000L;
                    // Waits under 200 ms are pushed back a second: position 12850 gives 150,
                    // raised to 1150, while position 12300 gives 700.
                    if(delayMs < 200L) {
                        delayMs += 1000L;
                    }
                }

                this.postDelayed(this.updateProgressAction, delayMs);
            }

        }
    }

    /**
     * Rounds to the nearest second by adding 500 ms before dividing. Example: 3,725,600 ms gives
     * 3726 s, shown as 1:02:06; 59,499 ms gives 59 s, shown as 00:59, since hours appear only when
     * above zero.
     */
    final String formatTime(long timeMs) {
        // An unset time (Long.MIN_VALUE + 1) is shown as zero.
        long totalSeconds = ((timeMs == -9223372036854775807L ? 0L : timeMs) + 500L) / 1000L;
        long seconds = totalSeconds % 60L;
        long minutes = totalSeconds / 60L % 60L;
        long hours = totalSeconds / 3600L;
        // Formatter appends to its buffer, so the buffer is emptied first or earlier text would be
        // returned too.
        this.formatBuilder.setLength(0);
        return hours > 0L?this.formatter.format("%d:%02d:%02d", new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds)}).toString():this.formatter.format("%02d:%02d", new Object[]{Long.valueOf(minutes), Long.valueOf(seconds)}).toString();
    }

    /**
     * Scales a time to the 0..1000 bar range: 30000 ms of a 120000 ms duration gives 250; an unset
     * or zero duration gives 0.
     */
    private int timeToProgress(long timeMs) {
        long duration = this.player == null?-9223372036854775807L:this.player.g();
        return duration != -9223372036854775807L && duration != 0L?(int)(timeMs * 1000L / duration):0;
    }

    /**
     * Inverse of timeToProgress: progress 250 of a 120000 ms duration gives 30000 ms; an unset
     * duration gives 0.
     */
    final long progressToPositionMs(int progress) {
        long duration = this.player == null?-9223372036854775807L:this.player.g();
        return duration == -9223372036854775807L?0L:duration * (long)progress / 1000L;
    }

    /**
     * Calls a(windowIndex - 1) only when windowIndex > 0 and either position h() is at most 3000
     * ms or the entry has e true and d false; otherwise it calls a(0L). Example: at index 2 and
     * 2500 ms it moves to index 1; at 4000 ms with d true it calls a(0L). Needs a non-null player,
     * which dispatchKeyEvent checks.
     */
    private void seekToPrevious() {
        ae timeline1 = this.player.e();
        if(timeline1 != null) {
            int windowIndex = this.player.f();
            timeline1.a(windowIndex, this.timeline);
            if(windowIndex > 0 && (this.player.h() <= 3000L || this.timeline.e && !this.timeline.d)) {
                this.player.a(windowIndex - 1);
            } else {
                this.player.a(0L);
            }
        }

    }

    /**
     * Moves to windowIndex + 1 while the index is below timeline1.a() - 1; on the last index it
     * calls c() only when that entry's e flag is true, and otherwise does nothing.
     */
    private void seekToNext() {
        ae timeline1 = this.player.e();
        if(timeline1 != null) {
            int windowIndex = this.player.f();
            if(windowIndex < timeline1.a() - 1) {
                this.player.a(windowIndex + 1);
            } else if(timeline1.a(windowIndex, this.timeline, false).e) {
                this.player.c();
            }
        }

    }

    /**
     * The target is clamped at zero: 3000 ms with a 5000 ms increment seeks to 0. An increment of
     * zero or less turns rewinding off.
     */
    private void rewind() {
        if(this.rewindIncrementMs > 0) {
            this.player.a(Math.max(this.player.h() - (long)this.rewindIncrementMs, 0L));
        }

    }

    /**
     * The target is clamped to g(): 100000 ms plus 15000 with g() at 110000 seeks to 110000. An
     * increment of zero or less turns it off.
     */
    private void fastForward() {
        if(this.fastForwardIncrementMs > 0) {
            this.player.a(Math.min(this.player.h() + (long)this.fastForwardIncrementMs, this.player.g()));
        }

    }

    /**
     * Converts the stored deadline into a delay: a deadline that passed while detached hides at
     * once. updateAll then runs because every refresh was skipped while detached.
     */
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attachedToWindow = true;
        if(this.hideAtMs != -9223372036854775807L) {
            long delayMs = this.hideAtMs - SystemClock.uptimeMillis();
            if(delayMs <= 0L) {
                this.hide();
            } else {
                this.postDelayed(this.hideAction, delayMs);
            }
        }

        this.updateAll();
    }

    /**
     * Stops both Runnables but keeps hideAtMs, so the next attach can resume the hide timer.
     */
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attachedToWindow = false;
        this.removeCallbacks(this.updateProgressAction);
        this.removeCallbacks(this.hideAction);
    }

    /**
     * Only ACTION_DOWN events with a player set are handled here; a handled key also shows the
     * controls and restarts the hide timer. Unknown keys return false without reaching super; up
     * events, and any event without a player, go to super.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean handled = true;
        boolean hadPlayer = true;
        if(this.player != null && event.getAction() == 0) {
            switch(keyCode) {
                case 22:
                case 90:
                    this.fastForward();
                    break;
                case 85:
                    // hadPlayer ends up as the inverse of player.b(), and that inverse is passed
                    // to player.a(boolean).
                    if(this.player.b()) {
                        hadPlayer = false;
                    }

                    this.player.a(hadPlayer);
                    break;
                case 87:
                    this.seekToNext();
                    break;
                case 88:
                    this.seekToPrevious();
                    break;
                case 89:
                case 21:
                    this.rewind();
                    break;
                case 126:
                    this.player.a(true);
                    break;
                case 127:
                    this.player.a(false);
                    break;
                default:
                    handled = false;
            }

            if(handled) {
                this.show();
            }
        } else {
            handled = super.dispatchKeyEvent(event);
        }

        return handled;
    }

    /**
     * The full-screen state is kept as the selected state of the full-screen button.
     */
    public boolean isFullScreen() {
        return this.fullScreenButton.isSelected();
    }

    public void setFullScreenListener(ControlVisibilityListener listener) {
        this.fullScreenListener = listener;
    }

    /**
     * Both notify methods only forward to the listener when one is set; they change no view state.
     */
    public void notifyFullScreenOn() {
        if(this.fullScreenListener != null) {
            this.fullScreenListener.onShow();
        }
    }

    public void notifyFullScreenOff() {
        if(this.fullScreenListener != null) {
            this.fullScreenListener.onHide();
        }
    }
}
