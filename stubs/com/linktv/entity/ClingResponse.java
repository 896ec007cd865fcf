// Stand-in for the DLNA casting module com.linktv over Cling (not served; a device, so no device is found here): a Cling reply.
package com.linktv.entity;

public class ClingResponse<T> implements IResponse<T> {
    private final T response;

    public ClingResponse(T response) {
        this.response = response;
    }

    @Override
    public T getResponse() {
        return response;
    }
}
