/*
 * Drives in-app payments through the Huawei IAP client bound to AppActivity.Instance. pay reads a
 * JSON order and either requests a purchase of a listed product or, for custom orders, builds a
 * priced request; a successful request launches the payment screen, whose result Intent onPurchase
 * parses. A paid or still-owned purchase goes to onResult, which consumes its token and passes a
 * cc.NativeCallBack.InfoToJs call string with the product id to AppActivity.Instance.sendMsg.
 * pendingPriceReq holds the last priced request so onRePurchase can resend it after a resolution
 * screen returns code 0. Every SDK call is asynchronous and reports through success and failure
 * listeners.
 */
package org.cocos2dx.javascript.huawei;

import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.Status;

import java.text.NumberFormat;
import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class HWPay {
    /**
     * Last priced request sent by createPrice; it is cleared only once its payment screen is
     * launched, so after a failure it survives for onRePurchase to resend. Being static, it holds
     * one request at a time, and each new createPrice replaces the older one.
     */
    private static PurchaseIntentWithPriceReq pendingPriceReq = null;
    /**
     * Shared US-locale formatter, so the decimal separator is '.' whatever the device locale;
     * purchaseCustom sets its fraction digits before each use.
     */
    private static final NumberFormat nf = NumberFormat.getInstance(Locale.US);

    /**
     * Asks the IAP client whether the payment environment is ready. On status 60050 with a
     * resolution it opens that screen with request code HWConst.BACK_INDEX; 60054 and other errors
     * are only logged, and success only logs the carrier id.
     */
    public static void init() {
        Log.e("hcgame HW", "pay env init");
        Task<IsEnvReadyResult> task = Iap.getIapClient(AppActivity.Instance).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                Log.e("hcgame HW", "init success:" + result.getCarrierId());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    Status status = iapApiException.getStatus();
                    // 60050: 华为帐号未登录
                    if (status.getStatusCode() == 60050) {
                        Log.e("hcgame HW", "init failure 未登录帐号");
                        // Only a status carrying a resolution can open a screen; without one the
                        // failure ends here after the log.
                        if (status.hasResolution()) {
                            try {
                                status.startResolutionForResult(AppActivity.Instance, HWConst.BACK_INDEX);
                            } catch (IntentSender.SendIntentException exp) {
                            }
                        }
                    } else if (status.getStatusCode() == 60054) {
                        // 用户当前登录的华为帐号所在的服务地不在华为IAP支持结算的国家/地区中
                        Log.e("hcgame HW", "init failure 用户当前登录的华为帐号所在的服务地不在华为IAP支持结算的国家/地区中");
                    }
                } else {
                    // 其他外部错误
                    Log.e("hcgame HW", "init failure 其他外部错误");
                }
            }
        });
    }

    /**
     * Reads the keys custom, id and type, plus name and amount when custom is true; a missing or
     * mistyped key throws JSONException to the caller before any request is made. For example
     * {"custom":false,"id":"p1","type":0} becomes purchase("p1", 0).
     */
    public static void pay(JSONObject json) throws JSONException {
        boolean custom = json.getBoolean("custom");
        String productId = json.getString("id");
        int priceType = json.getInt("type");
        if (custom) {
            String name = json.getString("name");
            double amount = json.getDouble("amount");
            purchaseCustom(productId, name, priceType, amount);
        } else {
            purchase(productId, priceType);
        }
    }

    /**
     * Requests a payment intent for a product listed in the store. On success it launches the
     * returned payment screen with request code HWConst.PAY_INDEX; on failure it only logs the
     * status code, so nothing is reported back to the caller.
     */
    private static void purchase(String productId, int priceType) {
        Log.e("hcgame HW", "purchase productId:" + productId + " priceType:" + priceType);
        PurchaseIntentReq req = new PurchaseIntentReq();
        // 指定支付商品Id
        req.setProductId(productId);
        req.setPriceType(priceType);
        req.setDeveloperPayload("test");
        Task<PurchaseIntentResult> task = Iap.getIapClient(AppActivity.Instance).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                Status status = result.getStatus();
                // Without a resolution the success result is dropped and no screen opens.
                if (status.hasResolution()) {
                    try {
                        status.startResolutionForResult(AppActivity.Instance, HWConst.PAY_INDEX);
                    } catch (IntentSender.SendIntentException exp) {
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    Status status = iapApiException.getStatus();
                    Log.e("hcgame HW", "purchase failure:" + iapApiException.getStatusCode());
                }
            }
        });
    }

    /**
     * Builds a priced request in CNY for country CN from the given name and amount, then hands it
     * to createPrice, which keeps the pending state.
     */
    private static void purchaseCustom(String productId, String name, int priceType, double amount) {
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        req.setCurrency("CNY");
        req.setDeveloperPayload("test");
        req.setPriceType(priceType);
        req.setSdkChannel("1");
        req.setProductName(name);
        // 金额固定两位小数，去掉千位分隔符
        nf.setMaximumFractionDigits(2);
        nf.setMinimumFractionDigits(2);
        // Two fixed decimals with grouping commas removed: 1234.5 formats as "1,234.50" and
        // becomes "1234.50"; 6 becomes "6.00".
        req.setAmount(nf.format(amount).replace(",", ""));
        // 指定支付商品Id
        req.setProductId(productId);
        req.setServiceCatalog("X6");
        req.setCountry("CN");
        createPrice(req);
    }

    private static void createPrice(PurchaseIntentWithPriceReq req) {
        // Stored before the asynchronous call so that, if the call fails, onRePurchase can still
        // reach the request.
        pendingPriceReq = req;
        Task<PurchaseIntentWithPriceResult> task = Iap.getIapClient(AppActivity.Instance).createPurchaseIntentWithPrice(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentWithPriceResult>() {
            @Override
            public void onSuccess(PurchaseIntentWithPriceResult result) {
                // 拉起界面在result.getStatus()中
                // 取出支付信息
                String inAppPurchaseData = result.getPaymentData();
                String signature = result.getPaymentSignature();
                Status status = result.getStatus();
                Log.e("hcgame HW", "createPrice 成功：" + status);
                if (status.hasResolution()) {
                    try {
                        // Clearing before launching the screen means a later onRePurchase with
                        // code 0 will not resend a request whose payment screen has already been
                        // started.
                        pendingPriceReq = null;
                        Log.e("hcgame HW", "createPrice 拉起");
                        status.startResolutionForResult(AppActivity.Instance, HWConst.PAY_INDEX);
                    } catch (IntentSender.SendIntentException exp) {
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    int statusCode = iapApiException.getStatusCode();
                    Log.e("hcgame HW", "createPrice 失败：" + statusCode);
                    // 60050 and 60055 open the resolution screen under HWConst.RE_PAY_INDEX and
                    // leave pendingPriceReq set for the retry; 60051 checks for owned purchases
                    // through obtainReq; any other code is only logged.
                    switch (statusCode) {
                        case 60050:
                        case 60055:
                            Status status = iapApiException.getStatus();
                            if (status != null && status.hasResolution()) {
                                try {
                                    status.startResolutionForResult(AppActivity.Instance, HWConst.RE_PAY_INDEX);
                                } catch (IntentSender.SendIntentException exp) {
                                }
                            }
                            break;
                        case 60051:
                            // 检查是否存在未发货商品
                            obtainReq();
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * Does nothing when data is null; otherwise it reads the return code and carrier id from the
     * Intent and logs.
     */
    public static void onBack(Intent data) {
        if (data != null) {
            Log.e("hcgame HW", "onBack");
            int retCode = IapClientHelper.parseRespCodeFromIntent(data);
            String carrierId = IapClientHelper.parseCarrierIdFromIntent(data);
        }
    }

    /**
     * Resends the pending priced request only when the returned code is 0 and createPrice has not
     * already cleared it. createPrice stores the request again, so a repeated failure can be
     * retried the same way.
     */
    public static void onRePurchase(Intent data) {
        int retCode = IapClientHelper.parseRespCodeFromIntent(data);
        if (retCode == 0) {
            if (pendingPriceReq != null) {
                createPrice(pendingPriceReq);
            }
        }
    }

    /**
     * Parses the payment screen's result. Code 0 passes the purchase data and signature to
     * onResult for consumption, 60000 is logged as a cancel, and -1, 1 and 60051 trigger obtainReq
     * to look for owned purchases; any other code is ignored.
     */
    public static void onPurchase(Intent data) {
        if (data == null) {
            Log.e("onActivityResult", "data is null");
            return;
        }
        PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(AppActivity.Instance).parsePurchaseResultInfoFromIntent(data);
        int responseCode = purchaseResultInfo.getReturnCode();
        switch (responseCode) {
            case 0:
                Log.e("hcgame HW", "支付成功");
                String inAppPurchaseData = purchaseResultInfo.getInAppPurchaseData();
                String inAppDataSignature = purchaseResultInfo.getInAppDataSignature();
                onResult(inAppPurchaseData, inAppDataSignature);
                break;
            case 60000:
                Log.e("hcgame HW", "用户取消");
                break;
            case -1:
            case 1:
            case 60051:
                Log.e("hcgame HW", "检查是否存在未发货商品");
                obtainReq();
                break;
            default:
                break;
        }
    }

    /**
     * Queries owned purchases with price type 0. If the list is non-empty it sends the payObtain
     * notice once, then consumes each purchase through onResult.
     */
    public static void obtainReq() {
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        ownedPurchasesReq.setPriceType(0);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(AppActivity.Instance).obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    if (result.getInAppPurchaseDataList().size() > 0) {
                        AppActivity.Instance.sendMsg("cc.NativeCallBack.InfoToJs(\"payObtain\")");
                    }
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        // Data and signature lists are paired by index, so the i-th purchase is
                        // passed with the i-th signature.
                        onResult(result.getInAppPurchaseDataList().get(i), result.getInAppSignature().get(i));
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    Status status = iapApiException.getStatus();
                    int returnCode = iapApiException.getStatusCode();
                }
            }
        });
    }

    /**
     * Consumes one purchase by its token, and only after the consume succeeds sends paySuccess
     * with the product id. If the data is not valid JSON, the token stays "" and data stays null:
     * the consume is still requested, but no paySuccess is sent.
     */
    private static void onResult(String inAppPurchaseData, String signature) {
        ConsumeOwnedPurchaseReq consumeOwnedPurchaseReq = new ConsumeOwnedPurchaseReq();
        InAppPurchaseData data = null;
        String purchaseToken = "";
        try {
            data = new InAppPurchaseData(inAppPurchaseData);
            purchaseToken = data.getPurchaseToken();
        } catch (JSONException e) {
            // 数据无法解析时以空凭据继续
        }
        // 商品购买后获取的凭据
        consumeOwnedPurchaseReq.setPurchaseToken(purchaseToken);
        // A copy is needed because data is reassigned above, and the anonymous listener can only
        // capture an effectively final variable.
        InAppPurchaseData finalData = data;
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(AppActivity.Instance).consumeOwnedPurchase(consumeOwnedPurchaseReq);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                Log.e("hcgame HW", "result success");
                if (finalData != null) {
                    String productId = finalData.getProductId();
                    AppActivity.Instance.sendMsg("cc.NativeCallBack.InfoToJs(\"paySuccess\",3,\""+productId+"\")");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    // 失败处理
                    Log.e("hcgame HW", "result failure:" + returnCode);
                }
            }
        });
    }
}
