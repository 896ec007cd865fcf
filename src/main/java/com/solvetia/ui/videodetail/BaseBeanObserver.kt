/*
 * Passes each BaseBean API response to the parent callback's success handling, then logs it
 * serialized as JSON.
 */
package com.solvetia.ui.videodetail

import com.blankj.utilcode.util.GsonUtils
import lib.app.util.Logger
import core.app.data.ApiCallback
import com.renlelia.beans.BaseBean

class BaseBeanObserver : ApiCallback<BaseBean>() {
    override fun getResponseClass(): Class<BaseBean> = BaseBean::class.java
    override fun onSuccess(t: BaseBean?) {
        handleBean(t as BaseBean)
    }

    fun handleBean(data: BaseBean) {
        // The parent's success handling runs before the JSON log line is written.
        super.onSuccess(data)
        Logger.log(GsonUtils.toJson(data).toString())
    }
}
