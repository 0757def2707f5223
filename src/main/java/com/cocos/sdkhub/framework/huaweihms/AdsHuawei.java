/*
 * Bridges the HMS ads library to the plugin framework's ads interface for four ad kinds: Banner,
 * Interstitial, Reward and Native. Callers pass a Hashtable whose adType and adId pick the ad, and
 * each outcome is reported as an integer result code plus a JSON message through AdsResult, which
 * forwards it to AdsWrapper. Reward and Interstitial ads must first be loaded by preloadAds, then
 * displayed by showAds. Banner and Native ads are loaded and attached to the Activity inside
 * showAds, and only those two kinds can be removed by hideAds. The shared fields curId, curType
 * and adsStateInfo are rewritten by showAds and by the SDK callbacks, and AdsResult reads
 * adsStateInfo when it reports a failure.
 */
package com.cocos.sdkhub.framework.huaweihms;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cocos.sdkhub.analytics.CAAds;
import com.cocos.sdkhub.framework.PluginHelper;
import com.cocos.sdkhub.framework.PluginWrapper;
import com.cocos.sdkhub.framework.Wrapper;
import com.cocos.sdkhub.framework.ifs.InterfaceAds;
import com.cocos.sdkhub.framework.wrapper.AdsWrapper;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.VideoConfiguration;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.ads.reward.RewardVerifyConfig;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Holds at most one live view or ad object per ad kind in its fields. A new show or preload of the
 * same kind replaces the previous one.
 */
public class AdsHuawei implements InterfaceAds {
    private static final String LOG_TAG = "HuaweiAds";
    private static final String PLUGIN_VERSION = "1.2.5_ads-lite13.4.45.302_ads-identifier3.4.39.302";
    private static final String SDK_VERSION = "ads-lite13.4.45.302_ads-identifier3.4.39.302";
    private static final String PLUGIN_ID = "AdsHuawei";
    private static final String PLUGIN_NAME = "Huawei HMS Core SDK";
    /**
     * Always this instance. It is handed to AdsWrapper.onAdsResult so that receivers can tell
     * which plugin raised the result.
     */
    private final InterfaceAds mAdapter;
    /**
     * The show paths and the views cast this to Activity, so ads can only be displayed when the
     * plugin is built with an Activity.
     */
    private final Context mContext;
    /**
     * Stays null until the first show outcome or failure. Each update builds a new table instead
     * of changing the old one, so a table already returned by getAdsStateInfo keeps its earlier
     * values.
     */
    private Hashtable<String, String> adsStateInfo = null;
    /**
     * The callbacks read these fields when they fire, not when they are registered. A later
     * showAds call therefore changes the id and type that still-pending callbacks from an earlier
     * call report.
     */
    private String curId = "";
    private String curType = "";
    /**
     * Set only on the main-thread paths of showAds and hideAds. A non-null value means a banner
     * has been created and not yet hidden.
     */
    private BannerView bannerView;
    /**
     * Rebuilt on every banner show, so the gravity from an earlier pos value never carries over.
     */
    private FrameLayout.LayoutParams bannerLayoutParams = null;
    /**
     * Replaced on every Reward preload. showAds displays it only once the SDK reports it as
     * loaded.
     */
    private RewardAd rewardAd;
    /**
     * Replaced on every Interstitial preload and always wired to interAdListener, so load and show
     * events for it share one set of callbacks.
     */
    private InterstitialAd interstitialAd;
    /**
     * The native view currently attached to the Activity, or null after hideAds or before the
     * first native load.
     */
    private NativeView nativeView;
    private FrameLayout.LayoutParams nativeLayoutParams = null;

    /**
     * Keeps the given context for creating SDK objects and views. Any context works for loading,
     * but the show paths need it to be an Activity.
     */
    public AdsHuawei(Context context) {
        mContext = context;
        mAdapter = this;
    }

    /**
     * Handle result
     *
     * @param result Result code as defined
     * @param msg    Optional message
     */
    public void AdsResult(int result, String msg) {
        LogD("adsResult( " + result + ", " + msg + ") invoked!");
        // For code 13, the failure is also sent to CAAds using the id in adsStateInfo, or "" if
        // there is none. Every code-13 call in this class rebuilds adsStateInfo just before the
        // call, so the reported id belongs to the ad that failed.
        if (result == 13) {
            CAAds.failed(Wrapper.getHashTableValue(adsStateInfo, "id", ""), msg);
        }
        // Runs for every code, after the analytics step above.
        AdsWrapper.onAdsResult(mAdapter, result, msg);
    }

    protected void LogD(String msg) {
        // Exceptions from the logging helper are caught here and sent to LogE, so logging never
        // breaks an ad call.
        try {
            PluginHelper.logD(LOG_TAG, msg);
        } catch (Exception e) {
            LogE("LogD error", e);
        }
    }

