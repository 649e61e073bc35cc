// Stand-in for Facebook Audience Network's kinds of click action: the one the project's actions name.
package com.facebook.ads.internal.util.b;

public enum a_2 {
    OPEN_LINK
}
