/*
 * Shows one shop's gifts in a grid inside a SendGiftDialog parent and sends the selected gift
 * either to a single target user or to the users picked in the parent's room list. The arguments
 * written by newInstance fix the shop, target and give module. onCreateView builds the grid and
 * send bar, and onViewCreated then loads products from GiftCache or, for the fun room shop, from
 * an asynchronous FunRoomManager request. Pressing send runs a chain: the zalvonor/ring limit
 * check, a friend relation query for chat gifts, a monster-call confirmation, then sendGift's rule
 * checks before a GiftRequests call and closing the page. Registered messages reload products,
 * refresh coins, swap series products and toggle the count picker, and the cached parentFragment
 * is shared state that several paths refresh before use.
 */
package gift;

import app.analytics.UserCardManager;
import app.analytics.UserHonorCache;
import app.chat.util.CoupleState;
import app.chat.util.CpRingConfigManager;
import app.chatroom.room.ChatRoomManager;
import app.chatroom.room.FunRoomManager;
import app.chatroom.room.RoomUIManager;
import app.context.AppContext;
import app.friend.manager.FriendManager;
import app.zalvonor.ZalvonorConfigManager;
import app.monster.MonsterInfoManager;
import app.pet.PetInfoCache;
import app.profile.config.IntimateFriendManager;
import app.request.GiftRequests;

import toast.ToastUtils;

import gift2.FirstChargeUtil;
import gift2.GiftCache;
import gift2.GiftCardRoleBind;

import numberformat.CoinShop;

import kotlin.Unit;

import logging.Logger2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import api.web.chatroom.RoomTraceLog;

import chatroom.core.BaseRoomFrameworkActivity;
import chatroom.core.model.FunRoomTypeListResult;
import chatroom.core.model.MemberInfo;
import chatroom.daodao2.DaoDaoManager;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.Friend;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

import common.ui.BaseFragment;
import common.widget.dialog.YWAlertDialog;

import family.widgets.ListSortView;

import gift.adapter.GiftProductAdapter;
import gift.adapter.SendAllUserGiftAdapter;
import gift.model.GiftCardRoleBindData;
import gift.model.GiftConstants.GiveModule;
import gift.model.GiftProduct;
import gift.model.GiftUser;
import gift.model.SendAllUserModel;
import gift.widget.GiftSelectNumPopup;
import gift.widget.GiftSendView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import profile.intimate.IntimateInvitedDialog;
import profile.intimate.IntimateModelCache;
import profile.model.BestFriendModel;

