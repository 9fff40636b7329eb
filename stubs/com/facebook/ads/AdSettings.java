package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Facebook's ad settings (no registry serves it): keeps the test devices. */
public final class AdSettings {
    private static final List<String> testDevices = new ArrayList<>();

    private AdSettings() {
    }

    public static void addTestDevice(String deviceId) {
        testDevices.add(deviceId);
    }
}
