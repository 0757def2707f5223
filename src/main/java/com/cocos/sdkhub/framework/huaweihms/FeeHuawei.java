/*
 * Connects the SDK hub's fee interface to the HMS in-app purchase client and reports every outcome
 * as an integer code plus a string through feeResult to FeeWrapper. The constructor reads the
 * verification public key from the plugin parameters and registers an activity-result callback.
 * feeForProduct checks readiness on the main thread. payInSDK then builds either a priced purchase
 * intent or a product-ID purchase intent and opens the checkout with startResolutionForResult. The
 * checkout result comes back through the registered callback, which checks the purchase signature
 * with doCheck, records the order in feeStateInfo and reports success or failure. The other public
 * methods query products, owned purchases and the environment, or consume a purchase, each
 * reporting asynchronously through its task listeners.
 */
package com.cocos.sdkhub.framework.huaweihms;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.cocos.sdkhub.framework.PluginHelper;
import com.cocos.sdkhub.framework.PluginWrapper;
import com.cocos.sdkhub.framework.Wrapper;
import com.cocos.sdkhub.framework.ifs.IActivityCallback;
import com.cocos.sdkhub.framework.ifs.InterfaceFee;
import com.cocos.sdkhub.framework.wrapper.FeeWrapper;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.entity.StartIapActivityReq;
import com.huawei.hms.iap.entity.StartIapActivityResult;
import com.huawei.hms.support.api.client.Status;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 华为 HMS IAP 支付插件
 */
public class FeeHuawei implements InterfaceFee {

    /**
     * Log打印使用的TAG
     */
    private static final String LOG_TAG = "HUB_LOG";

    /**
     * 插件ID，这里写类名，方便识别
     */
    private static final String PLUGIN_ID   = "FeeHuawei";
    /**
     * 插件名字，可自定义
     */
    private static final String PLUGIN_NAME = "Huawei HMS Core SDK";
    /**
     * 支付SDK版本号
     */
    private static final String SDK_VERSION    = "5.0.4.301";
    private static final String PLUGIN_VERSION = "1.2.5_" + SDK_VERSION;

    /**
     * startResolutionForResult 使用的请求码
     */
    private static final int PURCHASE_INTENT_CODE = 6016;
    /**
     * onActivityResult tells the environment-check result apart from the checkout result only by
     * this code. It must stay different from PURCHASE_INTENT_CODE, or a login result would be
     * parsed as a purchase.
     */
    private static final int ENVREADY_REQUEST_CODE = 6015;
    /**
     * 不可改变
     */
    private final        Context            mContext;
    /**
     * Always this instance; it is handed to FeeWrapper.onFeeResult so that the wrapper knows which
     * plugin produced each result.
     */
    private final        InterfaceFee       mAdapter;

    /**
     * 标记 需要的变量
     */
    private              String             publicKey       = null;
    /**
     * Stays null until the first purchase that passes signature verification in onActivityResult.
     * Each later verified purchase replaces it with a new table.
     */
    private              Hashtable<String, String> feeStateInfo    = null;
    /**
     * Set to true by configDeveloperInfo even when no public key was configured. feeForProduct
     * refuses to pay with code 1 while it is false.
     */
    private boolean isInitialized = false;

    /**
     * mContext must be an Activity, because every IAP call below casts it. Configuration runs
     * here, so the activity callback is registered as soon as the plugin is constructed.
     */
    public FeeHuawei(Context context) {
        mContext = context;
        mAdapter = this;
        // 设置SDK参数
        Hashtable<String, String> pluginParams = Wrapper.getPluginParams();
        configDeveloperInfo(pluginParams);
    }

    /**
     * Returns true only when sign is a valid SHA256-with-RSA signature of content under the
     * Base64, X.509-encoded RSA key. An empty key, content or signature returns false before any
     * crypto runs. Each of the four caught crypto exceptions is logged and also yields false.
     */
    private static boolean doCheck(String content, String sign, String publicKey) {
        if (TextUtils.isEmpty(publicKey)) {
            Log.e(LOG_TAG, "publicKey is null");
            return false;
        }

        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(sign)) {
            Log.e(LOG_TAG, "data is error");
            return false;
        }

        boolean bverify = false;
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = Base64.decode(publicKey, Base64.DEFAULT);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

            Signature signature = Signature.getInstance("SHA256WithRSA");

            signature.initVerify(pubKey);
            // The signature covers the exact UTF-8 bytes of the purchase JSON as received. Any
            // reparsing or reformatting of the string before this call would make verification
            // fail.
            signature.update(content.getBytes(StandardCharsets.UTF_8));

