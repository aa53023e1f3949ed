/*
 * Opens StickerOrderUI with stickers 11, 12 and 13 in EXTRA_LIST and checks the order that OK
 * sends. One fast drag is simulated by calling ItemTouchHelperCallback.onMove once, from position
 * 0 straight to 2. Then the header's right text button is clicked. The chgStickerListOrder request
 * must give 12 order 0, 13 order 1 and 11 order 2. The moved sticker ends last and the others
 * shift up, rather than stickers 0 and 2 trading places.
 */
package ornament;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.bridge.PpcpBridge;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import com.obdefen.manger.PpcpInterface;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ornament.model.GetStickerBean;
import ornament.model.MyStickerModel;
import ornament.widget.ItemTouchHelperCallback;
import ornament.adapter.MyOrnamentStickerAdapter;

/** The sticker order screen: stickers are dragged into a new order and OK sends it. */
@RunWith(RobolectricTestRunner.class)
public class StickerOrderUITest {

    @Test
    public void aDragAcrossTwoRowsSendsTheOrderTheListShows() throws Exception {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(1001);
        // Synchronized so requests recorded from any thread and the later stream read go through
        // one lock.
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        Field client = PpcpBridge.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, new PpcpInterface() {
            @Override
            public String Request(String func, String json) {
                sent.add(func + " " + json);
                return "";
            }
        });
        ArrayList<MyStickerModel> stickers = new ArrayList<>();
        // Three stickers with ids 11 to 13, each built as GetStickerBean(id, 0) with a name and
        // wrapped in MyStickerModel(1, bean).
        for (int id = 11; id <= 13; id++) {
            GetStickerBean bean = new GetStickerBean(id, 0);
            bean.setStickerName("Sticker " + id);
            stickers.add(new MyStickerModel(1, bean));
        }
        // as MyOrnamentStickerFragment opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StickerOrderUI.class);
        intent.putParcelableArrayListExtra("EXTRA_LIST", stickers);
        StickerOrderUI screen = Robolectric.buildActivity(StickerOrderUI.class, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = screen.findViewById(R.id.list);

        // a fast drag moves the first sticker straight past the second onto the third
        new ItemTouchHelperCallback((MyOrnamentStickerAdapter) list.getAdapter())
                .onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        ShadowLooper.idleMainLooper();
        // The header's right text button acts as OK and sends the order.
        screen.getHeader().getRightTextButton().performClick();

        // Takes the first chgStickerListOrder request, or "" if none, so the assertion fails with
        // the whole sent list as its message.
        String order = sent.stream().filter(s -> s.startsWith("chgStickerListOrder ")).findFirst().orElse("");
        // Spaces and backslashes are stripped before the match, so the order list matches even if
        // it is sent as an escaped JSON string.
        assertTrue(sent.toString(), order.replace(" ", "").replace("\\", "").contains(
                "{\"sticker_id\":12,\"order\":0},{\"sticker_id\":13,\"order\":1},{\"sticker_id\":11,\"order\":2}"));
    }
}
