/*
 * A view model with no added members, whose constructor passes a null repository to its base.
 */
package com.solvetia.ykbudzf.mine;

import com.idnivm.base.BaseViewModel;

import core.app.data.ApiRepository;

public class TestViewModel extends BaseViewModel<ApiRepository> {

    protected TestViewModel() {
        super(null);
    }
}
