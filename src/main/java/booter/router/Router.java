/*
 * A pass-through activity that turns an incoming intent into a real screen and then finishes at
 * once. onCreate first reads the intent's data as a custom-scheme view link, which can open a web
 * page, a chat room, a friend page, the home screen, an external app or a deep link. It then looks
 * for any Intent packed in the extra_intent extra. In-app targets go through routeTo or
 * routeDeepLink: these launch the target directly only when the app has started and the bridge is
 * initialised, and otherwise start SplashUI with the target wrapped in extra_intent. wrapIntent
 * builds that wrapper for callers elsewhere in the app.
 */
package booter.router;

import app.bridge.PpcpBridge;

import app.deeplink.DeepLinkRouter;

import toast.ToastUtils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.app.TaskStackBuilder;

import booter.AppBootstrap;
import booter.SplashUI;

import chatroom.core.RoomOfflineInfoUI;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.pengpeng.R;

import common.ui.BrowserUI;

import friend.FriendHomeUI;

import home.FrameworkUI;

import java.util.Objects;

import app.analytics.NotificationHelper;

import app.events2.ApiUrls;

import logging.Logger2;

/**
 * 路由中转Activity
 */
public class Router extends Activity {

    /**
     * 是非从Lancher页面进来的启动
     */
    private boolean isNonLauncherIntent(Intent intent) {
        String action = intent.getAction();
        ComponentName componentName = intent.getComponent();

        // An explicit component other than SplashUI means the intent aims at a specific screen, so
        // it counts as non-launcher whatever its action.
        if (componentName != null && !TextUtils.equals(componentName.getClassName(),
                SplashUI.class.getName())) {
            return true;
        }

        //Launch by others
        if (!TextUtils.equals(action, Intent.ACTION_MAIN) && !intent.hasCategory(
                Intent.CATEGORY_LAUNCHER)) {
            return true;
        }

        // Reached only with no component or a SplashUI component, plus action MAIN or the launcher
        // category; an intent with action MAIN and no category still counts as a launcher intent,
        // since only one of the two has to match.
        return false;
    }

    private void stripLauncherCategory(Intent intent) {
        // Only launcher-style intents lose their action and launcher category; intents already
        // aimed at another screen or carrying another action are left as they are.
        if (!isNonLauncherIntent(intent)) {
            intent.setAction(null).removeCategory(Intent.CATEGORY_LAUNCHER);
        }
    }

    private void routeExtraIntent(Intent intent) {
        Parcelable parcelable = intent.getParcelableExtra("extra_intent");
        // A missing extra or one that is not an Intent is ignored, so an intent with only view
        // data is handled by handleUri alone.
        if (parcelable instanceof Intent) {
            Intent target = (Intent) parcelable;
            ComponentName component = target.resolveActivity(getPackageManager());
            // The embedded intent is resolved through the package manager and dropped unless it
            // resolves to an activity in this app's own package.
            if (component == null || !getPackageName().equals(component.getPackageName())) {
                Logger2.error("Router", "extra intent target isn't in this app: " + component);
                return;
            }
            // Pinning the resolved component makes the launch go to exactly the activity that
            // passed the package check.
            target.setComponent(component);
            // URI-grant flags are removed so that routing the embedded intent does not pass URI
            // read or write permissions on to the target.
            target.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            routeTo(target);
            NotificationHelper.cancelAll();
        }
    }