public class SendGiftFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate; the two sides must use the
     * same keys or the fields keep their defaults.
     */
    private static final String KEY_GIVE_MODULE = "give_module";
    private static final String KEY_USER_ID = "key_user_id";
    private static final String KEY_SHOP_ID = "key_shop_id";
    /**
     * Shop ids compared with mShopId to choose the grid column count, whether sorting is offered,
     * the recharge entry and which send restrictions apply.
     */
    public static final int SEND_FLOWER_SHOP_ID = 1;
    public static final int SEND_GIFT_SHOP_ID = 3;
    public static final int SEND_NOBLE_GIFT_SHOP_ID = 5;
    public static final int SEND_GUARD_GIFT_SHOP_ID = 6;
    public static final int SEND_INTEREST_GIFT_SHOP_ID = 7;
    public static final int SEND_FUN_ROOM_GIFT_SHOP_ID = 8;
    public static final int SEND_GIFT_LOCKER_SHOP_ID = 10086;

    //是否开启礼物排序入口
    private boolean isShowGiftSortSelectView = false;

    private GridView        mGridView;
    private GiftSendView    mGiftSendView;
    /**
     * Chooses between the room path (FROM_ROOM_FUNCTION_BAR, targets taken from the parent's user
     * adapter) and the single-target path in sendGift, and switches on extra rules for chat,
     * random match and avatar sends.
     */
    private GiveModule      mGiveModule;
    /**
     * Target of every single-target send and of the pet and couple checks; the room path ignores
     * it and reads its targets from the parent instead.
     */
    private int             mUserId;
    private int             mShopId;
    private GiftProductAdapter mAdapter;
    /**
     * Anchor view that the count popup is shown against.
     */
    private View vPpwLocation;
    private LinearLayout mLlGiftSortSelectView;//选择排序view
    private ListSortView mGiftSortView;//礼物排序控件

    //当前排序类型
    private int mCurSortType = 3;
    /**
     * These constants are compared with mCurSortType, which starts at 3 (equal to SORT_BY_NONE),
     * so reloadProduct shows the unsorted cache order until a sort option is tapped.
     */
    private int SORT_BY_DESC = 1;
    private int SORT_BY_ASC = 2;
    private int SORT_BY_NONE = 3;

    private TextView mSortDesc;
    private TextView mSortAsc;

    /**
     * Cached cast of getParentFragment(), reassigned by several methods right before they use it;
     * handleCurMessage reads this field without refreshing it, so it answers false until some
     * other path has assigned it.
     */
    private SendGiftDialog parentFragment;

    //礼物数量选择弹窗
    private GiftSelectNumPopup mSelectGiftCountPPW;

    /**
     * The no-argument constructor lets the framework recreate the fragment, which is why all setup
     * data travels in the arguments Bundle rather than in constructor parameters.
     */
    @Keep
    public SendGiftFragment() {}

    /**
     * Puts the user, shop and module into the arguments so they survive recreation; onCreate
     * copies them back into mUserId, mShopId and mGiveModule.
     */
    public static SendGiftFragment newInstance(int userId, int shopId, GiveModule giveModule) {
        SendGiftFragment fragment = new SendGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_GIVE_MODULE, giveModule);
        bundle.putInt(KEY_USER_ID, userId);
        bundle.putInt(KEY_SHOP_ID, shopId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Message ids registered in onCreate; each one has a case in handleMessage, so adding an id
     * here without a case there has no effect.
     */
    private int[] mMsg = {
            40150004,
            40090003,
            40150026,
            40150027,
            40150028,
            40150029,
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the arguments are read so no registered message can arrive
        // to an unregistered fragment once it is created.
        registerMessages(mMsg);
        // Without arguments the fields keep their defaults (null module, user 0, shop 0), and shop
        // 0 falls into the five-column, unsorted branches.
        if (getArguments() != null) {
            mGiveModule = (GiveModule) getArguments().getSerializable(KEY_GIVE_MODULE);
            mUserId = getArguments().getInt(KEY_USER_ID);
            mShopId = getArguments().getInt(KEY_SHOP_ID);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs only after onCreateView has called initView, so mAdapter, mGiftSendView
        // and mGridView already exist when reloadProduct and refreshCoinCounts use them.
        initData();
    }

    private void initData() {
        // Fills the grid first; an empty adapter afterwards means the cache had nothing for this
        // shop.
        reloadProduct();
        mGiftSendView.refreshCoinCounts();
        if (mAdapter.getItems().isEmpty()) {
            // For cache-backed shops an empty grid asks GiftCache to refresh its shop list; the
            // fun room list is filled by reloadProduct's asynchronous request, so an empty adapter
            // here is only logged.
            if(mShopId != SEND_FUN_ROOM_GIFT_SHOP_ID){//非娱聊商城
                GiftCache.refreshShopList(false);
            }else{
                Logger2.log("SendGiftFragment","fun room gift shop is empty");
            }
        }

        initFirstChargedDataObserve();
    }

    private void initFirstChargedDataObserve() {
        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed; null data is treated the same as not being a first charge.
        FirstChargeUtil.getStatusLiveData().observe(getViewLifecycleOwner(), data -> {
            if(mGiftSendView != null) {
                mGiftSendView.setFirstChargeStyle(data != null && data.isFirstCharge());

            }
        });
    }

    private void initView(View view) {
        // Creates the adapter and wires the grid; the checks below depend on mShopId, so onCreate
        // must already have read the arguments.
        mGridView = view.findViewById(R.id.gift_send_grid_view);
        mGiftSendView = view.findViewById(R.id.gift_send_view);
        vPpwLocation = view.findViewById(R.id.v_ppw_location);
        mAdapter = new GiftProductAdapter(getContext());
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(this);

        initSortView(view);
        // Gift, noble, interest, guard and fun room shops use four columns with the giving button
        // and the number control turned off; every other shop id, the flower shop included, gets
        // five columns.
        if (mShopId == SEND_GIFT_SHOP_ID
                || isNobleGiftShop()
                || mShopId == SEND_INTEREST_GIFT_SHOP_ID
                || mShopId == SEND_GUARD_GIFT_SHOP_ID
                || mShopId == SEND_FUN_ROOM_GIFT_SHOP_ID) {
            mGridView.setNumColumns(4);
            mGiftSendView.showGivingButton();
            mGiftSendView.setNumEnabled(false);
        } else {
            mGridView.setNumColumns(5);
        }
        //如果是守护商城判断是否充值守护币
        if(mShopId == SEND_GUARD_GIFT_SHOP_ID){
            mGiftSendView.showMyCoinRecharge();
        }

        // The send button starts the check chain at sendGiftJudge rather than sending directly.
        mGiftSendView.setGiftSendListener(this::sendGiftJudge);
        // Returns whether a count change is allowed: false with no parent, in send-all mode, with
        // more than one room target, or for answer book, best friend and hit-monster combo
        // products; selectNum true also opens the count popup, while selectNum false just returns
        // true.
        mGiftSendView.setGiftSelectNumListener((selectNum, mSelectCount) -> {
            parentFragment = (SendGiftDialog) getParentFragment();
            if(parentFragment == null){
                return false;
            }else{
                if(parentFragment.isSendAllUser()){
                    ToastUtils.showTextDefault(getString(R.string.vst_string_room_gift_to_many_tips));
                    return false;
                }else{
                    if(selectNum){
                        List<SendAllUserModel> selectItems = getSendSelectUserList();
                        // A room send to several targets keeps the count fixed; for example two
                        // selected users give a toast and false.
                        if(selectItems != null && selectItems.size() > 1){
                            ToastUtils.showTextDefault(getString(R.string.vst_string_room_gift_to_many_tips));
                            return false;
                        }else{
                            GiftProduct selectedProduct = mAdapter.getSelectedProduct();
                            if(selectedProduct != null && selectedProduct.isAnswerBookType()){
                                ToastUtils.showResourceDefault(R.string.vst_string_answer_book_only_one_count);
                                return false;
                            }
                            if(selectedProduct != null && selectedProduct.isBestFriendType()){
                                ToastUtils.showResourceDefault(R.string.vst_string_best_friend_can_not_send_to_num);
                                return false;
                            }
                            if(selectedProduct != null && selectedProduct.isHitMonsterTypeCombo()){
                                ToastUtils.showTextDefault(getString(R.string.gift_send_select_num_prompt_hit_monster));
                                return false;
                            }
                        }
                        //显示选择框
                        showSelectCountPPW(mSelectCount);
                    }
                }
                return true;
            }
        });
        mGiftSendView.showIfHidden();
    }

    private boolean isNobleGiftShop() {
        return mShopId == SEND_NOBLE_GIFT_SHOP_ID;
    }

    /**
     * 选择礼物数量的弹窗
     */
    private void showSelectCountPPW(String mSelectCount) {
        // 弹窗消失点击按钮
        if (mSelectGiftCountPPW != null && mSelectGiftCountPPW.isShowing()) {
            // A second tap while the popup is showing dismisses it and clears the field, so the
            // next tap creates a fresh popup instead of stacking another one.
            mSelectGiftCountPPW.dismiss();
            mSelectGiftCountPPW = null;
            return;
        }

        int mGiftSendViewWidth = mGiftSendView.getWidth();
        // The popup is as wide as the send bar and starts on the count string passed in by the
        // send view.
        mSelectGiftCountPPW = new GiftSelectNumPopup(getContext(), mGiftSendViewWidth, mSelectCount);
        mSelectGiftCountPPW.showAtView(vPpwLocation);
        // Each pick writes the chosen count straight into the send bar, which later supplies con
        // to sendGift.
        mSelectGiftCountPPW.setNumSelectListener(num -> {
            // 选择礼物数量
            mGiftSendView.setGiftSendNum(num);

        });
        mSelectGiftCountPPW.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss the current count is read back and written again as text, so the bar
                // shows the value it actually holds.
                mGiftSendView.setGiftSendNum(String.valueOf(mGiftSendView.getGiftSendNum()));
            }
        });
    }

    private void sendGiftJudge(){
        // The limit check may answer later from a dialog or an async pet lookup; only a TRUE
        // result moves on to the relation check, and a FALSE result ends the chain silently here.
        checkShowProductLimitDialog(allowed -> {
            if(allowed){//可以赠送
                checkChatBlackList();
            }
        });

    }

    private void sendGiftToDo() {
        // Re-reads the selection at this point, so a product changed while the relation query was
        // running is the one that gets sent.
        GiftProduct giftProduct = mAdapter.getSelectedProduct();
        // A call-monster product needs a confirmation dialog while MonsterInfoManager reports an
        // interactable state; confirming calls sendGift, cancelling sends nothing.
        if (giftProduct != null && giftProduct.isCallMonsterType()
                && MonsterInfoManager.isInteractable()) {
            YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
            builder.setTitleText(AppContext.getFormattedString(R.string.vst_string_monster_call_tip,
                    giftProduct.getProductName()));
            builder.setPositiveButton(R.string.vst_string_common_ok, (v, isChecked) ->
                    sendGift());
            builder.setNegativeButton(R.string.common_cancel,null);
            builder.create(false).show(AppContext.getTopActivity(),
                    "alert_monster_call_tips_dialog");
        } else {
            sendGift();
        }
    }

    private void showIntimateInvitedDialog(int userId, int giftID){
        IntimateInvitedDialog.showDialog(getContext(), userId, giftID);
    }

    //判断好友信任关系
    private void checkChatBlackList(){
        // The product is captured before the asynchronous relation query, so the price test below
        // uses the selection made when send was pressed.
        GiftProduct giftProduct = mAdapter.getSelectedProduct();
        // Only chat gifts to another user are checked; room gifts, other modules and gifts to
        // oneself go straight to sendGiftToDo.
        if(GiveModule.FROM_CHAT_GIFT == mGiveModule &&
                mUserId != MasterManager.getMasterId()) {
            FriendManager.queryUserRelation(mUserId, new Callback() {
                public void onFriendLoaded(int userId, int resultCode, Friend friend) {
                    // The friend callback may arrive off the main thread, so toasts and the send
                    // chain are posted to the UI thread.
                    Dispatcher.runOnUiThread(() -> {
                        if (FriendManager.isVipFriend(friend)) {
                            // A VIP friend cannot receive a gift priced 10 or less: price 10 shows
                            // the low-price toast, price 11 continues to sendGiftToDo; a null
                            // product also continues.
                            if (giftProduct != null && giftProduct.getProductPrice() <= 10) {
                                ToastUtils.showTextDefault(AppContext.getApplication().getString(R.string.vst_string_single_send_low_price_gift));
                            } else {
                                sendGiftToDo();
                            }
                        } else {
                            sendGiftToDo();
                        }
                    });
                }

                @Override
                public void onTimeout(int userId) {

                }

                @Override
                public void onCallback(int reason, int userId, Object result) {
                    onFriendLoaded(reason, userId, (Friend)result);
                }
            });
        } else {
            sendGiftToDo();
        }
    }

    private boolean canSendGiftSuppPet(int userId) {
        // Guard shop gifts cannot go to a pet id; other shops and non-pet targets pass.
        if (mShopId == SEND_GUARD_GIFT_SHOP_ID && PetInfoCache.isPetId(userId)) {
            ToastUtils.showResourceDefault(R.string.vst_string_not_send_supp_gift_to_pet);
            return false;
        }
        return true;
    }

    private boolean canSendGiftBestFriend(GiftProduct giftProduct, int userId) {
        // Products that are not best-friend type pass at once; for best-friend gifts the checks
        // run in order pet, self, single random match, then the stored relation, and the first
        // failure toasts and returns false.
        if (giftProduct.isBestFriendType()) {
            if (PetInfoCache.isPetId(userId)) {
                ToastUtils.showResourceDefault(R.string.vst_string_not_send_best_friend_gift_to_pet);
                return false;
            }

            if (userId == MasterManager.getMasterId()) {
                ToastUtils.showResourceDefault(R.string.vst_string_not_send_best_friend_gift_to_mine);
                return false;
            }

            if (GiveModule.FROM_RANDOM_MATCH_SINGLE == mGiveModule) {
                ToastUtils.showResourceDefault(R.string.vst_string_not_send_gift_in_single_match);
                return false;
            }

            BestFriendModel bestFriendModel = IntimateModelCache.findBestFriendAnyState(userId);
            // No relation record in any state opens the invitation dialog for this product and
            // blocks the direct send.
            if (bestFriendModel == null) {
                showIntimateInvitedDialog(userId, giftProduct.getProductId());
                return false;
            } else if (bestFriendModel.getState() == 2
                    || bestFriendModel.getState() == 3) {
                String relationShip = IntimateFriendManager.getRelationTypeName(getContext(),
                        bestFriendModel.getType());
                // The dialog title joins the relationship title and the relation type name, title
                // first, into one argument of the formatted string.
                String bestFriend = IntimateFriendManager.getTitle(bestFriendModel.getTitleID());

                YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
                builder.setTitleText(
                        AppContext.getFormattedString(R.string.vst_string_again_best_friend_tips,
                                bestFriend + relationShip));
                builder.setPositiveButton(R.string.vst_string_common_ok,
                        (v, isChecked) -> showIntimateInvitedDialog(userId,
                                giftProduct.getProductId()));
                builder.setNegativeButton(R.string.common_cancel,null);
                builder.create(false).show(AppContext.getTopActivity(), "alert_again_best_friend_dialog");

                return false;
            }
        }
        return true;
    }

    /**
     * Final stage of the send chain: each rule either passes or shows a toast or dialog and
     * returns, so nothing is requested until every applicable check has passed in the order
     * written here.
     */
    @SuppressLint("WrongConstant")
    private void sendGift() {
        GiftProduct giftProduct = getSelectedGift();
        // May be null when the fragment is not hosted by a SendGiftDialog; answer book and room
        // sends then stop.
        SendGiftDialog sendGiftDialog = ((SendGiftDialog) getParentFragment());
        if (giftProduct != null) {

            // Answer book rules: not to a pet, the parent must approve the product through
            // canSendAnswerBook, and the count must be exactly 1, so a count of 2 gives the
            // one-count toast.
            if (giftProduct.isAnswerBookType() && PetInfoCache.isPetId(mUserId)) {
                ToastUtils.showResourceDefault(R.string.vst_string_answer_book_not_pet);//答案书不可赠送给精灵
                return;
            }

            if (giftProduct.isAnswerBookType()
                    && (sendGiftDialog == null || !sendGiftDialog.canSendAnswerBook(giftProduct))) {
                return;
            }

            if (giftProduct.isAnswerBookType() && mGiftSendView.getGiftSendNum() != 1) {
                ToastUtils.showResourceDefault(R.string.vst_string_answer_book_only_one_count);
                return;
            }

            // 随机匹配聊天只能赠送普通礼物
            if (GiveModule.RANDOM_MATCH_CHAT_GIFT == mGiveModule
                    && (giftProduct.getProductType() != 0 ||
                    isNobleGiftShop() || mShopId == SEND_GUARD_GIFT_SHOP_ID)) {
                ToastUtils.showResourceDefault(R.string.vst_string_random_match_send_gift_tips);
                return;
            }
            // 贵族礼物不满足赠送条件时提示
            if (isNobleGiftShop() && !cantSendSpecialNobleGift(giftProduct)) {
                Context context = getContext();
                if (context != null) {
                    NoblePromptDialog.open(context);
                }
                return;
            } else {
                // The count chosen in the send bar multiplies the price in the coin checks and is
                // passed to every gift request.
                int con = mGiftSendView.getGiftSendNum();
                String targetName = "";
                // Room sends go through sendUserGift with the parent's user adapter; without a
                // parent or an adapter nothing is sent.
                if (GiveModule.FROM_ROOM_FUNCTION_BAR == mGiveModule) {//房间送礼
                    if (sendGiftDialog == null) {
                        return;
                    }
                    SendAllUserGiftAdapter adapter = getSendAllUserGiftAdapter();
                    if (adapter == null) {
                        return;
                    }
                    sendUserGift(giftProduct, adapter, con);
                } else {//私聊送礼
                    // Single-target checks run in the order self/answer book, best friend,
                    // guard-to-pet; card gifts then branch off before the coin check because their
                    // own flow checks coins later.
                    if (!canSendGiftToMine(mUserId)) {
                        return;
                    }
                    if (!canSendGiftBestFriend(giftProduct, mUserId)) {
                        return;
                    }
                    if (!canSendGiftSuppPet(mUserId)) {
                        return;
                    }
                    if (giftProduct.isCardType()) {
                        sendCardGift(giftProduct, mUserId, con);
                        return;
                    }
                    // Total cost is price times count, for example price 50 and count 3 check 150
                    // coins; a true result from checkAndShowBuyCoin stops the send.
                    if (CoinShop.checkAndShowBuyCoin(getContext(), giftProduct.getProductPrice() * con, isGuardGiftShop())) {
                        return;
                    }
                    // A pet target is named from PetInfoCache, replacing the name from the user
                    // card.
                    targetName = UserCardManager.getUserName4(mUserId);
                    if (PetInfoCache.isPetId(mUserId)) {
                        targetName = PetInfoCache.getPetName(mUserId);
                    }
                    GiftRequests.giveSingleGiftWithProductCount(UserCardManager.getMasterCard().getUserName(),
                            mUserId, targetName, giftProduct.getProductId(), mGiveModule, con);
                    //房间送麦上的人物或者守护加载背景图
                    if (GiveModule.FROM_ROOM_USER_AVATAR == mGiveModule) {
                        RoomUIManager.setBackgroundAndFlush(false);
                    }

                    // The page closes right after the request is issued; the result of the request
                    // is not awaited here.
                    onQuitPage();
                }
            }

        }
    }

    private boolean isGuardGiftShop() {
        return mShopId == SEND_GUARD_GIFT_SHOP_ID;
    }

    private void sendCardGift(GiftProduct giftProduct, int userId, int con) {
        // canSendGiftCard answers TRUE at once when a relation record exists, which leads to the
        // role-bind dialog; FALSE comes only after the user confirms the no-relation dialog and
        // sends a bond gift with consumeId 0 after its own coin check.
        canSendGiftCard(userId, (allow) -> {
            if (allow) {
                showCardRoleBindDialog(giftProduct, userId, con, () -> finishSingleGiftSend());
            } else {
                if (CoinShop.checkAndShowBuyCoin(getContext(), giftProduct.getProductPrice() * con, isGuardGiftShop())) {
                    return;
                }
                giveBondGift(giftProduct, userId, con, 0);
                finishSingleGiftSend();
            }
        });
    }

    /**
     * Same tail as the single-target path in sendGift, used once an asynchronous card send has
     * finished.
     */
    private void finishSingleGiftSend() {
        if (GiveModule.FROM_ROOM_USER_AVATAR == mGiveModule) {
            RoomUIManager.setBackgroundAndFlush(false);
        }
        onQuitPage();
    }

    private void showCardRoleBindDialog(GiftProduct giftProduct, int userId, int con, Runnable runnable) {
        // The bind data pairs the product with the master as sender and the given user as
        // receiver.
        GiftCardRoleBindData data = new GiftCardRoleBindData(giftProduct.getProductId(), MasterManager.getMasterId(), userId);
        // The coin check runs only after the user has picked in the bind dialog, and the chosen
        // consumeId is passed through to giveBondGift; runnable then closes the page.
        GiftCardRoleBind.fetchConfigAndShow(AppContext.getTopActivity(), data, (consumeId) -> {
            if (CoinShop.checkAndShowBuyCoin(getContext(), giftProduct.getProductPrice() * con, isGuardGiftShop())) {
                return;
            }
            giveBondGift(giftProduct, userId, con, consumeId);
            runnable.run();
        });
    }

    private void giveBondGift(GiftProduct product, int userId, int con, int consumeId) {
        // A pet target's name from PetInfoCache replaces the user card name, as in the single gift
        // path.
        String targetUserName = UserCardManager.getUserName4(userId);
        if (PetInfoCache.isPetId(userId)) {
            targetUserName = PetInfoCache.getPetName(userId);
        }
        String fromUserName = UserCardManager.getMasterCard().getUserName();
        GiftRequests.giveBondGift(mGiveModule.getValue(), fromUserName, userId, targetUserName,
                product.getProductId(), con, consumeId, "");
    }

    private void canSendGiftCard(int userId, ResultCallback resultCallback) {
        // With a relation record the callback runs synchronously with TRUE; without one it runs
        // only if the confirmation dialog's positive button is pressed, and cancelling never calls
        // resultCallback.
        BestFriendModel bestFriendModel = IntimateModelCache.findBestFriendAnyState(userId);
        if (bestFriendModel == null) {
            YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
            builder.setTitleText(getString(R.string.vst_string_best_friend_bond_gift_confirm_title));
            builder.setMessageRes(R.string.vst_string_best_friend_bond_gift_non_relation_confirm);
            builder.setPositiveButton(R.string.vst_string_common_ok, (v, isChecked) -> resultCallback.onResult(Boolean.FALSE));
            builder.setNegativeButton(R.string.common_cancel,null);
            builder.create(false).show(AppContext.getTopActivity(), "canSendGiftCardDialog");
            return;
        }
        resultCallback.onResult(Boolean.TRUE);
    }

    /**
     * Shared by the limit check and the card check; both may call it synchronously or later from a
     * dialog or lookup callback.
     */
    interface ResultCallback {
        void onResult(Boolean allow);
    }

    /**
     * 检查礼物是否可以送给该用户
     * @param userId 接受人ID
     */
    private boolean canSendGiftToMine(int userId) {
        // Besides the guard-shop rule against sending to oneself, this also refuses an answer book
        // to a pet id; a null adapter or no selection skips the answer book test.
        GiftProduct giftProduct = mAdapter == null ? null : mAdapter.getSelectedProduct();
        if (giftProduct != null && giftProduct.isAnswerBookType() && PetInfoCache.isPetId(userId)) {
            ToastUtils.showResourceDefault(R.string.vst_string_answer_book_not_pet);
            return false;
        }
        if (isGuardGiftShop() && userId == MasterManager.getMasterId()) {
            ToastUtils.showResourceDefault(R.string.vst_string_not_send_guard_gift_to_mine);
            return false;
        }
        return true;
    }

    /**
     * Only zalvonor and ring products are restricted; every other product, and no selection at
     * all, is allowed at once. The callback may run later, from a dialog or from the async pet
     * lookup, so callers must not assume it ran before this method returns.
     */
    private void checkShowProductLimitDialog(ResultCallback allowResultCallback) {
        // Reads the current selection; mAdapter must already exist, so this is only reached after
        // initView.
        GiftProduct product = mAdapter.getSelectedProduct();
        if (product == null) {
            handlerCallBack(allowResultCallback, true, 0);
            return;
        }
        if(isZalvonorOrRing(product.getProductId())) {
            //房间礼物
            if (GiveModule.FROM_ROOM_FUNCTION_BAR == mGiveModule) {
                // In the room path a null parentFragment or an empty selection counts as allowed;
                // otherwise every selected member must pass CoupleState.checkPeer, and the first
                // one that fails denies the send.
                if (parentFragment != null) {
                    List<SendAllUserModel> sendSelectUserList = getSendSelectUserList();
                    if(sendSelectUserList != null && !sendSelectUserList.isEmpty()){
                        for(SendAllUserModel allUserModel : sendSelectUserList){
                            if(!CoupleState.checkPeer(allUserModel.getMemberInfo().getUserId())){
                                handlerCallBack(allowResultCallback, false, product.getProductId());
                                return;//房间赠送有多个目标人物，只要有一个不是cp，则禁止赠送
                            }
                        }
                    }
                }
                handlerCallBack(allowResultCallback, true, product.getProductId());
            } else if (PetInfoCache.isPetId(mUserId)) {
                // Pet target: with owner type 1 the master must be either owner id, with owner
                // type 0 the pet's owner must be the couple peer, and a missing pet or any other
                // owner type denies the send.
                PetInfoCache.getPetInfo(mUserId, petInfo -> {
                    if (petInfo != null && petInfo.getOwnerType() == 1) {
                        boolean isAllow = petInfo.getOwnerID2() == MasterManager.getMasterId()
                                || petInfo.getOwnerId() == MasterManager.getMasterId();
                        handlerCallBack(allowResultCallback, isAllow, product.getProductId());
                    } else if (petInfo != null && petInfo.getOwnerType() == 0){
                        boolean isAllow = CoupleState.comparePeerId(petInfo.getOwnerId());
                        handlerCallBack(allowResultCallback, isAllow, product.getProductId());
                    }else {
                        handlerCallBack(allowResultCallback, false, product.getProductId());
                    }
                });
            } else {
                // A plain user target is allowed only when CoupleState.checkPeer accepts that id.
                boolean isAllow = CoupleState.checkPeer(mUserId);
                handlerCallBack(allowResultCallback, isAllow, product.getProductId());
            }
        }else {
            // Unrestricted products report allowed with productId 0, which handlerCallBack never
            // inspects because isAllow is true.
            handlerCallBack(allowResultCallback, true, 0);
        }
    }

    private boolean isZalvonorOrRing(int productId) {
        return ZalvonorConfigManager.INSTANCE.containsProductId(productId) || CpRingConfigManager.INSTANCE.containsProductId(productId);
    }

    /**
     * Allowed gives TRUE. Denied shows a dialog for a zalvonor product, or else for a ring
     * product, and then delivers FALSE straight away; pressing the dialog's positive button later
     * delivers TRUE as well, which sendGiftJudge treats as permission to continue. A denied id in
     * neither set just gets FALSE.
     */
    private void handlerCallBack(ResultCallback callback, boolean isAllow, int productId) {
        if (isAllow) {
            callback.onResult(Boolean.TRUE);
        } else {
            if(ZalvonorConfigManager.INSTANCE.containsProductId(productId)){
                showZalvoNorLimitDialog((view, isChecked) -> callback.onResult(Boolean.TRUE), AppContext.getString2(R.string.vst_string_letter_send_tips));
            }else if(CpRingConfigManager.INSTANCE.containsProductId(productId)){
                showZalvoNorLimitDialog((view, isChecked) -> callback.onResult(Boolean.TRUE), AppContext.getString2(R.string.vst_string_ring_send_tips));
            }
            callback.onResult(Boolean.FALSE);
        }
    }

    private void showZalvoNorLimitDialog(YWAlertDialog.OnDialogClickListener onDialogClickListener, String tips){
        // Positive button runs the given listener, negative does nothing; the tag names the dialog
        // for show().
        YWAlertDialog.Builder builder = new YWAlertDialog.Builder();
        builder.setTitleText(tips);
        builder.setPositiveButton(R.string.vst_string_mask_party_invite_sure, onDialogClickListener);
        builder.setNegativeButton(R.string.common_cancel, null);
        builder.create(false).show(AppContext.getTopActivity(), "showZalvoNorLimitDialog");
    }

    @NonNull
    private List<GiftProduct> getGiftProducts(List<GiftProduct> availableProducts) {
        // Copies the list before filtering so the GiftCache list passed in is not changed.
        List<GiftProduct> results = new ArrayList<>(availableProducts);
        // Product type 5 is removed unless the host activity is a BaseRoomFrameworkActivity; a
        // null context keeps every product.
        if(getContext() != null && !(getContext() instanceof BaseRoomFrameworkActivity)) {
            for (int i=0; i<results.size(); i++) {
                if (results.get(i).getProductType() == 5) {
                    results.remove(i);
                    // Stepping i back after a removal re-checks the element that shifted into slot
                    // i; for types [0, 5, 5, 0] both type 5 entries go and [0, 0] remains.
                    i--;
                }
            }
        }
        return results;
    }

    private boolean canSendGiftMorePeople(GiftProduct giftProduct, int size) {
        // Answer book, card, best-friend and hit-monster combo products may go to one target only;
        // with 2 or more targets the first matching rule in this order picks the toast, and a size
        // of 1 passes every rule.
        if (giftProduct.isAnswerBookType() && size > 1) {
            ToastUtils.showResourceDefault(R.string.vst_string_answer_book_only_one_user);
            return false;
        }
        if (giftProduct.isCardType() && size > 1) {
            ToastUtils.showResourceDefault(R.string.vst_string_best_friend_bond_gift_only_send_one_user);
            return false;
        }
        if (giftProduct.isBestFriendType() && size > 1) {
            ToastUtils.showResourceDefault(R.string.vst_string_best_friend_gift_only_send_one_user);
            return false;
        }
        if (giftProduct.isHitMonsterTypeCombo() && size > 1) {
            ToastUtils.showResourceDefault(R.string.chat_room_gift_send_all_user_monster_hit_tips);
            return false;
        }

        return true;
    }

    /**
     * 房间内给选中的用户送礼
     */
    private void sendUserGift(GiftProduct giftProduct, SendAllUserGiftAdapter adapter, int con) {
        // Room send: validates the selected targets, checks coins for all of them, then issues one
        // single-target request or one multi-target request.
        if (adapter == null) {
            return;
        }
        List<SendAllUserModel> selectItems = adapter.getSelectedItems();
        // An empty selection sends nothing and leaves the dialog open.
        if (selectItems.size() <= 0) {
            return;
        }
        if (!canSendGiftMorePeople(giftProduct, selectItems.size())) {
            return;
        }
        List<GiftUser> giftUsers = new ArrayList<>();
        // Members without MemberInfo are skipped, members refused by canSendGiftToMine are skipped
        // after its toast, while a failing pet or best-friend check aborts the whole send.
        for (SendAllUserModel userModel : selectItems) {
            MemberInfo componentMemberInfo = userModel.getMemberInfo();
            if (componentMemberInfo != null) {
                if (canSendGiftToMine(componentMemberInfo.getUserId())) {
                    giftUsers.add(new GiftUser(componentMemberInfo.getUserId(), componentMemberInfo.getUserName()));
                    if (!canSendGiftSuppPet(componentMemberInfo.getUserId())) {
                        return;
                    }
                    if (!canSendGiftBestFriend(giftProduct, componentMemberInfo.getUserId())) {
                        return;
                    }
                }
            }
        }

        if (giftUsers.size() > 0) {
            // Card gifts go to the first collected target only; canSendGiftMorePeople has already
            // limited card gifts to one selected member.
            if (giftProduct.isCardType()) {
                GiftUser giftUser = giftUsers.get(0);
                canSendGiftCard(giftUser.getUserId(), (allow) -> {
                    if (allow) {
                        showCardRoleBindDialog(giftProduct, giftUser.getUserId(), con, () -> finishRoomGiftSend(adapter));
                    } else {
                        if (CoinShop.checkAndShowBuyCoin(getContext(), giftProduct.getProductPrice() * con, isGuardGiftShop())) {
                            return;
                        }
                        giveBondGift(giftProduct, giftUser.getUserId(), con, 0);
                        finishRoomGiftSend(adapter);
                    }
                });
                return;
            }
            // Cost covers every target and the count: price 20, 3 targets and count 5 check 300
            // coins; a true result stops before any request.
            if (CoinShop.checkAndShowBuyCoin(getContext(), giftProduct.getProductPrice() * giftUsers.size() * con, isGuardGiftShop())) {
                return;
            }
            // One target uses the same request as a private gift; several targets use one
            // multi-user request with a fresh DaoDaoManager sequence id, after marking a type 4
            // product as the chosen series product in GiftCache.
            if (giftUsers.size() == 1) {
                GiftUser giftUser = giftUsers.get(0);
                String targetUserName = UserCardManager.getUserName4(giftUser.getUserId());
                GiftRequests.giveSingleGiftWithProductCount(UserCardManager.getMasterCard().getUserName(),
                        giftUser.getUserId(), targetUserName, giftProduct.getProductId(), mGiveModule, con);
            } else {
                if (giftProduct.getProductType() == 4) {
                    GiftCache.selectSeriesProduct(giftProduct.getProductId());
                }
                GiftRequests.giveMulUserGift(DaoDaoManager.nextSeqId(), UserCardManager.getMasterCard().getUserName(),
                        giftProduct.getProductId(), con, giftUsers);
            }
        }
        //房间赠送结束加载背景图
        RoomUIManager.setBackgroundAndFlush(false);
        // The room action trace is logged only when every user in the list is selected.
        if (adapter.isAllSelected()) {
            RoomTraceLog.logRoomAction(ChatRoomManager.getRoom().getOwnerId(), ChatRoomManager.getRoom().getType(), ChatRoomManager.getRoom().getLimitType(), 2);
        }
        // The page closes only when hasEnoughTotalCoins accepts one unit of the price; otherwise
        // the dialog stays open.
        if (CoinShop.hasEnoughTotalCoins(giftProduct.getProductPrice())) {
            onQuitPage();
        }
    }

    private void finishRoomGiftSend(SendAllUserGiftAdapter adapter) {
        //房间赠送结束加载背景图
        RoomUIManager.setBackgroundAndFlush(false);
        if (adapter.isAllSelected()) {
            RoomTraceLog.logRoomAction(ChatRoomManager.getRoom().getOwnerId(), ChatRoomManager.getRoom().getType(), ChatRoomManager.getRoom().getLimitType(), 2);
        }
        onQuitPage();
    }

    private boolean cantSendSpecialNobleGift(GiftProduct giftProduct) {
        // Returns true only for available type 1 when the master's noble level reaches the
        // product's value, for example level 3 against value 3; any other available type returns
        // false.
        return giftProduct.getAvailableType() == 1 &&
                UserHonorCache.getHonor(MasterManager.getMasterId()).getNoble() >= giftProduct.getAvailableValue();
    }

    private void reloadProduct() {
        // Called from initData and message 40150004; a null adapter means the view was never
        // built, so there is nothing to fill.
        if (mAdapter == null) {
            return;
        }
        // With a sort chosen, the gift shop rebuilds from the cache and the fun room shop
        // refetches, both sorted; other shops ignore the sort and load normally below.
        if (mCurSortType != SORT_BY_NONE) {
            if (mShopId == SEND_GIFT_SHOP_ID) {
                sortProduct();
                return;
            }
            if(mShopId == SEND_FUN_ROOM_GIFT_SHOP_ID){
                sortFunRoomProduct();
                return;
            }
        }
        List<GiftProduct> availableProducts;
        if(mShopId != SEND_FUN_ROOM_GIFT_SHOP_ID){
            availableProducts = GiftCache.getAvailableProducts(mShopId);
            List<GiftProduct> results = new ArrayList<>();
            results.addAll(availableProducts);
            // Same type 5 filter as getGiftProducts, applied to a fresh copy of the cache list.
            if(getContext() != null && !(getContext() instanceof BaseRoomFrameworkActivity)) {
                for (int i=0; i<results.size(); i++) {
                    if (results.get(i).getProductType() == 5) {
                        results.remove(i);
                        i--;
                    }
                }
            }
            // Clearing the selection before replacing the items keeps a product from the old list
            // from staying selected; scrollGridView then selects the first new item.
            mAdapter.setSelectedProduct(null);
            mAdapter.getItems().clear();
            mAdapter.getItems().addAll(results);
            scrollGridView();

        }else {//娱聊房间礼物重新加载
            int sceneId = ChatRoomManager.getSceneId();
            // The fun room list is fetched per scene id; a null result or list leaves the grid as
            // it was.
            FunRoomManager.INSTANCE.getRoomGiftList(sceneId, false, (obj) -> {
                FunRoomTypeListResult result = obj;
                if(result == null || result.getGiftList() == null){
                    // The callback is a Kotlin function, so each exit returns Unit.INSTANCE.
                    return Unit.INSTANCE;
                }
                // Adapter changes are posted to the UI thread because the fetch callback may run
                // elsewhere.
                Dispatcher.runOnUiThread(() -> {
                    mAdapter.setSelectedProduct(null);
                    mAdapter.getItems().clear();
                    mAdapter.getItems().addAll(result.getGiftList());
                    scrollGridView();
                });
                return Unit.INSTANCE;
            });
        }
    }

    private void scrollGridView() {
        // Selects the first product when there is one; the series selector is shown only when this
        // fragment's shop matches the parent's current tab, so hidden tabs do not change it.
        if(!mAdapter.getItems().isEmpty()){//禮物網格視圖有值
            mAdapter.setSelectedProduct(mAdapter.getItem(0));
            parentFragment = (SendGiftDialog) getParentFragment();
            if(parentFragment != null && handleCurMessage(parentFragment.getCurTabPage())){
                // handleCurMessage is true at this point, so this always passes true to
                // showSeriesGift.
                showSeriesGift(handleCurMessage(parentFragment.getCurTabPage()));
            }
        }
        mAdapter.notifyDataSetChanged();
        // The scroll is posted so it runs after the grid has handled notifyDataSetChanged.
        getHandler().post(() -> mGridView.smoothScrollToPositionFromTop(0, 0));
        // The noble shop keeps its give button state from initView; other shops enable it only
        // while a product is selected.
        if (!isNobleGiftShop()) {
            mGiftSendView.setGiveEnabled(getSelectedGift() != null);
        }
    }


    @Override
    protected boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 40150004:
                reloadProduct();
                break;
            case 40090003:
                if (mGiftSendView != null) {
                    mGiftSendView.refreshCoinCounts();
                }
                break;
            case 40150026:
                parentFragment = (SendGiftDialog) getParentFragment();
                // Only the page whose shop is on the current tab forwards arg1 to the parent's
                // series gift data.
                if(parentFragment != null && handleCurMessage(parentFragment.getCurTabPage())){
                    parentFragment.initSeriesGiftData(msg.arg1);
                }
                break;
            case 40150028:
                // arg1 == 1 is ignored; otherwise more than one selected room target locks the
                // count (with a toast when it was above 1), and one or none unlocks it.
                if(msg.arg1 == 1){
                    return false;
                }
                parentFragment = (SendGiftDialog) getParentFragment();
                if(parentFragment != null && handleCurMessage(parentFragment.getCurTabPage())){
                    List<SendAllUserModel> selectItems = getSendSelectUserList();
                    if(selectItems != null && selectItems.size() > 1){
                        if(mGiftSendView.getGiftSendNum() > 1){
                            ToastUtils.showTextDefault(getString(R.string.vst_string_room_gift_to_mulit_max_tips));
                        }
                        updateSelectCountStatus(false);
                    }else{
                        updateSelectCountStatus(true);
                    }
                }
                break;
            case 40150029:
                // msg.obj is read as a Boolean: true locks the count, toasting if it was above 1,
                // and false unlocks it.
                if((boolean)msg.obj){
                    if(mGiftSendView.getGiftSendNum() > 1){
                        ToastUtils.showTextDefault(getString(R.string.vst_string_room_gift_to_many_tips));
                    }
                    updateSelectCountStatus(false);
                }else{//可以更新禮物送出數量
                    updateSelectCountStatus(true);
                }
                break;
            case 40150027:
                // The Bundle carries status, productId, position and curTabPage; a message for
                // another tab is ignored.
                Bundle data = (Bundle) msg.obj;
                boolean isSelected = data.getBoolean("status");
                int productId = data.getInt("productId");
                int position = data.getInt("position");
                int curTabSelect = data.getInt("curTabPage");

                if (!handleCurMessage(curTabSelect)) {
                    return false;
                }

                if (isSelected) {
                    // Selecting swaps the grid item at position for the GiftCache product with
                    // that id, selects it and resets the count to "1"; a position past the end of
                    // the list is ignored, and status false only clears the selection.
                    if (mAdapter.getItems() != null && mAdapter.getItems().size() > position) {
                        GiftProduct product = GiftCache.getProduct(productId);
                        mAdapter.getItems().set(position, product);
                        mAdapter.setSelectedProduct(product);
                        mAdapter.notifyDataSetChanged();
                        mGiftSendView.setGiftSendNum("1");
                    }
                } else {
                    mAdapter.setSelectedProduct(null);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
        return false;
    }

    private boolean handleCurMessage(int curTabSelect) {
        // Compares the shop shown on the parent's tab with this page's shop; a null cached parent
        // gives false.
        if(parentFragment == null){
            return false;
        }
        int shopId =  parentFragment.getShopIdByTabPosition(curTabSelect);
        return shopId == mShopId;
    }

    private void updateSelectCountStatus(boolean canSelected){
        // Passes not-send-all AND canSelected to resetSendNum: send-all false with canSelected
        // true gives true, while send-all true gives false whatever canSelected is.
        parentFragment = (SendGiftDialog) getParentFragment();
        if(parentFragment == null){
            return;
        }
        boolean isSendAllUser = parentFragment.isSendAllUser();
        isSendAllUser = !isSendAllUser;
        isSendAllUser = isSendAllUser && canSelected;
        mGiftSendView.resetSendNum(isSendAllUser);
    }

    private List<SendAllUserModel> getSendSelectUserList(){
        // Returns null when there is no parent or the parent has no user adapter; callers test for
        // null before reading the list.
        SendGiftDialog sendGiftDialog = (SendGiftDialog) getParentFragment();
        if(sendGiftDialog != null){
            SendAllUserGiftAdapter sendAllUserGiftAdapter = sendGiftDialog.getSendAllUserGiftAdapter();
            if(sendAllUserGiftAdapter != null){
                return sendAllUserGiftAdapter.getSelectedItems();
            }
        }
        return null;
    }

    @Nullable
    private SendAllUserGiftAdapter getSendAllUserGiftAdapter(){
        // Unlike getSendSelectUserList this checks the parent type first and returns null for any
        // other parent.
        SendAllUserGiftAdapter sendAllUserGiftAdapter = null;
        Fragment fragment = getParentFragment();
        if(fragment instanceof SendGiftDialog){
            sendAllUserGiftAdapter = ((SendGiftDialog) fragment).getSendAllUserGiftAdapter();
        }
        return sendAllUserGiftAdapter;
    }

    @Nullable
    public GiftProduct getSelectedGift() {
        // Delegates to the adapter, so it must not be called before initView has created mAdapter.
        return mAdapter.getSelectedProduct();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selects the tapped product, shows the series selector for series, best-friend, card,
        // monster and sticker types, tells the parent the product id and resets the count to "1";
        // without a parent only the grid and send bar change.
        GiftProduct product = mAdapter.getItem(position);
        mAdapter.setSelectedProduct(product);
        mAdapter.notifyDataSetChanged();
        mGiftSendView.showIfHidden();
        mGiftSendView.setGiveEnabled(getSelectedGift() != null);
        SendGiftDialog sendGiftDialog = (SendGiftDialog) getParentFragment();
        if(sendGiftDialog != null){
            if(mAdapter.getSelectedProduct() != null && (product.isSeriesType() || product.isBestFriendType() || product.isCardType() || product.isHitMonsterType() || product.isCallMonsterType() || product.isStickerShowType())){ // 系列礼物
                sendGiftDialog.showSeriesGiftSelectView(true,product,position);
            }else{
                sendGiftDialog.showSeriesGiftSelectView(false,product,position);
            }
            sendGiftDialog.upDateProductID(product.getProductId());
            mGiftSendView.setGiftSendNum("1");
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs here, before onViewCreated, so the views exist when initData loads
        // products.
        View view = inflater.inflate(R.layout.fragment_send_gift, container, false);
        initView(view);
        return view;
    }

    /**
     * 初始化礼物排序控件
     */
    private void initSortView(View view) {
        // The sort entry is visible only in the gift shop, and the selection panel always starts
        // hidden when a view is built.
        mGiftSortView = view.findViewById(R.id.gift_sort_view);
        mLlGiftSortSelectView = view.findViewById(R.id.ll_select_sort_view);
        mSortDesc = view.findViewById(R.id.tvSortDesc);
        mSortAsc = view.findViewById(R.id.tvSortAsc);
        isShowGiftSortSelectView = false;
        mLlGiftSortSelectView.setVisibility(View.GONE);
        if(mShopId == SEND_GIFT_SHOP_ID){//只有礼物商城开启排序功能
            mGiftSortView.setVisibility(View.VISIBLE);
        }else{
            mGiftSortView.setVisibility(View.GONE);
        }
        mGiftSortView.setOnClickListener(v -> showOrHideSortSelectView());
        // Each option closes the panel; when the sort type actually changes, the list is rebuilt
        // for the gift shop or refetched for the fun room shop, and tapping the current type only
        // closes the panel.
        mSortDesc.setOnClickListener(v -> {
            showOrHideSortSelectView();
            if(mCurSortType != SORT_BY_DESC){
                mCurSortType = SORT_BY_DESC;
                if(mShopId == SEND_GIFT_SHOP_ID){
                    sortProduct();
                    return;
                }
                if(mShopId == SEND_FUN_ROOM_GIFT_SHOP_ID){
                    sortFunRoomProduct();
                    return;
                }
            }
        });

        mSortAsc.setOnClickListener(v -> {
            showOrHideSortSelectView();
            if (mCurSortType != SORT_BY_ASC) {
                mCurSortType = SORT_BY_ASC;
                if(mShopId == SEND_GIFT_SHOP_ID){
                    sortProduct();
                    return;
                }
                if(mShopId == SEND_FUN_ROOM_GIFT_SHOP_ID){
                    sortFunRoomProduct();
                    return;
                }
            }
        });

    }
    /**
     * 降序comparator
     */
    private final Comparator<GiftProduct> sDescComparator = (o1, o2) -> {
        // Higher price first; equal prices put the higher product id first, so prices 10, 20, 10
        // with ids 1, 2, 3 become ids 2, 3, 1.
        if (o1.getProductPrice() == o2.getProductPrice()) {
            return Integer.compare(o2.getProductId(), o1.getProductId());
        }
        return Integer.compare(o2.getProductPrice(), o1.getProductPrice());
    };

    /**
     * 升序comparator
     */
    private final Comparator<GiftProduct> sAscComparator = (o1, o2) -> {
        // Lower price first, but equal prices still put the higher id first, so the same 10, 20,
        // 10 example becomes ids 3, 1, 2.
        if (o1.getProductPrice() == o2.getProductPrice()) {
            return Integer.compare(o2.getProductId(), o1.getProductId());
        }
        return Integer.compare(o1.getProductPrice(), o2.getProductPrice());
    };

    /**
     * 对集合按照排序方式进行排序
     */
    private void sortProduct() {
        // Rebuilds the gift shop grid from the cache through getGiftProducts, sorts it by the
        // current type, selects the first item and updates the sort indicator.
        if (mAdapter == null) return;
        mAdapter.setSelectedProduct(null);
        mAdapter.getItems().clear();
        List<GiftProduct> availableProducts = getGiftProducts(GiftCache.getAvailableProducts(mShopId));
        // The sort type is copied into a local so the comparator lambda can use it.
        int tempSortType = mCurSortType;
        if (tempSortType != SORT_BY_NONE) {
            Collections.sort(availableProducts, (o1, o2) -> {
                if (tempSortType == SORT_BY_NONE) return 0;
                // Same ordering as the two comparator fields: the price sign is flipped for
                // descending, and ties fall back to descending id in both directions.
                int res = Integer.compare(o1.getProductPrice(), o2.getProductPrice());
                if (res == 0) {
                    return Integer.compare(o2.getProductId(), o1.getProductId());
                }
                if (tempSortType == SORT_BY_DESC) {
                    return -res;
                } else if (tempSortType == SORT_BY_ASC) {
                    return res;
                } else {
                    return 0;
                }
            });
        }
        mAdapter.getItems().addAll(availableProducts);
        //如果集合有数据，则默认选中集合第一条数据
        if (!mAdapter.getItems().isEmpty()) {
            GiftProduct giftProduct = mAdapter.getItem(0);
            mAdapter.setSelectedProduct(giftProduct);
            parentFragment = (SendGiftDialog) getParentFragment();
            if(parentFragment != null){
                boolean needShow = handleCurMessage(parentFragment.getCurTabPage());
                showSeriesGift(needShow);
            }
        }
        mAdapter.notifyDataSetChanged();
        getHandler().post(() -> mGridView.smoothScrollToPositionFromTop(0, 0));
        //非贵族商城时，根据是否选中礼物设置赠送按钮状态
        if (!isNobleGiftShop()) {
            mGiftSendView.setGiveEnabled(mAdapter.getSelectedProduct() != null);
        }
        //给前端控件设置升序/降序标志
        if (tempSortType == SORT_BY_DESC) {
            mGiftSortView.setSort(ListSortView.SortOrder.DESC, false);
        } else if (tempSortType == SORT_BY_ASC) {
            mGiftSortView.setSort(ListSortView.SortOrder.ASC, false);
        } else {
            mGiftSortView.setSort(ListSortView.SortOrder.UNUSED, false);
        }
    }

    private void sortFunRoomProduct() {
        // Only the fun room shop refetches; any other shop returns without changing the grid.
        if (mAdapter == null || mShopId != SEND_FUN_ROOM_GIFT_SHOP_ID) {
            return;
        }
        int sceneId = ChatRoomManager.getSceneId();
        FunRoomManager.INSTANCE.getRoomGiftList(sceneId, false, obj -> {
            FunRoomTypeListResult result = obj;
            if(result == null || result.getGiftList() == null){
                return Unit.INSTANCE;
            }

            List<GiftProduct> giftList = result.getGiftList();

            // An empty list leaves the current grid untouched.
            if(giftList.isEmpty()){
                return Unit.INSTANCE;
            }

            // Sorting happens on the common thread and the adapter update on the UI thread;
            // mCurSortType is read when the sort runs, not when the fetch started.
            Dispatcher.runOnCommonThread(() ->{
                if (mCurSortType == SORT_BY_DESC) {
                    Collections.sort(giftList, sDescComparator);
                } else {
                    if (mCurSortType == SORT_BY_ASC) {
                        Collections.sort(giftList, sAscComparator);
                    }
                }

                Dispatcher.runOnUiThread(() -> {
                    mAdapter.setSelectedProduct(null);
                    mAdapter.getItems().clear();
                    mAdapter.getItems().addAll(giftList);
                    //如果集合有数据，则默认选中集合第一条数据
                    if (!mAdapter.getItems().isEmpty()) {
                        GiftProduct giftProduct = mAdapter.getItem(0);
                        mAdapter.setSelectedProduct(giftProduct);
                        parentFragment = (SendGiftDialog) getParentFragment();
                        if(parentFragment != null){
                            boolean needShow = handleCurMessage(parentFragment.getCurTabPage());
                            showSeriesGift(needShow);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    getHandler().post(() -> mGridView.smoothScrollToPositionFromTop(0, 0));
                    //非贵族商城时，根据是否选中礼物设置赠送按钮状态
                    if (!isNobleGiftShop()) {
                        mGiftSendView.setGiveEnabled(mAdapter.getSelectedProduct() != null);
                    }
                    //给前端控件设置升序/降序标志
                    if (mCurSortType == SORT_BY_DESC) {
                        mGiftSortView.setSort(ListSortView.SortOrder.DESC, false);
                    } else if (mCurSortType == SORT_BY_ASC) {
                        mGiftSortView.setSort(ListSortView.SortOrder.ASC, false);
                    } else {
                        mGiftSortView.setSort(ListSortView.SortOrder.UNUSED, false);
                    }
                });
            });

            return Unit.INSTANCE;
        });
    }

    /**
     * 显示、消失礼物选择排序视图
     */
    private void showOrHideSortSelectView() {
        // Flips the panel's visibility together with isShowGiftSortSelectView so the two stay in
        // step.
        if (isShowGiftSortSelectView) {
            isShowGiftSortSelectView = false;
            mLlGiftSortSelectView.setVisibility(View.GONE);
        } else {
            isShowGiftSortSelectView = true;
            mLlGiftSortSelectView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On each visibility change, pages other than the flower shop lock the count when more
        // than one room target is selected and unlock it otherwise.
        if(mGiftSendView != null && mShopId != SEND_FLOWER_SHOP_ID){
            List<SendAllUserModel> selectItems = getSendSelectUserList();
            if(selectItems != null && selectItems.size() > 1){
                updateSelectCountStatus(false);
            }else{
                updateSelectCountStatus(true);
            }
        }
        try {
            // After 300 ms, the page on the parent's current tab shows or hides the series
            // selector to match isVisibleToUser; the parent is checked again because it can be
            // gone by then.
            Dispatcher.delayRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getParentFragment() != null) {
                        SendGiftDialog sendGiftDialog = (SendGiftDialog) getParentFragment();
                        boolean needShow = handleCurMessage(sendGiftDialog.getCurTabPage());
                        if (needShow) {
                            showSeriesGift(isVisibleToUser);
                        }
                    }
                }
            }, 300L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSeriesGift(boolean isVisibleToUser) {
        // productId holds the product's index in the grid list, -1 when it is not there; type 4
        // and the special types open the selector only when visible, anything else closes it.
        if (mAdapter != null) {
            GiftProduct product = mAdapter.getSelectedProduct();
            int productId = mAdapter.getItems().indexOf(product);

            SendGiftDialog sendGiftDialog = (SendGiftDialog) getParentFragment();
            if (mAdapter.getSelectedProduct() != null && product.getProductType() == 4 && isVisibleToUser) { // 系列礼物
                if (sendGiftDialog != null) {
                    sendGiftDialog.showSeriesGiftSelectView(true, product, productId);
                }
            } else if (mAdapter.getSelectedProduct() != null && (product.isBestFriendType()
                    || product.isCardType() || product.isHitMonsterType() || product.isCallMonsterType() || product.isStickerShowType()) && isVisibleToUser) {
                if (sendGiftDialog != null) {
                    sendGiftDialog.showSeriesGiftSelectView(true, product, productId);
                }
            } else if(sendGiftDialog != null){
                sendGiftDialog.showSeriesGiftSelectView(false, product, productId);
            }
        }
    }

    private void onQuitPage() {
        // Inside a SendGiftDialog the dialog is dismissed even after state is saved; elsewhere the
        // host activity is finished if still attached.
        if (getParentFragment() instanceof SendGiftDialog) {
            ((SendGiftDialog)getParentFragment()).dismissAllowingStateLoss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
