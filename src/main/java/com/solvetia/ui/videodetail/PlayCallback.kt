package com.solvetia.ui.videodetail

import b.m.b.c.a
import b.m.c.i_2
import b.n.f.Logger
import com.blankj.utilcode.util.ToastUtils

class PlayCallback : a<Any> {
    override fun b(response: i_2<Any>?) {
        Logger.a("=========>>> play success")
    }

    override fun c(response: i_2<Any>?) {
        Logger.a("=========>>> play fail")
        // Only failures show a toast; a successful play is just logged.
        ToastUtils.w("投屏失败")
    }
}
