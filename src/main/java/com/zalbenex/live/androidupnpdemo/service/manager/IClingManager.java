/*
 * Extends the DLNA manager contract with access to the Cling registry and setters that attach a
 * device manager and the UPnP service.
 */
package com.zalbenex.live.androidupnpdemo.service.manager;

import com.zalbenex.live.androidupnpdemo.service.ClingUpnpService;

import org.fourthline.cling.registry.Registry;

public interface IClingManager extends IDLNAManager {

    Registry getRegistry();

    void setDeviceManager(IDeviceManager bridgeDeviceManager);

    void setUpnpService(ClingUpnpService upnpService);
}
