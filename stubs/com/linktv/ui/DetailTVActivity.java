// Stand-in for the DLNA casting module com.linktv over Cling (not served; a device, so no device is found here): the smallest screen that plays the address it is given (extra playUrl) in the player stand-in.
package com.linktv.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import libarfvod.ieowfn.ieni.widget.VideoPlayerView;

public class DetailTVActivity extends Activity {
    private g.a.a.d.a player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoPlayerView view = new VideoPlayerView(this);
        view.setId(View.generateViewId());
        setContentView(view);
        player = new g.a.a.d.e_2.b_2(this, 1, view.getId()).b();
        player.T(getIntent().getStringExtra("playUrl"));
        player.b0();
    }

    public g.a.a.d.a getPlayer() {
        return player;
    }

    @Override
    protected void onDestroy() {
        player.H();
        super.onDestroy();
    }
}
