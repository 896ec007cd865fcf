// Stand-in for the DLNA casting module com.linktv over Cling (not served; a device, so no device is found here): keeps the found devices.
package com.linktv.service.manager;

public class DeviceManager {
}
