package screens;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.Manifest;
import android.view.ViewGroup;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvetia.gslzagsj.AppApplication;
import com.solvetia.gslzagsj.ContainerAt;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the screen tests of this package share: the app's start-up work, showing a fragment, letting time pass,
 * reading list rows, finding a shown text.
 */
final class Screens {
    private Screens() {
    }

    static ContainerAt show(Class<? extends Fragment> fragment) {
        Intent intent = new Intent(AppApplication.getInstance(), ContainerAt.class)
                .putExtra(ContainerAt.FRAGMENT, fragment.getName());
        ContainerAt activity = Robolectric.buildActivity(ContainerAt.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Lets two seconds pass, so posted work, animations and the half-second double-tap guard are done.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static View row(RecyclerView list, int position) {
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The text each row shows in the given view (the row itself when textId is 0).
     */
    static List<String> texts(RecyclerView list, int textId) {
        layOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            texts.add(((TextView) (textId == 0 ? row : row.findViewById(textId))).getText().toString());
        }
        return texts;
    }

    private static void layOut(RecyclerView list) {
        int height = 200 * (list.getAdapter().getItemCount() + 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /**
     * Points the content server at a copy of its data with 20 more films (ids 100-119, 纪录, in topic 201) and
     * 12 more topics, so that lists run to more than one page. Call before the server starts.
     */
    static void useLongerLists() throws IOException {
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json"))).getAsJsonObject();
        JsonArray videos = data.getAsJsonArray("videos");
        JsonObject film = videos.get(0).getAsJsonObject();
        JsonArray topics = data.getAsJsonArray("topics");
        JsonArray topicVideos = topics.get(0).getAsJsonObject().getAsJsonArray("vods");
        for (int i = 0; i < 20; i++) {
            JsonObject copy = film.deepCopy();
            copy.addProperty("vod_id", 100 + i);
            copy.addProperty("title", "片库" + i);
            copy.addProperty("tags", "纪录");
            videos.add(copy);
            topicVideos.add(100 + i);
        }
        JsonObject topic = topics.get(2).getAsJsonObject();
        for (int i = 0; i < 12; i++) {
            JsonObject copy = topic.deepCopy();
            copy.addProperty("block_id", 300 + i);
            copy.addProperty("block_name", "专题" + i);
            topics.add(copy);
        }
        Path file = Path.of("target", "longer-lists.json");
        Files.writeString(file, data.toString());
        System.setProperty("content.data", file.toString());
    }

    /**
     * The start-up config load and the storage grant, as the app has them once it runs on this device.
     */
    static void appStarted() {
        shadowOf(AppApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppApplication.getInstance().loadSysInit();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The shown view whose text is exactly {@code text}, or null.
     */
    static TextView findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
