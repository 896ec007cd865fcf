// Stand-in for Cling (not served): the registry of found devices; p() adds a listener.
package org.fourthline.cling.registry;

import com.linktv.listener.DeviceRegistryListener;

import java.util.ArrayList;
import java.util.List;

public class Registry {
    private final List<DeviceRegistryListener> listeners = new ArrayList<>();

    public void p(DeviceRegistryListener listener) {
        listeners.add(listener);
    }

    public List<DeviceRegistryListener> getListeners() {
        return listeners;
    }
}
