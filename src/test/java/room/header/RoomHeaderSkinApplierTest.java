/*
 * Checks which icons RoomHeaderSkinApplier puts into a real inflated room header for a given
 * SkinConfig. Setup writes one small PNG into the cache directory and gives its path to the skin
 * under the exit icon's key, so the skin has a file for that one icon only. Before each test the
 * room is set to have no scene. The scene test then sets a scene id before applying, to check that
 * the skin file is ignored.
 */
package room.header;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.chatroom.room.ChatRoomManager;
import booter.BehindTheGuard;
import chatroom.skin.model.SkinConfig;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.LayoutRoomHeaderBinding;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A room skin's header icons: the skin's files where it has them, the bundled icons elsewhere and in scene rooms. */
@RunWith(RobolectricTestRunner.class)
public class RoomHeaderSkinApplierTest {

    private LayoutRoomHeaderBinding header;
    private SkinConfig skin;

    @Before
    public void setUp() throws Exception {
        BehindTheGuard.startedApp();
        header = LayoutRoomHeaderBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        File exit = new File(RuntimeEnvironment.getApplication().getCacheDir(), "room_skin_icon_exit_new.png");
        // The 12x12 bitmap only has to decode. Try-with-resources closes the stream, so the file
        // is complete before the applier reads it.
        try (FileOutputStream out = new FileOutputStream(exit)) {
            Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Map<String, String> files = new HashMap<>();
        // The key is the bundled drawable's name. No other icon gets a file, so all the other
        // header icons should fall back to their bundled resources.
        files.put("room_skin_icon_exit_new", exit.getPath());
        skin = new SkinConfig(Collections.emptyList(), files);
        // A music room (type 1) without a scene.
        ChatRoomManager.getRoom().setRoomType(1);
        ChatRoomManager.getRoom().setSceneId(0);
    }

    private static int bundled(Drawable drawable) {
        // Robolectric records the resource id a drawable was loaded from. A drawable decoded from
        // a file reports -1, which is how the first test tells the skin file from the bundled
        // icon.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void skinFileReplacesTheExitIconAndMissingOnesFallBack() {
        new RoomHeaderSkinApplier(header).applySkin(skin);
        Drawable exit = header.ivClose.getDrawable();
        assertEquals(BitmapDrawable.class, exit.getClass());
        assertEquals(-1, bundled(exit));
        // Minimize and invite have no file in the skin, so each keeps the resource it was created
        // from.
        assertEquals(R.drawable.room_skin_icon_minimize_new, bundled(header.ivZoomOut.getDrawable()));
        assertEquals(R.drawable.chat_room_invite_icon, bundled(header.ivInvite.getDrawable()));
    }

    @Test
    public void sceneRoomKeepsTheBundledIcons() {
        // A nonzero scene id, set after setUp and before applying, makes the applier keep the
        // bundled exit icon even though the skin has a file for it.
        ChatRoomManager.getRoom().setSceneId(8);
        new RoomHeaderSkinApplier(header).applySkin(skin);
        assertEquals(R.drawable.room_skin_icon_exit_new, bundled(header.ivClose.getDrawable()));
    }
}
