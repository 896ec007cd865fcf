// Stand-in for Cling (not served): a device's details; d() gives its friendly name.
package org.fourthline.cling.model.meta;

public class DeviceDetails {
    private final String friendlyName;

    public DeviceDetails(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String d() {
        return friendlyName;
    }
}