    protected void LogE(String msg, Exception e) {
        // A null exception selects the message-only overload of the logging helper.
        if (e == null) {
            PluginHelper.logE(LOG_TAG, msg);
        } else {
            PluginHelper.logE(LOG_TAG, msg, e);
        }
    }

    @Override
    public Hashtable<String, String> getAdsStateInfo() {
        // Returns the live field, not a copy, and may return null.
        return this.adsStateInfo;
    }

    /**
     * Get ads plugin id
     */
    @Override
    public String getPluginId() {
        LogD("getPluginId() invoked!");
        return PLUGIN_ID;
    }

    /**
     * Get ads plugin name
     */
    public String getPluginName() {
        LogD("getPluginName() invoked!");
        return PLUGIN_NAME;
    }

    /**
     * Get ads plugin version
     */
    @Override
    public String getPluginVersion() {
        LogD("getPluginVersion() invoked!");
        return PLUGIN_VERSION;
    }

    /**
     * Get ads sdk version
     */
    @Override
    public String getSDKVersion() {
        LogD("getSDKVersion() invoked!");
        return SDK_VERSION;
    }

    /**
     * hide the specified ads
     *
     * @param adInfo The info of ads
     */
    @Override
    public void hideAds(Hashtable<String, String> adInfo) {
        // adInfo must not be null. This line runs before the try block, so a null map would throw
        // out of the method instead of producing a result code.
        LogD("hideAds(" + adInfo.toString() + ")invoked!");
        try {
            LogD("params, adType = " + adInfo.get("adType") + " adId = " + adInfo.get("adId"));
            // A Hashtable rejects null values. If adType is missing, the put below throws, and the
            // catch reports code 11.
            Map<String, String> ret = new Hashtable<>();
            ret.put("type", adInfo.get("adType"));
            if ("Banner".equals(adInfo.get("adType"))) {
                // View changes must happen on the main thread, so the result for Banner and Native
                // is reported from inside the posted block, not from this method.
                PluginWrapper.runOnMainThread(() -> {
                    if (bannerView != null) {
                        // The banner is emptied and destroyed, and then the field is cleared, so a
                        // second hide finds null and reports code 11 instead of destroying it
                        // twice.
                        bannerView.removeAllViews();
                        bannerView.destroy();
                        bannerView = null;
                        LogD("hideAds, try to hide Banner Ad");
                        ret.put("msg", "hideAds, try to hide Banner Ad");
                        AdsResult(2, new JSONObject(ret).toString());
                    } else {
                        LogD("hideAds, Banner Ad not exist");
                        ret.put("msg", "hideAds, Banner Ad not exist");
                        // Hiding when no banner exists is reported with the same code 11 as an
                        // unsupported type.
                        AdsResult(11, new JSONObject(ret).toString());
                    }
                });
            } else if ("Native".equals(adInfo.get("adType"))) {
                PluginWrapper.runOnMainThread(() -> {
                    // Native works like Banner but uses the nativeView field, which the native
                    // load listener in showAds sets.
                    if (nativeView != null) {
                        nativeView.removeAllViews();
                        nativeView.destroy();
                        nativeView = null;
                        LogD("hideAds, try to Native Ads");
                        ret.put("msg", "hideAds, try to hide Native Ads");
                        AdsResult(2, new JSONObject(ret).toString());
                    } else {
                        LogD("hideAds, Native Ads not exist");
                        ret.put("msg", "hideAds, Native Ads not exist");
                        AdsResult(11, new JSONObject(ret).toString());
                    }
                });
            } else {
                // Interstitial, Reward and any other adType end here. Those ads are closed by
                // their own UI, not by this method.
                LogD("hideAds, " + adInfo.get("adType") + " adType not support hideAds function");
                ret.put("msg", "hideAds, " + adInfo.get("adType") + " adType not support hideAds function");
                AdsResult(11, new JSONObject(ret).toString());
            }
        } catch (Exception e) {
            LogE("hideAds, Error when hide Ads ", e);
            // Unlike the other paths, the catch sends a plain string, not a JSON object.
            AdsResult(11, "hideAds, Error when hide Ads");
        }
    }

