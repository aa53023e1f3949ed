package farm.magicbox;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import com.obdefen.manger.PpcpInterface;
import farm.magicbox.model.SynthesisItem;
import farm.magicbox.model.TransformMaterial;
import gift.model.GiftLocker;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The magic box: a synthesis whose reply never came does not block the box when it is opened again. */
@RunWith(RobolectricTestRunner.class)
public class GiftProductTransformViewModelTest {

    private final List<String> requests = new ArrayList<>();

    private void tapMake(View anyView) {
        // what the box shows: product 70 made from two of product 20, of which the user holds three
        GiftProductTransformViewModel box = new GiftProductTransformViewModel();
        SynthesisItem item = new SynthesisItem(70, 0f, 0, null);
        box.setData(Collections.singletonList(item), Collections.singletonList(new TransformMaterial(70, 20, 2)),
                Collections.singletonList(new GiftLocker(1L, 20, 3, 0)));
        box.createItemClickListener(item).onClick(anyView);
    }

    @Test
    public void aReopenedBoxSendsTheSynthesisAgain() throws Exception {
        BehindTheGuard.startedApp();
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                synchronized (requests) {
                    requests.add(func);
                }
                return "";
            }
        });
        View anyView = new View(Robolectric.buildActivity(Activity.class).setup().get());
        tapMake(anyView);  // sent; the box is closed before any reply comes
        tapMake(anyView);  // opened again, the user taps make once more
        Thread.sleep(500);  // (a request may go out on the bridge's own thread)
        synchronized (requests) {
            assertEquals(2, Collections.frequency(requests, "syntheticProduct"));
        }
    }
}
