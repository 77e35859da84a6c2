/*
 * Writes the player's callbacks to the Android log under the tag EventLogger for debugging
 * playback. It implements several ExoPlayer listener interfaces, and each override turns one
 * callback into log lines covering loading and state changes, timeline summaries, errors, track
 * groups with their selection and support status, ID3 metadata, audio and video decoder events,
 * and load errors. Times in the lines are seconds since this logger was constructed, printed by
 * one shared two-decimal formatter. The window and period fields are reused on every timeline
 * callback, and some callbacks have empty bodies.
 */
package com.car.plugin.main.news.session;

import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ae;
import com.google.android.exoplayer2.af;
import com.google.android.exoplayer2.ag;
import com.google.android.exoplayer2.d_2;
import com.google.android.exoplayer2.e.a.h;
import com.google.android.exoplayer2.f.ac;
import com.google.android.exoplayer2.f.ad;
import com.google.android.exoplayer2.f.s;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.h.j;
import com.google.android.exoplayer2.h.l;
import com.google.android.exoplayer2.h.n;
import com.google.android.exoplayer2.h.q;
import com.google.android.exoplayer2.i.m;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public final class PlayerEventLogger implements com.google.android.exoplayer2.a.c,
  com.google.android.exoplayer2.e.d<List<com.google.android.exoplayer2.e.a.e>>,
  f_2,
  com.google.android.exoplayer2.f.a_2,
  s,
  q<j>,
  com.google.android.exoplayer2.k.g {
  private static final String TAG = "EventLogger";
  private static final NumberFormat timeFormat;

  static {
    // Locale.US fixes "." as the decimal separator whatever the device locale, and two fraction
    // digits always print with grouping off. So 1234567 ms prints as "1234.57", not "1,234.57".
    timeFormat = NumberFormat.getInstance(Locale.US);
    timeFormat.setMinimumFractionDigits(2);
    timeFormat.setMaximumFractionDigits(2);
    timeFormat.setGroupingUsed(false);
  }

  /**
   * Scratch objects passed to timeline.a and read back in the timeline callback. Keeping them as
   * fields lets every callback reuse them.
   */
  private ag window = new ag();
  private af period = new af();
  /**
   * Captured when the logger is created; getPlaybackTime measures from here. Logged times are
   * therefore elapsed real time since construction, which keeps counting through deep sleep and
   * ignores clock changes, not the media position.
   */
  private long startTimeMs = SystemClock.elapsedRealtime();

  @Override
  public void a(boolean isLoading) {
    Log.d(TAG, "loading [" + isLoading + "]");
  }

  @Override
  public void a(boolean playWhenReady, int playbackState) {
    // The numeric state is shown as one letter from getStateName; values outside 1 to 4 print "?".
    Log.d(TAG, "state [" + getPlaybackTime() + ", " + playWhenReady + ", "
      + getStateName(playbackState) + "]");
  }

  @Override
  public void a() {
    Log.d(TAG, "positionDiscontinuity");
  }

  @Override
  public void a(ae timeline, Object manifest) {
    // A null timeline produces no log lines.
    if (timeline != null) {
      int periodCount = timeline.b();
      int windowCount = timeline.a();
      Log.d(TAG, "sourceInfo [periodCount=" + periodCount + ", windowCount=" + windowCount);
      // At most three periods and three windows are listed. With 5 periods, three period lines
      // print, followed by "  ...".
      for (int i = 0; i < Math.min(periodCount, 3); i++) {
        timeline.a(i, period);
        Log.d(TAG, "  period [" + formatTime(period.a()) + "]");
      }
      if (periodCount > 3) Log.d(TAG, "  ...");
      for (int i = 0; i < Math.min(windowCount, 3); i++) {
        timeline.a(i, window);
        Log.d(TAG, "  window [" + formatTime(window.b()) + ", " + window.d + ", "
          + window.e + "]");
      }
      if (windowCount > 3) Log.d(TAG, "  ...");
      Log.d(TAG, "]");
    }
  }

  @Override
  public void a(d_2 error) {
    // The error is passed as the throwable, so its stack trace is logged too.
    Log.e(TAG, "playerFailed [" + getPlaybackTime() + "]", error);
  }

  @Override
  public void a(n<? extends j> trackInfo) {
    Log.d(TAG, "Tracks [");
    // Log tracks associated to renderers.
    j mappedTrackInfo = trackInfo.a;
    // A renderer index is listed only when it has at least one group; an index with zero groups
    // produces no lines.
    for (int rendererIndex = 0; rendererIndex < trackInfo.b; rendererIndex++) {
      ad trackGroups = mappedTrackInfo.a(rendererIndex);
      l trackSelection = trackInfo.a(rendererIndex);
      if (trackGroups.a > 0) {
        Log.d(TAG, "  Renderer:" + rendererIndex + " [");
        for (int groupIndex = 0; groupIndex < trackGroups.a; groupIndex++) {
          ac trackGroup = trackGroups.a(groupIndex);
          // The adaptive label comes from getAdaptiveSupportName, which prints N/A for groups with
          // fewer than two tracks whatever the looked-up code is.
          String adaptiveSupport = getAdaptiveSupportName(trackGroup.a,
            mappedTrackInfo.a(rendererIndex, groupIndex, false));
          Log.d(TAG, "    Group:" + groupIndex + ", adaptive_supported=" + adaptiveSupport
            + " [");
          for (int trackIndex = 0; trackIndex < trackGroup.a; trackIndex++) {
            // Each track line shows [X] when the current selection covers that track, then its
            // format and the name of its numeric support code.
            String status = getTrackStatus(trackSelection, trackGroup, trackIndex);
            String formatSupport = getFormatSupportName(mappedTrackInfo.a(rendererIndex,
              groupIndex, trackIndex));
            Log.d(TAG, "      " + status + " Track:" + trackIndex + ", "
              + getFormatDescription(trackGroup.a(trackIndex))
              + ", supported=" + formatSupport);
          }
          Log.d(TAG, "    ]");
        }
        Log.d(TAG, "  ]");
      }
    }
    // Log tracks not associated with a renderer.
    ad unassociatedTrackGroups = mappedTrackInfo.a();
    if (unassociatedTrackGroups.a > 0) {
      Log.d(TAG, "  Renderer:None [");
      for (int groupIndex = 0; groupIndex < unassociatedTrackGroups.a; groupIndex++) {
        Log.d(TAG, "    Group:" + groupIndex + " [");
        ac trackGroup = unassociatedTrackGroups.a(groupIndex);
        for (int trackIndex = 0; trackIndex < trackGroup.a; trackIndex++) {
          String status = getTrackMark(false);
          String formatSupport = getFormatSupportName(0);
          Log.d(TAG, "      " + status + " Track:" + trackIndex + ", "
            + getFormatDescription(trackGroup.a(trackIndex))
            + ", supported=" + formatSupport);
        }
        Log.d(TAG, "    ]");
      }
      Log.d(TAG, "  ]");
    }
    Log.d(TAG, "]");
  }

  @Override
  public void a(List<com.google.android.exoplayer2.e.a.e> metadata) {
    // Five entry types each get their own line layout, chosen by instanceof; any other type prints
    // only its e value. These lines use info level, unlike the debug lines elsewhere.
    for (com.google.android.exoplayer2.e.a.e entry : metadata) {
      if (entry instanceof h) {
        h textFrame = (h) entry;
        Log.i(TAG, String.format("ID3 TimedMetadata %s: description=%s, value=%s",
          textFrame.e, textFrame.a, textFrame.b));
      } else if (entry instanceof com.google.android.exoplayer2.e.a.f) {
        com.google.android.exoplayer2.e.a.f privFrame = (com.google.android.exoplayer2.e.a.f) entry;
        Log.i(TAG, String.format("ID3 TimedMetadata %s: owner=%s", privFrame.e, privFrame.a));
      } else if (entry instanceof com.google.android.exoplayer2.e.a.c) {
        com.google.android.exoplayer2.e.a.c geobFrame = (com.google.android.exoplayer2.e.a.c) entry;
        Log.i(TAG, String.format("ID3 TimedMetadata %s: mimeType=%s, filename=%s, description=%s",
          geobFrame.e, geobFrame.a, geobFrame.b, geobFrame.c));
      } else if (entry instanceof com.google.android.exoplayer2.e.a.a_2) {
        com.google.android.exoplayer2.e.a.a_2 apicFrame = (com.google.android.exoplayer2.e.a.a_2) entry;
        Log.i(TAG, String.format("ID3 TimedMetadata %s: mimeType=%s, description=%s",
          apicFrame.e, apicFrame.a, apicFrame.b));
      } else if (entry instanceof com.google.android.exoplayer2.e.a.g) {
        com.google.android.exoplayer2.e.a.g commFrame = (com.google.android.exoplayer2.e.a.g) entry;
        Log.i(TAG, String.format("ID3 TimedMetadata %s: description=%s", commFrame.e, commFrame.a));
      } else {
        Log.i(TAG, String.format("ID3 TimedMetadata %s", entry.e));
      }
    }
  }

  @Override
  public void a(com.google.android.exoplayer2.b.d counters) {
    Log.d(TAG, "audioEnabled [" + getPlaybackTime() + "]");
  }

  @Override
  public void a(int audioSessionId) {
    Log.d(TAG, "audioSessionId [" + audioSessionId + "]");
  }

  @Override
  public void a(String decoderName, long initializedTimestampMs,
                                long initializationDurationMs) {
    Log.d(TAG, "audioDecoderInitialized [" + getPlaybackTime() + ", " + decoderName + "]");
  }

  @Override
  public void a(Format format) {
    Log.d(TAG, "audioFormatChanged [" + getPlaybackTime() + ", " + getFormatDescription(format) + "]");
  }

  @Override
  public void b(com.google.android.exoplayer2.b.d counters) {
    Log.d(TAG, "audioDisabled [" + getPlaybackTime() + "]");
  }

  @Override
  public void a(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    // The underrun has no exception to attach, so null is passed and only the message with its
    // three numbers is logged, at error level.
    logInternalError("audioTrackUnderrun [" + bufferSize + ", " + bufferSizeMs + ", "
      + elapsedSinceLastFeedMs + "]", null);
  }

  @Override
  public void c(com.google.android.exoplayer2.b.d counters) {
    Log.d(TAG, "videoEnabled [" + getPlaybackTime() + "]");
  }

  @Override
  public void b(String decoderName, long initializedTimestampMs,
                                long initializationDurationMs) {
    Log.d(TAG, "videoDecoderInitialized [" + getPlaybackTime() + ", " + decoderName + "]");
  }

  @Override
  public void b(Format format) {
    Log.d(TAG, "videoFormatChanged [" + getPlaybackTime() + ", " + getFormatDescription(format) + "]");
  }

  @Override
  public void d(com.google.android.exoplayer2.b.d counters) {
    Log.d(TAG, "videoDisabled [" + getPlaybackTime() + "]");
  }

  @Override
  public void a(int count, long elapsedMs) {
    // Only the count is logged; elapsedMs is ignored.
    Log.d(TAG, "droppedFrames [" + getPlaybackTime() + ", " + count + "]");
  }

  @Override
  public void a(int width, int height, int unappliedRotationDegrees,
                                 float pixelWidthHeightRatio) {
    // Do nothing.
  }

  @Override
  public void a(Surface surface) {
    // Do nothing.
  }

  @Override
  public void a(m source, int type, int trackType, Format trackFormat,
                            int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs,
                            long mediaEndTimeMs, long elapsedRealtimeMs) {

  }

  @Override
  public void a(m source, int dataType, int trackType, Format trackFormat,
                          int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs,
                          long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs,
                          long bytesLoaded, IOException exception, boolean wasCanceled) {
    // Only the exception is logged; the media, format and timing arguments are not printed.
    logInternalError("loadError", exception);
  }

  @Override
  public void a(m source, int dataType, int trackType, Format trackFormat,
                              int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs,
                              long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs,
                              long bytesLoaded) {

  }

  @Override
  public void b(m source, int dataType, int trackType, Format trackFormat,
                            int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs,
                            long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs,
                            long bytesLoaded) {

  }

  @Override
  public void a(int trackType, Format trackFormat, int trackSelectionReason,
					  Object trackSelectionData, long mediaTimeMs) {
	  // Nothing to do
  }

  @Override
  public void a(IOException error) {
    // Uses the same "loadError" message as the detailed load callback above, so the two are logged
    // identically apart from the exception.
    logInternalError("loadError", error);
  }

  private void logInternalError(String message, Exception e) {
    // Every error path ends here in the form "internalError [time, message]"; e may be null.
    Log.e(TAG, "internalError [" + getPlaybackTime() + ", " + message + "]", e);
  }

  // Internal methods.

  private String getPlaybackTime() {
    // If the logger was created 2500 ms ago, this returns "2.50".
    return formatTime(SystemClock.elapsedRealtime() - startTimeMs);
  }

  private static String formatTime(long timeMs) {
    // The value -9223372036854775807, one more than Long.MIN_VALUE, prints as "?". Any other value
    // is milliseconds turned into float seconds; for example, 65432 gives "65.43".
    return timeMs == -9223372036854775807L ? "?" : timeFormat.format(timeMs / 1000f);
  }

  private static String getStateName(int state) {
    // Any code outside 1 to 4 yields "?" instead of failing.
    switch (state) {
      case 2:
        return "B";
      case 4:
        return "E";
      case 1:
        return "I";
      case 3:
        return "R";
      default:
        return "?";
    }
  }

  private static String getFormatSupportName(int formatSupport) {
    // Codes 0 to 3 have names and anything else is "?". The Renderer:None branch always passes 0,
    // so its tracks show NO.
    switch (formatSupport) {
      case 0:
        return "NO";
      case 1:
        return "NO_UNSUPPORTED_TYPE";
      case 2:
        return "NO_EXCEEDS_CAPABILITIES";
      case 3:
        return "YES";
      default:
        return "?";
    }
  }

  private static String getAdaptiveSupportName(int trackCount, int adaptiveSupport) {
    // A group with fewer than two tracks is N/A whatever the code. Otherwise 8 is YES, 4 is
    // YES_NOT_SEAMLESS, 0 is NO and any other value is "?"; for example, (3, 4) gives
    // YES_NOT_SEAMLESS.
    return trackCount < 2 ? "N/A" :
      adaptiveSupport == 4 ? "YES_NOT_SEAMLESS"
        : adaptiveSupport == 8 ? "YES"
        : adaptiveSupport == 0 ? "NO" : "?";
  }

  private static String getFormatDescription(Format format) {
    // A null format prints "null". Otherwise the id and mime type always appear, and each later
    // part is added only when its field is not -1 (-1.0f for fps, null for language). The
    // resolution needs both of its sides set.
    return format == null ? "null" : "id=" + format.a + ", mimeType="
      + format.e
      + (format.b != -1 ? ", bitrate=" + format.b : "")
      + (format.i != -1 && format.j != -1
      ? ", res=" + format.i + "x" + format.j : "")
      + (format.k != -1.0f ? ", fps=" + format.k : "")
      + (format.p != -1 ? ", channels=" + format.p : "")
      + (format.q != -1 ? ", sample_rate=" + format.q : "")
      + (format.w != null ? ", language=" + format.w : "");
  }

  private static String getTrackStatus(l
                                                   trackSelection, ac group, int trackIndex) {
    // A track counts as chosen only if a selection exists, its d() returns this very group object
    // (compared with ==, not equals), and c(trackIndex) is not -1.
    return getTrackMark(trackSelection != null && trackSelection.d() == group
      && trackSelection.c(trackIndex) != -1);
  }

  private static String getTrackMark(boolean chosen) {
    return chosen ? "[X]" : "[ ]";
  }

}
