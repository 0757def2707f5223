// Stand-in for Huawei's in-app purchase SDK (not on any registry here): the IAP client working on Iap's store.
// The checkout screen is not rebuilt: an order's Status resolution is an intent carrying the store's answer, which
// the screen hands back to onActivityResult under the request code given.
package com.huawei.hms.iap;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.entity.StartIapActivityReq;
import com.huawei.hms.iap.entity.StartIapActivityResult;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.Status;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class IapClient {
    public static final int PAID = 0;
    public static final int CANCELLED = 60000;
    public static final int OWNED = 60051;
    public static final int NOT_OWNED = 60052;
    public static final String ACTION_CHECKOUT = "com.huawei.hms.iap.CHECKOUT";
    public static final String ACTION_IAP = "com.huawei.hms.iap.IAP_ACTIVITY";
    /** The checkout screen's order (extra of the resolution intent), as the screen shows it. */
    public static final String ORDER = "order";
    static final String DATA = "inAppPurchaseData";
    static final String SIGNATURE = "inAppDataSignature";

    IapClient() {
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        // The environment is always ready here, while the real IAP check can fail, for example
        // when the user is not signed in to a HUAWEI ID.
        return done(new IsEnvReadyResult(PAID, null), 0);
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        if (owns(req.getProductId())) {
            return done(null, OWNED);
        }
        ProductInfo product = new ProductInfo(new JSONObject());
        for (ProductInfo p : Iap.products) {
            if (Objects.equals(p.getProductId(), req.getProductId())) {
                product = p;
            }
        }
        JSONObject order = order(req, product.getProductName(), product.getMicrosPrice() / 10000, product.getCurrency(),
                null, null);
        return done(new PurchaseIntentResult(checkout(order), order.toString(), ""), 0);
    }

    public Task<PurchaseIntentWithPriceResult> createPurchaseIntentWithPrice(PurchaseIntentWithPriceReq req) {
        if (owns(req.getProductId())) {
            return done(null, OWNED);
        }
        long price = new BigDecimal(req.getAmount().replace(',', '.')).movePointRight(2).longValue();
        JSONObject order = order(req, req.getProductName(), price, req.getCurrency(), req.getCountry(), req.getAmount());
        return done(new PurchaseIntentWithPriceResult(checkout(order), order.toString(), ""), 0);
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(IapClientHelper.parseRespCodeFromIntent(data),
                data.getStringExtra(DATA), data.getStringExtra(SIGNATURE));
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return done(purchases(Iap.owned, req.getPriceType()), 0);
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchaseRecord(OwnedPurchasesReq req) {
        return done(purchases(Iap.records, req.getPriceType()), 0);
    }

    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        for (String data : Iap.owned) {
            if (read(data).optString("purchaseToken").equals(req.getPurchaseToken())) {
                Iap.owned.remove(data);
                Iap.records.add(data);
                return done(new ConsumeOwnedPurchaseResult(), 0);
            }
        }
        return done(null, NOT_OWNED);
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> found = new ArrayList<>();
        for (ProductInfo p : Iap.products) {
            if (p.getPriceType() == req.getPriceType() && req.getProductIds().contains(p.getProductId())) {
                found.add(p);
            }
        }
        return done(new ProductInfoResult(found), 0);
    }

    public Task<StartIapActivityResult> startIapActivity(StartIapActivityReq req) {
        return done(new StartIapActivityResult(new Intent(ACTION_IAP).putExtra("type", req.getType())), 0);
    }

    /** The purchase data a paid checkout hands back for this order. */
    private static JSONObject order(PurchaseIntentReq req, String name, long price, String currency, String country,
                                    String amount) {
        int n = ++Iap.orders;
        JSONObject order = new JSONObject();
        try {
            order.put("orderId", "order-" + n).put("purchaseToken", "token-" + n).put("purchaseState", 0)
                    .put("productId", req.getProductId()).put("productName", name).put("kind", req.getPriceType())
                    .put("price", price).put("amount", amount).put("currency", currency).put("country", country)
                    .put("developerPayload", req.getDeveloperPayload()).put("purchaseTime", System.currentTimeMillis());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return order;
    }

    /** The checkout screen: paid only when a test set it, and then the store owns the purchase. */
    private static Status checkout(JSONObject order) {
        Intent answer = new Intent(ACTION_CHECKOUT).putExtra(ORDER, order.toString());
        if (Iap.paid) {
            Iap.owned.add(order.toString());
            // The signature is an empty string here, whereas the real store signs the purchase
            // data it returns.
            answer.putExtra(IapClientHelper.RETURN_CODE, PAID).putExtra(DATA, order.toString()).putExtra(SIGNATURE, "");
        } else {
            answer.putExtra(IapClientHelper.RETURN_CODE, CANCELLED);
        }
        return new Status(PAID, answer);
    }

    /** A product still owned (not consumed) cannot be bought again. */
    private static boolean owns(String productId) {
        for (String data : Iap.owned) {
            if (read(data).optString("productId").equals(productId)) {
                return true;
            }
        }
        return false;
    }

    private static OwnedPurchasesResult purchases(List<String> from, int priceType) {
        List<String> data = new ArrayList<>();
        List<String> signatures = new ArrayList<>();
        for (String d : from) {
            if (read(d).optInt("kind") == priceType) {
                data.add(d);
                // The owned-purchase lists also pair each entry with an empty signature instead of
                // a store signature.
                signatures.add("");
            }
        }
        return new OwnedPurchasesResult(data, signatures);
    }

    private static JSONObject read(String data) {
        try {
            return new JSONObject(data);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    /** A finished task: the result, or a failure with this status code when it is not 0. */
    private static <T> Task<T> done(T result, int failure) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        if (failure != 0) {
            source.setException(new IapApiException(new Status(failure, null)));
        } else {
            source.setResult(result);
        }
        return source.getTask();
    }
}
