package com.solvetia.databinding;

import android.view.View;

/**
 * at_selector_b's binding under the name the data-binding stand-in derives from the layout; the layout
 * itself names its class SelectorSexBinding.
 */
public class AtSelectorBBinding extends SelectorSexBinding {
    public AtSelectorBBinding(View root) {
        super(root);
    }
}
