// Stand-in for the mobile ads SDK, which is not rebuilt here: every load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {}

    /**
     * Empty; the SDK initializes itself here.
     */
    public static void initialize(Context context) {}
}
