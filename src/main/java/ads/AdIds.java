package ads;

//huaweiId
public class AdIds {
    //banner广告Id
    public static String bannerAdId = "YOUR_BANNER_AD_ID";

    //插屏广告Id
    public static String interstitialAdId = "YOUR_INTERSTITIAL_AD_ID";

    //Native：自定义插屏广告
    public static String nativeAdId = "YOUR_NATIVE_AD_ID";

    /**
     * Further ad slot ids; this file only defines them, nothing here reads them.
     */
    public static String firstAdId = "YOUR_FIRST_AD_ID";

    public static String fourthAdId = "YOUR_FOURTH_AD_ID";



}
