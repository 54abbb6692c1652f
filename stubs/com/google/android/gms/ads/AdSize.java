// Stand-in for Google's Mobile Ads SDK, which no registry here serves: no ad is shown, so a size
// carries nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Both return the same empty size whatever the width, unlike the SDK, which computes one.
        return new AdSize();
    }

    public static AdSize getCurrentOrientationBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
