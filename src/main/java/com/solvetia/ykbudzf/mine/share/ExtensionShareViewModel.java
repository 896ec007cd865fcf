/*
 * Toolbar view model whose right button opens the invite record page.
 */
package com.solvetia.ykbudzf.mine.share;

import com.solvetia.ykbudzf.toolbar.ToolbarViewModel;
import core.app.data.ApiRepository;

public class ExtensionShareViewModel extends ToolbarViewModel<ApiRepository> {

    protected ExtensionShareViewModel() {
        // Hands null straight to the parent constructor.
        super(null);
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        startActivity(ExtensionRecordAt.class);
    }
}
