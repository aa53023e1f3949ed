/*
 * Shows a pet divination panel. setData resets the widgets, copies four pet fields and requests a
 * match, and the reply reaches the view through MatchLoader on the UI thread. Once a match person
 * exists, tapping the divine button starts a timed loop driven by delayed messages that come back
 * through handleMessage. The loop cycles ten stock avatars with random percentages, then reveals
 * the matched person and the stored progress. The button's label then acts as state: the divine
 * label starts the loop, and an empty label opens a chat with the match.
 */
package pet.widget;

import app.context.AppContext;

import app.gift.ImageLoader2;

import app.analytics.UserCardManager;

import app.chatroom.room.ChatRoomManager;

import app.pet.PetManager;

import app.handler.MessageListener;
import app.handler.WeakHandler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.web.HttpResult;

import chatroom.daodao2.DaoDaoManager;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.pengpeng.R;

import friend.FriendHomeUI;

import image.view.WebImageProxyView;

import java.lang.ref.WeakReference;
import java.util.Random;

import location3.LocationService;

import message.c2c.ChatUINew;
import message.model.DaoDaoMessage;

import pet.model.PetDivinationData;
import pet.model.PetDivinationMatchPerson;
import pet.model.PetInfo;

/**
 * description：宠物占卜详情界面
 */
public class PetDivinationView extends FrameLayout implements View.OnClickListener, MessageListener {

    /**
     * Read through get() for inflation, resources and starting activities.
     */
    private WeakReference<Context> contextRef;

    private WebImageProxyView avatarView;
    private FrameLayout avatarContainer;
    private LinearLayout matchPersonLayout;
    private TextView nameView;
    private TextView genderView;

    private LinearLayout contentLayout;
    private LinearLayout compatibilityLayout;
    private TextView compatibilityView;

    private Button divineButton;

    /**
     * Registered with MessageProxy in initView for both types in registeredMessageType, though
     * handleMessage acts only on 40320022.
     */
    private Handler handler = new WeakHandler(PetDivinationView.this);
    private int[] registeredMessageType = {40030054, 40320022};
    /**
     * Ten frames, shown one per loop step; the array length also marks the step at which the real
     * result is revealed.
     */
    private static final int[] avatarResIds = {R.drawable.pet_divination_match_person_1
            ,R.drawable.pet_divination_match_person_2
            ,R.drawable.pet_divination_match_person_3
            ,R.drawable.pet_divination_match_person_4
            ,R.drawable.pet_divination_match_person_5
            ,R.drawable.pet_divination_match_person_6
            ,R.drawable.pet_divination_match_person_7
            ,R.drawable.pet_divination_match_person_8
            ,R.drawable.pet_divination_match_person_9
            ,R.drawable.pet_divination_match_person_10};
    /**
     * Index of the next loop step: 0 to 9 show stock avatars, 10 shows the result, and any higher
     * value only counts up.
     */
    private int animationStep = 0;
    private PetInfo petInfo;
    /**
     * Cleared on the first divine tap so repeated taps cannot restart the loop until resetState
     * runs.
     */
    private boolean canDivine = true;
    private PetDivinationMatchPerson matchPerson;
    private boolean resultReady = false;//结果数据是否已经加载完毕

    /**
     * Filled by MatchLoader with 90 to 99 and shown only at the reveal step; it stays 0 until a
     * match arrives.
     */
    private int matchProgress;//占卜匹配度

    public PetDivinationView(@NonNull Context context) {
        this(context, null);
    }

