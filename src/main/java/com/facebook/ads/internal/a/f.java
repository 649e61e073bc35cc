/*
 * Handles an ad action that opens its uri directly. Unlike d, it records no click, takes no
 * tracking parameters and reads no "link" query parameter. It reports itself as OPEN_LINK as well.
 */
package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.facebook.ads.internal.util.aj;
import com.facebook.ads.internal.util.g;

public class f extends a_2 {
    private static final String TAG = f.class.getSimpleName();

    private final Context context;
    private final String adId;
    private final Uri uri;

    public f(Context context, String adId, Uri uri) {
        this.context = context;
        this.adId = adId;
        this.uri = uri;
    }

    @Override
    public com.facebook.ads.internal.util.b.a_2 a() {
        return com.facebook.ads.internal.util.b.a_2.OPEN_LINK;
    }

    @Override
    public void b() {
        try {
            Log.w("REDIRECTACTION: ", this.uri.toString());
            // Exceptions while opening the uri are caught and logged, so a failure never reaches
            // the caller of b.
            g.a(new aj(), this.context, this.uri, this.adId);
        } catch (Exception exception) {
            Log.d(TAG, "Failed to open link url: " + this.uri.toString(), exception);
        }

    }
}
