// Stand-in for the DLNA casting module com.linktv over Cling (not served; a device, so no device is found here): a reply of a casting command.
package com.linktv.entity;

public interface IResponse<T> {
    T getResponse();
}
