/*
 * Tests a fun room entered with a scene and provides two helpers that the ZenlaRio test reuses.
 * serveTheme puts an OkHttp interceptor at the front of the shared Http client, so
 * fun_room/item_info returns a fixed four-seat theme while other requests go through. It runs
 * before enter so that the room loads this theme. showsCardName waits for a seat's card query,
 * feeds the card replies and checks how the seated user's name is laid out. The seat test checks
 * placement from the theme and seats user 1001 on seat 3. It then draws the window to a bitmap to
 * check that user 2002's name contrasts with its background and is cut with an ellipsis.
 */
package chatroom.funroom;

import static booter.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import booter.ShadowLocalServerSocket;
import chatroom.core.RoomFrameworkUITest;
import chatroom.seatview.widget.SeatCommonBaseView;
import cn.velmeria.lmkit.network.http.Http;
import cn.velmeria.pengpeng.R;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import noble.widget.NobleIconNameView;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A fun room (room type 0 with a scene) entered from the room list: the join reply opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowLocalServerSocket.class)
public class FunRoomFrameworkUITest {

    /** The server's answer to a scene room's theme (fun_room/item_info): four seats in a row, placed on a 1125 px wide reference. */
    public static void serveTheme(int roomType) throws Exception {
        // All four seats share y_pixel 500 and step 270 px in x on the 1125 px reference, so seat
        // 2 (x 420) must land left of seat 3 (x 690) at the same height.
        String seats = "[{\"seat_number\":1,\"x_pixel\":150,\"y_pixel\":500},{\"seat_number\":2,\"x_pixel\":420,\"y_pixel\":500},"
                + "{\"seat_number\":3,\"x_pixel\":690,\"y_pixel\":500},{\"seat_number\":4,\"x_pixel\":960,\"y_pixel\":500}]";
        // One seat list fills the normal, small and large lists, so the placement is the same
        // whichever size the room uses. Code 0 marks the answer as a success.
        String theme = "{\"code\":0,\"data\":{\"theme_id\":1,\"theme_name\":\"Garden\",\"room_type\":" + roomType
                + ",\"seat_list\":" + seats + ",\"small_seat_list\":" + seats + ",\"large_seat_list\":" + seats + "}}";
        // Only requests whose path ends with /fun_room/item_info get a 200 response built here.
        // Any other request goes to chain.proceed and reaches the client's own interceptors.
        Interceptor server = chain -> chain.request().url().encodedPath().endsWith("/fun_room/item_info")
                ? new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(theme, MediaType.get("application/json"))).build()
                : chain.proceed(chain.request());
        // An existing OkHttpClient offers no way to add interceptors, so its private field is
        // overwritten by reflection with a new list that puts the fake server first.
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        List<Interceptor> chain = new ArrayList<>();
        chain.add(server);
        // The client's earlier interceptors follow the fake one, so other paths behave as before.
        // A second call to serveTheme would stack another fake at the front.
        chain.addAll(Http.client().interceptors());
        interceptors.set(Http.client(), chain);
    }

    /** The sign-in reply: online, a seat asks the server for its user's card. */
    public static final String LOGGED_IN = "{\"_configState\":0,\"_clientVersionLimit\":0,\"_clientVersionLatest\":0,"
            + "\"_clientVersionLatestWizard\":0,\"_clientAudioModeValue\":0}";

    /**
     * The card of the user seated (1001) fed as the server answers the seat's query (UserCardManager.requestCard: the
     * account state, then the card, no honor): whether the seat shows the card's name on one line (two words wider
     * than the seat's 48dp name: SeatCommonBaseView.java:188,259), inside the window and the seat, its shimmer frame (a
     * gold name's only) gone.
     */
    public static boolean showsCardName(View seat) throws Exception {
        // Polls for up to 20 s of wall time, settling the room on each pass, until the seat has
        // sent queryUserAccountState, so that the replies below follow the request rather than
        // arriving first.
        for (long end = System.currentTimeMillis() + 20000; RoomFrameworkUITest.request("queryUserAccountState") == null
                && System.currentTimeMillis() < end; ) {
            RoomFrameworkUITest.settle();
        }
        // All three replies carry _beQueryID 1001, the user the caller has just seated. The honor
        // info is an empty JSON object.
        RoomFrameworkUITest.reply("onQueryUserAccountState", "{\"_beQueryID\":1001,\"_lastLoginDT\":1,\"_regDT\":1}");
        RoomFrameworkUITest.reply("onQueryUserCard", "{\"_beQueryID\":1001,\"_name\":\"Owner 1\",\"_propertyToken\":1,\"_voiceIntro\":0}");
        RoomFrameworkUITest.reply("onQueryUserHonorInfo", "{\"_beQueryID\":1001,\"_honorInfo\":\"{}\"}");
        TextView name = ((NobleIconNameView) seat.findViewById(R.id.chat_room_seat_noble_icon_name)).getTextView();
        // A second 20 s poll waits until the name view shows "Owner 1", because the card reply may
        // need more looper work before it reaches the view.
        for (long end = System.currentTimeMillis() + 20000; !RoomFrameworkUITest.shows(name, "Owner 1") && System.currentTimeMillis() < end; ) {
            RoomFrameworkUITest.settle();
        }
        int[] cell = new int[2];
        int[] at = new int[2];
        int[] copy = new int[2];
        seat.getLocationInWindow(cell);
        name.getLocationInWindow(at);
        // The name's copy (the shimmer's) lies over it, or is hidden: the name reads once
        TextView hint = ((NobleIconNameView) seat.findViewById(R.id.chat_room_seat_noble_icon_name)).getTextViewHint();
        hint.getLocationInWindow(copy);
        // The name must read "Owner 1" on exactly one line, with a height of at least one line
        // height and less than two. It must lie in the window and end no lower than the seat's
        // bottom edge, and the shimmer frame must be GONE. The hint copy must be hidden or sit at
        // exactly the same x and y.
        return RoomFrameworkUITest.shows(name, "Owner 1") && name.getHeight() < 2 * name.getLineHeight() && RoomFrameworkUITest.inWindow(name)
                && seat.findViewById(R.id.shimmerFrameLayout).getVisibility() == View.GONE && name.getHeight() >= name.getLineHeight()
                && at[1] + name.getHeight() <= cell[1] + seat.getHeight() && (!hint.isShown() || copy[0] == at[0] && copy[1] == at[1]);
    }

    @Test
    public void aFunRoomTappedInTheListOpensWithItsName() throws Exception {
        // Room type 0 with 1 as the second argument opens the scene variant, FunRoomFrameworkUI.
        Activity ui = RoomFrameworkUITest.enter(0, 1);
        assertTrue(ui instanceof FunRoomFrameworkUI);
        assertTrue(RoomFrameworkUITest.shows(ui.getWindow().getDecorView(), "Night Talk"));
    }

    /**
     * Native graphics mode makes decor.draw write real pixels, which the contrast check reads from
     * the bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theThemesSeatsStandWhereTheServerPlacesThemAndAnEmptyOneTappedSeatsTheUser() throws Exception {
        // The theme is served before entering so that the room's theme request meets the fake
        // answer.
        serveTheme(0);
        Activity ui = RoomFrameworkUITest.enter(0, 1);
        // The sign-in reply comes first so that seats start asking for user cards. The next three
        // replies name user 2002, seated by the join reply, "Tess Ardent".
        RoomFrameworkUITest.reply("onLogin", LOGGED_IN);
        RoomFrameworkUITest.reply("onQueryUserAccountState", "{\"_beQueryID\":2002,\"_lastLoginDT\":1,\"_regDT\":1}");
        RoomFrameworkUITest.reply("onQueryUserCard", "{\"_beQueryID\":2002,\"_name\":\"Tess Ardent\",\"_propertyToken\":1,\"_voiceIntro\":0}");
        RoomFrameworkUITest.reply("onQueryUserHonorInfo", "{\"_beQueryID\":2002,\"_honorInfo\":\"{}\"}");
        View seats = ui.findViewById(R.id.clSeatContainerView);
        // findViewWithTag matches each seat view by its Integer tag, which equals the seat number.
        SeatCommonBaseView second = seats.findViewWithTag(2);
        SeatCommonBaseView third = seats.findViewWithTag(3);
        assertTrue(third.isShown() && third.getWidth() > 0);
        assertTrue(second.getX() < third.getX() && second.getY() == third.getY());
        tap(third.findViewById(R.id.chat_room_seat_avatar));
        String change = RoomFrameworkUITest.request("changeSeatState");
        assertTrue(change, change.contains("\"_userSeat\":3"));

        RoomFrameworkUITest.reply("onSelfChangeSeatState", "{\"_userSeat\":3}");
        RoomFrameworkUITest.reply("onMemberSeatStateChanged", "{\"_userID\":1001,\"_userName\":\"Mia\",\"_userSeat\":3}");
        assertEquals(1001, third.getUserID());
        assertTrue(third.getAvatar().isShown());
        assertTrue(showsCardName(third));
        // another user's seat (the join reply's 2002, named below): a name too long for it reads on its background, cut
        View decor = ui.getWindow().getDecorView();
        // ARGB_8888 stores one int per pixel, so getPixel returns the drawn colour including its
        // alpha.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        TextView other = null;
        // The loop keeps the name view of the last seat whose user is 2002. If no seat matches,
        // other stays null and getLocationInWindow below throws.
        for (int i = 0; i < ((ViewGroup) seats).getChildCount(); i++) {
            View s = ((ViewGroup) seats).getChildAt(i);
            other = s instanceof SeatCommonBaseView && ((SeatCommonBaseView) s).getUserID() == 2002
                    ? ((NobleIconNameView) s.findViewById(R.id.chat_room_seat_noble_icon_name)).getTextView() : other;
        }
        int[] at = new int[2];
        other.getLocationInWindow(at);
        assertEquals("Tess Ardent", other.getText().toString());
        // OR-ing 0xFF000000 makes the sampled background pixel opaque, as calculateContrast
        // requires for a background. The name's colour must reach a ratio of at least 3 against
        // the pixel under its top-left corner.
        assertTrue(ColorUtils.calculateContrast(other.getCurrentTextColor(), shot.getPixel(at[0], at[1]) | 0xFF000000) >= 3);
        // One line with getEllipsisCount(0) above zero means the name was cut with an ellipsis
        // rather than wrapped.
        assertTrue(other.isShown() && other.getLayout().getLineCount() == 1 && other.getLayout().getEllipsisCount(0) > 0);
    }
}
