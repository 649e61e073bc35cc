// Stand-in for the DU mediation's choice of interstitial: SHOW_AD unless a test sets showType.
package com.google.ads.mediation.dap;

import android.content.Context;

public class AdShowController {
    public enum ShowType { SHOW_AD, SHOW_GAME_OFFER }

    public static ShowType showType = ShowType.SHOW_AD;

    public static ShowType getShowType(Context context) {
        System.out.println("AdShowController: getShowType " + showType);
        return showType;
    }
}
