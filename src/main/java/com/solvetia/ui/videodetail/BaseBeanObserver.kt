package com.solvetia.ui.videodetail

import b.c.a.b.l_2
import b.n.f.Logger
import b.n.g.ApiCallback
import com.solvetia.mcxqqr.BaseBean

class BaseBeanObserver : ApiCallback<BaseBean>() {
    override fun a(): Class<BaseBean> = BaseBean::class.java
    override fun e(t: BaseBean?) {
        // A null t makes this cast throw, so handleBean never receives null.
        handleBean(t as BaseBean)
    }

    fun handleBean(data: BaseBean) {
        super.e(data)
        Logger.a(l_2.h(data).toString())
    }
}
