// Stand-in for DanmakuFlameMaster (not served): DanmakuContext, the display settings and the factory
// of danmaku (field z).
package h.a.a.b.a.r;

import java.util.Map;

public class d_2 {
    public final Factory z = new Factory();

    public static d_2 a() {
        return new d_2();
    }

    /** style and its value */
    public d_2 n(int style, float value) {
        return this;
    }

    /** duplicate merging */
    public d_2 q(boolean enabled) {
        return this;
    }

    public d_2 u(float factor) {
        return this;
    }

    public d_2 t(float factor) {
        return this;
    }

    /** maximum lines */
    public d_2 s(Map<Integer, Integer> lines) {
        return this;
    }

    /** overlapping prevention */
    public d_2 j(Map<Integer, Boolean> overlapping) {
        return this;
    }

    /** margin */
    public d_2 m(int margin) {
        return this;
    }

    public static class Factory {
        /** Makes a danmaku of the given type (1 = scrolling right to left). */
        public h.a.a.b.a.d_2 b(int type) {
            return new h.a.a.b.a.d_2(type);
        }
    }
}
