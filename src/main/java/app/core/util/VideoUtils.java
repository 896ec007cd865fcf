package app.core.util;

import android.text.Html;
import android.widget.TextView;

import com.renlelia.beans.VideosEntity;
import com.solvetia.util.AdManager;

/**
 * Texts and addresses of the detail screen.
 */
public final class VideoUtils {
    private VideoUtils() {
    }

    /**
     * The score line of a video the server gave no score.
     */
    public static String getScoreText(VideosEntity entity) {
        return "暂无评分";
    }

    /**
     * A download keeps the proxy address when playback goes through the proxy.
     */
    public static boolean useVodUrl(int id) {
        return AdManager.shouldConvertUrl(id);
    }

    public static void setNoticeText(String notice, TextView view) {
        view.setText(Html.fromHtml(notice));
    }
}
