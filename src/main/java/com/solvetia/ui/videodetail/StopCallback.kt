/*
 * Handles a stop command's result by only logging success or failure; unlike PlayCallback, failure
 * shows no toast.
 */
package com.solvetia.ui.videodetail

import com.linktv.control.callback.ControlCallback
import com.linktv.entity.IResponse
import lib.app.util.Logger

class StopCallback : ControlCallback<Any> {
    override fun success(response: IResponse<Any>?) {
        Logger.log("=========>>> stop success")
    }

    override fun fail(response: IResponse<Any>?) {
        Logger.log("=========>>> stop fail")
    }
}
