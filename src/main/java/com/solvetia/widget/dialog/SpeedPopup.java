/*
 * Popup of five playback speeds with 1.0X marked. A pick dismisses the popup, passes the speed and
 * 1f to player.U when a player was given, and writes the speed into the label.
 */
package com.solvetia.widget.dialog;

import android.app.Activity;
import android.widget.TextView;

import java.util.Arrays;

/**
 * The playback speeds; a pick sets the player's speed and the speed label.
 */
public class SpeedPopup extends ListPopup {
    /**
     * Must stay index-aligned with the row texts in the constructor, since the tapped position
     * indexes this array.
     */
    private static final float[] SPEEDS = {0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    private final g.a.a.d.a player;
    private final TextView speedText;

    public SpeedPopup(Activity activity, g.a.a.d.a player, TextView speedText) {
        // Selected index 1 marks the 1.0X row.
        super(activity, "倍速", Arrays.asList("0.75X", "1.0X", "1.25X", "1.5X", "2.0X"), 1);
        this.player = player;
        this.speedText = speedText;
    }

    @Override
    protected void onItemClick(int position) {
        dismiss();
        if (player != null) {
            player.U(SPEEDS[position], 1f);
        }
        // The label is built from the float: picking position 2 gives 1.25f, shown as "1.25X", and
        // position 1 gives "1.0X".
        speedText.setText(SPEEDS[position] + "X");
    }
}
