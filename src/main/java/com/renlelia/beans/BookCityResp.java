/*
 * Wraps a list of BookCityResult as a BaseBean response. getResult goes through resultOf, which
 * returns the list when ParcelUtil.parcelCode() is zero or more, otherwise null.
 */
package com.renlelia.beans;

import com.renlelia.actui.wakeup.ParcelUtil;

import java.util.List;

public class BookCityResp extends BaseBean {
    private List<BookCityResult> result;

    public static List resultOf(Object obj) {
        return ParcelUtil.parcelCode() >= 0 ? ((BookCityResp) obj).result : null;
    }

    public List<BookCityResult> getResult() {
        return resultOf(this);
    }

    public void setResult(List<BookCityResult> result) {
        this.result = result;
    }
}