    /**
     * Whether this class declares a method with the given name
     *
     * @param funcName The method name
     */
    @Override
    public boolean isFunctionSupported(String funcName) {
        LogD("isFunctionSupported(" + funcName + ") invoked!");
        // getDeclaredMethods lists every method this class declares, at any access level, but not
        // inherited ones. So any declared name returns true, including LogD, while a method from a
        // superclass returns false.
        Method[] methods = AdsHuawei.class.getDeclaredMethods();
        for (Method method : methods) {
            if (method.getName().equals(funcName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * preload the specified ads
     *
     * @param adInfo The info of ads
     */
    @Override
    public void preloadAds(Hashtable<String, String> adInfo) {
        LogD("preloadAds(" + adInfo.toString() + ")invoked!");
        try {
            String adType = adInfo.get("adType");
            String adId = adInfo.get("adId");
            Map<String, String> ret = new Hashtable<>();
            // As in hideAds, a missing adType makes this put throw, and the catch reports code 12.
            ret.put("type", adType);
            // Banners are loaded directly by showAds, so preloading one only reports code 12.
            if ("Banner".equals(adType)) {
                ret.put("msg", "preloadAds function not support adType Banner.");
                AdsResult(12, new JSONObject(ret).toString());
                LogD("preloadAds function not support adType Banner.");
            } else if ("Reward".equals(adType)) {
                // Each Reward preload replaces the previous RewardAd, so only the most recent load
                // can be shown.
                rewardAd = new RewardAd(mContext, adId);
                // Both callbacks write into the same ret map that was created for this call, so a
                // key such as rtnCode stays in the map if the listener fires again.
                RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener() {
                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onRewardAdFailedToLoad(int errorCode) {
                        ret.put("msg", "preloadAds, onRewardedAdFailedToLoad");
                        // The error code is stored as a decimal string, because the map holds only
                        // strings. For example, errorCode 3 becomes "3".
                        ret.put("rtnCode", String.format("%d", errorCode));
                        JSONObject jsonRet = new JSONObject(ret);
                        AdsResult(12, jsonRet.toString());
                        LogD("preloadAds, onRewardedAdFailedToLoad = " + errorCode);
                    }

                    @Override
                    public void onRewardedLoaded() {
                        ret.put("msg", "preloadAds, onRewardedLoaded");
                        JSONObject jsonRet = new JSONObject(ret);
                        // Code 0 here, together with onAdLoaded of interAdListener, is what
                        // callers wait for before they call showAds for Reward or Interstitial.
                        AdsResult(0, jsonRet.toString());
                        LogD("preloadAds, onRewardedLoaded");
                    }
                };
                // Server-side reward verification is set up only when both data and userId are
                // present. If only one of them is given, it is ignored.
                if (adInfo.containsKey("data") && adInfo.containsKey("userId")) {
                    RewardVerifyConfig config = new RewardVerifyConfig.Builder().setData(adInfo.get("data"))
                            .setUserId(adInfo.get("userId")).build();
                    rewardAd.setRewardVerifyConfig(config);
                }
                // Loading is asynchronous. The outcome comes only through the listener above,
                // never from this call.
                rewardAd.loadAd(new AdParam.Builder().build(), rewardAdLoadListener);
            } else if ("Interstitial".equals(adType)) {
                // load Interstitial Ad
                interstitialAd = new InterstitialAd(mContext);
                // The listener is set before loadAd, so the load callbacks cannot fire before it
                // is attached.
                interstitialAd.setAdListener(interAdListener);
                interstitialAd.setAdId(adId);
                AdParam adParam = new AdParam.Builder().build();
                // The outcome arrives later in interAdListener as onAdLoaded with code 0 or
                // onAdFailed with code 13. If adType matches none of the three branches, no result
                // is reported.
                interstitialAd.loadAd(adParam);
            }
        } catch (Exception e) {
            // The message text mentions show, but this catch covers preload failures, for example
            // a null adType or an SDK exception.
            AdsResult(12, "preloadAds, Error when show Ads");
            LogE("preloadAds, Error when show Ads ", e);
        }
    }

    /**
     * show the specified ads
     *
     * @param adInfo The info of ads
     */
    @SuppressLint("InflateParams")
    @Override
    public void showAds(Hashtable<String, String> adInfo) {
        // adInfo must not be null, because this call is outside the try block.
        LogD("showAds(" + adInfo.toString() + ")invoked!");
        try {
            // curId and curType are set before validation. Even the failure paths below report the
            // requested id and type.
            curId = adInfo.get("adId");
            curType = adInfo.get("adType");
            LogD("params, adType = " + curType + " adId = " + curId);
            // The defaults apply when the keys are absent: position 0 (bottom) and size 360x57.
            int pos = 0;
            BannerAdSize bannerSize = BannerAdSize.BANNER_SIZE_360_57;
            Map<String, String> ret = new Hashtable<>();
            // A missing adType fails here because Hashtable rejects null values. The catch then
            // reports code 13 with an empty id and type.
            ret.put("type", curType);
            switch (curType) {
                case "Banner":
                    if (adInfo.containsKey("pos")) {
                        // containsKey has already ruled out null, since a Hashtable cannot store
                        // one. A non-numeric pos such as "top" makes parseInt throw, and the catch
                        // reports code 13.
                        pos = Integer.parseInt(Objects.requireNonNull(adInfo.get("pos")));
                        LogD("params, pos = " + pos);
                    }
                    // Only the six listed names are recognised. Any other adSize string keeps the
                    // 360x57 default, without an error.
                    if (adInfo.containsKey("adSize")) {
                        String size = adInfo.get("adSize");
                        LogD("adSize = " + size);
                        if ("BANNER_SIZE_320_50".equals(size)) {
                            bannerSize = BannerAdSize.BANNER_SIZE_320_50;
                        } else if ("BANNER_SIZE_320_100".equals(size)) {
                            bannerSize = BannerAdSize.BANNER_SIZE_320_100;
                        } else if ("BANNER_SIZE_300_250".equals(size)) {
                            bannerSize = BannerAdSize.BANNER_SIZE_300_250;
                        } else if ("BANNER_SIZE_360_57".equals(size)) {
                            bannerSize = BannerAdSize.BANNER_SIZE_360_57;
                        } else if ("BANNER_SIZE_360_144".equals(size)) {
                            bannerSize = BannerAdSize.BANNER_SIZE_360_144;
                        } else if ("BANNER_SIZE_SMART".equals(size)) {
                            bannerSize = BannerAdSize.BANNER_SIZE_SMART;
                        }
                    }
                    LogD("finalBannerSize = " + bannerSize);
                    // The lambda needs effectively final copies, because pos and bannerSize are
                    // reassigned above.
                    final int finalPos = pos;
                    final BannerAdSize finalSize = bannerSize;
                    PluginWrapper.runOnMainThread(() -> {
                        // An existing banner is torn down first, so repeated shows do not stack
                        // several banners in the content view.
                        if (bannerView != null) {
                            bannerView.removeAllViews();
                            bannerView.destroy();
                            bannerView = null;
                        }
                        bannerLayoutParams = null;
                        bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
                        // pos 0 gives bottom, 1 gives center and 2 gives top. Any other integer
                        // leaves the gravity at the LayoutParams default.
                        switch (finalPos) {
                            case 0: {
                                bannerLayoutParams.gravity = Gravity.BOTTOM;
                                break;
                            }
                            case 1: {
                                bannerLayoutParams.gravity = Gravity.CENTER;
                                break;
                            }
                            case 2: {
                                bannerLayoutParams.gravity = Gravity.TOP;
                                break;
                            }
                        }
                        // curId is read when this block runs on the main thread. If another
                        // showAds call changes the field first, that call's id is the one used.
                        bannerView = new BannerView(mContext);
                        bannerView.setAdId(curId);
                        bannerView.setBannerAdSize(finalSize);
                        AdParam adParam = new AdParam.Builder().build();
                        // The ad is requested before the view is attached. Load results come back
                        // through bannerAdListener.
                        bannerView.loadAd(adParam);
                        bannerView.setAdListener(bannerAdListener);
                        ((Activity) mContext).addContentView(bannerView, bannerLayoutParams);
                    });
                    break;
                case "Interstitial":
                    // show Interstitial Ads
                    if (interstitialAd != null) {
                        // A created but not yet loaded interstitial reports the same code 13
                        // failure as a missing one.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show((Activity) mContext);
                        } else {
                            ret.put("msg", "showAds, show Interstitial Ads Error");
                            JSONObject jsonRet = new JSONObject(ret);
                            // adsStateInfo is filled before AdsResult, because AdsResult reads it
                            // for code 13.
                            adsStateInfo = new Hashtable<>();
                            adsStateInfo.put("id", curId);
                            adsStateInfo.put("type", curType);
                            AdsResult(13, jsonRet.toString());
                            LogD("showAds, show Interstitial Ads Error");
                        }
                    } else {
                        ret.put("msg", "showAds, show Interstitial Ads Error");
                        JSONObject jsonRet = new JSONObject(ret);
                        adsStateInfo = new Hashtable<>();
                        adsStateInfo.put("id", curId);
                        adsStateInfo.put("type", curType);
                        AdsResult(13, jsonRet.toString());
                        LogD("showAds, show Interstitial Ads Error");
                    }
                    break;
                case "Reward":
                    // show Reward Ads
                    if (rewardAd != null && rewardAd.isLoaded()) {
                        // All four callbacks write into the ret map created for this call. For
                        // example, after onRewarded, the later onRewardAdClosed message still
                        // contains the name and amount keys.
                        rewardAd.show((Activity) mContext, new RewardAdStatusListener() {
                            @Override
                            public void onRewardAdClosed() {
                                ret.put("msg", "showAds, onRewardAdClosed");
                                JSONObject jsonRet = new JSONObject(ret);
                                AdsResult(2, jsonRet.toString());
                                LogD("showAds, onRewardAdClosed");
                            }

                            @SuppressLint("DefaultLocale")
                            @Override
                            public void onRewardAdFailedToShow(int errorCode) {
                                ret.put("msg", "showAds, onRewardAdFailedToShow, Huawei retCode = " + errorCode);
                                ret.put("rtnCode", String.format("%d", errorCode));
                                JSONObject jsonRet = new JSONObject(ret);
                                adsStateInfo = new Hashtable<>();
                                adsStateInfo.put("id", curId);
                                adsStateInfo.put("type", curType);
                                // Code 13 goes through the same failure reporting as the other
                                // show errors, with the id taken from curId when the callback
                                // fires.
                                AdsResult(13, jsonRet.toString());
                                LogD("showAds, onRewardAdFailedToShow" + errorCode);
                            }

                            @Override
                            public void onRewardAdOpened() {
                                ret.put("msg", "showAds, onRewardAdOpened");
                                JSONObject jsonRet = new JSONObject(ret);
                                adsStateInfo = new Hashtable<>();
                                adsStateInfo.put("id", curId);
                                adsStateInfo.put("type", curType);
                                // Opening the ad sets adsStateInfo to the current id and type
                                // before the result is reported.
                                AdsResult(1, jsonRet.toString());
                                LogD("showAds, onRewardAdOpened");
                            }

                            @SuppressLint("DefaultLocale")
                            @Override
                            public void onRewarded(Reward reward) {
                                ret.put("msg", "showAds, onRewarded");
                                ret.put("name", reward.getName());
                                // The amount is formatted as a decimal string. It is stored both
                                // in the message and as profit in adsStateInfo, so getAdsStateInfo
                                // can return it after code 8.
                                ret.put("amount", String.format("%d", reward.getAmount()));
                                JSONObject jsonRet = new JSONObject(ret);
                                adsStateInfo = new Hashtable<>();
                                adsStateInfo.put("id", curId);
                                adsStateInfo.put("type", curType);
                                adsStateInfo.put("profit", String.format("%d", reward.getAmount()));
                                AdsResult(8, jsonRet.toString());
                                LogD("showAds, onRewarded");
                            }
                        });
                    } else {
                        ret.put("msg", "showAds, Please preload reward ads");
                        // Unlike the other show failures, this one uses code 14 and leaves
                        // adsStateInfo unchanged.
                        AdsResult(14, new JSONObject(ret).toString());
                        LogD("showAds, Please preload reward ads");
                    }

                    break;
                case "Native":
                    // show native Ads
                    PluginWrapper.runOnMainThread(() -> {
                        // Uses curId when the block runs, as the banner path does.
                        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(mContext, curId);
                        NativeAdConfiguration.Builder nativeAdConfig = new NativeAdConfiguration.Builder();
                        // if using video configuration
                        if (adInfo.containsKey("videoConfiguration") &&
                                "1".equals(adInfo.get("videoConfiguration"))) {
                            int focusType;
                            // Only the two named values choose 2 or 1. Any other value, or no key
                            // at all, gives 0. The log lines name the AudioFocusType constant that
                            // each int is chosen for.
                            if (adInfo.containsKey("audioFocusType")) {
                                if ("NOT_GAIN_AUDIO_FOCUS_ALL".equals(adInfo.get("audioFocusType"))) {
                                    LogD("focusType = com.huawei.hms.ads.AudioFocusType.NOT_GAIN_AUDIO_FOCUS_ALL");
                                    focusType = 2;
                                } else if ("NOT_GAIN_AUDIO_FOCUS_WHEN_MUTE".equals(adInfo.get("audioFocusType"))) {
                                    LogD("focusType = com.huawei.hms.ads.AudioFocusType.NOT_GAIN_AUDIO_FOCUS_WHEN_MUTE");
                                    focusType = 1;
                                } else {
                                    LogD("focusType = com.huawei.hms.ads.AudioFocusType.GAIN_AUDIO_FOCUS_ALL");
                                    focusType = 0;
                                }
                            } else {
                                LogD("focusType = com.huawei.hms.ads.AudioFocusType.GAIN_AUDIO_FOCUS_ALL");
                                focusType = 0;
                            }
                            // Video starts muted unless startMuted is exactly "0". A missing key
                            // gives get() null, "0".equals(null) is false, and so startMuted is
                            // true.
                            boolean startMuted = !("0".equals(adInfo.get("startMuted")));
                            // These two flags are the reverse of startMuted: each is true only for
                            // the exact string "1", so a missing key gives false.
                            boolean clickToFullScreenRequested = "1".equals(adInfo.get("clickToFullScreenRequested"));
                            boolean customizeOperateRequested = "1".equals(adInfo.get("customizeOperateRequested"));

                            LogD("videoConfiguration, setAudioFocusType = " + focusType +
                                    ", setStartMuted = " + startMuted + ", setClickToFullScreenRequested = " +
                                    clickToFullScreenRequested + ", setCustomizeOperateRequested = " + customizeOperateRequested);
                            VideoConfiguration videoConfiguration = new VideoConfiguration.Builder()
                                    .setAudioFocusType(focusType)
                                    .setStartMuted(startMuted)
                                    .setClickToFullScreenRequested(clickToFullScreenRequested)
                                    .setCustomizeOperateRequested(customizeOperateRequested)
                                    .build();
                            nativeAdConfig.setVideoConfiguration(videoConfiguration);
                        }
                        // RequestCustomDislikeThisAd
                        if ("1".equals(adInfo.get("requestCustomDislikeThisAd"))) {
                            nativeAdConfig.setRequestCustomDislikeThisAd(true);
                            String positionName = adInfo.get("choicesPosition");
                            // 0 top left, 1 top right, 2 bottom right, 3 bottom left, 4 invisible
                            int choicePosition;
                            // Any value that is not listed, including a missing choicesPosition,
                            // falls through to 1.
                            if ("TOP_LEFT".equals(positionName)) {
                                choicePosition = 0;
                            } else if ("BOTTOM_RIGHT".equals(positionName)) {
                                choicePosition = 2;
                            } else if ("BOTTOM_LEFT".equals(positionName)) {
                                choicePosition = 3;
                            } else if ("INVISIBLE".equals(positionName)) {
                                choicePosition = 4;
                            } else {
                                choicePosition = 1;
                            }
                            LogD("setRequestCustomDislikeThisAd = true, choicePosition value = " + choicePosition);
                            nativeAdConfig.setChoicesPosition(choicePosition);
                        }
                        // The options are built after both optional blocks, so a request without
                        // either flag uses the default NativeAdConfiguration.
                        builder.setNativeAdOptions(nativeAdConfig.build());
                        // Runs when the SDK returns an ad. The view is created, filled and
                        // attached only here, so code 1 means the ad is already on screen.
                        builder.setNativeAdLoadedListener(nativeAd -> {
                            // The previous native view is emptied and destroyed before a new one is
                            // inflated, so the field always refers to the latest ad.
                            if (nativeView != null) {
                                nativeView.removeAllViews();
                                nativeView.destroy();
                                nativeView = null;
                            }
                            // Only "native_small" selects the small layout. Any other value, or no
                            // key, inflates the full layout.
                            if (adInfo.containsKey("nativeLayout")) {
                                if ("native_small".equals(adInfo.get("nativeLayout"))) {
                                    LogD("nativeLayout = native_small");
                                    nativeView = (NativeView) LayoutInflater.from(mContext).inflate(R.layout.native_small, null);
                                } else {
                                    nativeView = (NativeView) LayoutInflater.from(mContext).inflate(R.layout.native_full, null);
                                }
                            } else {
                                nativeView = (NativeView) LayoutInflater.from(mContext).inflate(R.layout.native_full, null);
                            }
                            // Both layouts must contain views with these ids. The casts below also
                            // require the title to be a TextView and the call to action to be a
                            // Button.
                            nativeView.setTitleView(nativeView.findViewById(R.id.ad_title));
                            ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
                            nativeView.setMediaView(nativeView.findViewById(R.id.ad_media));
                            nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                            nativeView.setAdSourceView(nativeView.findViewById(R.id.ad_source));
                            nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));
                            if (nativeAd.getAdSource() != null) {
                                ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
                            }
                            // Views for absent fields are set to INVISIBLE, not GONE, so they
                            // still take up layout space.
                            nativeView.getAdSourceView().setVisibility(nativeAd.getAdSource() != null ? View.VISIBLE : View.INVISIBLE);
                            if (nativeAd.getCallToAction() != null) {
                                ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
                            }
                            nativeView.getCallToActionView().setVisibility(nativeAd.getCallToAction() == null
                                    ? View.INVISIBLE : View.VISIBLE);
                            VideoOperator videoOperator = nativeAd.getVideoOperator();
                            // The video listener is registered only for ads that carry video. It
                            // is one shared listener, so events from every native video report
                            // type Native without an id.
                            if (videoOperator.hasVideo()) {
                                videoOperator.setVideoLifecycleListener(videoLifecycleListener);
                            }
                            // The ad is attached only after all its views are registered on the
                            // NativeView.
                            nativeView.setNativeAd(nativeAd);
                            nativeLayoutParams = null;
                            // Wrap-content params with no gravity, so the native view sits at the
                            // layout's default position.
                            nativeLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT);
                            ((Activity) mContext).addContentView(nativeView, nativeLayoutParams);
                            ret.put("msg", "showAds, onNativeAdShown");
                            JSONObject jsonRet = new JSONObject(ret);
                            // State is set here, after the view is attached, so getAdsStateInfo
                            // reflects the ad that is shown.
                            adsStateInfo = new Hashtable<>();
                            adsStateInfo.put("id", curId);
                            adsStateInfo.put("type", curType);
                            AdsResult(1, jsonRet.toString());
                            LogD("showAds, onNativeAdShown");
                        }).setAdListener(new AdListener() {
                            @Override
                            public void onAdClicked() {
                                // This declares its own map, which hides the outer ret. Clicks
                                // therefore report only type and msg, even after other callbacks
                                // have added keys.
                                Map<String, String> ret = new Hashtable<>();
                                ret.put("type", "Native");
                                ret.put("msg", "onNativeAdsClicked");
                                JSONObject jsonRet = new JSONObject(ret);
                                AdsResult(10, jsonRet.toString());
                                LogD("onNativeAdsClicked");
                            }

                            @SuppressLint("DefaultLocale")
                            @Override
                            public void onAdFailed(int errorCode) {
                                // Writes into the outer ret shared with the loaded callback. A
                                // failure after an earlier load keeps the earlier keys along with
                                // rtnCode.
                                ret.put("msg", "showAds, onNativeAdFailedToShow, Huawei retCode = " + errorCode);
                                ret.put("rtnCode", String.format("%d", errorCode));
                                JSONObject jsonRet = new JSONObject(ret);
                                adsStateInfo = new Hashtable<>();
                                adsStateInfo.put("id", curId);
                                adsStateInfo.put("type", curType);
                                AdsResult(13, jsonRet.toString());
                                LogD("showAds, onNativeAdFailedToShow" + errorCode);
                            }
                        });
                        NativeAdLoader nativeAdLoader = builder.build();
                        // Loading starts only after both listeners are set on the builder.
                        nativeAdLoader.loadAd(new AdParam.Builder().build());
                    });
                    break;
                default:
                    // Any adType that matches no case ends here with code 13, and the requested id
                    // and type are recorded.
                    ret.put("msg", "showAds, please check your adType");
                    JSONObject jsonRet = new JSONObject(ret);
                    adsStateInfo = new Hashtable<>();
                    adsStateInfo.put("id", curId);
                    adsStateInfo.put("type", curType);
                    AdsResult(13, jsonRet.toString());
                    LogD("showAds, please check your adType");
                    break;
            }
        } catch (Exception e) {
            LogE("showAds, Error when show Ads", e);
            adsStateInfo = new Hashtable<>();
            // The null guards are needed because adsStateInfo is a Hashtable. A missing adId or
            // adType would otherwise throw again inside the catch block.
            adsStateInfo.put("id", curId == null ? "" : curId);
            adsStateInfo.put("type", curType == null ? "" : curType);
            AdsResult(13, "showAds, Error when show Ads");
        }
    }

