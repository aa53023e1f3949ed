package chatroom.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import booter.ShadowLocalServerSocket;
import chatroom.expression.widget.ExpressionAnimView;
import cn.velmeria.pengpeng.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The room owner's expression and dice, fed as the server sends them, show in the owner's area (clMasterParent), the expression over the owner's avatar, inside the window. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class RoomOwnerExpressionTest {

    @Test
    public void theOwnersExpressionAndDiceShowInTheOwnersArea() throws Exception {
        Activity ui = RoomFrameworkUITest.enter(0, 0);
        View owner = ui.findViewById(R.id.clMasterParent);
        RoomFrameworkUITest.reply("onSelfSetAction", "{\"_userID\":2002,\"_actionType\":1}");
        assertTrue(((ExpressionAnimView) owner.findViewById(R.id.expression_anim_view)).isShowing());
        // (over the owner's avatar, which the owner panel masks while it shows)
        int[] face = new int[2];
        int[] avatar = new int[2];
        View image = owner.findViewById(R.id.anim_imageview);
        View ownerAvatar = ui.findViewById(R.id.chat_room_owner_avatar);
        image.getLocationInWindow(face);
        ownerAvatar.getLocationInWindow(avatar);
        assertTrue(Math.abs(face[0] + image.getWidth() / 2 - avatar[0] - ownerAvatar.getWidth() / 2) < ownerAvatar.getWidth() / 2
                && Math.abs(face[1] + image.getHeight() / 2 - avatar[1] - ownerAvatar.getHeight() / 2) < ownerAvatar.getHeight() / 2);
        RoomFrameworkUITest.reply("onPlayDiceGame", "{\"_type\":1,\"_diceGameInfo\":[{\"user_id\":2002,\"number\":3}]}");
        // (drawn at 1.3x once the owner panel has found it where it looks, inside the window)
        View dice = owner.findViewById(R.id.chat_room_owner_dice_anim);
        assertEquals(1.3f, dice.getScaleX(), 0f);
        int[] at = new int[2];
        dice.getLocationInWindow(at);
        assertTrue(at[0] >= 0 && at[0] + dice.getWidth() * 1.3f <= ui.getWindow().getDecorView().getWidth());
    }
}
