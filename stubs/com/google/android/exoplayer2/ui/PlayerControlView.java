// Stand-in for the yjPlay fork of ExoPlayer's PlayerControlView (not served): a plain view that tells
// the callback the code sets of each play state change (1 = paused, 2 = playing).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PlayerControlView extends FrameLayout {
    private d_2 callBack;

    public PlayerControlView(Context context) {
        super(context);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallBack(d_2 callBack) {
        this.callBack = callBack;
    }

    public void notifyState(int state) {
        if (callBack != null) {
            callBack.a(state);
        }
    }

    public interface d_2 {
        void a(int state);
    }
}
