// Stand-in for the DLNA casting module com.linktv over Cling (not served; a device, so no device is found here): the UPnP service the screen binds to.
package com.linktv.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import org.fourthline.cling.registry.Registry;

public class ClingUpnpService extends Service {
    private final Registry registry = new Registry();
    private final LocalBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public Registry getRegistry() {
        return registry;
    }

    public class LocalBinder extends Binder {
        public ClingUpnpService getService() {
            return ClingUpnpService.this;
        }
    }
}
