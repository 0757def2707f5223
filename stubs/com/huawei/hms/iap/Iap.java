// Stand-in for Huawei's in-app purchase SDK (not on any registry here): the store. It answers unpaid and owns nothing;
// only a test's own call sets a paid answer, an owned purchase or a product (it has no catalogue of its own).
package com.huawei.hms.iap;

import android.app.Activity;

import com.huawei.hms.iap.entity.ProductInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class Iap {
    static boolean paid;
    static int orders;
    /** Purchase data of purchases not yet consumed, and of consumed ones. */
    static final List<String> owned = new ArrayList<>();
    static final List<String> records = new ArrayList<>();
    static final List<ProductInfo> products = new ArrayList<>();

    private Iap() {
    }

    public static IapClient getIapClient(Activity activity) {
        return new IapClient();
    }

    /** Tests only: the checkout answers paid (true) or cancelled (false, the default). */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /** Tests only: the store owns this purchase (purchase-data JSON) until it is consumed. */
    public static void addOwnedPurchase(String inAppPurchaseData) {
        owned.add(inAppPurchaseData);
    }

    /** Tests only: registers a product, JSON keyed as ProductInfo's getters. */
    public static void addProduct(String productJson) throws JSONException {
        products.add(new ProductInfo(new JSONObject(productJson)));
    }

    /** Tests only: an empty store answering unpaid again. */
    public static void reset() {
        paid = false;
        owned.clear();
        records.clear();
        products.clear();
    }
}
