package app.core.widget.dialog;

import android.app.Activity;

import com.renlelia.beans.VideoBean;
import com.solvetia.widget.dialog.ListPopup;

import java.util.List;

/**
 * All issues of a variety show, below the player.
 */
public class VarietySetPopup extends ListPopup {
    public VarietySetPopup(Activity activity, List<VideoBean> episodes, String coverUrl, String title, int selected) {
        super(activity, title, titles(episodes), selected);
    }
}
