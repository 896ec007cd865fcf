/*
 * Wraps one File reference, set in the constructor and replaceable later through the setter;
 * neither path checks for null.
 */
package com.renlelia.beans;

import java.io.File;

public class FeedbackFileEvent {

    private File file;

    public FeedbackFileEvent(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
