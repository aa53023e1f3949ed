/*
 * Shows EditCpHouseNameDialog in a Robolectric FragmentActivity after setting its garden flag,
 * starting name and couple id. Whatever the save listener receives is recorded in an
 * AtomicReference. The tests edit the text field and press save or cancel. They then check the
 * saved string, the title chosen by the flag, the length cap and counter, and that the dialog is
 * removed.
 */
package couple.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import booter.BehindTheGuard;
import cn.velmeria.pengpeng.R;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Renaming the couple house or garden: the dialog as CpHouseHeaderUseCase opens it, its 16-unit name limit and
 * counter, and the name it saves (trimmed, without tabs or line breaks).
 */
@RunWith(RobolectricTestRunner.class)
public class EditCpHouseNameDialogTest {

    private FragmentActivity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * All setters run before show so the view is built with them. The Kotlin listener must return
     * Unit.INSTANCE. It stores the name, so a null reference means save was never reached.
     */
    private EditCpHouseNameDialog open(boolean garden, AtomicReference<String> saved) {
        EditCpHouseNameDialog dialog = new EditCpHouseNameDialog();
        dialog.setGardenName(garden);
        dialog.setInitialName("Our house");
        dialog.setCoupleId(42L);
        dialog.setNameSaveListener(name -> {
            saved.set(name);
            return Unit.INSTANCE;
        });
        dialog.show(host, "EditCpHouseNameDialog");
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void savesTheTrimmedNameAndCloses() {
        AtomicReference<String> saved = new AtomicReference<>();
        EditCpHouseNameDialog dialog = open(false, saved);
        EditText name = dialog.getView().findViewById(R.id.editName);
        assertEquals("Our house", name.getText().toString());
        assertEquals(host.getString(R.string.vst_string_cp_edit_cp_room_name),
                ((TextView) dialog.getView().findViewById(R.id.tvTitle)).getText().toString());

        // Leading and trailing spaces around an inner tab and line break. The result must be
        // "SunnyNest", so the inner control characters are dropped, not turned into spaces.
        name.setText("  Sun\tny\nNest ");
        // Advances the main looper clock by one second, so delayed tasks queued by the text change
        // run before save is pressed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        dialog.getView().findViewById(R.id.btnSave).performClick();
        ShadowLooper.idleMainLooper();
        // Save passes the cleaned text to the listener and then removes the dialog.
        assertEquals("SunnyNest", saved.get());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void nameIsCutAtSixteenUnitsAndTheCounterFollows() {
        // Passing true selects the garden title instead of the house title.
        EditCpHouseNameDialog dialog = open(true, new AtomicReference<>());
        assertEquals(host.getString(R.string.vst_string_cp_edit_cp_garden_name),
                ((TextView) dialog.getView().findViewById(R.id.tvTitle)).getText().toString());
        EditText name = dialog.getView().findViewById(R.id.editName);
        // A Chinese character is one unit, a Latin letter half a unit.
        name.setText("\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u5341"
                + "\u4e00\u4e8c\u4e09\u56db\u4e94\u516d\u4e03\u516b\u4e5d\u5341");
        assertEquals(16, name.getText().length());
        // The counter shows used and maximum units, both 16 here, through the app's limit format
        // string.
        assertEquals(String.format(host.getString(R.string.vst_string_text_num_limit), 16, 16),
                ((TextView) dialog.getView().findViewById(R.id.tvInputLength)).getText().toString());
    }

    @Test
    public void cancelClosesWithoutSaving() {
        AtomicReference<String> saved = new AtomicReference<>();
        EditCpHouseNameDialog dialog = open(false, saved);
        dialog.getView().findViewById(R.id.btnCancel).performClick();
        ShadowLooper.idleMainLooper();
        // Cancel never calls the listener, so the reference stays null.
        assertNull(saved.get());
        assertFalse(dialog.isAdded());
    }
}
