package com.solvetia.ui.mine;

import com.solvetia.R;

/**
 * The Mine tab of the "hema" channel: the same page with the lists first and the invite figures last.
 */
public class AltMineFragment extends MineFragment {
    @Override
    protected int layoutId() {
        return R.layout.fragment_alt_mine;
    }
}
