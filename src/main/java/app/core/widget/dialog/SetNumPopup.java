package app.core.widget.dialog;

import android.app.Activity;

import com.renlelia.beans.VideoBean;
import com.solvetia.widget.dialog.ListPopup;

import java.util.List;

/**
 * All episodes of a series, film or anime, below the player.
 */
public class SetNumPopup extends ListPopup {
    public SetNumPopup(Activity activity, List<VideoBean> episodes, int selected) {
        super(activity, "选集", titles(episodes), selected);
    }
}
