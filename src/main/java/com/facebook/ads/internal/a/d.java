/*
 * Handles an ad click that opens a link. b first records the click through the inherited a(...)
 * call with the tracking parameters. It then opens the URL carried in the uri's "link" query
 * parameter through g.a. a() identifies the action type as OPEN_LINK.
 */
package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.facebook.ads.internal.util.aj;
import com.facebook.ads.internal.util.g;

import java.util.Map;

public class d extends a_2 {
    private static final String TAG = d.class.getSimpleName();

    private final Context context;
    private final String adId;
    private final Uri uri;
    private final Map<String, String> trackingParams;

    public d(Context context, String adId, Uri uri, Map<String, String> trackingParams) {
        this.context = context;
        this.adId = adId;
        this.uri = uri;
        this.trackingParams = trackingParams;
    }

    @Override
    public com.facebook.ads.internal.util.b.a_2 a() {
        return com.facebook.ads.internal.util.b.a_2.OPEN_LINK;
    }

    // Reports the click, then opens the target given in the "link" query parameter
    @Override
    public void b() {
        a(this.context, this.adId, this.trackingParams);
        try {
            // Any failure while parsing or opening the link is caught and logged with the whole
            // uri. The click recorded on the line above still stands.
            g.a(new aj(), this.context, Uri.parse(this.uri.getQueryParameter("link")), this.adId);
        } catch (Exception exception) {
            Log.d(TAG, "Failed to open link url: " + this.uri.toString(), exception);
        }

    }
}
