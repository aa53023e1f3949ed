package com.torvedor.pushlib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import push.PushToken;

/** The push service the manifest declares: a refreshed token is kept for the login to send (LoginSessionHandler). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void aRefreshedTokenIsKeptForTheLogin() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("fcm-token-2");
        assertEquals("fcm-token-2", PushToken.getToken());
    }
}
