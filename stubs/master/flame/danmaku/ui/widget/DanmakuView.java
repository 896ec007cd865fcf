// Stand-in for DanmakuFlameMaster's DanmakuView (not served; draws nothing): it keeps the barrages added,
// whether they are shown or hidden, and the prepared, started and paused states.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DanmakuView extends View {
    private final List<h.a.a.b.a.d_2> danmakus = new ArrayList<>();
    private h.a.a.a.c_2.d_2 callback;
    private boolean prepared;
    private boolean paused = true;
    private boolean visible = true;
    private long currentTime;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** drawing cache */
    public void z(boolean enabled) {
    }

    /** Prepares with a parser and a context; the callback hears of it once prepared. */
    public void x(h.a.a.b.b.a parser, h.a.a.b.a.r.d_2 context) {
        parser.parse();
        new Handler(Looper.getMainLooper()).post(() -> {
            prepared = true;
            if (callback != null) {
                callback.d();
            }
        });
    }

    /** show FPS */
    public void l(boolean show) {
    }

    public void setCallback(h.a.a.a.c_2.d_2 callback) {
        this.callback = callback;
    }

    /** start */
    public void F() {
        paused = false;
    }

    /** seek to */
    public void C(Long time) {
        currentTime = time;
    }

    /** hide */
    public void o() {
        visible = false;
    }

    /** show */
    public void D() {
        visible = true;
    }

    /** is prepared */
    public boolean r() {
        return prepared;
    }

    /** pause */
    public void u() {
        paused = true;
    }

    /** is paused */
    public boolean q() {
        return paused;
    }

    /** resume */
    public void B() {
        paused = false;
    }

    /** release */
    public void y() {
        prepared = false;
        danmakus.clear();
    }

    /** add a danmaku */
    public void k(h.a.a.b.a.d_2 danmaku) {
        danmakus.add(danmaku);
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public List<h.a.a.b.a.d_2> getDanmakus() {
        return danmakus;
    }

    @Override
    public boolean isShown() {
        return visible && super.isShown();
    }
}
