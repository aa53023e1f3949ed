/*
 * Opens the refer picker with from_type 1, as the room chat input does on "@". A member list is
 * fed through RoomStateResponse and member 32's row is tapped. A handler registered on
 * MessageProxy under the id used below collects what the pick sends. The test expects exactly one
 * object, member 32, and the screen finishing.
 */
package chatroom.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.chatroom.room.RoomStateResponse;
import booter.BehindTheGuard;
import chatroom.core.model.MemberInfo;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReferSelectListUITest {

    /**
     * The same depth-first search as in the audience list test: the first ListView under the view,
     * or null.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pickingAMemberHandsItToTheInputAndCloses() {
        BehindTheGuard.startedApp();
        // The signed-in id 4500 is among the members fed below, so it is the one the refer list
        // leaves out.
        MasterManager.getMaster().setUserId(4500);
        // As the room chat's input opens it when "@" is typed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReferSelectListUI.class);
        intent.putExtra("from_type", 1);
        ReferSelectListUI ui = Robolectric.buildActivity(ReferSelectListUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The picker hosts an AudienceListUI in R.id.container, and that fragment's view holds the
        // list tapped below.
        AudienceListUI list = (AudienceListUI) ui.getSupportFragmentManager().findFragmentById(R.id.container);

        List<MemberInfo> members = new ArrayList<>();
        for (int id : new int[] {31, 4500, 32}) {
            MemberInfo member = new MemberInfo();
            member.setUserId(id);
            members.add(member);
        }
        new RoomStateResponse().onSelfGetMemberList(0, members, 0, 0, true);
        ShadowLooper.idleMainLooper();

        List<Object> picked = new ArrayList<>();
        // The handler is bound to the main looper, so the idle after the click is what delivers
        // the pick to it.
        MessageProxy.register(40120342, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                picked.add(msg.obj);
            }
        });
        ListView listView = find(list.getView());
        // The row is found by user id rather than fixed, since the list's header rows carry no
        // member and shift the positions of members.
        int row = -1;
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            Object item = listView.getAdapter().getItem(i);
            if (item instanceof MemberInfo && ((MemberInfo) item).getUserId() == 32) {
                row = i;
            }
        }
        // With a null view, performItemClick goes straight to the item-click listener, with the
        // found position used as both position and id.
        listView.performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
        assertEquals(1, picked.size());
        assertEquals(32, ((MemberInfo) picked.get(0)).getUserId());
        assertTrue(ui.isFinishing());
    }
}
