// Stand-in for the DLNA casting module com.linktv over Cling (not served; a device, so no device is found here): hears of devices found or lost.
package com.linktv.listener;

import com.linktv.entity.IDevice;

public interface DeviceListChangedListener {
    void onDeviceAdded(IDevice<?> device);

    void onDeviceRemoved(IDevice<?> device);
}
