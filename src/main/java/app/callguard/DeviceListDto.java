/*
 * Immutable wrapper that keeps the given List by reference, with no copy and no element check.
 */
package app.callguard;

import java.util.List;

/** The Account API's device list (codec tag 158): the account's DeviceDto entries. */
public final class DeviceListDto {
    public final List devices;

    public DeviceListDto(List devices) {
        this.devices = devices;
    }
}