    /**
     * Instance field initializers run before the constructor body, so this listener and the two
     * below exist before any method can use them, even though they are declared after the methods.
     */
    private final AdListener interAdListener = new AdListener() {
        @Override
        public void onAdClicked() {
            // Called when user clicked the ad
            Map<String, String> ret = new Hashtable<>();
            ret.put("type", "Interstitial");
            ret.put("msg", "onInterstitialClicked");
            JSONObject jsonRet = new JSONObject(ret);
            // Codes 10, 2, 15 and 16 from this listener report only type and msg, and leave
            // adsStateInfo as it was.
            AdsResult(10, jsonRet.toString());
            LogD("onInterstitialAdClicked");
        }

        @Override
        public void onAdClosed() {
            // Called when the Ad was closed.
            Map<String, String> ret = new Hashtable<>();
            ret.put("type", "Interstitial");
            ret.put("msg", "onInterstitialAdClosed");
            JSONObject jsonRet = new JSONObject(ret);
            AdsResult(2, jsonRet.toString());
            LogD("onInterstitialAdClosed");
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onAdFailed(int errorCode) {
            // Called when the Ad was failed to load.
            Map<String, String> ret = new Hashtable<>();
            ret.put("type", "Interstitial");
            // The SDK error code goes into the JSON as a decimal string, for example "2" for
            // errorCode 2.
            ret.put("rtnCode", String.format("%d", errorCode));
            ret.put("msg", "onInterstitialAdFailedToShow");
            JSONObject jsonRet = new JSONObject(ret);
            adsStateInfo = new Hashtable<>();
            adsStateInfo.put("id", curId);
            adsStateInfo.put("type", curType);
            AdsResult(13, jsonRet.toString());
            LogD("preloadAds, onInterstitialAdFailedToShow" + errorCode);
        }

        @Override
        public void onAdImpression() {
            // Called when the Ad was impressed
            Map<String, String> ret = new Hashtable<>();
            ret.put("type", "Interstitial");
            ret.put("msg", "onInterstitialImpression");
            JSONObject jsonRet = new JSONObject(ret);
            AdsResult(16, jsonRet.toString());
            LogD("onInterstitialImpression");
        }

        @Override
        public void onAdLeave() {
            // Called when the Ad was left
            Map<String, String> ret = new Hashtable<>();
            ret.put("type", "Interstitial");
            ret.put("msg", "onInterstitialLeave");
            JSONObject jsonRet = new JSONObject(ret);
            AdsResult(15, jsonRet.toString());
            LogD("onInterstitialLeave");
        }

        @Override
        public void onAdLoaded() {
            // Called when the Ad was loaded.
            Map<String, String> ret = new Hashtable<>();
            ret.put("type", "Interstitial");
            ret.put("msg", "preloadAds, onInterstitialLoaded");
            JSONObject jsonRet = new JSONObject(ret);
            // Code 0 tells the caller that a later showAds for Interstitial will find isLoaded
            // true.
            AdsResult(0, jsonRet.toString());
            LogD("preloadAds, onInterstitialLoaded");
        }

        @Override
        public void onAdOpened() {
            // Called when the Ad was opened.
            Map<String, String> ret = new Hashtable<>();
            ret.put("type", "Interstitial");
            ret.put("msg", "onInterstitialAdOpened");
            JSONObject jsonRet = new JSONObject(ret);
            // Opening records the current id and type before code 1 is reported, as the Reward
            // opened callback does.
            adsStateInfo = new Hashtable<>();
            adsStateInfo.put("id", curId);
            adsStateInfo.put("type", curType);
            AdsResult(1, jsonRet.toString());
            LogD("onInterstitialAdOpened");
        }
    };
    /**
     * Shared by every BannerView created in showAds. Its events carry no banner id except through
     * curId.
     */
    private final AdListener bannerAdListener = new AdListener() {
        @Override
        public void onAdClicked() {
            // Called then a banner ad is clicked.
            Map<String, String> ret = new Hashtable<>();
            ret.put("type", "Banner");
            ret.put("msg", "onAdClicked");
            JSONObject jsonRet = new JSONObject(ret);
            AdsResult(10, jsonRet.toString());
            LogD("showAds, banner onAdClicked");
        }

        @Override
        public void onAdClosed() {
            // Called when the banner ad is closed.
            Map<String, String> ret = new Hashtable<>();
            ret.put("type", "Banner");
            ret.put("msg", "onAdClosed");
            JSONObject jsonRet = new JSONObject(ret);
            AdsResult(2, jsonRet.toString());
            LogD("showAds, banner onAdClosed");
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onAdFailed(int errorCode) {
            // Called when an ad fails to be loaded.
            Map<String, String> ret = new Hashtable<>();
            ret.put("type", "Banner");
            // A failed banner load is reported with code 13 and the SDK error as rtnCode. The
            // BannerView itself stays attached until hideAds or the next show.
            ret.put("rtnCode", String.format("%d", errorCode));
            ret.put("msg", "showAds, onAdFailed");
            JSONObject jsonRet = new JSONObject(ret);
            adsStateInfo = new Hashtable<>();
            adsStateInfo.put("id", curId);
            adsStateInfo.put("type", curType);
            AdsResult(13, jsonRet.toString());
            LogD("showAds, banner onAdFailed, rtnCode = " + errorCode);
        }

        @Override
        public void onAdLeave() {
            // Called when user left the app.
            Map<String, String> ret = new Hashtable<>();
            ret.put("type", "Banner");
            ret.put("msg", "onAdLeave");
            JSONObject jsonRet = new JSONObject(ret);
            AdsResult(15, jsonRet.toString());
            LogD("showAds, banner onAdLeave");
        }

        // A successful banner load is reported as code 1, the same code the other kinds use when
        // their ad opens, and it records the id and type.
        @Override
        public void onAdLoaded() {
            // Called when an ad is loaded successfully.
            Map<String, String> ret = new Hashtable<>();
            ret.put("type", "Banner");
            ret.put("msg", "showAds, onAdLoaded");
            JSONObject jsonRet = new JSONObject(ret);
            adsStateInfo = new Hashtable<>();
            adsStateInfo.put("id", curId);
            adsStateInfo.put("type", curType);
            AdsResult(1, jsonRet.toString());
            LogD("showAds, banner onAdLoaded");
        }

        // Also code 1, but adsStateInfo is left as it was, unlike onAdLoaded.
        @Override
        public void onAdOpened() {
            // Called when the banner ad is opened.
            Map<String, String> ret = new Hashtable<>();
            ret.put("type", "Banner");
            ret.put("msg", "onAdOpened");
            JSONObject jsonRet = new JSONObject(ret);
            AdsResult(1, jsonRet.toString());
            LogD("showAds, banner onAdOpened");
        }
    };
    /**
     * One shared instance, registered in the native loaded listener only for ads that have video.
     */
    private final VideoOperator.VideoLifecycleListener videoLifecycleListener = new VideoOperator
            .VideoLifecycleListener() {
        @Override
        public void onVideoEnd() {
            LogD("onVideoEnd()");
            Map<String, String> ret = new Hashtable<>();
            ret.put("type", "Native");
            ret.put("msg", "onVideoEnd");
            JSONObject jsonRet = new JSONObject(ret);
            // Video end uses code 40002. The events below use 40003, and every video event carries
            // type Native.
            AdsResult(40002, jsonRet.toString());
        }

        @Override
        public void onVideoPlay() {
            LogD("onVideoPlay()");
            Map<String, String> ret = new Hashtable<>();
            ret.put("type", "Native");
            ret.put("msg", "onVideoPlay");
            JSONObject jsonRet = new JSONObject(ret);
            // Reports the same code and payload shape as onVideoStart, and only the msg text
            // differs.
            AdsResult(40003, jsonRet.toString());
        }

        @Override
        public void onVideoStart() {
            LogD("onVideoStart()");
            Map<String, String> ret = new Hashtable<>();
            ret.put("type", "Native");
            ret.put("msg", "onVideoStart");
            JSONObject jsonRet = new JSONObject(ret);
            // The start of playback is reported with code 40003 and msg onVideoStart.
            AdsResult(40003, jsonRet.toString());
        }
    };
}
