/*
 * Lists seven kinds of subscription operation; the constants carry no data.
 */
package billing.client;

/**
 * 订阅操作类型
 */
public enum SubscriptionAction {
    CANCEL, RESTORE, PAUSE, RESUME, FIX_PAYMENT, CONFIRM_PRICE_CHANGE, CONFIRM_PRICE_STEP_UP
}