    private void handleUri(Intent intent) {
        // Only ACTION_VIEW intents with the custom scheme are handled here; anything else, such as
        // a plain launch, is left for routeExtraIntent in onCreate.
        if (!Intent.ACTION_VIEW.equals(intent.getAction())) {
            Logger2.log("Router", "intent action isn't ACTION_VIEW");
            return;
        }
        if (!"vostic".equals(intent.getScheme())) {
            Logger2.log("Router", "intent scheme isn't torvedor");
            return;
        }
        Uri uri = intent.getData();
        String action = uri.getPath();
        Logger2.log("Router", "uri: " + uri.toString());
        if ("/activity".equals(action)) {
            String id = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(id)) {
                // The activity id is added as a query string to the content base URL, and the
                // browser screen gets the current connection state in its bundle.
                String link = ApiUrls.getActivityContentUrl() + "?id=" + id;
                Intent intentBr = new Intent();
                boolean netState = NetworkHelper.isConnected(this);
                Bundle bundle = new Bundle();
                bundle.putBoolean("netstate", netState);
                bundle.putBoolean("adaptScreen", true);
                intentBr.setClass(this, BrowserUI.class);
                intentBr.putExtra("url", link);
                intentBr.putExtra("showOtherControl", false);
                intentBr.putExtra("bundle", bundle);
                routeTo(intentBr);
            }
        } else if ("/joinchatroom".equals(action)) {
            String id = uri.getQueryParameter("roomid");
            if (!TextUtils.isEmpty(id)) {
                try {
                    // A non-numeric or out-of-range id throws NumberFormatException, which is
                    // caught and printed, so the link is skipped without any screen opening.
                    int roomId = Integer.valueOf(id);
                    joinRoom(roomId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("/invitefriend".equals(action)) {
            String id = uri.getQueryParameter("userid");
            if (!TextUtils.isEmpty(id)) {
                try {
                    int userId = Integer.valueOf(id);

                    Intent intent_friend = new Intent(this, FriendHomeUI.class);
                    intent_friend.putExtra("userId", userId);
                    intent_friend.putExtra("extra_call_moudle", 19);
                    intent_friend.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    routeTo(intent_friend);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if ("/shareyuwan".equals(action)) {
            // Brings the home screen forward; FLAG_ACTIVITY_CLEAR_TOP removes any activities above
            // an existing instance of it.
            Intent frameworkIntent = new Intent(this, FrameworkUI.class);
            frameworkIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            routeTo(frameworkIntent);
        } else if ("/openwechat".equals(action)) {
            // Any exception from startActivity, such as when that package is not installed, is
            // shown to the user as a not-installed toast.
            try {
                Intent wechatIntent = new Intent();
                ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                wechatIntent.setAction("android.intent.action.MAIN");
                wechatIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                wechatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                wechatIntent.setComponent(comp);
                startActivity(wechatIntent);
            } catch (Exception e) {
                ToastUtils.showResourceDefault(R.string.vst_string_share_toast_not_installed_wechat);
            }
        } else {
            // Any other path is treated as a deep link only when the full URI text contains
            // deep-link; otherwise it is only logged.
            String value = uri.toString();
            if (value.contains("deep-link")) {
                routeDeepLink(value);
                return;
            }
            Logger2.error("Router", "deep link error::::" + value);

        }
    }

    private void joinRoom(int roomId) {
        // Opens the room screen for the given id with auto-join on and a fixed join type, going
        // through routeTo so the launch can be deferred to SplashUI.
        Intent intent = new Intent(this, RoomOfflineInfoUI.class);
        intent.putExtra("room_owner_id", roomId);
        intent.putExtra("room_auto_join", true);
        intent.putExtra("room_join_type", 10);
        routeTo(intent);
    }

    private void routeTo(Intent realIntent) {
        // Both the app bootstrap and the bridge must be ready before the target is launched;
        // otherwise SplashUI is started instead, carrying the target in extra_intent.
        boolean isAppStarted = AppBootstrap.isAppStarted();
        boolean isBinderConnected = PpcpBridge.isInited();
        if (isAppStarted && isBinderConnected) {
            stripLauncherCategory(realIntent);
            Logger2.info("Router", "routeTo: " + realIntent.toString(), false);

            try {
                // addNextIntentWithParentStack puts the target's declared parent activities
                // beneath it, so Back leads into the app's own screens.
                TaskStackBuilder.create(this)
                        .addNextIntentWithParentStack(realIntent)
                        .startActivities();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            return;
        }

        Logger2.info("Router", "routeTo: SplashUI, isAppStarted: " + isAppStarted + " , isBinderConnected: "
                + isBinderConnected, false);

        Intent intent = new Intent(this, SplashUI.class);
        intent.putExtra("extra_intent", realIntent);

        startActivity(intent);
    }

    private void routeDeepLink(String url) {
        boolean isAppStarted = AppBootstrap.isAppStarted();
        boolean isBinderConnected = PpcpBridge.isInited();
        // Deep links also need a logged-in user, taken to mean a non-zero master id.
        boolean isLogin = MasterManager.getMasterId() != 0;
        if (isAppStarted && isBinderConnected && isLogin) {
            DeepLinkRouter.handleUrl(this, url);
            Uri uri = Uri.parse(url);
            final String channel = uri.getQueryParameter("channel");
            if (Objects.equals(channel, "23")) {
                startActivity(new Intent(this, FrameworkUI.class));
            }
            return;
        }

        // The guard-invite check on the URL runs even when the link is deferred.
        DeepLinkRouter.INSTANCE.handleGuardInvite(url);
        Logger2.info("Router", "routeTo: SplashUI, isAppStarted: " + isAppStarted + " , isBinderConnected: "
                + isBinderConnected, false);

        // The deferred intent has no component; it carries only the URL in extra_url, inside the
        // extra_intent given to SplashUI.
        Intent realIntent = new Intent();
        realIntent.putExtra("extra_url", url);

        Intent intent = new Intent(this, SplashUI.class);
        intent.putExtra("extra_intent", realIntent);

        startActivity(intent);
    }

    public static Intent wrapIntent(Context context, Intent realIntent, boolean clearTask) {
        //realIntent should not null
        Intent wrapperIntent = new Intent(context, Router.class);
        // The caller's intent travels inside extra_intent, where routeExtraIntent picks it up when
        // Router is created; realIntent must have an explicit component, because the debug log
        // reads its class name.
        wrapperIntent.putExtra("extra_intent", realIntent);
        if (clearTask) {
            // With clearTask, the wrapper starts in a new task, and FLAG_ACTIVITY_CLEAR_TOP
            // removes activities above any existing Router instance there.
            wrapperIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            wrapperIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        Logger2.debug("Router", "wrapIntent, realIntent:" + realIntent.getComponent().getClassName() +
                ", hash:" + wrapperIntent.hashCode(), false);

        return wrapperIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log("Router", "Router.onCreate()");
        Logger2.debug("Router", "Intent hash:" + getIntent().hashCode(), false);

        // The URI is handled before the embedded intent, and finish follows both, so Router never
        // stays on screen; an intent with both view data and an extra_intent triggers both routes.
        handleUri(getIntent());
        routeExtraIntent(getIntent());

        finish();
    }
}
