/*
 * Binds one MessageTipsView to two tips messages in turn, as a list reuses a row, and after each
 * bind checks whether the tips text view has a click listener.
 */
package message.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import app.context.AppContext;
import cn.velmeria.pengpeng.R;
import message.model.Message;
import message.model.TipsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A tips row reused in the message list for another tip. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageTipsViewTest {

    /**
     * Builds a media-type-8 message holding one TipsData of the given tips type and text.
     */
    private static Message tipsMessage(int tipsType, String text) {
        TipsData tipsData = new TipsData(tipsType);
        tipsData.setText(text);
        Message message = new Message();
        message.setMediaType(8);
        message.addData(tipsData);
        return message;
    }

    @Test
    public void plainTipAfterAnAccuseTipIsNotClickable() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        MessageTipsView view = new MessageTipsView(app);
        View tipsText = view.findViewById(R.id.message_tips_text);

        // The first bind uses tips type 24 and must attach a click listener to the text.
        view.setMessage3(tipsMessage(24, "Report this user"), 0);
        assertTrue(tipsText.hasOnClickListeners());

        // The second bind reuses the same view with tips type 11. A listener kept from the first
        // bind would make the assertion fail, so rebinding must clear it.
        view.setMessage3(tipsMessage(11, "Welcome to the group"), 1);
        assertFalse(tipsText.hasOnClickListeners());
    }
}
