/*
 * Wraps a list of VideoCollectionBean as a BaseBean response; resultOf returns it only when
 * TextCodec.codeOffset() is negative, so an offset of 0 already gives null.
 */
package com.renlelia.beans;

import com.renlelia.actui.wakeup.TextCodec;

import java.util.List;

public final class CollectResp extends BaseBean {
    private List<VideoCollectionBean> result;

    public static List resultOf(Object obj) {
        return TextCodec.codeOffset() < 0 ? ((CollectResp) obj).result : null;
    }

    public List<VideoCollectionBean> getResult() {
        return resultOf(this);
    }

    public void setResult(List<VideoCollectionBean> result) {
        this.result = result;
    }
}
