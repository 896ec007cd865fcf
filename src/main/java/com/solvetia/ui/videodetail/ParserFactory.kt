package com.solvetia.ui.videodetail

import h.a.a.b.a.m
import h.a.a.b.a.r.f
import h.a.a.b.b.a

class ParserFactory : a() {
    /**
     * Returns a new f on every call; no instance is shared.
     */
    override fun e(): m {
        return f()
    }
}
