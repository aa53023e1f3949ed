/*
 * Drives the audience list fragment by handing member-list replies straight to
 * RoomStateResponse.onSelfGetMemberList. The user ids are then read back out of the adapter of the
 * first ListView in the fragment's view. Each test adds a fresh fragment with a from-type to a
 * plain FragmentActivity, delivers a reply, and idles the main looper before reading. A fourth
 * argument of 0 replaces the list and 1 appends to it. A nonzero first argument leads to a toast
 * instead.
 */
package chatroom.core;

import static org.junit.Assert.assertEquals;

import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

import app.chatroom.room.RoomStateResponse;
import booter.BehindTheGuard;
import chatroom.core.model.MemberInfo;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AudienceListUITest {

    /**
     * The signed-in user's id, set on the master in setUp so the refer picker has an id to leave
     * out.
     */
    private static final int ME = 4400;
    private FragmentActivity room;
    private AudienceListUI audience;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        MasterManager.getMaster().setUserId(ME);
        room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * commitNow attaches the fragment at once; idling afterwards runs whatever it posted while
     * starting, before any reply arrives.
     */
    private void open(int fromType) {
        audience = new AudienceListUI();
        audience.setFromType(fromType);
        room.getSupportFragmentManager().beginTransaction().add(android.R.id.content, audience).commitNow();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Members carrying only a user id, the one field read back from the list.
     */
    private static List<MemberInfo> members(int... ids) {
        List<MemberInfo> list = new ArrayList<>();
        for (int id : ids) {
            MemberInfo member = new MemberInfo();
            member.setUserId(id);
            list.add(member);
        }
        return list;
    }

    private List<Integer> shown() {
        ListAdapter adapter = find(audience.getView()).getAdapter();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The list's header and footer rows carry no member.
            if (adapter.getItem(i) instanceof MemberInfo) {
                ids.add(((MemberInfo) adapter.getItem(i)).getUserId());
            }
        }
        return ids;
    }

    /**
     * Depth-first search of the view tree, returning the first ListView found or null when there
     * is none.
     */
    private static ListView find(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void audiencePagesFillTheList() {
        open(0);
        // The member-list reply, as the protocol bridge hands it to the room's response handler.
        new RoomStateResponse().onSelfGetMemberList(0, members(11, 12), 0, 0, false);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(11, 12), shown());

        // Fourth argument 1: member 13 is appended after 11 and 12 instead of replacing them.
        new RoomStateResponse().onSelfGetMemberList(0, members(13), 0, 1, true);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(11, 12, 13), shown());

        // A new first page replaces the list.
        new RoomStateResponse().onSelfGetMemberList(0, members(20), 0, 0, true);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(20), shown());
    }

    @Test
    public void aFailedReplyIsToldToTheUser() {
        open(0);
        // Result code 5 with no members: the toast reads the download-failed string followed by
        // the code in parentheses, "(5)".
        new RoomStateResponse().onSelfGetMemberList(5, members(), 0, 0, true);
        ShadowLooper.idleMainLooper();
        assertEquals(room.getString(R.string.vst_string_common_toast_dowload_failed) + "(5)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void referPickerLeavesMeOut() {
        // The reply lists 11, ME and 12 in that order, and with FROM_REFER_MEMBER only 11 and 12
        // are shown.
        open(AudienceListUI.FROM_REFER_MEMBER);
        new RoomStateResponse().onSelfGetMemberList(0, members(11, ME, 12), 0, 0, true);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(11, 12), shown());
    }
}
