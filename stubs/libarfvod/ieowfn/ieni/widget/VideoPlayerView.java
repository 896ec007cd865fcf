// Stand-in for the customised player view of the yjPlay fork (not served; no decoding): a plain layout
// that holds its overlays (title, gesture hints, reward-ad cover, casting state and device list) and
// shows or hides them as the player and the screen ask.
package libarfvod.ieowfn.ieni.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.solvetia.R;

public class VideoPlayerView extends FrameLayout {
    public View gestureBrightnessLayout;
    public View gestureAudioLayout;
    public View gestureFastForwardLayout;
    private g.a.a.d.a player;
    private int rewardVisibility = GONE;
    private int contextVisibility = GONE;
    private int leLinkVisibility = GONE;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        gestureBrightnessLayout = child(R.id.exo_gesture_brightness);
        gestureAudioLayout = child(R.id.exo_gesture_audio);
        gestureFastForwardLayout = child(R.id.exo_gesture_fast_forward);
    }

    private View child(int id) {
        View view = findViewById(id);
        if (view == null) {
            view = new FrameLayout(getContext());
            view.setVisibility(GONE);
            addView(view);
        }
        return view;
    }

    public void setPlayer(g.a.a.d.a player) {
        this.player = player;
    }

    public g.a.a.d.a getPlayer() {
        return player;
    }

    public PlayerControlView getPlaybackControlView() {
        return findViewById(R.id.exo_controller);
    }

    public void setTitle(String title) {
        TextView view = findViewById(R.id.exo_video_title);
        if (view != null) {
            view.setText(title);
        }
    }

    /** The reward-ad cover over the video. */
    public void e(int visibility) {
        rewardVisibility = visibility;
        show(R.id.ll_ad_reward, visibility);
    }

    /** The cover shown over the video between two episodes. */
    public void f(int visibility) {
        contextVisibility = visibility;
    }

    public void setLeLinkState(int visibility) {
        leLinkVisibility = visibility;
        show(R.id.ll_lelink, visibility);
    }

    public void setLeLinkDevicesState(int visibility) {
        show(R.id.ll_lelink_devices, visibility);
    }

    public boolean getAdRewardVisibilty() {
        return rewardVisibility == VISIBLE;
    }

    public boolean getShareStateVisibilty() {
        return false;
    }

    public boolean getLeLinkVisibilty() {
        return leLinkVisibility == VISIBLE;
    }

    /** Shows the controller. */
    public void G() {
    }

    /** Releases the view. */
    public void I() {
    }

    private void show(int id, int visibility) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
