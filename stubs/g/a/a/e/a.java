// Stand-in for the customised yjPlay player (not served): the media source the player reads from.
package g.a.a.e;

import android.content.Context;

public class a {
    public a(Context context) {
    }
}
