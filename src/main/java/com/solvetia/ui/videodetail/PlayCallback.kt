/*
 * Handles a play command's result: success is only logged, while failure is logged and also shown
 * to the user as a short toast.
 */
package com.solvetia.ui.videodetail

import com.linktv.control.callback.ControlCallback
import com.linktv.entity.IResponse
import lib.app.util.Logger
import com.blankj.utilcode.util.ToastUtils

class PlayCallback : ControlCallback<Any> {
    override fun success(response: IResponse<Any>?) {
        Logger.log("=========>>> play success")
    }

    override fun fail(response: IResponse<Any>?) {
        Logger.log("=========>>> play fail")
        ToastUtils.showShort("投屏失败")
    }
}
