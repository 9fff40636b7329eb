package com.google.firebase.remoteconfig;

/** Stand-in for Firebase Remote Config under its real name (see j.c.d.v.f). */
public class FirebaseRemoteConfig extends j.c.d.v.f {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }
}
