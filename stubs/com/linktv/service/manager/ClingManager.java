// Stand-in for the DLNA casting module com.linktv over Cling (not served; a device, so no device is found here): the casting state. The device search sends an M-SEARCH that no device answers on this machine.
package com.linktv.service.manager;

import android.content.Context;

import com.linktv.entity.ClingDevice;
import com.linktv.service.ClingUpnpService;

import org.fourthline.cling.registry.Registry;

public class ClingManager {
    private static final ClingManager INSTANCE = new ClingManager();
    private ClingUpnpService upnpService;
    private DeviceManager deviceManager;
    private ClingDevice selectedDevice;
    private boolean searched;

    public static ClingManager getInstance() {
        return INSTANCE;
    }

    public void setUpnpService(ClingUpnpService upnpService) {
        this.upnpService = upnpService;
    }

    public void setDeviceManager(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    public Registry getRegistry() {
        return upnpService.getRegistry();
    }

    /** Searches the network; no device answers here, so the registry's listeners hear of none. */
    public void searchDevices() {
        searched = upnpService != null;
    }

    public boolean hasSearched() {
        return searched;
    }

    public void setSelectedDevice(ClingDevice device) {
        selectedDevice = device;
    }

    public ClingDevice getSelectedDevice() {
        return selectedDevice;
    }

    public void clearSelectedDevice() {
        selectedDevice = null;
    }

    public void registerAvTransport(Context context) {
    }

    public void registerRenderingControl(Context context) {
    }
}
