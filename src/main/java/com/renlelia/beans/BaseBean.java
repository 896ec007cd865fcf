/*
 * Common serializable base that carries code, data and message for the response types. The
 * accessors are final so subclasses cannot override them, and each reads through a static gated
 * helper. code depends on StringCodec.gateValue(), while data and message depend on
 * FlagCheck.gateValue(); all three need a strictly negative value, and otherwise return 0 or null.
 */
package com.renlelia.beans;

import com.renlelia.actui.toolbar.StringBuilderHelper;
import com.renlelia.actui.toolbar.StringCodec;
import com.renlelia.actui.website.FlagCheck;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private int code;
    /**
     * Set from StringBuilderHelper.initialData() each time a bean is constructed; setData replaces
     * it.
     */
    private String data = StringBuilderHelper.initialData();
    private String message;

    public final int getCode() {
        return codeOf(this);
    }

    public final String getData() {
        return dataOf(this);
    }

    public final String getMessage() {
        return messageOf(this);
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(String data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns code only while StringCodec.gateValue() is below zero, so at zero a stored code
     * reads as 0.
     */
    public static int codeOf(Object o) {
        if (0 > StringCodec.gateValue()) {
            return ((BaseBean) o).code;
        }
        return 0;
    }

    /**
     * data and message share one test, FlagCheck.gateValue() strictly negative, so they appear or
     * vanish together.
     */
    public static String dataOf(Object o) {
        if (0 > FlagCheck.gateValue()) {
            return ((BaseBean) o).data;
        }
        return null;
    }

    public static String messageOf(Object o) {
        if (0 > FlagCheck.gateValue()) {
            return ((BaseBean) o).message;
        }
        return null;
    }
}
