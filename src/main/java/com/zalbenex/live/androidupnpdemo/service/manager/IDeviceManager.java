/*
 * Contract for a device manager that holds and clears a selected device, registers AV-transport
 * and rendering-control handling with a Context, and releases everything in destroy.
 */
package com.zalbenex.live.androidupnpdemo.service.manager;

import android.content.Context;

import com.zalbenex.live.androidupnpdemo.entity.IDevice;

public interface IDeviceManager {

    void setSelectedDevice(IDevice device);

    IDevice getSelectedDevice();

    void cleanSelectedDevice();

    void registerAVTransport(Context context);

    void registerRenderingControl(Context context);

    void destroy();

}
