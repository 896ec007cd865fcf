package com.solvetia.ykbudzf.mine;

import com.mvvmkit.binding.command.BindingAction;
import com.mvvmkit.bus.RxBus;

import com.solvetia.mcxqqr.HomeTabEvent;

/**
 * Stateless, so the single INSTANCE serves every binding.
 */
public final class ShareTabAction implements BindingAction {
    public static final ShareTabAction INSTANCE = new ShareTabAction();

    @Override
    public final void call() {
        RxBus.getDefault().post(new HomeTabEvent(HomeTabEvent.Companion.getTAB_SHARE()));
    }
}
