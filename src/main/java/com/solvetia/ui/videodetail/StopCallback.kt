package com.solvetia.ui.videodetail

import b.m.b.c.a
import b.m.c.i_2
import b.n.f.Logger

class StopCallback : a<Any> {
    override fun b(response: i_2<Any>?) {
        Logger.a("=========>>> stop success")
    }

    /**
     * A stop failure is only logged and, unlike a play failure, shows no toast.
     */
    override fun c(response: i_2<Any>?) {
        Logger.a("=========>>> stop fail")
    }
}
