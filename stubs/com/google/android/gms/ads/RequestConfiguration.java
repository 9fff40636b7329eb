package com.google.android.gms.ads;

import java.util.List;

/** Stand-in for the ads library's request configuration. */
public class RequestConfiguration {
    public final List<String> testDeviceIds;

    /**
     * Keeps only testDeviceIds; the library's class keeps every setting.
     */
    public RequestConfiguration(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating, List<String> testDeviceIds, Object publisherPrivacy) {
        this.testDeviceIds = testDeviceIds;
    }
}
