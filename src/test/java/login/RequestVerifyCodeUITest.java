/*
 * Opens the verify code request screen in both of its modes through its static start helpers. In
 * reset mode, the title must read the reset text. The next button must stay off for a number with
 * a non-digit and turn on for eleven digits. In register mode, a MessageProxy message carrying an
 * Account must start the confirm screen with that account's phone number and request type 0.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import common.model.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RequestVerifyCodeUITest {

    @Test
    public void openedForAPasswordResetItAsksForThePhoneNumber() {
        BehindTheGuard.startedApp();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RequestVerifyCodeUI.startActivityForResetPwd(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(RequestVerifyCodeUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(screen.getString(R.string.reset_password), ((TextView) screen.findViewById(R.id.title)).getText().toString());
        TextView next = screen.findViewById(R.id.btn_next_step);
        EditText phone = screen.findViewById(R.id.et_input_phone);
        // This text has eleven characters, like the valid number below, but one is a letter, so
        // the button must stay off even though the length matches.
        phone.setText("1380000000x");
        assertFalse(next.isEnabled());
        phone.setText("13800000000");
        assertTrue(next.isEnabled());
    }

    @Test
    public void aSentCodeOpensTheConfirmScreenForThatPhone() {
        BehindTheGuard.startedApp();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RequestVerifyCodeUI.startActivityForRegister(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(RequestVerifyCodeUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        Account sent = new Account();
        sent.setPhoneNum("+15550100");
        // The Account carries only a phone number, and the confirm screen must receive it
        // unchanged as its phone extra.
        MessageProxy.sendMessage(40010001, 0, sent);
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmVerifyCodeUI.class.getName(), next.getComponent().getClassName());
        assertEquals("+15550100", next.getStringExtra("extra_phone_number"));
        // The default of -1 keeps an absent extra from passing as type 0.
        assertEquals(0, next.getIntExtra("extra_request_type", -1));
    }
}
