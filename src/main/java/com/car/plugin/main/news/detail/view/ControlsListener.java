/*
 * One listener object handles the control view's seek bar, its buttons and player events, and
 * passes each back into ExoVideoPlayerControlView. While the user drags the seek bar, it sets the
 * view's scrubbing flag, cancels the pending hideAction and updates the time label. On release it
 * hands the chosen position in ms to player.a and restarts the hide timer. Player callbacks
 * refresh the play/pause button, seek enablement and progress. A play-button click passes the
 * negation of player.b() to player.a, either at once or after a warning dialog when Wi-Fi is not
 * connected and player.b() is false.
 */
package com.car.plugin.main.news.detail.view;

import android.view.View;
import android.widget.SeekBar;

import com.car.plugin.common.NetworkUtil2;
import com.car.plugin.dialog.CarDialogBuilder;
import com.car.plugin.main.R;
import com.google.android.exoplayer2.ae;
import com.google.android.exoplayer2.d_2;
import com.google.android.exoplayer2.f_2;

final class ControlsListener implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, f_2 {

    final ExoVideoPlayerControlView controlView;

    ControlsListener(ExoVideoPlayerControlView controlView) {
        this.controlView = controlView;
    }


    // SeekBar.OnSeekBarChangeListener implementation.

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Cancels the scheduled hideAction so the controls stay up during the drag;
        // onStopTrackingTouch schedules it again through resetHideCallback.
        controlView.removeCallbacks(controlView.hideAction);
        controlView.scrubbing = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress changes with fromUser false, such as those made in code, leave the time label
        // alone.
        if (fromUser) {
            controlView.currentTimeView.setText(controlView.formatTime(controlView.progressToPositionMs(progress)));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Clears scrubbing before the release position is handed to player.a, then restarts the
        // hide timer.
        controlView.scrubbing = false;
        controlView.player.a(controlView.progressToPositionMs(seekBar.getProgress()));
        controlView.resetHideCallback();
    }


    // f_2 implementation.

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // Both the play/pause button and the progress display are refreshed on this callback.
        controlView.updatePlayPauseButton();
        controlView.updateProgress();
    }

    @Override
    public void a() {
        // Seek enablement is refreshed before progress on both of these callbacks.
        controlView.updateSeekEnabled();
        controlView.updateProgress();
    }

    @Override
    public void a(ae timeline, Object manifest) {
        controlView.updateSeekEnabled();
        controlView.updateProgress();
    }

    @Override
    public void a(boolean z) {
    }

    @Override
    public void a(d_2 error) {
    }

    // OnClickListener implementation

    @Override
    public void onClick(View v) {
        // player.e() runs on every click, before the click target is checked.
        controlView.player.e();
        if (controlView.playButton == v) {
            // When Wi-Fi is connected or player.b() is already true, the state is flipped straight
            // away; otherwise the flip is left to the warning dialog's continue button.
            if (NetworkUtil2.isWifiConnected(controlView.getContext()) ||
                    controlView.player.b()) {
                controlView.player.a(!controlView.player.b());
            } else {
                this.showWarningDialog();
            }
        } else if (v == controlView.fullScreenButton) {
            // The selected state of fullScreenButton decides which notification is sent.
            if (controlView.fullScreenButton.isSelected()) {
                controlView.notifyFullScreenOff();
            } else {
                controlView.notifyFullScreenOn();
            }
        } else if (v == controlView.backButton) {
            // Back only leaves full screen; when fullScreenButton is not selected, nothing happens
            // beyond the timer reset below.
            if (controlView.fullScreenButton.isSelected()) {
                controlView.notifyFullScreenOff();
            }
        }
        // Every click restarts the hide timer, whatever its target.
        controlView.resetHideCallback();
    }

    private void showWarningDialog() {
        // Cancel only dismisses the dialog; continue also flips player.b() through player.a, like
        // the Wi-Fi branch of onClick.
        CarDialogBuilder builder = new CarDialogBuilder(controlView.getContext());
        builder.setButtonType(2).setTitle(
                controlView.getContext().getString(R.string.video_warning)).setMessage(controlView.getContext().getString(
                R.string.video_warning_content)).setNegativeButton(R.string.video_cancel,
                new WarningCancelListener(this)).setPositiveButton(
                R.string.video_continue, new WarningConfirmListener(this)).show();
    }
}
