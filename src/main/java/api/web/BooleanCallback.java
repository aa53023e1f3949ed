/*
 * Single-method callback that hands a boolean outcome to its caller.
 */
package api.web;

/**
 * 布尔结果回调接口
 */
public interface BooleanCallback {
  void onResult(boolean result);
}
