// Stand-in for Facebook Audience Network's base of ad click actions. No ad server here, so the
// click report is printed and kept in reports as "adId params".
package com.facebook.ads.internal.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class a_2 {
    public static final List<String> reports = new ArrayList<>();

    public abstract com.facebook.ads.internal.util.b.a_2 a();

    public abstract void b();

    protected void a(Context context, String adId, Map<String, String> params) {
        System.out.println("a_2: click report " + adId + " " + params);
        reports.add(adId + " " + params);
    }
}
