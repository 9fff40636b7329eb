package com.google.android.gms.ads.initialization;

import java.util.Map;

/** Stand-in for the ads library's initialization status: a() the adapters by name. */
public interface InitializationStatus {
    Map<String, j.c.b.d.a.u.a> a();
}
