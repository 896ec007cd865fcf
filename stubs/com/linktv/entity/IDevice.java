// Stand-in for the DLNA casting module com.linktv over Cling (not served; a device, so no device is found here): a found device.
package com.linktv.entity;

public interface IDevice<T> {
    T getDevice();
}
