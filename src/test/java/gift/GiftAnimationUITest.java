/*
 * Two checks of GiftAnimationUI. The first answers /gift/item_info locally and queues a notify for
 * item 501. It opens the screen with the queued notifies and waits until an animation view lands
 * in the shake or the scale container. The second checks that a notify list with gifts and give
 * items survives the parcel round trip the intent extras go through.
 */
package gift;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.ViewGroup;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.pengpeng.R;
import gift.model.GiftGiveItem;
import gift.model.GiftNotify;
import home.manager.GiftNotifyManager;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The received-gift animations, opened from the Me tab with the queued gift notifies. */
@RunWith(RobolectricTestRunner.class)
public class GiftAnimationUITest {

    @Test
    public void anOrnamentNotPreloadedPlaysWithItsOwnAnimation() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        // The gift server: item 501 (the ornament) shakes, any other product scales.
        Interceptor server = chain -> {
            String body = "{\"code\":1}";
            // The product id is read from the JSON in the json query parameter. JSONException is
            // checked and intercept may only throw IOException, so it is wrapped.
            if (chain.request().url().encodedPath().endsWith("/gift/item_info")) {
                int id;
                try {
                    id = new JSONObject(chain.request().url().queryParameter("json")).getInt("product_id");
                } catch (Exception e) {
                    throw new java.io.IOException(e);
                }
                body = "{\"code\":0,\"product_info\":{\"product_id\":" + id + ",\"product_name\":\"Gift\","
                        + "\"product_weight\":0,\"product_price\":10,\"shop_group_id\":1,\"begin_dt\":0,\"end_dt\":0,"
                        + "\"is_new\":0,\"animation_type\":1,\"personal_animation_type\":" + (id == 501 ? 2 : 1)
                        + ",\"product_is_valid\":1}}";
            }
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(body, MediaType.get("application/json"))).build();
        };
        // The same swap as in the rank test: the local server is put first and answers without
        // proceed, so these requests never reach later interceptors.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);

        GiftNotify ring = new GiftNotify(2002, "Ann", System.currentTimeMillis());
        ring.setProductType(3);
        ring.setProductId(7);
        ring.setItemId(501);
        // Queued in GiftNotifyManager, which the screen's list is copied from below.
        GiftNotifyManager.addNotify(ring);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh ArrayList copy of the queued notifies is passed to startActivity.
        GiftAnimationUI.startActivity(host, new ArrayList<>(GiftNotifyManager.getNotifies()));
        GiftAnimationUI screen =
                Robolectric.buildActivity(GiftAnimationUI.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ViewGroup shake = screen.findViewById(R.id.gift_anim_shake_view);
        ViewGroup scale = screen.findViewById(R.id.gift_anim_scale_view);
        // The item info comes over HTTP off the main thread, so this waits up to 60 rounds of 50
        // ms, about 3 s, for a child in either container.
        for (int i = 0; i < 60 && shake.getChildCount() + scale.getChildCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one shaking view and no scaling one: the answer for 501 decided the animation.
        assertEquals(1, shake.getChildCount());
        assertEquals(0, scale.getChildCount());
    }

    @Test
    public void notifiesWithGiftsAndExtraGiftsCanBeSentToTheScreen() {
        BehindTheGuard.startedApp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GiftNotify notify = new GiftNotify(2002, "Ann", 1L);
        notify.addGift(3, 1);
        notify.setGiftGiveItems(new ArrayList<>(Collections.singletonList(new GiftGiveItem())));
        ArrayList<GiftNotify> notifies = new ArrayList<>(Collections.singletonList(notify));
        GiftAnimationUI.startActivity(host, notifies);
        // the system writes the intent's extras into a parcel on the way to the screen
        Intent started = shadowOf(host).getNextStartedActivity();
        // getNextStartedActivity hands back the intent as built, so the parcel round trip is done
        // here by hand. It forces the Serializable list, with its notifies and give items, through
        // serialization.
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        List<GiftNotify> list = (List<GiftNotify>) received.getSerializableExtra(GiftAnimationUI.EXTRA_GIFT_LIST);
        // The single give item must come back after the round trip.
        assertEquals(1, list.get(0).getGiftGiveItems().size());
    }
}
