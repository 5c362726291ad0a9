// Stand-in for the JieCao video player library's (fm.jiecao.jcvideoplayer_lib) JCVideoPlayer:
// no playback here; a FrameLayout with a TextView showing the url and title given to setUp.
// releaseAllVideos() clears the set-up url and title of every player that is still alive.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JCVideoPlayer extends FrameLayout {

    public static final int SCREEN_LAYOUT_NORMAL = 0;

    private static final List<WeakReference<JCVideoPlayer>> SET_UP_PLAYERS = new ArrayList<>();

    private final TextView infoTextView;
    private String url;
    private String title;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        infoTextView = new TextView(context);
        addView(infoTextView);
        refreshText();
    }

    public boolean setUp(String url, int screen, Object... objects) {
        this.url = url;
        this.title = (objects != null && objects.length > 0 && objects[0] != null)
                ? String.valueOf(objects[0]) : null;
        refreshText();
        synchronized (SET_UP_PLAYERS) {
            SET_UP_PLAYERS.add(new WeakReference<>(this));
        }
        return true;
    }

    /** The url given to the last setUp, or null when never set up or released since. */
    public String getUrl() {
        return url;
    }

    public static void releaseAllVideos() {
        List<JCVideoPlayer> players = new ArrayList<>();
        synchronized (SET_UP_PLAYERS) {
            for (WeakReference<JCVideoPlayer> ref : SET_UP_PLAYERS) {
                JCVideoPlayer player = ref.get();
                if (player != null) {
                    players.add(player);
                }
            }
            SET_UP_PLAYERS.clear();
        }
        for (JCVideoPlayer player : players) {
            player.url = null;
            player.title = null;
            player.refreshText();
        }
    }

    private void refreshText() {
        if (url == null) {
            infoTextView.setText("Video: none");
        } else {
            infoTextView.setText("Video: " + url + (title == null || title.isEmpty() ? "" : "\n" + title));
        }
    }
}
