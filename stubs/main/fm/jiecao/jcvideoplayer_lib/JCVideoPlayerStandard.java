// Stand-in for JCVideoPlayerStandard (fm.jiecao.jcvideoplayer_lib, not served): the standard player
// with thumbnail and start button; all the work is in JCVideoPlayer.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;

public abstract class JCVideoPlayerStandard extends JCVideoPlayer {
    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
