/*
 * Wraps a list of BlockBean as the result of a BaseBean response. getResult goes through resultOf,
 * which returns the list only when ArrayCreatorDispatch.dispatchCode() is positive, otherwise
 * null.
 */
package com.renlelia.beans;

import com.renlelia.actui.lookcategory.ArrayCreatorDispatch;

import java.util.List;

public class BlockResp extends BaseBean {
    private List<BlockBean> result;

    public static List resultOf(Object obj) {
        return ArrayCreatorDispatch.dispatchCode() > 0 ? ((BlockResp) obj).result : null;
    }

    public List<BlockBean> getResult() {
        return resultOf(this);
    }

    public void setResult(List<BlockBean> result) {
        this.result = result;
    }
}
