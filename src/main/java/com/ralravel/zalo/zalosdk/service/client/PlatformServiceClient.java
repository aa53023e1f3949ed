/*
 * Binds to a platform service, sends it one request carrying the app id, and reports the reply to
 * a listener. start() binds through the intent from NativeProtocol. onServiceConnected then builds
 * and sends the request, with replyTo set to a main-looper handler. handleMessage picks out the
 * matching reply and passes its bundle, or null on an error code, to callback, then unbinds. The
 * running flag links these steps: it is set by start(), blocks a second start while set, and is
 * cleared by the first completion or by cancel(). A listener set after completion is never called.
 */
package com.ralravel.zalo.zalosdk.service.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ralravel.zalo.zalosdk.core.helper.AppInfo;
import com.ralravel.zalo.zalosdk.core.log.Log;

public class PlatformServiceClient implements ServiceConnection {
	
    public interface CompletedListener {
        void completed(Bundle data);
    }

    private final Context context;
    private final Handler handler;
    private CompletedListener listener;
    private Messenger sender;
    private boolean running;
    private int requestMessage;

    PlatformServiceClient(Context context, int requestMessage) {
        Context applicationContext = context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : context;
        this.requestMessage = requestMessage;
        // The handler runs on the main looper, so replies and the listener's completed call arrive
        // on the main thread whatever thread started the request.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                PlatformServiceClient.this.handleMessage(msg);
            }
        };
    }

    /**
     * Only clears the flag: the binding stays and a later reply still unbinds, but callback then
     * skips the listener.
     */
    public void cancel() {
        running = false;
    }

    protected Context getContext() {
        return context;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        sender = new Messenger(service);

        // We've got the service, so now we can create the request and get going...
        sendMessage();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Unbinding when not bound throws IllegalArgumentException, which is ignored here;
        // callback(null) reports failure only if the request was still running.
        sender = null;
        try {
            context.unbindService(this);
        } catch (IllegalArgumentException ex) {
        }
        callback(null);
    }

    void setCompletedListener(CompletedListener listener) {
        this.listener = listener;
    }

    public boolean start() {
        if (running) {
            return false;
        }

        Intent intent = NativeProtocol.createPlatformServiceIntent(context);
        if (intent == null) {
            // Could not make an intent...
            return false;
        }

        // The flag is raised before bindService so a reentrant start() is refused, and lowered
        // again if binding fails, so start() can be retried.
        running = true;
        if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
            running = false;
            return false;
        }

        return true;
    }

    private void populateRequestBundle(Bundle data) {
    }

    private void sendMessage() {
        Bundle data = new Bundle();
        data.putString("com.ralravel.zalo.platform.request.APPLICATION_ID", AppInfo.getAppId(getContext()));
        populateRequestBundle(data);

        Message request = Message.obtain(null, requestMessage);

        // The request goes out with arg2 1; handleMessage only accepts replies whose arg2 is 2.
        request.arg1 = 1;
        request.arg2 = 1;
        request.setData(data);
        // The service replies through this Messenger, which posts to the main-looper handler
        // above.
        request.replyTo = new Messenger(handler);

        try {
            sender.send(request);
        } catch (RemoteException e) {
            callback(null);
        }
    }

    private void callback(Bundle data) {
        // Clearing the flag first means the listener fires at most once per start(), even if a
        // disconnect follows a reply.
        if (running) {
            running = false;

            if (listener != null) {
                listener.completed(data);
            }
        }
    }

    private void handleMessage(Message message) {

        // Only replies to our request (arg2 == 2) are handled
        if ((message.what != requestMessage) ||
                (message.arg2 != 2)) {
            return;
        }

        Bundle extras = message.getData();

        // Bundle.getInt returns 0 for a missing key, so a reply without an error code counts as
        // success and its whole bundle is passed on.
        if (extras.getInt("com.ralravel.zalo.platform.result.ERROR_CODE") != 0) {
        	
        	callback(null);
        	
        } else {
        	
        	callback(extras);
        }

        // Unbinding happens after every accepted reply, success or error, so one start() serves
        // exactly one request.
        try {
            context.unbindService(this);
        } catch (IllegalArgumentException ex) {
        	Log.v(ex.toString());
        }
    }
}
