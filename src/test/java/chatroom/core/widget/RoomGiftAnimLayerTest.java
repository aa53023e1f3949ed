/*
 * Checks that playing one gift to several seats leaves the speaker label's layout width unchanged.
 * The gift layer is built inside a bare FragmentActivity, and the label's width is read first. A
 * charm-only gift is then played with two points and a list of two more points. After the main
 * looper runs, the width is compared to the first reading.
 */
package chatroom.core.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import java.util.Arrays;
import message.model.GiftNotifyData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The room's gift layer, playing one gift sent to several seats at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RoomGiftAnimLayerTest {

    @Test
    public void aGiftToSeveralSeatsLeavesTheSpeakerLabelItsOwnWidth() {
        BehindTheGuard.startedApp();
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomGiftAnimLayer layer = new RoomGiftAnimLayer(room);
        room.setContentView(layer);
        View speakerLabel = layer.findViewById(R.id.chat_room_gift_award_for_speaker);
        // Read before playing, so the check compares against the layout's own width rather than a
        // fixed number.
        int width = speakerLabel.getLayoutParams().width;
        GiftNotifyData gift = new GiftNotifyData();
        gift.setProductId(12);
        gift.setGiverId(2002);
        gift.setReceiverId(3003);
        // Charm only, no points: each extra seat's label is one line, so it gets double width
        gift.setProductCharm(5);

        layer.playMultiAvatarGift(gift, new Point(10, 10), new Point(200, 300), Arrays.asList(new Point(60, 300), new Point(120, 300)));
        // Runs any layout changes posted by the play call before the width is read again.
        ShadowLooper.idleMainLooper();

        assertEquals(width, speakerLabel.getLayoutParams().width);
    }
}
