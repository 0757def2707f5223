/*
 * Reports the stages of a payment order (begun, cancelled, failed, succeeded) under the "paySDK"
 * category with eventID "pay". Each stage has a short overload that takes the five core fields,
 * fills the rest with empty strings and delegates to the full version. The full version checks
 * initialization and copies every field as text into eventValue. It then marks the stage with
 * expendTag rather than the eventTag key used by the other reporting classes, and queues the
 * payload.
 */
package com.cocos.sdkhub.analytics;

import com.cocos.sdkhub.analytics.event.BaseEvent;
import com.cocos.sdkhub.analytics.event.CustomEvent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏充值消耗接口
 */
public class CAFee {

    public static void feeBegin(String currencyAmount, String orderID, String paymentType, String subjectID, String currencyType) {
        // Pads six empty strings for virtualCurrencyAmount, accountID, partner, gameServer, level
        // and mission, so feeBegin("6", "o1", "card", "s1", "CNY") sends those six keys as empty
        // text.
        feeBegin(currencyAmount, orderID, paymentType, subjectID, currencyType, "", "", "", "", "", "");
    }

    public static void feeBegin(String currencyAmount, String orderID, String paymentType, String subjectID, String currencyType,
                                String virtualCurrencyAmount, String accountID, String partner, String gameServer, String level, String mission) {
        // Only initialization is checked and no field is validated, so an empty orderID or amount
        // is sent as given, and amounts stay strings with no numeric parsing.
        if(!CAAgent.sharedInstance().checkSDKInit()){
            return;
        }

        JSONObject jDataSend = new JSONObject();
        JSONObject jDataValue = new JSONObject();
        try {
            // A null argument removes its key, because JSONObject.put with null drops the name; an
            // empty string keeps the key with empty text.
            jDataValue.put("orderID", orderID);
            jDataValue.put("accountID", accountID);
            jDataValue.put("partner", partner);
            jDataValue.put("currencyAmount", currencyAmount);
            jDataValue.put("currencyType", currencyType);
            jDataValue.put("virtualCurrencyAmount", virtualCurrencyAmount);
            jDataValue.put("subjectID", subjectID);
            jDataValue.put("paymentType", paymentType);
            jDataValue.put("gameServer", gameServer);
            jDataValue.put("level", level);
            jDataValue.put("mission", mission);
            // The stage is stored under expendTag, so a reader of these payloads must look for
            // that key here rather than eventTag.
            jDataSend.put("expendTag", "started");
            jDataSend.put("eventID", "pay");
            jDataSend.put("eventValue", jDataValue);
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }

        BaseEvent event = new CustomEvent(CAAgent.sharedInstance().getContext(), "paySDK", jDataSend);
        CAAgent.sharedInstance().addEvent(event);
    }

    public static void feeCanceled(String currencyAmount, String orderID, String paymentType, String subjectID, String currencyType) {
        // Uses the same padding as the short feeBegin overload.
        feeCanceled(currencyAmount, orderID, paymentType, subjectID, currencyType, "", "", "", "", "", "");
    }

    public static void feeCanceled(String currencyAmount, String orderID, String paymentType, String subjectID, String currencyType,
                                   String virtualCurrencyAmount, String accountID, String partner, String gameServer, String level, String mission) {
        if(!CAAgent.sharedInstance().checkSDKInit()){
            return;
        }

        JSONObject jDataSend = new JSONObject();
        JSONObject jDataValue = new JSONObject();
        try {
            jDataValue.put("orderID", orderID);
            jDataValue.put("accountID", accountID);
            jDataValue.put("partner", partner);
            jDataValue.put("currencyAmount", currencyAmount);
            jDataValue.put("currencyType", currencyType);
            jDataValue.put("virtualCurrencyAmount", virtualCurrencyAmount);
            jDataValue.put("subjectID", subjectID);
            jDataValue.put("paymentType", paymentType);
            jDataValue.put("gameServer", gameServer);
            jDataValue.put("level", level);
            jDataValue.put("mission", mission);
            // Only expendTag differs from feeBegin; the value fields are identical.
            jDataSend.put("expendTag", "cancelled");
            jDataSend.put("eventID", "pay");
            jDataSend.put("eventValue", jDataValue);
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }

        BaseEvent event = new CustomEvent(CAAgent.sharedInstance().getContext(), "paySDK", jDataSend);
        CAAgent.sharedInstance().addEvent(event);
    }

