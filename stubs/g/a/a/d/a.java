// Stand-in for the customised yjPlay player (not served; no decoding): it keeps the address, position,
// duration, speed and play state, and reports progress and the end of a video through the listener the
// code sets (progress/end drive it as playback would).
package g.a.a.d;

import android.content.res.Configuration;

import libarfvod.ieowfn.ieni.widget.VideoPlayerView;

public class a {
    private final VideoPlayerView view;
    private final Player player = new Player();
    private String uri;
    private long duration;
    private float speed = 1f;
    private g.a.a.b.k_2 listener;

    a(VideoPlayerView view) {
        this.view = view;
        view.setPlayer(this);
    }

    /** Current position in ms. */
    public long v() {
        return player.position;
    }

    /** Duration in ms; 0 until the video reports it. */
    public long w() {
        return duration;
    }

    public Player z() {
        return player;
    }

    /** Sets the address; a position set before it is where playback starts. */
    public void T(String uri) {
        this.uri = uri;
        duration = 0;
    }

    /** Resets before the address changes. */
    public void N() {
        player.playWhenReady = false;
    }

    public void W(long position) {
        player.position = position;
    }

    /** Starts playing. */
    public void b0() {
        player.playWhenReady = true;
        state(2);
    }

    public void U(float speed, float pitch) {
        this.speed = speed;
    }

    public void X(boolean flag) {
    }

    public void I() {
        player.playWhenReady = false;
        state(1);
    }

    public void J() {
        if (uri != null) {
            player.playWhenReady = true;
        }
    }

    public void H() {
        player.playWhenReady = false;
    }

    /** Back press: true when the screen may close. */
    public boolean F() {
        return true;
    }

    public void G(Configuration configuration) {
    }

    public VideoPlayerView B() {
        return view;
    }

    public void s(g.a.a.b.k_2 listener) {
        this.listener = listener;
    }

    public String getPlayUri() {
        return uri;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isPlaying() {
        return player.playWhenReady;
    }

    /** Playback reached the given point of a video of the given length. */
    public void progress(long position, long duration) {
        player.position = position;
        if (this.duration != duration) {
            this.duration = duration;
            if (listener != null) {
                listener.c(duration);
            }
        }
    }

    /** Playback reached the end of the video. */
    public void end() {
        player.position = duration;
        player.playWhenReady = false;
        if (listener != null) {
            listener.e();
        }
    }

    private void state(int state) {
        if (view.getPlaybackControlView() != null) {
            view.getPlaybackControlView().notifyState(state);
        }
    }

    /** The underlying player: r() is its position, p() its play-when-ready switch. */
    public static class Player {
        private long position;
        private boolean playWhenReady;

        public long r() {
            return position;
        }

        public void p(boolean playWhenReady) {
            this.playWhenReady = playWhenReady;
        }
    }
}
