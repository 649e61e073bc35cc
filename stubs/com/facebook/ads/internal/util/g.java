// Stand-in for Facebook Audience Network's link opener: starts an ACTION_VIEW activity for the uri.
package com.facebook.ads.internal.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class g {
    public static void a(aj helper, Context context, Uri uri, String adId) {
        System.out.println("g: open " + uri + " for " + adId);
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
