/*
 * Posts a HomeTabEvent naming the share tab on the default RxBus, with a single stateless shared
 * instance.
 */
package com.solvetia.ykbudzf.mine;

import core.mvvm.binding.command.BindingAction;
import core.mvvm.bus.RxBus;

import com.renlelia.beans.HomeTabEvent;

public final class ShareTabAction implements BindingAction {
    public static final ShareTabAction INSTANCE = new ShareTabAction();

    @Override
    public final void call() {
        RxBus.getDefault().post(new HomeTabEvent(HomeTabEvent.Companion.getTAB_SHARE()));
    }
}
