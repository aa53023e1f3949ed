/*
 * Receives a single-item ACTION_SEND share from another app and forwards it to FriendSelectorUI.
 * onCreate handles text and image types, and drops an image whose path resolves inside this app's
 * data directory. openTargetIntent then opens the wrapped target, or hands it to SplashUI when
 * startup, the bridge or the master user is not ready. The activity finishes itself at the end of
 * onCreate in every case.
 */
package share.provider;

import app.bridge.PpcpBridge;

import app.context.FileUtils;

import java.io.File;
import java.io.IOException;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.TaskStackBuilder;

import booter.AppBootstrap;
import booter.SplashUI;
import booter.router.Router;

import cn.velmeria.common.torvedor.base.manager.MasterManager;

import friend.FriendSelectorUI;

import logging.Logger2;

public class ShareToFriend extends Activity {

    /**
     * Both paths are canonicalised, which resolves symlinks and ".." segments before comparing.
     * The separator suffix keeps a sibling directory such as dataDir + "2" from matching. If
     * either path cannot be resolved, the path counts as private, so the share is dropped.
     */
    private boolean isPrivatePath(String path) {
        try {
            String canonical = new File(path).getCanonicalPath();
            String dataDir = new File(getApplicationInfo().dataDir).getCanonicalPath();
            return canonical.equals(dataDir) || canonical.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    private void openTargetIntent(Intent target) {
        boolean isAppStarted = AppBootstrap.isAppStarted();
        boolean isBinderConnected = PpcpBridge.isInited();
        int masterUserId = MasterManager.getMaster().getUserId();
        // Any one unmet condition, including a master user id of 0, sends the target through
        // SplashUI as extra_intent instead of opening it now.
        if (!isAppStarted || !isBinderConnected || masterUserId == 0) {
            Logger2.info("ShareToFriend", "ready to jump to SplashUI, isAppStarted: " + isAppStarted + ", isBinderConnected: " + isBinderConnected
                    + ", masterUserId: " + masterUserId);
            Intent intent = new Intent(this, SplashUI.class);
            intent.putExtra("extra_intent", target);
            startActivity(intent);
        } else {
            // addNextIntentWithParentStack also adds the target's declared parent activities, so
            // back navigation from the target stays inside the app.
            TaskStackBuilder.create(this).addNextIntentWithParentStack(target).startActivities();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get intent, action and MIME type
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if (type.startsWith("text/")) {
                String path = getIntent().getStringExtra(Intent.EXTRA_TEXT);
                Intent target = new Intent(getBaseContext(), FriendSelectorUI.class);
                target.putExtra("extra_share_text", path);
                openTargetIntent(Router.wrapIntent(getBaseContext(), target, true));
            } else if (type.startsWith("image/")) {
                Uri uri = (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
                String sharePath = FileUtils.getPathFromUri(this, uri);
                // A null path, from a URI that FileUtils could not resolve, is still forwarded
                // with a null extra; only a resolved path inside the data directory is discarded.
                if (sharePath == null || !isPrivatePath(sharePath)) {
                    Intent target = new Intent(getBaseContext(), FriendSelectorUI.class);
                    target.putExtra("extra_share_path", sharePath);
                    openTargetIntent(Router.wrapIntent(getBaseContext(), target, true));
                }
            }
        }
        finish();
    }
}
