package com.zalbenex.live.androidupnpdemo.service.manager;

import com.zalbenex.live.androidupnpdemo.entity.IDevice;

import java.util.Collection;

/**
 * Finds the TVs that a room's stream can be cast to.
 */
public interface IDLNAManager {

    void searchDevices();

    Collection<IDevice> getSearchDevices();

    void destroy();
}
