// Stand-in for Huawei's in-app purchase SDK (not on any registry here): a consumed purchase (callers read nothing from it).
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
