// Stand-in for the start hook of the protection shell the app was packed with (not available): does nothing.
package hook;

import android.app.Activity;

public final class StartHook {
    private StartHook() {
    }

    public static void Call(Activity activity) {
    }
}
