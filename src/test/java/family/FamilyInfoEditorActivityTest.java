/*
 * Opens FamilyInfoEditorActivity through its own start method, in create or edit mode, with no
 * family. Each test drives it with back key presses and clicks, reaching the form's views through
 * the data binding that find digs out of the window's view tree. An untouched form must close on
 * back, while a typed name must raise a confirm dialog instead. The photo field must open
 * PhotoPickerUI with a crop output Uri from the app's file provider, and edit mode without a
 * family must finish at once.
 */
package family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import booter.BehindTheGuard;
import common.gallery.PhotoPickerUI;
import fileprovider.FileProviderHelper;
import cn.velmeria.pengpeng.databinding.ActivityFamilyEditorBinding;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Filling in a new family's details, opened as the create-family screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class FamilyInfoEditorActivityTest {

    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private FamilyInfoEditorActivity open(boolean create) {
        // The family is null; the flag chooses between the create form and edit mode.
        FamilyInfoEditorActivity.start(host, null, create);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FamilyInfoEditorActivity.class.getName(), next.getComponent().getClassName());
        FamilyInfoEditorActivity screen = Robolectric.buildActivity(FamilyInfoEditorActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static boolean back(Activity screen) {
        // Returns whether onKeyDown consumed the back key.
        return screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void untouchedFormClosesOnBack() {
        FamilyInfoEditorActivity screen = open(true);
        // Back is consumed and the untouched form finishes.
        assertTrue(back(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void typedNameAsksBeforeDiscarding() {
        FamilyInfoEditorActivity screen = open(true);
        ActivityFamilyEditorBinding binding = find(screen.getWindow().getDecorView());
        assertNotNull(binding);
        binding.familyEditName.setText("Lions");
        // Back is still consumed, but with a name typed the screen stays open.
        assertTrue(back(screen));
        ShadowLooper.idleMainLooper();
        assertFalse(screen.isFinishing());
        // The confirm dialog is found by its fragment tag.
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("YWAlertDialog"));
    }

    @Test
    public void photoOpensThePickerCroppingIntoTheSharedAvatarFile() {
        FamilyInfoEditorActivity screen = open(true);
        find(screen.getWindow().getDecorView()).familyEditPhoto.performClick();
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoPickerUI.class.getName(), picker.getComponent().getClassName());
        // The crop target travels as a Uri extra, and its authority must be the app's file
        // provider authority.
        Uri crop = picker.getParcelableExtra("PhotoPickerUI_crop_output_path");
        assertEquals(FileProviderHelper.getAuthority(screen), crop.getAuthority());
    }

    @Test
    public void editingWithoutAFamilyCloses() {
        FamilyInfoEditorActivity screen = open(false);
        // The screen finishes during setup, with no family to edit.
        assertTrue(screen.isFinishing());
    }

    /**
     * Searches the view tree depth-first and returns the first view bound to
     * ActivityFamilyEditorBinding, or null if there is none.
     */
    private static ActivityFamilyEditorBinding find(View v) {
        ViewDataBinding b = DataBindingUtil.getBinding(v);
        if (b instanceof ActivityFamilyEditorBinding) return (ActivityFamilyEditorBinding) b;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ActivityFamilyEditorBinding f = find(g.getChildAt(i));
                if (f != null) return f;
            }
        }
        return null;
    }
}
