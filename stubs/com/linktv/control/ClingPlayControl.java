// Stand-in for the DLNA casting module com.linktv over Cling (not served; a device, so no device is found here): sends play and stop to the selected device; with no device selected a command fails.
package com.linktv.control;

import com.linktv.control.callback.ControlCallback;
import com.linktv.entity.ClingResponse;
import com.linktv.service.manager.ClingManager;

public class ClingPlayControl {
    /** 3 while a device plays. */
    private int currentState;

    public int getCurrentState() {
        return currentState;
    }

    public void playNew(String url, ControlCallback<Object> callback) {
        play(callback);
    }

    public void play(ControlCallback<Object> callback) {
        if (ClingManager.getInstance().getSelectedDevice() == null) {
            callback.fail(new ClingResponse<>(null));
        } else {
            currentState = 3;
            callback.success(new ClingResponse<>(null));
        }
    }

    public void stop(ControlCallback<Object> callback) {
        currentState = 0;
        callback.success(new ClingResponse<>(null));
    }
}