            bverify = signature.verify(Base64.decode(sign, Base64.DEFAULT));
            Log.d(LOG_TAG, String.format("doCheck bverify = %s", bverify));
            return bverify;

        } catch (NoSuchAlgorithmException e) {
            Log.e(LOG_TAG, "feeForProuct ,doCheck NoSuchAlgorithmException" + e);
        } catch (InvalidKeySpecException e) {
            Log.e(LOG_TAG, "feeForProuct ,doCheck InvalidKeySpecException" + e);
        } catch (InvalidKeyException e) {
            Log.e(LOG_TAG, "feeForProuct ,doCheck InvalidKeyException" + e);
        } catch (SignatureException e) {
            Log.e(LOG_TAG, "feeForProuct ,doCheck SignatureException" + e);
        }
        return false;
    }

    // 带价格下单成功后先验签，再拉起收银台
    private void onPurchaseWithPriceSuccess(PurchaseIntentResult result) {
        // The priced order returns its payment data and signature along with the intent. The
        // checkout opens only when the signature verifies and the status carries a resolution.
        // Otherwise the method returns without calling feeResult.
        String inAppPurchaseData = result.getPaymentData();
        String inAppDataSignature = result.getPaymentSignature();

        Log.d("TTAG1", "pay onSuccess: " + inAppPurchaseData + inAppDataSignature);
        LogD("pay onSuccess: " + inAppPurchaseData + inAppDataSignature);

        // A null publicKey (no "HMSFeePublicKey" parameter) makes doCheck return false, so the
        // checkout is never launched on this path.
        boolean ret = doCheck(inAppPurchaseData, inAppDataSignature, publicKey);
        if (ret) {
            Status status = result.getStatus();
            if (status.hasResolution()) {
                try {
                    // Using PURCHASE_INTENT_CODE sends the checkout outcome to the same branch of
                    // onActivityResult as product-ID purchases. That branch verifies the result a
                    // second time and reports it.
                    status.startResolutionForResult(
                            (Activity) mContext, PURCHASE_INTENT_CODE);
                } catch (IntentSender.SendIntentException exp) {
                    LogE("Fee ERROR INFO!!", exp);
                }
            }
        }
    }

    private void configDeveloperInfo(Hashtable<String, String> cpInfo) {
        // cpInfo must not be null, since toString is called on it before anything else.
        LogD("configDeveloperInfo(" + cpInfo.toString() + ")invoked!");
        // A missing key leaves publicKey null. Initialization still succeeds, but every later
        // doCheck returns false.
        publicKey = cpInfo.get("HMSFeePublicKey");
        isInitialized = true;
        setActivityCallback();
    }

    /**
     * Takes a raw purchase JSON string, such as one inAppPurchaseData entry produced by
     * obtainOwnedPurchases, and asks the IAP client to consume it by its purchase token. Success
     * reports 30104. Failure reports 30105: for an IapApiException the body is a JSON object with
     * rtnCode, status and msg; otherwise it is a plain message.
     */
    public void consumeOwnedPurchase(String inAppPurchaseData) {
        String purchaseToken = "";
        try {
            InAppPurchaseData data = new InAppPurchaseData(inAppPurchaseData);
            purchaseToken = data.getPurchaseToken();
        } catch (JSONException e) {
            // 30105  consumeOwnedPurchase failed
            feeResult(30105, "consumeOwnedPurchase error, get params, " + e);
            LogE("consumeOwnedPurchase error", e);
        }

        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        Task<ConsumeOwnedPurchaseResult> task =
                Iap.getIapClient((Activity) mContext).consumeOwnedPurchase(req);
        task.addOnSuccessListener(result -> { // consumeOwnedPurchase succeeded to consume a product.
            feeResult(30104, "consumeOwnedPurchase succeed");
            LogD("consumeOwnedPurchase succeed");
        }).addOnFailureListener(e -> { // Error handling.
            if (e instanceof IapApiException) {
                IapApiException apiException = (IapApiException) e;
                // Formats the integer status code as decimal text, so the caller receives, for
                // example, "60051" as a JSON string value rather than a number.
                String retCode = String.format("%d",apiException.getStatusCode());

                Map<String, String> ret = new Hashtable<>();
                ret.put("rtnCode", retCode);
                ret.put("status", apiException.getStatus().toString());
                ret.put("msg", "consumeOwnedPurchase failed");
                // JSONObject built from the map gives an object like
                // {"rtnCode":"…","status":"…","msg":"…"}. Key order follows the Hashtable, not
                // insertion order.
                JSONObject json = new JSONObject(ret);
                feeResult(30105, json.toString());
                LogD("consumeOwnedPurchase failed, status = " + apiException.getStatus().toString() + " Huawei rtnCode = " + retCode);
            } else {
                feeResult(30105, "consumeOwnedPurchase failed, other external errors");
                LogD("consumeOwnedPurchase failed, other external errors");
            }
        });
    }

    /**
     * The checks and the hand-off to payInSDK run on the main thread, so this method returns
     * before any result exists. A plugin that is not initialized reports code 1, and no network
     * reports code 3. The final purchase outcome arrives later through onActivityResult or the
     * task listeners.
     */
    @Override
    /**
     * 支付接口，带参数
     */
    public void feeForProduct(final Hashtable<String, String> feeInfo) {
        LogD("feeForProduct(" + feeInfo.toString() + ")invoked!");
        PluginWrapper.runOnMainThread(() -> {
            if (!isInitialized) {
                feeResult(1, "init fail");
            } else if (!PluginHelper.networkReachable(mContext)) {
                feeResult(3, "Network not available!");
            } else {
                payInSDK(feeInfo);
            }
        });
    }

    /**
     * 通过 FeeWrapper 回调支付结果
     * @param code 结果码
     * @param msg 结果信息
     */
    public void feeResult(int code, String msg) {
        // Every result, progress or failure in this class passes through here. The code and
        // message are forwarded unchanged, with mAdapter identifying the plugin.
        LogD("feeResult( " + code + ", " + msg + ") invoked!");
        FeeWrapper.onFeeResult(mAdapter, code, msg);
    }

    @Override
    public Hashtable<String, String> getFeeStateInfo() {
        // Returns the field itself, not a copy. Callers see the table from the most recent
        // verified purchase, or null if none has completed.
        return feeStateInfo;
    }

    /**
     * 插件ID，这里写类名，方便识别
     */
    @Override
    public String getPluginId() {
        LogD("getPluginVersion() invoked!");
        return PLUGIN_ID;
    }

    /**
     * 插件名字，可自定义
     */
    public String getPluginName() {
        LogD("getPluginName() invoked!");
        return PLUGIN_NAME;
    }


    @Override
    /**
     * 插件版本号
     */
    public String getPluginVersion() {
        LogD("getPluginVersion() invoked!");
        return PLUGIN_VERSION;
    }

    @Override
    /**
     * @see #SDK_VERSION
     */
    public String getSDKVersion() {
        LogD("getSDKVersion() invoked!");
        return SDK_VERSION;
    }

    /**
     * Checks whether IAP can be used. Success reports 30100 with the returned code as JSON. For an
     * IapApiException, 60050 opens the login resolution under ENVREADY_REQUEST_CODE, and that
     * result is only logged in onActivityResult. 60054 reports 30101 as JSON. Other codes and
     * non-IAP exceptions produce no feeResult.
     */
    public void isEnvReady() {
        Iap.getIapClient((Activity) mContext).isEnvReady()
                .addOnSuccessListener(result -> {
                    // Obtain the execution result.
                    String retCode = String.format("%d",result.getReturnCode());

                    Map<String, String> ret = new Hashtable<>();
                    ret.put("rtnCode", retCode);
                    ret.put("msg", "isEnvReady succeed");
                    JSONObject json = new JSONObject(ret);
                    feeResult(30100, json.toString());
                    LogD("isEnvReady ready succeed, retCode = " + retCode);
                })
                .addOnFailureListener(e -> {
                    if (e instanceof IapApiException) {
                        IapApiException apiException = (IapApiException) e;
                        Status status = apiException.getStatus();
                        // 60050: 华为帐号未登录
                        if (status.getStatusCode() == 60050) {
                            // Without a resolution intent there is nothing to launch, and no
                            // result is reported for the not-logged-in case.
                            if (status.hasResolution()) {
                                try {
                                    status.startResolutionForResult(
                                            (Activity) mContext, ENVREADY_REQUEST_CODE);
                                } catch (IntentSender.SendIntentException exp) {
                                    // Only a failure to start the login screen is reported, as
                                    // 30101 with the exception message.
                                    feeResult(30101, "isEnvReady false, " + exp.getMessage());
                                    LogE(exp.getMessage(), exp);
                                }
                            }
                        } else if (status.getStatusCode() == 60054) {
                            LogD("isEnvReady false, The current region does not support HUAWEI IAP");
                            Map<String, String> ret = new Hashtable<>();
                            ret.put("rtnCode", String.format("%d",status.getStatusCode()));
                            ret.put("msg", "isEnvReady false, The current region does not support HUAWEI IAP");
                            JSONObject json = new JSONObject(ret);
                            feeResult(30101, json.toString());

                        }
                    }
                });
    }

    /**
     * 是否支持此功能
     *
     * @param methodName 方法名字
     * @return 是否支持
     */
    @Override
    public boolean isFunctionSupported(String methodName) {
        LogD("isFunctionSupported(" + methodName + ") invoked!");
        // getDeclaredMethods lists methods declared in FeeHuawei of any visibility, inherited ones
        // excluded. Names are compared exactly and parameters are ignored, so private helpers such
        // as payInSDK also return true, and one overload is enough.
        Method[] methods = FeeHuawei.class.getDeclaredMethods();
        for (Method method : methods) {
            String name = method.getName();
            if (name.equals(methodName)) {
                return true;
            }
        }
        return false;
    }

    public void obtainOwnedPurchaseRecord(int priceType) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        // Values outside 0..2 are replaced by 0: for example 5 becomes 0 and -1 becomes 0, while 1
        // and 2 pass through.
        if (priceType > 2 || priceType < 0) {
            priceType = 0;
        }
        req.setPriceType(priceType);
        Task<OwnedPurchasesResult> task =
                Iap.getIapClient((Activity) mContext).obtainOwnedPurchaseRecord(req);
        task.addOnSuccessListener(result -> {
            List<String> dataList = result.getInAppPurchaseDataList();
            if (dataList != null) {
                // List.toString joins the raw purchase strings as "[a, b]" without quoting them.
                // The caller receives this text, not the JSONArray format that
                // obtainOwnedPurchases produces.
                feeResult(30108, dataList.toString());
                LogD("obtainOwnedPurchaseRecord succeed, List = " + dataList);
            } else {
                // A successful call with no data list is reported with the failure code 30109, the
                // same code used for task failures.
                feeResult(30109, "in app purchase data is null");
                LogD("obtainOwnedPurchaseRecord failed, in app purchase data is null");
            }
        }).addOnFailureListener(e -> {
            if (e instanceof IapApiException) {
                IapApiException apiException = (IapApiException) e;
                String retCode = String.format("%d",apiException.getStatusCode());

                Map<String, String> ret = new Hashtable<>();
                ret.put("rtnCode", retCode);
                ret.put("msg", "obtainOwnedPurchaseRecord failed");
                JSONObject json = new JSONObject(ret);
                feeResult(30109, json.toString());
                LogD("obtainOwnedPurchaseRecord failed, Huawei rtnCode = " + retCode);
            } else {
                feeResult(30109, "obtainOwnedPurchaseRecord failed, other external errors");
                LogD("obtainOwnedPurchaseRecord failed, other external errors");
            }
        });

    }

    /**
     * Lists the purchases currently owned for the clamped price type. It reports 30106 with a JSON
     * array of objects holding the raw inAppPurchaseData and its parsed purchaseState; these
     * strings can be passed to consumeOwnedPurchase. A null result or list, a parse failure or a
     * task failure reports 30107.
     */
    public void obtainOwnedPurchases(int priceType) {
        LogD("obtainOwnedPurchases(priceType = " + priceType + ")invoked!");
        OwnedPurchasesReq req = new OwnedPurchasesReq();

        // Same clamping as obtainOwnedPurchaseRecord: anything outside 0..2 becomes 0.
        if (priceType > 2 || priceType < 0) {
            priceType = 0;
        }
        req.setPriceType(priceType);
        Task<OwnedPurchasesResult> task =
                Iap.getIapClient((Activity) mContext).obtainOwnedPurchases(req);
        task.addOnSuccessListener(result -> {
            // Obtain the execution result.
            if (result != null && result.getInAppPurchaseDataList() != null) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                    String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                    String inAppSignature = result.getInAppSignature().get(i);

                    try {
                        // InAppPurchaseData parses the JSON string; a malformed entry throws
                        // JSONException here.
                        InAppPurchaseData data = new InAppPurchaseData(inAppPurchaseData);
                        int purchaseState = data.getPurchaseState();

                        JSONObject json = new JSONObject();
                        json.put("inAppPurchaseData",inAppPurchaseData);
                        json.put("purchaseState",purchaseState);
                        jsonArray.put(json);
                    } catch (JSONException e) {
                        // 30107 obtainOwnedPurchases failed
                        feeResult(30107, "obtainOwnedPurchases error, get params, " + e);
                        LogE("obtainOwnedPurchases error", e);
                        // The return leaves only the success lambda. The whole array is dropped
                        // and no 30106 follows, so one bad entry suppresses the entire list.
                        return;
                    }
                }
                // 30106 obtain OwnedPurchases successfully，return the inAppPurchaseDataStr in this function.
                feeResult(30106, jsonArray.toString());
            } else {
                feeResult(30107, "obtainOwnedPurchases, result is null");
            }
        }).addOnFailureListener(e -> {
            if (e instanceof IapApiException) {
                IapApiException apiException = (IapApiException) e;
                String retCode = String.format("%d",apiException.getStatusCode());

                Map<String, String> ret = new Hashtable<>();
                ret.put("rtnCode", retCode);
                ret.put("status", apiException.getStatus().toString());
                ret.put("msg", "obtainOwnedPurchases failed");
                JSONObject json = new JSONObject(ret);
                feeResult(30107, json.toString());
                LogD("obtainOwnedPurchases failed, status = " + apiException.getStatus().toString() + " Huawei rtnCode = " + retCode);
            } else {
                feeResult(30107, "obtainOwnedPurchases failed, other external errors");
                LogD("obtainOwnedPurchases failed, other external errors");
            }
        });

    }

    /**
     * Requires "productIdList" as comma-separated IDs; "a,b" becomes [a, b]. Spaces are not
     * trimmed, so "a, b" yields " b". A missing list makes requireNonNull throw. "priceType"
     * defaults to "0" and must parse as an integer. Results arrive as 30102 (array or empty
     * notice) or 30103 (failure).
     */
    public void obtainProductInfo(Hashtable<String, String> goodsId) {
        LogD("obtainProductInfo(" + goodsId.toString() + ")invoked!");
        String productIdList = goodsId.get("productIdList");
        // split(",") on an empty string yields one empty ID rather than an empty list.
        String[] productIds = Objects.requireNonNull(productIdList).split(",");
        List<String> skuList = new ArrayList<>(Arrays.asList(productIds));

        // Sent before the request is made, so callers receive 30150 with the parsed list even if
        // the query later fails.
        feeResult(30150, "skuList = " + skuList);
        LogD("skuList = " + skuList);

        ProductInfoReq req = new ProductInfoReq();
        String priceType = goodsId.get("priceType") == null ? "0" : Objects.requireNonNull(goodsId.get("priceType"));

        // 0：consumable 1：non consumable 2：auto-renewable subscription
        req.setPriceType(Integer.parseInt(priceType));
        req.setProductIds(skuList);

        Task<ProductInfoResult> task = Iap.getIapClient((Activity) mContext).obtainProductInfo(req);
        task.addOnSuccessListener(result -> {
            List<ProductInfo> productList = result.getProductInfoList();
            LogD("obtainProductInfo succeed, list size = " + productList.size());
            if (productList.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                // Each product becomes one JSON object with its index and the listed ProductInfo
                // fields. The keys are sent exactly as written, including "getMicrosPrice".
                for (int i = 0; i < productList.size(); i++) {
                    ProductInfo productInfo = productList.get(i);
                    JSONObject json = new JSONObject();
                    try {
                        json.put("msg", "obtainProductInfo at " + i);
                        json.put("index", i);
                        json.put("productId", productInfo.getProductId());
                        json.put("priceType", productInfo.getPriceType());
                        json.put("price", productInfo.getPrice());
                        json.put("getMicrosPrice", productInfo.getMicrosPrice());
                        json.put("originalLocalPrice", productInfo.getOriginalLocalPrice());
                        json.put("originalMicroPrice", productInfo.getOriginalMicroPrice());
                        json.put("currency", productInfo.getCurrency());
                        json.put("productName", productInfo.getProductName());
                        json.put("productDesc", productInfo.getProductDesc());
                        json.put("subPeriod", productInfo.getSubPeriod());
                        json.put("subSpecialPrice", productInfo.getSubSpecialPrice());
                        json.put("subSpecialPriceMicros", productInfo.getSubSpecialPriceMicros());
                        json.put("subSpecialPeriod", productInfo.getSubSpecialPeriod());
                        json.put("subSpecialPeriodCycles", productInfo.getSubSpecialPeriodCycles());
                        json.put("subFreeTrialPeriod", productInfo.getSubFreeTrialPeriod());
                        json.put("subGroupId", productInfo.getSubGroupId());
                        json.put("subGroupTitle", productInfo.getSubGroupTitle());
                        json.put("subProductLevel", productInfo.getSubProductLevel());
                        jsonArray.put(json);
                    } catch (JSONException e) {
                        feeResult(30103, "obtainProductInfo failed");
                        LogE("obtainProductInfo failed", e);
                        // A put failure on any product abandons the whole array and reports 30103
                        // instead of 30102.
                        return;
                    }
                }
                // 30102 ObtainProductInfo successfully，return the productInfoStr in this function.
                feeResult(30102, jsonArray.toString());
            } else {
                Map<String, String> ret = new Hashtable<>();
                ret.put("msg","obtainProductInfo is null");
                JSONObject json = new JSONObject(ret);
                Log.d("TTAG1", "obtainProductInfo is null" + json.toString());
                // An empty product list is still reported under 30102, but the body is a JSON
                // object with only msg instead of an array. Callers must check which shape they
                // received.
                feeResult(30102, json.toString());
            }

        }).addOnFailureListener(e -> {
            if (e instanceof IapApiException) {
                IapApiException apiException = (IapApiException) e;
                String retCode = String.format("%d",apiException.getStatusCode());

                Map<String, String> ret = new Hashtable<>();
                ret.put("rtnCode", retCode);
                ret.put("status", apiException.getStatus().toString());
                ret.put("msg", "obtainProductInfo failed");
                JSONObject json = new JSONObject(ret);
                feeResult(30103, json.toString());
                Log.d("TTAG1", "obtainProductInfo failed, Huawei rtnCode = " + retCode);
                LogD("obtainProductInfo failed, Huawei rtnCode = " + retCode);
            } else {
                feeResult(30103, "obtainProductInfo failed, other external errors");
                LogD("obtainProductInfo failed, other external errors");
            }
        });

    }

    /**
     * Registers one callback with PluginWrapper; only onActivityResult has a body. Results are
     * routed by request code: ENVREADY_REQUEST_CODE is only logged, PURCHASE_INTENT_CODE is parsed
     * and reported, and any other code is ignored.
     */
    protected void setActivityCallback() {
        PluginWrapper.setActivityCallback(new IActivityCallback() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                if (requestCode == ENVREADY_REQUEST_CODE) {
                    if (data != null) {
                        //  Obtain the execution result.
                        int retCode = data.getIntExtra("returnCode", 1);
                        LogD("ENVREADY_REQUEST_CODE, result, returnCode = " + retCode);
                    }
                } else if (requestCode == PURCHASE_INTENT_CODE) {
                    // A checkout that returns no intent is reported as failure code 1 before any
                    // parsing.
                    if (data == null) {
                        feeResult(1, "feeForProduct, data is null");
                        LogD("feeForProduct, data is null");
                        return;
                    }
                    PurchaseResultInfo purchaseResultInfo = Iap.getIapClient((Activity) mContext).parsePurchaseResultInfoFromIntent(data);

                    // IAP return codes are mapped to hub codes. 60000 (user cancelled) becomes 2.
                    // 0 becomes 0, but only after the signature verifies. -1, 60051 (product
                    // already owned) and every other code become 1, and the default branch
                    // includes the raw code in the message.
                    switch (purchaseResultInfo.getReturnCode()) {
                        case 60000:
                            // 用户取消
                            feeResult(2, "feeForProduct cancel, fee cancel");
                            break;
                        case -1:
                            feeResult(1, "feeForProduct failed, fee failed");
                            break;
                        case 60051:
                            // 商品已拥有，需先消耗
                            feeResult(1, "feeForProduct failed, product owned, please call obtainOwnedPurchases and consumeOwnedPurchase");
                            break;
                        case 0:
                            String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                            String inAppPurchaseDataSignature = purchaseResultInfo.getInAppDataSignature();

                            // The checkout result is verified again with the stored key. Without a
                            // valid signature, a return code of 0 is still reported as failure 1.
                            boolean ret = doCheck(inAppPurchaseData, inAppPurchaseDataSignature, publicKey);
                            if (ret) {

                                Map<String, String> cbInfo = new Hashtable<>();
                                cbInfo.put("msg", "feeForProduct, fee succeed");
                                cbInfo.put("inAppPurchaseData", inAppPurchaseData);
                                JSONObject json = new JSONObject(cbInfo);

                                try {
                                    // 保存信息
                                    feeStateInfo = new Hashtable<String, String>();
                                    InAppPurchaseData purchaseData = new InAppPurchaseData(inAppPurchaseData);
                                    feeStateInfo.put("msg", "feeForProduct, succeed");
                                    // getPrice is formatted as a whole number, for example 600
                                    // becomes "600", in whatever unit the purchase data uses.
                                    feeStateInfo.put("amount", String.format("%d", purchaseData.getPrice()));
                                    // Hashtable.put throws on null values, so each optional field
                                    // is replaced with "" when absent.
                                    feeStateInfo.put("orderID", purchaseData.getOrderID() == null ? "" : purchaseData.getOrderID());
                                    feeStateInfo.put("payType", purchaseData.getPayType() == null ? "" : purchaseData.getPayType());
                                    // subjectID and productId both hold the product ID.
                                    feeStateInfo.put("subjectID", purchaseData.getProductId() == null ?  "" : purchaseData.getProductId());
                                    feeStateInfo.put("productId", purchaseData.getProductId() == null ?  "" : purchaseData.getProductId());
                                    feeStateInfo.put("currencyType", purchaseData.getCurrency() == null ?  "" : purchaseData.getCurrency());
                                    feeStateInfo.put("accountFlag", String.format("%d", purchaseData.getAccountFlag()));
                                    feeStateInfo.put("country", purchaseData.getCountry() == null ? "" : purchaseData.getCountry());
                                } catch (JSONException e) {
                                    feeResult(1, "feeForProuct failed, json parse failed");
                                    LogE("feeForProuct, json parse failed", e);
                                }
                                // The caller receives msg plus the raw inAppPurchaseData. That
                                // string can later be passed to consumeOwnedPurchase to consume a
                                // consumable product.
                                feeResult(0, json.toString());
                            } else {
                                feeResult(1, "feeForProuct failed, verify failed");
                            }
                            break;
                        default:
                            feeResult(1, "feeForProuct failed, retCode = " + purchaseResultInfo.getReturnCode());
                            break;
                    }
                }
            }

            @Override
            public void onDestroy() {
            }

            @Override
            public void onNewIntent(Intent intent) {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onRestart() {
            }

            @Override
            public void onResume() {
            }

            @Override
            public void onStop() {
            }
        });
    }

    /**
     * goodsId is only logged. The request type is fixed at 3, and 30150 reports the request's
     * toString before the call. A non-null result opens the IAP activity and reports 30110. Any
     * failure reports 30111. A null result produces no report.
     */
    public void startIapActivity(Hashtable<String, String> goodsId) {
        LogD("startIapActivity(" + goodsId.toString() + ")invoked!");
        StartIapActivityReq req = new StartIapActivityReq();
        req.setType(3);
        feeResult(30150, "startIapActivity,setType = (" + req.toString() + ")invoked!");
        // Requires mContext to be an Activity; the same reference is captured to start the
        // resulting activity.
        Activity activity = (Activity) mContext;
        Task<StartIapActivityResult> task = Iap.getIapClient(activity).startIapActivity(req);
        task.addOnSuccessListener(result -> {
            // Obtain the execution result.
            LogD("startIapActivity onSuccess");
            if (result != null) {
                result.startActivity(activity);
                // 30110 startIapActivity succeed
                feeResult(30110, "startIapActivity, succeed");
            }
        }).addOnFailureListener(e -> {
            // 30111 Failed to call startIapActivity.
            feeResult(30111, "startIapActivity, failed");
            LogE("startIapActivity, failed", e);
        });
    }

    /**
     * 具体支付逻辑
     *
     * @param productInfo 商品信息
     */
    private void payInSDK(Hashtable<String, String> productInfo) {
        // Chooses the purchase path from "payType". The priced order (0) sends name, total amount
        // and currency to createPurchaseIntentWithPrice. Any other value sends Product_Id to
        // createPurchaseIntent. Both paths end at the checkout, whose result comes back through
        // onActivityResult with PURCHASE_INTENT_CODE.
        try {
            LogD("pay params:" + productInfo);

            PluginWrapper.runOnMainThread(() -> {
                Log.d("TTAG1", String.format("productInfo = %s", productInfo));
                LogD(String.format("productInfo = %s", productInfo));


                // An absent payType defaults to "1", which takes the product-ID path. A value that
                // is not an integer makes parseInt throw.
                String payType = productInfo.get("payType") == null ? "1" : Objects.requireNonNull(productInfo.get("payType"));

                // payType 为 0 时带价格下单，其他值按商品ID下单
                switch (Integer.parseInt(payType)) {
                    case 0:
                        PurchaseIntentWithPriceReq priceReq = new PurchaseIntentWithPriceReq();
                        priceReq.setProductName(productInfo.get("Product_Name"));

                        // Product_Price and Product_Count are both required; requireNonNull throws
                        // when either key is missing.
                        float productPrice = Float.parseFloat(Objects.requireNonNull(productInfo.get("Product_Price")));

                        // Total = price × count. For example, "6.5" × "3" gives 19.5, which is
                        // formatted as "19.50". The width 3 never pads, because two decimals
                        // always give at least four characters.
                        priceReq.setAmount(String.format("%1$03.2f", productPrice * (Integer.parseInt(Objects.requireNonNull(productInfo.get("Product_Count"))))));
                        priceReq.setProductId(productInfo.get("Product_Id"));

                        // Each optional key falls back to the literal assigned just before its
                        // lookup. defaultValue is reused for every field in turn.
                        String defaultValue = "EXT";
                        defaultValue = productInfo.get("EXT") == null ? defaultValue : productInfo.get("EXT");
                        priceReq.setDeveloperPayload(defaultValue);
                        // "0"代表消耗型商品
                        String priceType = "0";

                        if (productInfo.get("reservedInfor") != null) {
                            priceReq.setReservedInfor(productInfo.get("reservedInfor"));
                        }
                        if (productInfo.get("priceType") != null) {
                            priceType = Objects.requireNonNull(productInfo.get("priceType"));
                        }

                        // priceType defaults to "0" when absent and must parse as an integer.
                        priceReq.setPriceType(Integer.parseInt(priceType));
                        defaultValue = "1";
                        defaultValue = productInfo.get("sdkChannel") == null ? defaultValue : productInfo.get("sdkChannel");
                        priceReq.setSdkChannel(defaultValue);
                        defaultValue = "X6";
                        defaultValue = productInfo.get("serviceCatalog") == null ? defaultValue : productInfo.get("serviceCatalog");
                        priceReq.setServiceCatalog(defaultValue);
                        defaultValue = "CNY";
                        defaultValue = productInfo.get("currency") == null ? defaultValue : productInfo.get("currency");
                        priceReq.setCurrency(defaultValue);
                        defaultValue = "CN";
                        defaultValue = productInfo.get("country") == null ? defaultValue : productInfo.get("country");
                        priceReq.setCountry(defaultValue);
                        // A successful order goes to onPurchaseWithPriceSuccess. Any
                        // IapApiException reports code 1 with rtnCode JSON, then may open a
                        // resolution screen. Non-IAP exceptions are not reported on this path.
                        Iap.getIapClient((Activity) mContext).createPurchaseIntentWithPrice(priceReq).addOnSuccessListener(this::onPurchaseWithPriceSuccess).addOnFailureListener(e -> {
                            if (e instanceof IapApiException) {
                                IapApiException apiException = (IapApiException) e;
                                int returnCode = apiException.getStatusCode();
                                String retCode = String.format("%d",apiException.getStatusCode());

                                Map<String, String> ret = new Hashtable<>();
                                if (returnCode == 60051) {
                                    // 60051 商品已拥有
                                    String msg = "feeForProduct failed" + " product owned, please call obtainOwnedPurchases and consumeOwnedPurchase";
                                }
                                ret.put("rtnCode", retCode);
                                ret.put("msg", "feeForProduct failed");
                                JSONObject json = new JSONObject(ret);
                                feeResult(1, json.toString());
                                Log.d("TTAG1", "feeForProduct failed, retCode = " + retCode);
                                LogD("feeForProduct failed, retCode = " + retCode);

                                // 60050 has no break, so it falls through into the 60055 handling
                                // and both open the status resolution.
                                switch (returnCode) {
                                    case 60050:
                                        // 60050  ID not login, bring up checkout page for user to log in
                                    case 60055:
                                        // 60055  region not support HMS, bring up checkout page for user to see
                                        Status status = apiException.getStatus();
                                        if (status.hasResolution()) {
                                            try {
                                                // This request code matches neither branch of
                                                // onActivityResult, so whatever happens on this
                                                // screen produces no further feeResult.
                                                status.startResolutionForResult((Activity) mContext, 8888);
                                            } catch (IntentSender.SendIntentException exp) {
                                                LogE("ID not login or not accept agreement, failed", exp);
                                            }
                                        }
                                        break;
                                    case 60051:
                                        LogD("feeForProduct, product owned, please call obtainOwnedPurchases and consumeOwnedPurchase");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        break;
                    // Every payType other than 0, including the default "1", orders by product ID
                    // only.
                    default:
                        final PurchaseIntentReq req = new PurchaseIntentReq();

                        // Progress report sent before the request, carrying the product ID that
                        // will be ordered.
                        feeResult(30150, "req.setProductId:" + productInfo.get("Product_Id"));

                        req.setProductId(productInfo.get("Product_Id"));
                        // defaultValue was declared in case 0, but a switch body is a single
                        // scope, so this assignment gives it its first value on this path.
                        defaultValue = "EXT";
                        defaultValue = productInfo.get("EXT") == null ? defaultValue : productInfo.get("EXT");
                        req.setDeveloperPayload(defaultValue);
                        defaultValue = "0";
                        // Hashtable cannot hold null values, so containsKey here behaves the same
                        // as the null check on the priced path.
                        if (productInfo.containsKey("reservedInfor")) {
                            req.setReservedInfor(productInfo.get("reservedInfor"));
                        }
                        // "0"代表消耗型商品
                        if (productInfo.get("priceType") != null) {
                            defaultValue = Objects.requireNonNull(productInfo.get("priceType"));
                        }
                        // Consumable ("0") is used when no priceType is given.
                        req.setPriceType(Integer.parseInt(defaultValue));

                        // On success, the checkout opens only if the status has a resolution.
                        // Otherwise nothing is reported and the purchase simply does not start.
                        Iap.getIapClient((Activity) mContext).createPurchaseIntent(req).addOnSuccessListener(result -> {
                            Status status = result.getStatus();
                            if (status.hasResolution()) {
                                try {
                                    status.startResolutionForResult((Activity) mContext, PURCHASE_INTENT_CODE);
                                } catch (IntentSender.SendIntentException exp) {
                                    feeResult(1, "feeForProduct failed");
                                    LogE("feeForProduct failed", exp);
                                }
                            }
                        }).addOnFailureListener(e -> {
                            if (e instanceof IapApiException) {
                                IapApiException apiException = (IapApiException) e;
                                String retCode = String.format("%d",apiException.getStatusCode());

                                Map<String, String> ret = new Hashtable<>();
                                ret.put("rtnCode", retCode);
                                ret.put("msg", "feeForProduct failed");
                                JSONObject json = new JSONObject(ret);
                                // Every IapApiException on this path is reported as failure 1 with
                                // the IAP status code in rtnCode. Unlike the priced path, no
                                // resolution screen is attempted.
                                feeResult(1, json.toString());
                                Log.d("TTAG1", "feeForProduct failed, retCode = " + retCode);
                                LogD("feeForProduct failed, retCode = " + retCode);
                            } else {
                                feeResult(1, "feeForProduct failed, Other external errors");
                            }
                        });

                }
            });
        } catch (Exception e) {
            LogE("feeForProduct, inSDK error", e);
            feeResult(1, "feeForProduct, inSDK error");
        }
    }


    protected void LogD(String msg) {
        try {
            // Any exception thrown while logging is passed to LogE, so a debug log never
            // propagates out of the calling method.
            PluginHelper.logD(LOG_TAG, msg);
        } catch (Exception e) {
            LogE("LogD error", e);
        }
    }

    protected void LogE(String msg, Exception e) {
        // A null exception selects the message-only overload, so LogE can be called with or
        // without a throwable.
        if (null == e) {
            PluginHelper.logE(LOG_TAG, msg);
        } else {
            PluginHelper.logE(LOG_TAG, msg, e);
        }
    }

}
