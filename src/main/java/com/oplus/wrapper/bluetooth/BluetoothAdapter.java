/*
 * Declares Bluetooth adapter operations, such as enabling or disabling BLE and reading profiles,
 * connection state and UUIDs. The constructor and every method throw a RuntimeException.
 */
package com.oplus.wrapper.bluetooth;

import android.os.ParcelUuid;

import java.util.List;

public class BluetoothAdapter {
    /**
     * Because this constructor always throws, no instance can be created. None of the instance
     * methods below can be reached by a normal call.
     */
    public BluetoothAdapter(android.bluetooth.BluetoothAdapter adapter) { throw new RuntimeException("stub"); }

    public boolean disableBLE() { throw new RuntimeException("stub"); }

    public boolean enableBLE() { throw new RuntimeException("stub"); }

    public boolean enableNoAutoConnect() { throw new RuntimeException("stub"); }

    public List<android.bluetooth.BluetoothDevice> getActiveDevices(int profile) { throw new RuntimeException("stub"); }

    public int getConnectionState() { throw new RuntimeException("stub"); }

    public int getMaxConnectedAudioDevices() { throw new RuntimeException("stub"); }

    public List<Integer> getSupportedProfiles() { throw new RuntimeException("stub"); }

    public ParcelUuid[] getUuids() { throw new RuntimeException("stub"); }

    public int setScanMode(int mode) { throw new RuntimeException("stub"); }
}
