/*
 * Fills a fixed layout once, at construction, from the video entity and the detail view model's
 * observable score and area texts. Later changes to those fields do not update a dialog that is
 * already open.
 */
package app.core.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.renlelia.beans.VideosEntity;
import com.solvetia.R;
import com.solvetia.ui.videodetail.DetailViewModel;

/**
 * The video's description: title, score, area and year, cast and introduction.
 */
public class DescriptionDialog extends Dialog {
    public DescriptionDialog(Activity activity, DetailViewModel viewModel, VideosEntity video) {
        super(activity);
        // The content is set in the constructor, so the view lookups that follow work before the
        // dialog is shown.
        setContentView(R.layout.dialog_description);
        ((TextView) findViewById(R.id.tv_desc_title)).setText(video.getTitle());
        ((TextView) findViewById(R.id.tv_desc_info)).setText(
                viewModel.getScoreText().get() + "  " + viewModel.getAreaText().get());
        ((TextView) findViewById(R.id.tv_desc_actor)).setText("主演：" + video.getActor());
        ((TextView) findViewById(R.id.tv_desc_intro)).setText(video.getIntro());
    }
}
