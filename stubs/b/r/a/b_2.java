// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions, JitPack only, not served), under the
// name the code calls: request(...) is n(...); it grants what the platform already grants, asking nobody.
package b.r.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

public class b_2 {
    private final Activity activity;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> n(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }
}
