// Stand-in for DanmakuFlameMaster (not served): DrawHandler and its Callback (prepared, danmaku shown,
// timer update, drawing finished).
package h.a.a.a;

public class c_2 {
    public interface d_2 {
        void d();

        void e(h.a.a.b.a.d_2 danmaku);

        void g(h.a.a.b.a.f_2 timer);

        void b();
    }
}
