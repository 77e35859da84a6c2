/*
 * Player view built on ExoVideoPlayerView that creates a player on demand, builds a media source
 * for a Uri, and forwards pause, resume, listener and release requests to whatever player
 * getPlayer returns. attachPlayer must run before play, because play uses getPlayer without a null
 * check. releasePlayer clears the view's player, so a later attachPlayer builds a new one.
 * mainHandler, bound to the main looper, is handed to the player and to every media source built
 * here.
 */
package com.car.plugin.detail.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.car.plugin.util.PlayerEventListener;
import com.google.android.exoplayer2.aa;
import com.google.android.exoplayer2.c_2;
import com.google.android.exoplayer2.f.b.p;
import com.google.android.exoplayer2.f.w;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.i.o;
import com.google.android.exoplayer2.i.r;
import com.google.android.exoplayer2.i.t;
import com.google.android.exoplayer2.i.y;
import com.google.android.exoplayer2.i_2;
import com.google.android.exoplayer2.j.x;

public class SimpleExoVideoPlayerView extends ExoVideoPlayerView {
    /**
     * Static, so one instance is shared by every view of this class; dataSourceFactoryFor(true)
     * passes it on and dataSourceFactoryFor(false) passes null instead.
     */
    private static final o bandwidthMeter = new o();

    private Handler mainHandler = null;
    private PlayerEventListener eventListener = null;

    public SimpleExoVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mainHandler = new Handler(Looper.getMainLooper());
        setUseController(true);
    }

    public void attachPlayer() {
        requestFocus();

        aa player = getPlayer();
        // An existing player is kept, so repeated calls create at most one player per view until
        // releasePlayer; requestFocus still runs every time.
        if (player != null) return;

        player = createPlayer();
        setPlayer(player);
    }

    public void play(Uri uri) {
        w source = buildMediaSource(uri, "");

        aa player = getPlayer();
        // getPlayer is used without a null check, so this fails unless attachPlayer has run since
        // the last releasePlayer.
        player.a(source, true, true);
    }

    public void releasePlayer() {
        aa player = getPlayer();
        if (player != null) {
            // eventListener is removed before d() is called, and setPlayer(null) runs even when no
            // player was set, so releasePlayer can be called repeatedly.
            if (eventListener != null) player.b(eventListener);
            player.d();
        }
        setPlayer(null);
    }


    public void pausePlayer() {
        aa player = getPlayer();
        // a(false) is sent only while b() returns true, and resumePlayer mirrors this by sending
        // a(true) only while b() returns false; both do nothing without a player.
        if (player != null && player.b()) {
            player.a(false);
        }
    }

    public void resumePlayer() {
        aa player = getPlayer();
        if (player != null && !player.b()) {
            player.a(true);
        }
    }

    private aa createPlayer() {
        return i_2.a(
                getContext(),
                new com.google.android.exoplayer2.h.d(mainHandler),
                new c_2(),
                null,
                true
        );
    }

    public void addListener(f_2 listener) {
        aa player = getPlayer();
        // Listeners added before attachPlayer or after releasePlayer are dropped; nothing stores
        // them for a later player.
        if (player != null) {
            player.a(listener);
        }
    }

    public void removeListener(f_2 listener) {
        aa player = getPlayer();
        if (player != null) {
            player.b(listener);
        }
    }

    private com.google.android.exoplayer2.i.j dataSourceFactoryFor(boolean isNetwork) {
        return buildDataSourceFactory(isNetwork ? bandwidthMeter : null);
    }


    /**
     * Package-private factory: the general factory wraps the one from buildHttpDataSourceFactory,
     * both get the same bandwidthMeter argument, and the HTTP one is built with the fixed string
     * cm_car.
     */
    com.google.android.exoplayer2.i.j buildDataSourceFactory(o bandwidthMeter) {
        return new r(getContext(), bandwidthMeter, buildHttpDataSourceFactory(bandwidthMeter));
    }

    y buildHttpDataSourceFactory(o bandwidthMeter) {
        return new t("cm_car", bandwidthMeter);
    }

    private w buildMediaSource(Uri uri, String overrideExtension) {
        // This factory always carries the shared bandwidthMeter, while cases 0 and 1 also build a
        // second factory through dataSourceFactoryFor(false) that carries null instead.
        com.google.android.exoplayer2.i.j dataSourceFactory = dataSourceFactoryFor(true);

        // When overrideExtension is empty, the type is computed by x.i from the Uri's last path
        // segment; otherwise it is computed from the extension prefixed with a dot.
        int type = x.i(TextUtils.isEmpty(overrideExtension) ? uri.getLastPathSegment()
                : "." + overrideExtension);
        w mediaSource;
        switch (type) {
            case 0:
                mediaSource = new com.google.android.exoplayer2.f.b.d(uri,
                        dataSourceFactoryFor(false), new p(dataSourceFactory),
                        mainHandler, eventListener);
                break;
            case 1:
                mediaSource = new com.google.android.exoplayer2.f.d.f(uri,
                        dataSourceFactoryFor(false), new com.google.android.exoplayer2.f.d.b(dataSourceFactory),
                        mainHandler, eventListener);
                break;
            case 2:
                mediaSource = new com.google.android.exoplayer2.f.c.k(uri, dataSourceFactory, mainHandler,
                        eventListener);
                break;
            case 3:
                mediaSource = new com.google.android.exoplayer2.f.r(uri,
                        dataSourceFactory, new com.google.android.exoplayer2.c.c_2(), mainHandler, eventListener);
                break;
            default: {
                // Any value from x.i outside 0 to 3 throws IllegalStateException, which propagates
                // out of play to its caller.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }

        return mediaSource;
    }
}
