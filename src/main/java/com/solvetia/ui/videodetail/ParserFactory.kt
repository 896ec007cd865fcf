package com.solvetia.ui.videodetail

import h.a.a.b.a.l_2
import h.a.a.b.a.r.f_2
import h.a.a.b.b.a

class ParserFactory : a() {
    /**
     * Returns a new f_2 on every call; no instance is shared.
     */
    override fun e(): l_2 {
        return f_2()
    }
}
