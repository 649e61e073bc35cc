// Stand-in for a helper object of Facebook Audience Network that the link opener is handed; nothing
// of it is called here.
package com.facebook.ads.internal.util;

public class aj {
}
