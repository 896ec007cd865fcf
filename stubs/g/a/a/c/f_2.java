// Stand-in for the customised yjPlay player (not served): its utilities; k tells whether the screen is
// in landscape.
package g.a.a.c;

import android.content.Context;
import android.content.res.Configuration;

public final class f_2 {
    private f_2() {
    }

    public static boolean k(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
