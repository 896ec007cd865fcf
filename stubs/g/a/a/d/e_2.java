// Stand-in for the customised yjPlay player (not served): the builder of the gesture player.
package g.a.a.d;

import android.app.Activity;

public final class e_2 {
    private e_2() {
    }

    public static final class b_2 {
        private final Activity activity;
        private final int viewId;
        private g.a.a.b.g_2 brightness;
        private g.a.a.b.j_2 volume;
        private g.a.a.b.h_2 progress;

        public b_2(Activity activity, int type, int viewId) {
            this.activity = activity;
            this.viewId = viewId;
        }

        public b_2 d(g.a.a.e.a source) {
            return this;
        }

        public b_2 h(boolean flag) {
            return this;
        }

        public b_2 i(boolean flag) {
            return this;
        }

        public b_2 k(boolean flag) {
            return this;
        }

        public b_2 e(g.a.a.b.g_2 listener) {
            brightness = listener;
            return this;
        }

        public b_2 g(g.a.a.b.j_2 listener) {
            volume = listener;
            return this;
        }

        public b_2 f(g.a.a.b.h_2 listener) {
            progress = listener;
            return this;
        }

        public a b() {
            return new a(activity.findViewById(viewId));
        }
    }
}
