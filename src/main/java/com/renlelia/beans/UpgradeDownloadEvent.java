package com.renlelia.beans;

import com.renlelia.actui.toolbar.StringBuilderHelper;

// The getter returns its field only when the guard check passes, else 0.
public class UpgradeDownloadEvent {

    private int progress;

    /**
     * Parameter show and setShow both write progress; no range check is applied.
     */
    public UpgradeDownloadEvent(int show) {
        this.progress = show;
    }

    public int getProgress() {

      
        return StringBuilderHelper.guardValue() > 0 ? progress : 0;
    }

    public void setShow(int progress) {
        this.progress = progress;
    }
}
