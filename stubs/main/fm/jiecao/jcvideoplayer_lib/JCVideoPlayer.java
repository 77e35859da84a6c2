// Stand-in for JCVideoPlayer (fm.jiecao.jcvideoplayer_lib, not served), with the member names its
// callers use: a(Context) builds the view from getLayoutId(), a(url, screen, objects) sets it up,
// y() starts playing through MediaPlayer, o() handles back, t() releases every player.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.car.plugin.main.R;

public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /** The player that plays now, if any. */
    static JCVideoPlayer current;

    /** State: 0 normal, 1 preparing, 2 playing, 5 paused, 6 complete, 7 error. */
    public int g = 0;
    /** Screen: 0 normal, 2 full screen. */
    public int h = 0;
    /** The start / pause button. */
    public ImageView l;
    /** The thumbnail shown before playing. */
    public ImageView P;
    protected String url;
    protected MediaPlayer player;
    private TextureView textureView;
    private ViewGroup.LayoutParams normalParams;

    public JCVideoPlayer(Context context) {
        super(context);
        a(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        a(context);
    }

    public abstract int getLayoutId();

    public void a(Context context) {
        View.inflate(context, getLayoutId(), this);
        l = (ImageView) findViewById(R.id.start);
        P = (ImageView) findViewById(R.id.thumb);
        l.setOnClickListener(this);
        View fullscreen = findViewById(R.id.fullscreen);
        if (fullscreen != null) {
            fullscreen.setOnClickListener(this);
        }
    }

    /** Sets the url and the screen mode (2 = full screen). */
    public void a(String url, int screen, Object... objects) {
        // The extra objects are ignored here, while the library's standard player shows the first
        // one as the video title.
        this.url = url;
        this.h = screen;
        setState(0);
    }

    /** Starts playing the url. */
    public void y() {
        if (url == null) {
            return;
        }
        if (current != null && current != this) {
            current.release();
        }
        current = this;
        release();
        current = this;
        ViewGroup container = (ViewGroup) findViewById(R.id.surface_container);
        textureView = new TextureView(getContext());
        container.removeAllViews();
        container.addView(textureView, new FrameLayout.LayoutParams(-1, -1));
        // Each play builds its own MediaPlayer here, whereas the library plays through one player
        // shared by JCMediaManager.
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        try {
            player.setDataSource(url);
            if (textureView.isAvailable()) {
                player.setSurface(new Surface(textureView.getSurfaceTexture()));
            }
            textureView.setSurfaceTextureListener(new SurfaceListener());
            setState(1);
            player.prepareAsync();
        } catch (Exception e) {
            setState(7);
        }
    }

    /** Updates the start button for the state; subclasses draw it. */
    public void a() {
    }

    public int getState() {
        return g;
    }

    public int getDuration() {
        try {
            return player != null && g >= 2 && g != 7 ? player.getDuration() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    void setState(int state) {
        g = state;
        if (P != null) {
            P.setVisibility(state == 0 || state == 1 || state == 7 ? View.VISIBLE : View.GONE);
        }
        a();
    }

    @Override
    public void onClick(View v) {
        if (v == l) {
            if (g == 2) {
                player.pause();
                setState(5);
            } else if (g == 5) {
                player.start();
                setState(2);
            } else if (g != 1) {
                y();
            }
        } else if (v.getId() == R.id.fullscreen) {
            // Subclasses read h after this call to tell entering from leaving, so it changes later.
            post(new Runnable() {
                @Override
                public void run() {
                    toggleFullScreen();
                }
            });
        }
    }

    /**
     * Full screen here only resizes this view in place, whereas the library moves playback into a
     * new player added to the window's content view.
     */
    void toggleFullScreen() {
        if (h == 2) {
            h = 0;
            if (normalParams != null) {
                setLayoutParams(normalParams);
            }
        } else {
            h = 2;
            normalParams = getLayoutParams();
            ViewGroup.LayoutParams full = new ViewGroup.LayoutParams(-1, -1);
            if (normalParams instanceof FrameLayout.LayoutParams) {
                full = new FrameLayout.LayoutParams(-1, -1);
            } else if (normalParams instanceof LinearLayout.LayoutParams) {
                full = new LinearLayout.LayoutParams(-1, -1);
            } else if (normalParams instanceof MarginLayoutParams) {
                full = new MarginLayoutParams(-1, -1);
            }
            setLayoutParams(full);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        setState(2);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(6);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setState(7);
        return true;
    }

    void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (current == this) {
            current = null;
        }
        setState(0);
    }

    /** Back pressed: leaves full screen and returns true when a player was in it. */
    public static boolean o() {
        if (current != null && current.h == 2) {
            current.toggleFullScreen();
            return true;
        }
        return false;
    }

    /** Releases every player. */
    public static void t() {
        if (current != null) {
            current.release();
        }
    }

    private class SurfaceListener implements TextureView.SurfaceTextureListener {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (player != null) {
                player.setSurface(new Surface(surface));
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
