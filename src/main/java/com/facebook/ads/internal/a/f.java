package com.facebook.ads.internal.a;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.facebook.ads.internal.util.aj;
import com.facebook.ads.internal.util.g;

/**
 * Click action that opens the given uri directly, with no click report and no parameter lookup.
 */
public class f extends a_2 {
    private static final String a = f.class.getSimpleName();

    private final Context b_4;
    private final String c;
    private final Uri d;

    public f(Context context, String adId, Uri uri) {
        this.b_4 = context;
        this.c = adId;
        this.d = uri;
    }

    @Override
    public com.facebook.ads.internal.util.b.a_2 a() {
        return com.facebook.ads.internal.util.b.a_2.OPEN_LINK;
    }

    @Override
    public void b() {
        try {
            Log.w("REDIRECTACTION: ", this.d.toString());
            // Any failure opening the uri is logged at debug level and swallowed, so the caller
            // gets no signal.
            g.a(new aj(), this.b_4, this.d, this.c);
        } catch (Exception exception) {
            Log.d(a, "Failed to open link url: " + this.d.toString(), exception);
        }

    }
}
