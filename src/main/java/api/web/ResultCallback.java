/*
 * Callback through which API calls hand back their HttpResult on completion.
 */
package api.web;

/**
 * API 调用结果通知接口
 */
public interface ResultCallback {
    void onCompleted(HttpResult result);
}
