// Stand-in for the DLNA casting module com.linktv over Cling (not served; a device, so no device is found here): the callback of a casting command.
package com.linktv.control.callback;

import com.linktv.entity.IResponse;

public interface ControlCallback<T> {
    void success(IResponse<T> response);

    void fail(IResponse<T> response);
}
