// Stand-in for the customised yjPlay player (not served): the video info listener (playing, error,
// start, loading, end of the video).
package g.a.a.b;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface k_2 {
    void a(boolean playing);

    void b(ExoPlaybackException e);

    void c(long duration);

    void d();

    void e();
}
