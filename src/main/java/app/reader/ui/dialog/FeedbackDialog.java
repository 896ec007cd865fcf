/*
 * Everything is wired in onCreate. A tap on the image asks the activity to check photo permission,
 * and a later FeedbackFileEvent on RxBus stores the file and shows it. Send hands the text, that
 * file and the dialog itself to the activity-scoped FeedbackViewModel. The subscription lasts from
 * onCreate until onStop.
 */
package app.reader.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.renlelia.beans.FeedbackFileEvent;
import com.solvetia.R;
import com.solvetia.ykbudzf.feedback.FeedbackAt;
import com.solvetia.ykbudzf.feedback.FeedbackViewModel;

import core.app.util.ImageLoader;
import core.mvvm.bus.RxBus;
import io.reactivex.disposables.Disposable;

import java.io.File;

/**
 * Writes a feedback message: its text, a picture picked from the album (it comes back as a FeedbackFileEvent),
 * and send.
 */
public class FeedbackDialog extends Dialog {
    private final FeedbackAt activity;
    /**
     * Null until a FeedbackFileEvent arrives, so sending without a picture passes null.
     */
    private File file;
    private Disposable fileEvents;

    public FeedbackDialog(FeedbackAt activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback);
        EditText contentEdit = findViewById(R.id.et_feedback_content);
        ImageView imageView = findViewById(R.id.iv_feedback_image);
        imageView.setOnClickListener(v -> activity.checkPhotoPermission());
        findViewById(R.id.tv_feedback_send).setOnClickListener(v ->
                new ViewModelProvider(activity).get(FeedbackViewModel.class)
                        .sendFeedback(activity, contentEdit.getText().toString(), file, this));
        fileEvents = RxBus.getDefault().toObservable(FeedbackFileEvent.class).subscribe(event -> {
            file = event.getFile();
            // Each event replaces the previous file, so only the last picture chosen is sent.
            ImageLoader.load(imageView, file.getPath());
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        fileEvents.dispose();
    }
}
