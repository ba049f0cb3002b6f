package com.zalbenex.live.androidupnpdemo.service;

import com.zalbenex.live.androidupnpdemo.entity.IDevice;
import com.zalbenex.live.androidupnpdemo.service.manager.IDLNAManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the UPnP service behind casting: this build has no UPnP stack or network to
 * search, so a search finds no TV.
 */
public class ClingUpnpService implements IDLNAManager {

    private final List<IDevice> mDevices = new ArrayList<>();

    @Override
    public void searchDevices() {
        mDevices.clear();
    }

    @Override
    public Collection<IDevice> getSearchDevices() {
        return mDevices;
    }

    @Override
    public void destroy() {
        mDevices.clear();
    }
}
