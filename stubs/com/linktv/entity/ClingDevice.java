// Stand-in for the DLNA casting module com.linktv over Cling (not served; a device, so no device is found here): a found Cling device.
package com.linktv.entity;

import org.fourthline.cling.model.meta.Device;

public class ClingDevice implements IDevice<Device> {
    private final Device device;

    public ClingDevice(Device device) {
        this.device = device;
    }

    @Override
    public Device getDevice() {
        return device;
    }
}
