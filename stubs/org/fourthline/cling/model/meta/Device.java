// Stand-in for Cling (not served): a UPnP device; m() gives its details.
package org.fourthline.cling.model.meta;

public class Device {
    private final DeviceDetails details;

    public Device(String friendlyName) {
        details = new DeviceDetails(friendlyName);
    }

    public DeviceDetails m() {
        return details;
    }
}
