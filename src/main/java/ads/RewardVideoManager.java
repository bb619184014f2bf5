/*
 * Loads and shows one rewarded video ad through the HMS Ads SDK, and reports each outcome to JS as
 * a callback name through JSBridge.videoCallback. A successful load goes straight into
 * showRewardAd, so preload plays the video as soon as it is ready instead of keeping it for later.
 * The single static instance holds one RewardAd, which is replaced when recreateRewardAd runs.
 */
package ads;

import android.util.Log;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;

import demo.JSBridge;
import demo.MainActivity;

public class RewardVideoManager {

    public RewardAd rewardAd;
    public static RewardVideoManager instance = new RewardVideoManager();

    public final void loadRewardAd(){
        // Reuses the RewardAd from earlier calls, so only the first load, or one after the field
        // is cleared, builds a new one here.
        if(rewardAd == null){
            rewardAd = new RewardAd(MainActivity.instance, AdIds.rewardAdId);
        }
        RewardAdLoadListener listener = new RewardAdLoadListener() {
            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                Log.e("VideoMgr", "onRewardAdFailedToLoad:" + errorCode);
                JSBridge.videoCallback("onVideoError");
            }
            @Override
            public void onRewardedLoaded() {
                showRewardAd();
                Log.e("VideoMgr","onRewardedLoaded");
            }
        };
        AdParam adParam = new AdParam.Builder().build();
        rewardAd.loadAd(adParam, listener);
    }

    public void preload(){
        loadRewardAd();
    }

    public final void showRewardAd() {
        // Does nothing when no ad is loaded, so a call made before onRewardedLoaded sends nothing
        // to JS.
        if (rewardAd.isLoaded()) {
            rewardAd.show(MainActivity.instance, new RewardAdStatusListener() {
                @Override
                public void onRewardAdClosed() {
                    JSBridge.videoCallback("onAdClose");
                }
                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    JSBridge.videoCallback("onVideoError");
                }
                @Override
                public void onRewardAdOpened() {
                    MainActivity.adReady = false;
                }
                @Override
                public void onRewarded(Reward reward) {
                    JSBridge.videoCallback("onSuccess");
                }
            });
        }
    }

    public void recreateRewardAd(){
        rewardAd = new RewardAd(MainActivity.instance, AdIds.rewardAdId);
    }
}
