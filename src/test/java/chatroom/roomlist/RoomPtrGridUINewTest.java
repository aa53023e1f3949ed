/*
 * Restores the home screen onto its rooms tab and drives it with scripted replies. After replies
 * to the user lookups that follow sign-in, the room list request goes out, and it must carry the
 * gender from the user's card. The two rooms in the reply must both show. Tapping the second room
 * sends a join request for it, and the join reply makes the home screen start RoomFrameworkUI.
 */
package chatroom.roomlist;

import static booter.Taps.tap;
import static chatroom.core.RoomFrameworkUITest.reply;
import static chatroom.core.RoomFrameworkUITest.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import booter.BehindTheGuard;
import booter.ShadowLocalServerSocket;
import chatroom.core.RoomFrameworkUI;
import chatroom.core.RoomFrameworkUITest;
import cn.velmeria.pengpeng.R;
import home.FrameworkUI;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The home rooms tab: the list the server sends for the signed-in user, a room tapped and entered. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class RoomPtrGridUINewTest {

    @Test
    public void theRoomsTabListsTheServersRoomsAndATappedRoomIsEntered() throws Exception {
        BehindTheGuard.startedApp();
        RoomFrameworkUITest.signIn();
        // The tab is chosen by restoring saved state with "save_state_current_tab" set to 3, not
        // by tapping.
        Bundle saved = new Bundle();
        saved.putInt("save_state_current_tab", 3);
        // The lifecycle is spelled out because setup() would pass no bundle; here both create and
        // postCreate get it.
        FrameworkUI home = Robolectric.buildActivity(FrameworkUI.class)
                .create(saved).start().postCreate(saved).resume().visible().get();
        // The list is asked for with the user's own card and honor, which the sign-in's lookups bring
        reply("onQueryUserAccountState", "{\"_beQueryID\":1001}");
        reply("onQueryUserCard", "{\"_beQueryID\":1001,\"_name\":\"me\",\"_gender\":1,\"_propertyToken\":1,\"_voiceIntro\":0}");
        reply("onQueryUserHonorInfo", "{\"_beQueryID\":1001,\"_honorInfo\":\"{\\\"uw\\\":10,\\\"ug\\\":5}\"}");
        // Null means no list request has been sent.
        String asked = request("getRecommendChatroomList");
        assertNotNull(asked);
        // _gender 1 comes from the card reply above; the request text is the failure message.
        assertTrue(asked, asked.contains("\"_gender\":1"));

        // Two rooms, 2002 "Night Talk" and 2003 "Morning Tea".
        reply("onGetRecommendChatroomList", "{\"_userID\":1001,\"_isEnd\":0,\"_listType\":0,\"_lasterSeqID\":\"5\","
                + "\"_lasterRoomID\":2003,\"_list\":[{\"_roomID\":2002,\"_roomName\":\"Night Talk\",\"_currUsers\":5},"
                + "{\"_roomID\":2003,\"_roomName\":\"Morning Tea\",\"_currUsers\":3}]}");
        RecyclerView list = home.findViewById(R.id.list);
        assertTrue(RoomFrameworkUITest.shows(list, "Night Talk"));
        assertTrue(RoomFrameworkUITest.shows(list, "Morning Tea"));

        // Position 2 must be the Morning Tea room, since the join request checked below has to
        // name 2003.
        tap(list.findViewHolderForAdapterPosition(2).itemView);
        // The tap leads to another honor lookup, which is answered before the join request can be
        // read.
        reply("onQueryUserHonorInfo", "{\"_beQueryID\":1001,\"_honorInfo\":\"{\\\"uw\\\":10,\\\"ug\\\":5}\"}");
        String join = request("joinChatRoom");
        assertNotNull(join);
        assertTrue(join, join.contains("\"_roomId\":2003"));
        reply("onSelfJoinChatRoom", "{\"_roomId\":2003,\"_chatRoomName\":\"Morning Tea\",\"_ownerUserId\":2003,"
                + "\"_memberNum\":1,\"_roomType\":0,\"_roomScene\":0,\"_seatsNum\":8,\"_mapSeatMemberInfo\":[]}");
        // The join reply makes the home screen start the room screen; the shadow records the
        // intent without launching it.
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(RoomFrameworkUI.class.getName(), next.getComponent().getClassName());
    }
}