    public PetDivinationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PetDivinationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
        initView();
    }

    /**
     * Package-level accessors through which MatchLoader writes the match into the view.
     */
    static void setMatchPerson(PetDivinationView view, PetDivinationMatchPerson matchPerson) {
        view.matchPerson = matchPerson;
    }

    static void updateMatchProgress(PetDivinationView view, int progress) {
        view.setDivinationMatchProgress(progress);
    }

    private void setDivinationMatchProgress(int matchProgress) {
        this.matchProgress = matchProgress;
    }

    public void initView() {
        // Inflation must come before bindViews, because its findViewById lookups search the
        // inflated children.
        LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_room_pet_divination_info, this);
        MessageProxy.register(registeredMessageType, handler);
        bindViews();
    }

    /**
     * Only pet id, owner id, type and grade level are copied, into a fresh object that the request
     * and the chat messages read from.
     */
    public void setData(PetInfo petInfo) {
        // Must run first, because it nulls petInfo and rewinds the loop; the copy below and
        // requestMatchData rely on petInfo being set after it.
        resetState();
        this.petInfo = new PetInfo();
        this.petInfo.setPetId(petInfo.getPetId());
        this.petInfo.setOwnerId(petInfo.getOwnerId());
        this.petInfo.setType(petInfo.getType());
        this.petInfo.setGradeLevel(petInfo.getGradeLevel());
        requestMatchData();
        setVisibility(View.VISIBLE);
    }

    /**
     * Also serves as the reset routine: each call restores the idle visibility, empties the texts
     * and puts back the divine label, which onClick compares against to choose the button's
     * action.
     */
    private void bindViews() {
        avatarView = findViewById(R.id.imageView_dialog_pet_divination_avatar);
        avatarView.setVisibility(GONE);

        avatarContainer = findViewById(R.id.frameLayout_dialog_pet_divination_avatar);
        avatarContainer.setVisibility(VISIBLE);

        matchPersonLayout =  findViewById(R.id.linearLayout_dialog_pet_divination_match_person);
        matchPersonLayout.setVisibility(GONE);

        nameView = findViewById(R.id.textView_dialog_pet_divination_name);
        genderView = findViewById(R.id.textView_dialog_pet_divination_gender);
        nameView.setText("");
        genderView.setText("");

        contentLayout = findViewById(R.id.linearLayout_dialog_pet_divination_content);
        contentLayout.setVisibility(View.VISIBLE);

        compatibilityLayout = findViewById(R.id.linearLayout_dialog_pet_divination_compatibility);
        compatibilityLayout.setVisibility(View.VISIBLE);

        compatibilityView = findViewById(R.id.textView_dialog_pet_divination_compatibility);
        compatibilityView.setText("");

        divineButton = findViewById(R.id.button_dialog_pet_divination_divine);
        divineButton.setBackgroundResource(R.drawable.pet_divination_info_divine_default_bg);
        divineButton.setText(AppContext.getString2(R.string.vst_string_dialog_room_pet_divination_info_divine));

        // Listeners are attached again on every reset; setting a click listener replaces the
        // previous one.
        avatarView.setOnClickListener(this);
        divineButton.setOnClickListener(this);
        findViewById(R.id.imageView_dialog_pet_divination_close).setOnClickListener(this);

    }

    @Override
    public void handleMessage(Message msg) {
        // Only the step message is handled; the other registered type falls through to default.
        switch (msg.what) {
            case 40320022:
                playDivinationStep();
                break;
            default:
                break;
        }
    }

    private void playDivinationStep() {
        // Out-of-range steps land here. Exactly at 10, with a match person, the result is
        // revealed; otherwise the step only increments. This branch sends no new delayed message,
        // so the loop stops here.
        if (animationStep < 0 || animationStep >= avatarResIds.length) {
            if (animationStep == avatarResIds.length && matchPerson != null) {
                ImageLoader2.getAvatarLoader().loadAvatar(matchPerson.getId(), avatarView);

                matchPersonLayout.setVisibility(VISIBLE);
                nameView.setText(matchPerson.getName());
                updateGenderView();

                // Shows the stored 90 to 99 value in place of the random values used during the
                // loop.
                String compatibilityStr = matchProgress + AppContext.getString2(R.string.vst_string_dialog_room_pet_divination_info_percent);
                compatibilityView.setText(AppContext.getString2(R.string.vst_string_dialog_room_pet_divination_info_compatibility) + " " + compatibilityStr);
                divineButton.setVisibility(VISIBLE);
                divineButton.setBackgroundResource(R.drawable.pet_divination_info_divine_hi_bg);
                // onClick reads the empty label as meaning the result is shown and a chat should
                // open.
                divineButton.setText("");

                resultReady = true;
                // The chat message carrying the pet id and the current user's id is sent only when
                // the room is neither type two nor type three.
                if (!ChatRoomManager.isRoomTypeTwo() && !ChatRoomManager.isRoomTypeThree()) {
                    DaoDaoMessage chatMessage = new DaoDaoMessage();
                    chatMessage.setMediaType(30);

                    PetDivinationData data = new PetDivinationData();
                    data.setPetId(petInfo.getPetId());
                    data.setSenderId(MasterManager.getMasterId());
                    chatMessage.addData(data);

                    DaoDaoManager.sendMessageWithCouple(chatMessage);
                }
            }

            // Counting past 10 means a later step message cannot reveal the result a second time.
            animationStep++;
            return;
        }

        // The first frame switches from the idle layout set by bindViews to the animating one, and
        // hides the button so it cannot be tapped mid-loop.
        if (animationStep == 0) {
            avatarContainer.setVisibility(GONE);
            avatarView.setVisibility(VISIBLE);

            contentLayout.setVisibility(GONE);
            compatibilityLayout.setVisibility(VISIBLE);

            divineButton.setVisibility(GONE);

        }
        ImageLoader2.getResourceLoader().loadResource(avatarResIds[animationStep], avatarView);
        // Random filler between 21 and 100, replaced by matchProgress at the reveal.
        String compatibilityStr = randomCompatibilityPercent() + AppContext.getString2(R.string.vst_string_dialog_room_pet_divination_info_percent);
        compatibilityView.setText(AppContext.getString2(R.string.vst_string_dialog_room_pet_divination_info_compatibility) + " " + compatibilityStr);

        // Schedules the next step. For example, a tap at 0 ms gives frames at 200, 400 and so on
        // up to 2000 ms, and the reveal at 2200 ms.
        MessageProxy.sendEmptyMessageDelay(40320022, 200);

        animationStep++;
    }

    private void updateGenderView() {
        if (matchPerson == null) {
            return;
        }

        // The gender view's text is the age derived from the birthday; gender itself is shown only
        // by the icon and background.
        String gender = DateUtil.birthdayToAge(matchPerson.getBirthday())+"";
        genderView.setText(gender);
        switch (matchPerson.getGender()) {
            case 1://男
                genderView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_gender_male_icon, 0, 0, 0);
                genderView.setBackgroundResource(R.drawable.shape_male_bg);
                break;
            case 2://女
                genderView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_gender_female_icon, 0, 0, 0);
                genderView.setBackgroundResource(R.drawable.shape_female_bg);
                break;
            // Any other gender value keeps whatever icon and background the view already had.
            default:
                break;
        }
    }

    /**
     * Called by setData before each new pet; it clears all result state so the divine button works
     * again.
     */
    private void resetState() {
        animationStep = 0;
        petInfo = null;
        matchPerson = null;
        canDivine = true;
        resultReady = false;//结果数据是否已经加载完毕
        matchProgress = 0;
        bindViews();
    }

    /**
     * nextInt(80) yields 0 to 79, so the result spans 21 to 100 inclusive.
     */
    public int randomCompatibilityPercent() {
        Random random = new Random();
        return random.nextInt(80) + 21;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_dialog_pet_divination_divine:
                // The trimmed label decides the action: the divine label starts the loop, and an
                // empty label means the result is on screen.
                String resultStr = divineButton.getText().toString().trim();
                // A loaded match person is required; if the request returned no one, the tap does
                // nothing.
                if (canDivine && contextRef.get().getResources().getString(R.string.vst_string_dialog_room_pet_divination_info_divine).equals(resultStr) && matchPerson != null) {
                    canDivine = false;
                    MessageProxy.sendEmptyMessageDelay(40320022, 200);
                    return;
                }
                // Opens a chat with the matched user, attaching the pet's id, type and level, then
                // hides the panel.
                if (resultStr.equals("") && matchPerson != null) {
                    message.model.Message chatMessage = new message.model.Message();
                    chatMessage.setMsgType(102);
                    chatMessage.setMediaType(30);
                    PetDivinationData data = new PetDivinationData();
                    data.setPetId(petInfo.getPetId());
                    data.setPetType(petInfo.getType());
                    data.setPetLevel(petInfo.getGradeLevel());
                    chatMessage.addData(data);
                    ChatUINew.startActivity(contextRef.get(), matchPerson.getId(), false, chatMessage);
                    setVisibility(GONE);
                }
                break;
            case R.id.imageView_dialog_pet_divination_avatar:
                // Ignored until the reveal, while the avatar view is still hidden or showing stock
                // frames.
                if (!resultReady) {return;}
                // An id of 0 is treated as no user to open.
                if (matchPerson == null || matchPerson.getId() == 0) {
                    return;
                }
                FriendHomeUI.startActivity(contextRef.get(), matchPerson.getId(), 0, 4, contextRef.get().getClass().getSimpleName());
                break;
            case R.id.imageView_dialog_pet_divination_close:
                // Hiding does not reset any state; the next setData call does that.
                setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    private void onMatchResult(HttpResult httpResult) {
        // Posts the reply to the UI thread, where MatchLoader writes the match fields.
        Dispatcher.runOnUiThread(new MatchLoader(this, httpResult));
    }

    private void requestMatchData() {
        // An empty location is sent when the service returns an empty one.
        String location = "";
        if (!TextUtils.isEmpty(LocationService.getInstance().getLocationOrDefault())) {
            location = LocationService.getInstance().getLocationOrDefault();
        }
        int isFriend = 0; //宠物主人是否为当前用户 0：否 1：是
        // isFriend is 1 only when the pet's owner is the current user.
        if(MasterManager.isMaster(petInfo.getOwnerId())) {
            isFriend = 1;
        }
        // The current user's gender type from their card is mapped through GenderManager and sent
        // with the request.
        int genderType = GenderManager.getGenderByGender(UserCardManager.getCard(MasterManager.getMasterId()).getGenderType());
        // The reply arrives in onMatchResult; until then matchPerson stays null and the divine
        // button does nothing.
        PetManager.requestPetOperation(location, petInfo.getPetId(), genderType, isFriend, httpResult -> onMatchResult(httpResult));
    }
}
