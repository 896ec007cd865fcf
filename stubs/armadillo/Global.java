// Stand-in for the runtime of the protection shell the app was packed with (not available): does nothing.
package armadillo;

import android.app.Activity;

public final class Global {
    private Global() {
    }

    public static void attach(Activity activity) {
    }
}
