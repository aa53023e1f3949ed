/*
 * Checks where CachePaths puts files. Paths are built from the external files dir, and user-owned
 * ones carry the current user id read at each call. Shared ones like gift animations have no user
 * folder. Building some paths also creates their parent folder. The match game config is chosen by
 * the default locale, and clearCaches removes the temp and image files while keeping config
 * tables.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.util.Locale;

import app.context.AppContext;
import app.context.FileUtils;
import cn.velmeria.common.torvedor.base.manager.MasterManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Where the app keeps its files: shared ones under the files dir, the user's own below his id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CachePathsTest {

    private String root;
    private Locale locale;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // Every expected path below is this root plus a fixed suffix.
        root = AppContext.getExternalFilesDirPath();
        // The default locale is JVM-wide, so the French one set by a test is put back in tearDown.
        locale = Locale.getDefault();
    }

    @After
    public void tearDown() {
        Locale.setDefault(locale);
    }

    @Test
    public void userFilesGoBelowTheCurrentUsersFolder() {
        MasterManager.getMaster().setUserId(77);
        // User 77's voice file for 12 lands at root/77/chat/voice/12/v1.amr.
        String voice = CachePaths.chatVoicePath(12, "v1.amr");
        assertEquals(root + "/77/chat/voice/12/v1.amr", voice);
        // Building the path also creates its parent folder.
        assertTrue(new File(voice).getParentFile().isDirectory());
        // A thumbnail is the picture's path with _thumb appended, p.jpg giving p.jpg_thumb.
        assertEquals(root + "/77/chat/pics/12/p.jpg_thumb", CachePaths.chatPicThumbPath(12, "p.jpg"));
        // The user id is read again on each call, so switching to 78 moves the next path at once.
        MasterManager.getMaster().setUserId(78);
        assertEquals(root + "/78/upload/avatar", CachePaths.uploadAvatarDir());
        // Gift animations are shared: ids 5 and 9 give gift/svga/5_9.svga with no user folder.
        assertEquals(root + "/gift/svga/5_9.svga", CachePaths.giftSvgaPath(5, 9));
    }

    @Test
    public void matchGameSceneReadsTheConfigOfTheLanguageWhenItHasOne() {
        Locale.setDefault(Locale.FRENCH);
        String scene = CachePaths.matchGameResDir() + "/3";
        // Scene 3 is not ready while its folder has no config.json.
        assertFalse(CachePaths.isMatchGameSceneReady(3));
        FileUtils.writeTextFile(scene, "config.json", "{}");
        // With only config.json present, the French locale falls back to it.
        assertEquals(scene + "/config.json", CachePaths.matchGameLocalizedConfigPath(3));
        assertTrue(CachePaths.isMatchGameSceneReady(3));
        FileUtils.writeTextFile(scene, "config_fr.json", "{}");
        // Once config_fr.json exists, it is the one chosen.
        assertEquals(scene + "/config_fr.json", CachePaths.matchGameLocalizedConfigPath(3));
    }

    @Test
    public void clearingCachesEmptiesTempAndImagesOnly() {
        FileUtils.writeTextFile(CachePaths.tempSubPath("dump"), "a", "x");
        FileUtils.writeTextFile(CachePaths.imageDir(), "b.png", "x");
        String kept = CachePaths.configTablePath("gifts.xml");
        FileUtils.writeTextFile(new File(kept).getParent(), "gifts.xml", "x");
        // Removes the temp folder entirely and the images' files, leaving the config table file in
        // place.
        CachePaths.clearCaches();
        assertFalse(new File(root + "/temp").exists());
        assertFalse(new File(root + "/images/b.png").exists());
        assertTrue(new File(kept).exists());
    }
}