    public static void feeFailed(String currencyAmount, String orderID, String paymentType, String subjectID, String currencyType) {
        // Pads seven empty strings, the last one for expendFailDesc, so a short call reports a
        // failure with an empty description.
        feeFailed(currencyAmount, orderID, paymentType, subjectID, currencyType, "", "", "", "", "", "", "");
    }

    public static void feeFailed(String currencyAmount, String orderID, String paymentType, String subjectID, String currencyType,
                                 String virtualCurrencyAmount, String accountID, String partner, String gameServer, String level, String mission, String expendFailDesc) {
        if(!CAAgent.sharedInstance().checkSDKInit()){
            return;
        }

        JSONObject jDataSend = new JSONObject();
        JSONObject jDataValue = new JSONObject();
        try {
            jDataValue.put("orderID", orderID);
            jDataValue.put("accountID", accountID);
            jDataValue.put("partner", partner);
            jDataValue.put("currencyAmount", currencyAmount);
            jDataValue.put("currencyType", currencyType);
            jDataValue.put("virtualCurrencyAmount", virtualCurrencyAmount);
            jDataValue.put("subjectID", subjectID);
            jDataValue.put("paymentType", paymentType);
            jDataValue.put("gameServer", gameServer);
            jDataValue.put("level", level);
            jDataValue.put("mission", mission);
            jDataSend.put("expendTag", "failed");
            jDataSend.put("eventID", "pay");
            // The failure description sits at the top level beside eventValue, not among the order
            // fields.
            jDataSend.put("expendFailDesc", expendFailDesc);
            jDataSend.put("eventValue", jDataValue);
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }

        BaseEvent event = new CustomEvent(CAAgent.sharedInstance().getContext(), "paySDK", jDataSend);
        CAAgent.sharedInstance().addEvent(event);
    }

    public static void feeSuccess(String currencyAmount, String orderID, String paymentType, String subjectID, String currencyType) {
        // Pads the same six empty fields as feeBegin.
        feeSuccess(currencyAmount, orderID, paymentType, subjectID, currencyType, "", "", "", "", "", "");
    }

    public static void feeSuccess(String currencyAmount, String orderID, String paymentType, String subjectID, String currencyType,
                                  String virtualCurrencyAmount, String accountID, String partner, String gameServer, String level, String mission) {

        if(!CAAgent.sharedInstance().checkSDKInit()){
            return;
        }

        JSONObject jDataSend = new JSONObject();
        JSONObject jDataValue = new JSONObject();
        try {
            jDataValue.put("orderID", orderID);
            jDataValue.put("accountID", accountID);
            jDataValue.put("partner", partner);
            jDataValue.put("currencyAmount", currencyAmount);
            jDataValue.put("currencyType", currencyType);
            jDataValue.put("virtualCurrencyAmount", virtualCurrencyAmount);
            jDataValue.put("subjectID", subjectID);
            jDataValue.put("paymentType", paymentType);
            jDataValue.put("gameServer", gameServer);
            jDataValue.put("level", level);
            jDataValue.put("mission", mission);
            // Marks completion with the literal "successed", the same tag that CAAds,
            // CACustomEvent and CAEvent use for success.
            jDataSend.put("expendTag", "successed");
            jDataSend.put("eventID", "pay");
            jDataSend.put("eventValue", jDataValue);
        } catch (JSONException e) {
            CAAgent.sharedInstance().sendError(e.getMessage());
        }

        BaseEvent event = new CustomEvent(CAAgent.sharedInstance().getContext(), "paySDK", jDataSend);
        CAAgent.sharedInstance().addEvent(event);
    }

}
