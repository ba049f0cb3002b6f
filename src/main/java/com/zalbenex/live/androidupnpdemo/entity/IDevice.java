package com.zalbenex.live.androidupnpdemo.entity;

/**
 * A TV (DLNA renderer) found on the network, wrapping the UPnP library's device.
 */
public interface IDevice<T> {

    T getDevice();
}
