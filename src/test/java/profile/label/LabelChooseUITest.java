/*
 * Runs the label-choosing screen under Robolectric, with an OkHttp interceptor that answers
 * requests itself and a replacement bridge client that records each call. The first test waits
 * until both label groups are cached, taps Jazz and submits, then checks that the recorded
 * setUserLabel call names only label 11. It then sends the reply through the bridge's private
 * dispatch method and waits for the screen to finish. The second test sets both ring animators two
 * seconds in and reads each ring's drawn angle from its rotation and image matrix.
 */
package profile.label;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import booter.Taps;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Choosing labels: the groups come from /config/label_list; a tapped label is submitted with setUserLabel, whose reply closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class LabelChooseUITest {

    /**
     * Two groups with three labels in all: Music holds Jazz (id 11) and Rock (id 12), and Sport
     * holds Tennis (id 21). The submit check relies on Jazz carrying id 11 and on the word Rock
     * never appearing in the request.
     */
    private static final String GROUPS = "{\"code\":0,\"list\":["
            + "{\"id\":1,\"content\":\"Music\",\"color\":\"#ff6a6a\",\"weight\":1,\"list\":[{\"id\":11,\"content\":\"Jazz\",\"weight\":1},{\"id\":12,\"content\":\"Rock\",\"weight\":2}]},"
            + "{\"id\":2,\"content\":\"Sport\",\"color\":\"#4a90e2\",\"weight\":2,\"list\":[{\"id\":21,\"content\":\"Tennis\",\"weight\":1}]}]}";

    /**
     * Depth-first search that returns the first TextView whose text equals name and which is
     * shown, or null when none matches. contentEquals compares the CharSequence directly, and a
     * hidden match is passed over, so a copy of the label in a view that is not shown is never
     * returned.
     */
    private static TextView label(View v, String name) {
        if (v instanceof TextView && name.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return (TextView) v;
        }
        // The instanceof test in the loop condition gives a plain View zero iterations, so a leaf
        // that did not match falls through to null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = label(((ViewGroup) v).getChildAt(i), name);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    @Test
    public void aTappedLabelIsSubmittedAndTheReplyFinishes() throws Exception {
        BehindTheGuard.startedApp();
        // Never calls chain.proceed, so no request leaves the process. A path ending in
        // /config/label_list gets GROUPS, and every other path gets {"code":1}.
        Interceptor server = chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                .message("OK").body(ResponseBody.create(chain.request().url().encodedPath().endsWith("/config/label_list")
                        ? GROUPS : "{\"code\":1}", MediaType.get("application/json"))).build();
        // OkHttpClient keeps its interceptors in a private field, so reflection swaps in a new
        // list with this interceptor first. Because it answers without proceeding, the client's
        // existing interceptors never run.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        // The singletonList is copied into an ArrayList because a singleton list cannot grow for
        // the addAll below.
        List<Interceptor> chain = new ArrayList<>(Collections.singletonList(server));
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);
        // The polling loops below read this list; the synchronized wrapper guards the adds made by
        // bridge calls against those reads.
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        // Replaces the bridge's static client, so every request is stored as the function name, a
        // space, then the JSON, and each caller gets an empty string back.
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func + " " + json);
                return "";
            }
        });
        MasterManager.getMaster().setUserId(1001);
        LabelManager.INSTANCE.switchCurrentId(1001);  // (as the master's login step does)
        // Polls up to 40 times at 50 ms each, 2 s in all, until both groups are cached. The loop
        // never fails by itself: a slow load only shows up later as a missing Jazz label.
        for (int i = 0; i < 40 && LabelManager.INSTANCE.getCachedGroups().size() < 2; i++) {
            Thread.sleep(50);
        }

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LabelChooseUI.startActivity(host);
        // The screen is built from the intent that startActivity recorded on the host, so whatever
        // that intent carries reaches the screen.
        LabelChooseUI ui = Robolectric.buildActivity(LabelChooseUI.class, shadowOf(host).getNextStartedActivity())
                .setup().visible().get();
        // Runs the posted main-thread work first, because label() skips any view that is not yet
        // shown.
        ShadowLooper.idleMainLooper();
        TextView jazz = label(ui.getWindow().getDecorView(), "Jazz");
        assertTrue(jazz != null);
        Taps.tap(jazz);
        ShadowLooper.idleMainLooper();
        Taps.tap(ui.findViewById(R.id.btnSubmit));
        // Waits up to 2 s for the submit to reach the bridge as a setUserLabel call.
        for (int i = 0; i < 40 && sent.stream().noneMatch(s -> s.startsWith("setUserLabel ")); i++) {
            Thread.sleep(50);
        }
        // The whole recorded list is the failure message, so a failed assert shows every bridge
        // call that was made.
        assertTrue(sent.toString(), sent.stream().anyMatch(s -> s.startsWith("setUserLabel ") && s.contains("\"labelID\":11")
                && !s.contains("Rock")));

        // dispatchToListener is private. Invoking it with code 0, onSetUserLabel and a _list that
        // holds Jazz plays the reply to the submit.
        Method reply = PpcpBridge.class.getDeclaredMethod("dispatchToListener", int.class, String.class, String.class);
        reply.setAccessible(true);
        reply.invoke(null, 0, "onSetUserLabel", "{\"_list\":\"[{\\\"label\\\":\\\"Jazz\\\"}]\"}");
        // Each round idles the main looper so the work the reply posts can run and finish the
        // screen; the wait lasts up to 2 s.
        for (int i = 0; i < 40 && !ui.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(ui.isFinishing());
    }

    /** How far a ring is drawn turned: the view's own rotation plus its image's. */
    private static float turn(android.widget.ImageView ring) {
        // atan2 of the MSKEW_Y and MSCALE_X entries gives the matrix's rotation angle. For
        // example, a pure 10-degree rotation stores sin 10° in MSKEW_Y and cos 10° in MSCALE_X,
        // and atan2 of those returns 10.
        float[] v = new float[9];
        ring.getImageMatrix().getValues(v);
        return ring.getRotation() + (float) Math.toDegrees(Math.atan2(v[android.graphics.Matrix.MSKEW_Y], v[android.graphics.Matrix.MSCALE_X]));
    }

    @Test
    public void theRingsTurnFiveDegreesASecond() throws Exception {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LabelChooseUI.startActivity(host);
        LabelChooseUI ui = Robolectric.buildActivity(LabelChooseUI.class, shadowOf(host).getNextStartedActivity())
                .setup().visible().get();
        // Idles one second of main-looper time before the animators' play time is set by hand
        // below.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Both animators are private fields. Setting each to 2000 ms of play time at five degrees
        // a second gives 5 × 2 = 10 degrees of turn, with the sign set by direction.
        for (String ring : new String[]{"outerAnimator", "innerAnimator"}) {
            Field f = LabelChooseUI.class.getDeclaredField(ring);
            f.setAccessible(true);
            ((android.animation.ValueAnimator) f.get(ui)).setCurrentPlayTime(2000);
        }
        // 2 s of the rings' animation: the outer ring 10 degrees counterclockwise, the inner one clockwise
        assertEquals(-10f, turn(ui.binding.outerCircle), 0.5f);
        // The 0.5-degree tolerance absorbs float error from the matrix values and from the
        // animation's interpolation.
        assertEquals(10f, turn(ui.binding.innerCircle), 0.5f);
    }
}
