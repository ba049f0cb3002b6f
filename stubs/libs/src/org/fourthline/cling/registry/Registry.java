// Stand-in for Cling (org.fourthline.cling.registry.Registry): the library is not served in a
// usable form here (it was only on the 4thline repository); the app uses it only as a type.
package org.fourthline.cling.registry;

/**
 * The registry of UPnP devices found on the network; used by the app only as a type.
 */
public interface Registry {
}
