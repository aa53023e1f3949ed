/*
 * Handles a WebView's URL overrides and opens links in other apps through Android intents.
 * handleUrlOverride returns true when it has dealt with the URL itself: it started an activity,
 * loaded a fallback, or opened the link externally. It returns false for empty input and for plain
 * http or https links, leaving those to the WebView. openMarketUrl and openInBrowser are its two
 * ways out, and canHandleIntent tells openMarketUrl whether the Play Store app accepts a link.
 */
package booter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;

public abstract class UrlIntentHelper {
    /**
     * Compared as exact strings, so a scheme written in another case is not treated as http or
     * https.
     */
    private static final List httpSchemes = Arrays.asList("http", "https");

    public static boolean canHandleIntent(Context context, Intent intent, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        // Only activities matching with the default category count, and the first one from the
        // given package returns true.
        List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : activities) {
            if (info.activityInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    // 处理webview UrlOverride事件
    public static boolean handleUrlOverride(Context context, WebView webView, String url) {
        if (TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        if (uri == null) return false;
        // intent: URLs are parsed into an Intent. Any parse or start failure falls through to the
        // generic handling below.
        if("intent".equals(uri.getScheme())) {
            // 优先跳转Activity
            try {
                Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    // The intent is made browsable, any explicit component and selector are
                    // removed, and the URI permission grant flags are stripped. Resolution then
                    // depends only on action, data and categories, and no URI access is granted.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    // Started only if some activity resolves; otherwise the fallback URL extra is
                    // tried.
                    if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        context.startActivity(intent);
                        return true;
                    }
                    // 没有可处理的Activity时, 使用 browser_fallback_url
                    String fallUrl = intent.getStringExtra("browser_fallback_url");
                    if (!TextUtils.isEmpty(fallUrl)) { // 加载失败链接
                        if (fallUrl.startsWith("market://")) {
                            openMarketUrl(context, fallUrl, false);
                        } else if (httpSchemes.contains(Uri.parse(fallUrl).getScheme())) {
                            webView.loadUrl(fallUrl);
                        }
                        return true;
                    }
                }
            } catch (Exception e) {
            }
        }
        // Reached by non-intent URLs and by intent URLs that neither resolved nor carried a
        // fallback. Any scheme other than http or https, such as tel:, is opened externally, and
        // intent: URLs that get here go the same way.
        if (!httpSchemes.contains(uri.getScheme())) {
            openInBrowser(context, url, true);
            return true;
        }
        return false;
    }


    public static void openMarketUrl(Context context, String url, boolean forceGooglePlay) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // When forced, the package is set even if the Play Store is not installed;
            // startActivity then throws and the catch opens the link with openInBrowser.
            if (forceGooglePlay || UrlIntentHelper.canHandleIntent(context, intent, "com.android.vending")) {
                intent.setPackage("com.android.vending");//强制或 Google Play 可处理时由其打开
            }
            // NEW_TASK lets startActivity work when the context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                openInBrowser(context, url, true);//兜底
            } catch (Exception e1) {
            }
        }
    }

    /**
     * 以 ACTION_VIEW 打开链接
     *
     * @param context     上下文
     * @param url         要打开的链接
     * @param createLocal 是否添加 FLAG_ACTIVITY_NEW_TASK
     */
    public static void openInBrowser(Context context, String url, boolean createLocal) {
        // A null context or empty url does nothing, and start failures are swallowed, so callers
        // cannot tell whether anything opened.
        if (context == null || TextUtils.isEmpty(url)) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (createLocal) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
