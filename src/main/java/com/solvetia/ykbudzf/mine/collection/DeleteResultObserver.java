/*
 * Finishes a collection delete: when the server answers with a success code, each id that was sent
 * is parsed back to an int and removed from CollectionDao. On a failure code or an error the local
 * store is left as it was.
 */
package com.solvetia.ykbudzf.mine.collection;

import lib.app.util.AppSettings;
import core.app.data.ApiCallback;
import com.renlelia.beans.dao.CollectionDao;

import com.renlelia.beans.BaseBean;

import java.util.Iterator;
import java.util.List;

public final class DeleteResultObserver extends ApiCallback<BaseBean> {
    /**
     * The ids that were sent, as Strings; CollectionViewModel hands over its own copy, so later
     * deletes do not change it.
     */
    public final List delIds;

    @Override
    public Class<BaseBean> getResponseClass() {
        return BaseBean.class;
    }

    @Override
    public void onSuccess(BaseBean resp) {
        handleDeleteResponse(resp);
    }

    /**
     * Called from onSuccess; Integer.parseInt throws NumberFormatException for an id that is not a
     * decimal integer, which ends the loop at that id.
     */
    public void handleDeleteResponse(BaseBean resp) {
        super.onSuccess(resp);
        if (AppSettings.INSTANCE.isSuccess(resp.getCode())) {
            // removes the deleted entries from the local store as well
            Iterable<String> ids = (Iterable<String>) this.delIds;
            Iterator<String> iterator = ids.iterator();
            while (iterator.hasNext()) {
                String id = iterator.next();
                CollectionDao.getInstance().delete(Integer.parseInt(id));
            }
        }

    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    public DeleteResultObserver(List delIds) {
        this.delIds = delIds;
    }
}
