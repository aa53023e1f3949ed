package randommatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import api.cpp.response.RandomMatchTextResponse;
import app.analytics.UserCardManager;
import app.randommatch.text.RandomMatchTextManager;
import booter.BehindTheGuard;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.pengpeng.R;
import common.widget.danmaku.DanmakuView;
import dialog.ConfirmDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Text random matching: the screen shows the price the server's match-info reply gives, and a paid match that
 * the balance does not cover opens the buy-coins prompt instead of starting.
 */
@RunWith(RobolectricTestRunner.class)
public class RandomMatchTextUITest {

    private ActivityController<RandomMatchTextUI> controller;
    private RandomMatchTextUI screen;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }

    @Before
    public void setUp() {
        BehindTheGuard.startedApp();
        UserCardManager.getMasterCard().setGenderType(1);
        // As the starter does before it opens the screen: the manager may have read another card when it was first used.
        RandomMatchTextManager.INSTANCE.setGender(1);
        // The manager keeps its state and the last match info between screens: back to idle with nothing free.
        RandomMatchTextManager.INSTANCE.reset();
        reply("{}");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The intent RandomMatchTextUI.startActivity opens once the master's card (loaded off the main thread) shows a gender.
        controller = Robolectric.buildActivity(RandomMatchTextUI.class, new Intent(host, RandomMatchTextUI.class)).setup();
        screen = controller.get();
        // A man looking for women; the choice an earlier screen stored is written off the main thread.
        screen.findViewById(R.id.ll_female).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void reply(String json) {
        RandomMatchTextResponse.onQueryRandomTextMatchInfo(0, json);
        ShadowLooper.idleMainLooper();
    }

    private void clickAction() {
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        screen.findViewById(R.id.ll_action).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void paidMatchBeyondTheBalanceOpensTheBuyCoinsPrompt() {
        reply("{\"_matchCoin\":30,\"_speedUpCoin\":10,\"_freeMatchCount\":0}");
        TextView price = screen.findViewById(R.id.action_coin);
        assertEquals(screen.getString(R.string.vst_string_match_price, "30"), price.getText().toString());
        MasterManager.getMaster().setGoldCoinCount(20);
        MasterManager.getMaster().setBindCoinCount(9);

        clickAction();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals(RandomMatchTextManager.MatchStatus.IDLE, RandomMatchTextManager.INSTANCE.getStatusLiveData().getValue());
    }

    @Test
    public void freeMatchStartsWithoutAPromptAndTheAcceptedStartTurnsTheButtonToSpeedUp() {
        reply("{\"_matchCoin\":30,\"_speedUpCoin\":10,\"_freeMatchCount\":2}");
        TextView price = screen.findViewById(R.id.action_coin);
        assertEquals(screen.getString(R.string.vst_string_match_free_price, "2"), price.getText().toString());

        Dialog before = ShadowDialog.getLatestDialog();
        clickAction();
        assertSame(before, ShadowDialog.getLatestDialog());
        RandomMatchTextResponse.onRandomTextMatch(0, "{}");
        ShadowLooper.idleMainLooper();
        assertEquals(RandomMatchTextManager.MatchStatus.MATCHING, RandomMatchTextManager.INSTANCE.getStatusLiveData().getValue());
        TextView action = screen.findViewById(R.id.action);
        assertEquals(screen.getString(R.string.vst_string_start_match_speed), action.getText().toString());
        assertEquals(screen.getString(R.string.vst_string_match_price, "10"), price.getText().toString());
    }

    @Test
    public void maleAndFemaleChoicesSetTheTargetGender() {
        screen.findViewById(R.id.ll_male).performClick();
        assertEquals(1, RandomMatchTextManager.INSTANCE.getTargetGender());
        screen.findViewById(R.id.ll_female).performClick();
        assertEquals(2, RandomMatchTextManager.INSTANCE.getTargetGender());
    }

    @Test
    public void danmakuTipsScrollAgainWhenTheUserComesBack() {
        DanmakuView tips = screen.findViewById(R.id.single_danmaku);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        tips.surfaceCreated(tips.getHolder());
        assertTrue(tips.isDisplayable());

        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(tips.isDisplayable());
    }
}
