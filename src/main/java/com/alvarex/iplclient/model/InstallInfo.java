/*
 * Plain mutable bean for install-related data: several strings, a retry count and three long time
 * values, each with a getter and setter that store or return the field as given, with no checks.
 * Fields start at Java defaults, so unset strings read as null and unset numbers as 0, and callers
 * must tell these apart from real values.
 */
package com.alvarex.iplclient.model;

public class InstallInfo {
    private long installTimeMillis;
    private String lc;
    private String referrer;
    private String deepLink;
    private int deepLinkRetry;
    private long deepLinkFetchedTime;
    private String androidId;
    private String googleAdvertisingId;
    private long    firstActiveTimeMillis;

    /**
     * Kept apart from the other fields but handled the same way; nothing here derives it from the
     * other values or checks it against them.
     */
    private String sign;

    public long getInstallTimeMillis() {
        return installTimeMillis;
    }

    public void setInstallTimeMillis(long installTimeMillis) {
        this.installTimeMillis = installTimeMillis;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getLc() {
        return lc;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public int getDeepLinkRetry() {
        return deepLinkRetry;
    }

    public void setDeepLinkRetry(int deepLinkRetry) {
        this.deepLinkRetry = deepLinkRetry;
    }

    public long getDeepLinkFetchedTime() {
        return deepLinkFetchedTime;
    }

    public void setDeepLinkFetchedTime(long deepLinkFetchedTime) {
        this.deepLinkFetchedTime = deepLinkFetchedTime;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getGoogleAdvertisingId() {
        return googleAdvertisingId;
    }

    public void setGoogleAdvertisingId(String googleAdvertisingId) {
        this.googleAdvertisingId = googleAdvertisingId;
    }

    public long getFirstActiveTimeMillis() {
        return firstActiveTimeMillis;
    }

    public void setFirstActiveTimeMillis(long firstActiveTimeMillis) {
        this.firstActiveTimeMillis = firstActiveTimeMillis;
    }

    /**
     * Declared without an access modifier, so only classes in this package can name these four
     * constants; no field of this class holds a value of it.
     */
    enum UserType
    {
        Facebook, NetUnion, Exchange, Organic
    }
}
