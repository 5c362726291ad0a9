// Stand-in for the JieCao video player library's (fm.jiecao.jcvideoplayer_lib)
// JCVideoPlayerStandard: the stand-in JCVideoPlayer plus a public thumbnail ImageView child,
// placed behind the text.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class JCVideoPlayerStandard extends JCVideoPlayer {

    public ImageView thumbImageView;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbImageView = new ImageView(context);
        addView(thumbImageView, 0);
    }
}
