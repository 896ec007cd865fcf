/*
 * View model for the help page that only passes the application and repository through to the
 * toolbar base.
 */
package com.solvetia.ui.videodetail;

import android.app.Application;

import androidx.annotation.NonNull;

import core.app.data.ApiRepository;

import com.solvetia.ykbudzf.toolbar.ToolbarViewModel;

public class LeLinkWebViewModel extends ToolbarViewModel<ApiRepository> {
    public LeLinkWebViewModel(@NonNull Application application, ApiRepository model) {
        super(application, model);
    }


}
