/*
 * Opens the pet card through PetActions.showPetInfoDialog. The test answers the pet query by
 * calling the PetResponse handlers directly and running the main looper, and finds the resulting
 * dialogs through ShadowDialog. The first answer opens the card and the second fills its fields,
 * so openCard answers twice before it returns. The tests cover another user viewing the card, the
 * hit confirmation and what follows it, the owner opening a reached box, and flowers sent through
 * the gift panel in a FragmentActivity. setUp starts the app and builds a fresh Activity host for
 * each test.
 */
package app.pet.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import api.cpp.response.PetResponse;
import app.pet.PetActions;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;

import dialog.ConfirmDialog;
import gift.SendGiftDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The pet card: opened by PetActions once the server answers the pet query, bound from the second answer. */
@RunWith(RobolectricTestRunner.class)
public class PetInfoDialogTest {

    /**
     * The same pet id is used for the request and for every JSON answer, so each answer refers to
     * the pet the card was opened for.
     */
    private static final int PET = 2000000007;

    private Activity host;

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs the main looper after each answer, so any work the handler posted there has run before
     * the test looks at dialogs.
     */
    private static void answer(String json) {
        PetResponse.onQueryPetInfo(0, json);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void answeredQueryOpensTheBoundPetCard() {
        // Opens the card for owner 99, the same owner the JSON names, with 1003 as the fromUi
        // value.
        PetActions.showPetInfoDialog(host, PET, 99, 1003);
        String json = "{\"_petID\":" + PET + ",\"_petName\":\"Mochi\",\"_showID\":7,\"_ownerID\":99,"
                + "\"_gradeLevel\":3,\"_receiveGiftCnt\":12,\"_allPraiseCnt\":5,\"_petIntro\":\"hi\"}";
        answer(json);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // After the first answer, the newest dialog is the pet card and it is already showing.
        assertTrue(dialog instanceof PetInfoDialog);
        assertTrue(dialog.isShowing());
        // The second answer fills the fields: the show id 7 is shown padded to four digits as
        // "0007", and the gift count as "12".
        answer(json);
        assertEquals("Mochi", ((TextView) dialog.findViewById(R.id.pet_name)).getText().toString());
        assertEquals("12", ((TextView) dialog.findViewById(R.id.pet_receive_gift_count)).getText().toString());
        assertEquals("0007", ((TextView) dialog.findViewById(R.id.pet_show_id_super)).getText().toString());
    }

    /**
     * Answers twice, so the card is both shown and filled in, and returns the newest dialog, which
     * is that card.
     */
    private static Dialog openCard(Activity host, int owner, int fromUi, String json) {
        PetActions.showPetInfoDialog(host, PET, owner, fromUi);
        answer(json);
        answer(json);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void hittingAnotherUsersPetAsksForTheCostThenOffersCoinsWhenShort() {
        // The viewer, 5, is not the owner, 99, so this card shows another user's pet, opened with
        // fromUi 1001.
        MasterManager.getMaster().setUserId(5);
        Dialog card = openCard(host, 99, 1001,
                "{\"_petID\":" + PET + ",\"_petName\":\"Mochi\",\"_ownerID\":99,\"_hitGold\":30}");
        // The hit button opens HitPetConfirmDialog, whose text is the string resource formatted
        // with the _hitGold value "30".
        card.findViewById(R.id.pet_hit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof HitPetConfirmDialog);
        String cost = host.getString(R.string.vst_string_pet_pay_hit_pet_alert_title, "30");
        assertEquals(cost, ((TextView) ask.findViewById(R.id.tv_hit_content)).getText().toString());
        // Confirming closes both the question and the card and ends on a ConfirmDialog, which the
        // test name reads as the offer of coins.
        ask.findViewById(R.id.confirm_hit).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ask.isShowing());
        assertFalse(card.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
    }

    @Test
    public void ownerOpensAReachedBoxAndSeesItsRewards() {
        // Here the viewer is the owner, 99.
        MasterManager.getMaster().setUserId(99);
        Dialog card = openCard(host, 99, 1003,
                "{\"_petID\":" + PET + ",\"_petName\":\"Mochi\",\"_ownerID\":99}");
        // The weekly gift value of 150 passes only the first threshold, 100, and all four boxes
        // have state 0, so box 0 is the one tapped below.
        PetResponse.onQueryPetBoxInfo(0, "{\"_petID\":" + PET + ",\"_weekGiftValue\":150,\"_list\":["
                + "{\"_state\":0,\"_weekGiftValue\":100},{\"_state\":0,\"_weekGiftValue\":300},"
                + "{\"_state\":0,\"_weekGiftValue\":500},{\"_state\":0,\"_weekGiftValue\":900}]}");
        ShadowLooper.idleMainLooper();
        card.findViewById(R.id.petBoxImage0).performClick();
        ShadowLooper.idleMainLooper();
        // The open answer lists two rewards, and the reward grid shows one item for each.
        PetResponse.onOpenPetBox(0, "{\"_petID\":" + PET + ",\"_rewardList\":["
                + "{\"_rewardType\":1,\"_rewardID\":3,\"_rewardCnt\":2},{\"_rewardType\":1,\"_rewardID\":4,\"_rewardCnt\":1}]}");
        ShadowLooper.idleMainLooper();
        Dialog rewards = ShadowDialog.getLatestDialog();
        assertTrue(rewards instanceof PetOpenBoxDialog);
        RecyclerView grid = rewards.findViewById(R.id.more_results);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The thank-you button closes the rewards dialog.
        rewards.findViewById(R.id.get_reward_thank_iv).performClick();
        assertFalse(rewards.isShowing());
    }

    @Test
    public void ownersRoomCardOffersFlowersThroughTheGiftPanel() {
        MasterManager.getMaster().setUserId(99);
        // A FragmentActivity is needed because the gift panel is found as a fragment in its
        // support FragmentManager.
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Dialog card = openCard(room, 99, 1001,
                "{\"_petID\":" + PET + ",\"_petName\":\"Mochi\",\"_ownerID\":99}");
        // On the owner's own card opened with fromUi 1001, the row of action buttons is hidden.
        assertEquals(View.GONE, card.findViewById(R.id.pet_action_btn_root).getVisibility());
        // The flower button closes the card and adds a SendGiftDialog fragment to the room.
        card.findViewById(R.id.ivPetSendFlower).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(card.isShowing());
        boolean giftPanel = false;
        for (Fragment shown : room.getSupportFragmentManager().getFragments()) {
            // The |= makes any one matching fragment in the list enough.
            giftPanel |= shown instanceof SendGiftDialog;
        }
        assertTrue(giftPanel);
    }
}
