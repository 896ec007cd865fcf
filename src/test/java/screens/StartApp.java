/*
 * Drives a full start of the app under Robolectric, from the launcher activity to the main screen,
 * against a local content server. startServer opens the server once for the class.
 * PointedApp.onCreate writes the server's address into the app's preferences before the app's own
 * start code runs. stopServer closes the server after the test. The test repeats three steps: run
 * lets time pass on the main looper and on the wall clock, a showing consent dialog is confirmed,
 * and any activity the current screen asked for is built by the test itself. Once the main screen
 * is up, collect walks its views for texts, and the decor view is drawn into a PNG.
 */
package screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renlelia.beans.SPKey;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.ykbudzf.MainAt;
import com.solvetia.ykbudzf.login.splash.LaunchAt;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.ContentServer;

/**
 * The start: runs the content server on a free port, points the app at it, starts the launcher activity as
 * the launcher would and plays the system's part (the looper, the activities the app starts) until the
 * app's own flow shows the main screen; then prints that screen's texts and writes target/main-screen.png.
 * On a first start the privacy dialog asks for the user's consent, which this gives.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rCN-w411dp-h891dp", application = StartApp.PointedApp.class)
public class StartApp {
    /**
     * Shared by all three static hooks: startServer sets it, PointedApp.onCreate reads its
     * address, and stopServer closes it, so it must be set before the application object is
     * created.
     */
    static ContentServer server;

    /** The app, pointed at the content server before it starts. */
    public static class PointedApp extends AppApplication {
        @Override
        public void onCreate() {
            // commit writes synchronously, so the host is stored before super.onCreate runs and
            // before anything the app starts there reads the "spUtils" preferences.
            getSharedPreferences("spUtils", Context.MODE_PRIVATE).edit()
                    .putString(SPKey.HOST_MAIN, server.baseUrl()).commit();
            super.onCreate();
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; baseUrl is how the rest of the test learns
        // which one.
        server = ContentServer.start(0);
        System.out.println("content server: " + server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Lets time pass in 50 ms slices, both on Robolectric's main-looper clock and in real time, so
     * delayed messages run and background threads such as network calls can post their results;
     * run(100) gives two slices, and a value that is not a multiple of 50 rounds up, so 120 gives
     * three.
     */
    private static void run(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void start() throws Exception {
        // An explicit MAIN/LAUNCHER intent, like the one the launcher sends, so LaunchAt sees the
        // intent it would get on a real start.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(AppApplication.getInstance(), LaunchAt.class.getName());
        Activity screen = Robolectric.buildActivity(LaunchAt.class, launcher).setup().get();
        System.out.println("started " + screen.getClass().getSimpleName());
        // At most 300 rounds of run(100), about 30 s of looper time; the loop ends as soon as the
        // current screen is MainAt.
        for (int step = 0; step < 300 && !(screen instanceof MainAt); step++) {
            run(100);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog keeps returning the last dialog even after it is dismissed, so
            // isShowing keeps the loop from clicking the same consent dialog again.
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                System.out.println("the user agrees: " + ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText());
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
            // Robolectric does not start activities by itself: getNextStartedActivity takes the
            // intent off the current screen's queue, and the test builds that activity and makes
            // it the screen it watches.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // Expects an explicit intent; its component's class is loaded and must be an
                // Activity, otherwise asSubclass throws ClassCastException.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                System.out.println("started " + screen.getClass().getSimpleName());
            }
        }
        // Reached after 300 rounds without MainAt; the message names the screen the flow stopped
        // on.
        if (!(screen instanceof MainAt)) {
            throw new AssertionError("the main screen did not come: " + screen.getClass().getName());
        }
        // Two more seconds so the main screen can load its content before its texts are read.
        run(2000);
        View root = screen.getWindow().getDecorView();
        // LinkedHashSet keeps the texts in tree order and drops repeats.
        Set<String> texts = new LinkedHashSet<>();
        collect(root, texts);
        System.out.println("main screen shows: " + String.join(" | ", texts));
        // The bitmap takes the decor view's laid-out size, set by the 411x891 dp qualifiers; a
        // zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A path relative to the working directory; FileOutputStream fails if the target folder
        // does not exist.
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Depth-first walk. An INVISIBLE or GONE view is skipped together with all its children, and
     * empty texts are left out.
     */
    private static void collect(View view, Set<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
