// Stand-in for the DLNA casting module com.linktv over Cling (not served; a device, so no device is found here): passes the registry's found and lost devices on to the screen's listener.
package com.linktv.listener;

import com.linktv.entity.ClingDevice;

public class DeviceRegistryListener {
    private DeviceListChangedListener listener;

    public void setOnDeviceListChangedListener(DeviceListChangedListener listener) {
        this.listener = listener;
    }

    public void deviceAdded(ClingDevice device) {
        if (listener != null) {
            listener.onDeviceAdded(device);
        }
    }

    public void deviceRemoved(ClingDevice device) {
        if (listener != null) {
            listener.onDeviceRemoved(device);
        }
    }
}
