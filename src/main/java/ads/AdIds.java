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
     * A further ad slot id; nothing here reads it.
     */
    public static String firstAdId = "YOUR_FIRST_AD_ID";

    public static String rewardAdId = "YOUR_FOURTH_AD_ID";



}
