package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.facebook.ads.internal.util.aj;
import com.facebook.ads.internal.util.g;

import java.util.Map;

/**
 * Click action whose real destination is carried inside the "link" query parameter of the given
 * uri.
 */
public class d extends a_2 {
    private static final String a = d.class.getSimpleName();

    private final Context b_4;
    private final String c;
    private final Uri d;
    private final Map<String, String> e;

    public d(Context context, String adId, Uri uri, Map<String, String> trackingParams) {
        this.b_4 = context;
        this.c = adId;
        this.d = uri;
        this.e = trackingParams;
    }

    @Override
    public com.facebook.ads.internal.util.b.a_2 a() {
        return com.facebook.ads.internal.util.b.a_2.OPEN_LINK;
    }

    // Reports the click, then opens the target given in the "link" query parameter
    @Override
    public void b() {
        // The click is reported before the link is opened, so it is logged even when opening
        // fails.
        a(this.b_4, this.c, this.e);
        try {
            // A missing "link" parameter makes the parse throw; the exception is caught and only
            // logged.
            g.a(new aj(), this.b_4, Uri.parse(this.d.getQueryParameter("link")), this.c);
        } catch (Exception exception) {
            Log.d(a, "Failed to open link url: " + this.d.toString(), exception);
        }

    }
}
