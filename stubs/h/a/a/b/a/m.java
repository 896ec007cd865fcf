// Stand-in for DanmakuFlameMaster (not served): IDanmakus, a collection of danmaku.
package h.a.a.b.a;

public interface m {
}
