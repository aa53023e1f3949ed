/*
 * Renders a chat conversation as a RecyclerView list. getItemViewType maps each Message's media
 * type, message type and direction (IOType) to a view-type code. onCreateViewHolder turns that
 * code into one of the nested holder classes, and onBindViewHolder dispatches on the holder class
 * to the dataBinding method for that kind of row. Most binders call the holder's reset first, then
 * bindDateHeader and, for rows with an avatar, bindUserAvatar, and then fill the row from the
 * typed payload returned by Message.getData. Taps and long presses lead to handlers that start
 * calls, open profiles, resend, copy, forward, revoke, delete or report messages, or send
 * apprentice-task actions through the managers and MessageProxy. State that outlives one bind is
 * kept on the Message objects (the show-date flag, the send state) and in UserSettings flags keyed
 * by user id.
 */
package message.adapter;

import pelnefen.LoginManager2;

import api.web.CommonWebAPI;
import api.web.ReportApi;
import api.web.RoomEffectWebApi;

import app.context.AppContext;

import apprentice.ornament.ApprenticeOrnamentUtil;
import apprentice.ornament.InvitationManager;

import binding.BindingAdapters;

import app.call.CallLauncher;
import app.call.CallManager;

import app.moment.CallStatusHelper;

import app.chat.message.ChatMessageManager;
import app.chat.message.MessageUtils;
import app.chat.message.OfficialMessageHelper;
import app.chat.message.VoiceMessageManager;

import app.chat.util.TipsMessageFactory;

import app.configtable.ConfigTableManager;

import constellation.ConstellationParser;

import common.ui.UserDisplayUtils;

import app.friend.manager.FriendManager;

import gift2.GiftCache;
import gift2.GiftProductCache;
import gift2.GiveGiftCountHelper;

import app.gift.ImageLoader2;

import logging.Logger2;

import noble.NobleBadges;


import app.analytics.OperationGuard;
import app.analytics.UserCardManager;

import app.request.CoupleApi;
import request.FamilyRequests;
import app.request.GiftRequests;

import room.HeadFrameLoader;
import app.chatroom.room.RoomEntryManager;

import app.prefs.UserSettings;

import toast.ToastUtils;

import app.config.ApprenticeTipsTable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.utils.DateUtil;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.ItemChatMessageLeftBinding;
import cn.velmeria.pengpeng.databinding.ItemChatMessageRightBinding;
import cn.velmeria.pengpeng.databinding.ItemMessageInviteFamilyRecBinding;
import cn.velmeria.pengpeng.databinding.MessageLayoutRightBinding;

import common.model.UserCardHolder;
import common.model.UserHonorHolder;
import common.model.UserInfoHolderRef;
import common.ui.BaseActivity;

import family.FamilyActivity;
import family.model.Extras;
import family.model.FamilySimple;
import family.viewmodel.FamilyRankChildViewModel;
import family.viewmodel.MasterFamilyViewModel;

import friend.FriendHomeUI;

import gift.model.GiftConstants;

import image.view.WebImageProxyView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import message.GiveModuleListener;
import message.MessageForwardUI;
import message.model.CallRecordData;
import message.model.ConstellationMatchData;
import message.model.ExpectData;
import message.model.FamilyMessage;
import message.model.FromMapTipsData;
import message.model.GiftChatData;
import message.model.LongTextAttachmentData;
import message.model.Message;
import message.model.OrnamentGiftMessageData;
import message.model.TextData;
import message.model.TipsData;
import message.model.TutorListData;
import message.model.TutorMessageData;
import message.model.VoiceAttachmentData;
import message.model.VoiceMp3AttachmentData;
import message.widget.MessageLayout;
import message.widget.MessageLeftInviteView;
import message.widget.MessageRightInviteView;
import message.widget.MessageShareLinkView;
import message.widget.MessageTipsView;

import org.json.JSONException;
import org.json.JSONObject;

import share.ShareHelper;

import startmatching.StartMatchingAssets;
import startmatching.widget.StarMatchDescDialog;

import ui.recyclerview.adapter.YwRecyclerViewAdapter;

/**
 * Holds the chat's Message list through the base adapter's getItems. Every binder reads the
 * current item and, for the date header, its predecessor from that list, so a position passed to
 * any binder must be a valid index in it.
 */
public class ChatRecycleViewAdapter extends YwRecyclerViewAdapter<Message> {
    /**
     * Asked for a give module by the two gift rebate buttons. When it is null, those taps only
     * send the task report, and only for media type 1010.
     */
    private GiveModuleListener mGiveModuleListener;
    /**
     * Used for inflation, strings, dialogs and profile launches. The resend, report and forward
     * paths also cast it to BaseActivity or Activity, so those paths need the adapter to be built
     * with such a context.
     */
    private Context mContext;
    /**
     * Set only when the constructor receives a FragmentActivity. A call-record tap launches no
     * call while it is null, and the step-three call button passes it on as it is.
     */
    private FragmentActivity mActivity;

    /**
     * Keeps the context for all later UI work. Nothing else is set up here, and the item list
     * comes from the base adapter.
     */
    public ChatRecycleViewAdapter(Context context) {
        this.mContext = context;
        if (context instanceof FragmentActivity) {
            mActivity = (FragmentActivity) context;
        }
    }

    // 根据消息类型和媒体类型选择条目视图类型
    @Override
    public int getItemViewType(int position) {
        // The checks run top to bottom and the first match wins, so their order is part of the
        // mapping. For example, media type 39 yields 23 even when the message type is 7. A null
        // item yields 1, which has no case in onCreateViewHolder, so it becomes a
        // LeftMessageHolder whose binder returns early on a null item.
        Message message = (Message) getItems().get(position);
        if (message == null) {
            return 1;
        }

        if (message.getMediaType() == 39) {
            return 23;
        }

        // Message type 7 splits by direction. IOType 0 gives 18, built as a RightInviteHolder, and
        // IOType 1 gives 3, built as a LeftInviteHolder. Any other IOType value falls through to
        // the checks below.
        if (message.getMsgType() == 7) {
            if (message.getIOType() == 0) {
                return 18;
            } else if (message.getIOType() == 1) {
                return 3;
            }
        }

        // These four cases share view type 3, the LeftInviteHolder, whatever the direction of the
        // message.
        if (message.getMsgType() == 9
                || message.getMediaType() == 19 || message.getMediaType() == 23
                || message.getMsgType() == 13) {
            return 3;
        }

        // View type 2 builds a TipsHolder, whose binder hands the whole message to
        // MessageTipsView.setTipsMessage.
        if (message.getMediaType() == 8 || message.getMediaType() == 17
                || message.getMediaType() == 1201 || message.getMediaType() == 1203) {
            return 2;
        }

        // Media types 18 and 1011 share view type 4, the GiftHolder. dataBindingGiftHolder then
        // branches again on these same two values to choose names and icons.
        if (message.getMediaType() == 18 || message.getMediaType() == 1011) {
            return 4;
        }

        // Media type 1010 gets view type 14, which onCreateViewHolder builds as a
        // FlowerReceiveHolder.
        if (message.getMediaType() == 1010) {
            return 14;
        }

        // Media types 26 and 34 split by direction. IOType 0 gives 6 (OrnamentSendHolder) and
        // IOType 1 gives 5 (OrnamentReceiveHolder); any other IOType falls through.
        if (message.getMediaType() == 26 || message.getMediaType() == 34) {
            if (message.getIOType() == 0) {
                return 6;
            } else if (message.getIOType() == 1) {
                return 5;
            }
        }

        // From here each media type maps to a fixed view type: 1012 to 12 (ApprenticeStartHolder),
        // 1002 to 7 (step one), 1006 to 8 (step two), 1007 to 9 (step three), 1008 to 10 (step
        // four), 1009 to 11 (success), 1013 to 13 (ApprenticeEndLeftHolder) and 1200 to 15
        // (CpInviteHolder).
        if (message.getMediaType() == 1012) {
            return 12;
        }
        if (message.getMediaType() == 1002) {
            return 7;
        }
        if (message.getMediaType() == 1006) {
            return 8;
        }
        if (message.getMediaType() == 1007) {
            return 9;
        }
        if (message.getMediaType() == 1008) {
            return 10;
        }
        if (message.getMediaType() == 1009) {
            return 11;
        }
        if (message.getMediaType() == 1013) {
            return 13;
        }
        if (message.getMediaType() == 1200) {
            return 15;
        }
        // Media types 32 and 33 give 16 and 17. Neither has a case in onCreateViewHolder, so both
        // are built as a LeftMessageHolder and bound like an ordinary incoming bubble.
        if (message.getMediaType() == 32) {
            return 16;
        }
        if (message.getMediaType() == 33) {
            return 17;
        }
        // Media type 37 gives 19 (FromMapTipsHolder) and 1204 gives 20 (ExpectHolder).
        if (message.getMediaType() == 37) {
            return 19;
        }
        if (message.getMediaType() == 1204) {
            return 20;
        }

        // Only IOType 1 gives 21, the data-bound FamilyInviteHolder. Any other direction gives 22,
        // which has no case and falls to the default LeftMessageHolder.
        if (message.getMediaType() == 1205) {
            if (message.getIOType() == 1) {
                return 21;
            }
            return 22;
        }

        // Everything not matched above is a plain chat bubble chosen by direction. IOType 0 gives
        // 0 (RightMessageHolder), and any other value gives 1, which is built as a
        // LeftMessageHolder.
        if (((Message) getItems().get(position)).getIOType() == 0) {
            return 0;
        }

        return 1;
    }



    /**
     * Resources come from the adapter's own context. The gift binder uses them for the guard
     * string that takes the giver's name as a format argument.
     */
    public Resources getAppResources() {
        return mContext.getResources();
    }

    /**
     * Strings come from the application context rather than mContext, so the lookup does not
     * depend on which screen hosts the list.
     */
    public String getStringById(int id) {
        return AppContext.getContext().getString(id);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each holder class goes to its own binder, and a holder matching none of these classes is
        // left unbound. None of the tested classes extends another tested class (the step holders
        // share only ApprenticeShardBaseHolder), so the order of the tests does not change which
        // branch runs.
        Message message = (Message) getItems().get(position);
        if (holder instanceof LeftMessageHolder) {
            dataBindingLeftMessageHolder(message, position, (LeftMessageHolder) holder);
        } else if (holder instanceof RightMessageHolder) {
            dataBindingRightMessageHolder(message, position, (RightMessageHolder) holder);
        } else if (holder instanceof LeftInviteHolder) {
            dataBindingLeftInviteHolder(message, position, (LeftInviteHolder) holder);
        } else if (holder instanceof RightInviteHolder) {
            dataBindingRightInviteHolder(message, position, (RightInviteHolder) holder);
        } else if (holder instanceof FamilyInviteHolder) {
            dataBindingFamilyInviteHolder(message, position, (FamilyInviteHolder) holder);
        } else if (holder instanceof TipsHolder) {
            dataBindingTipsMessageHolder(message, position, (TipsHolder) holder);
        } else if (holder instanceof GiftHolder) {
            dataBindingGiftHolder(message, position, (GiftHolder) holder);
        } else if (holder instanceof FlowerReceiveHolder) {
            dataBindingFlowerReceiveHolder(message, position, (FlowerReceiveHolder) holder);
        } else if (holder instanceof OrnamentReceiveHolder) {
            dataBindingOrnamentReceiveHolder(message, position, (OrnamentReceiveHolder) holder);
        } else if (holder instanceof OrnamentSendHolder) {
            dataBindingOrnamentSendHolder(message, position, (OrnamentSendHolder) holder);
        } else if (holder instanceof ApprenticeStartHolder) {
            dataBindingApprenticeStartHolder(message, position, (ApprenticeStartHolder) holder);
        } else if (holder instanceof ApprenticeStepOneHolder) {
            dataBindingApprenticeStepOneHolder(message, position, (ApprenticeStepOneHolder) holder);
        } else if (holder instanceof ApprenticeStepTwoHolder) {
            dataBindingApprenticeStepTwoHolder(message, position, (ApprenticeStepTwoHolder) holder);
        } else if (holder instanceof ApprenticeStepThreeHolder) {
            dataBindingApprenticeStepThreeHolder(message, position, (ApprenticeStepThreeHolder) holder);
        } else if (holder instanceof ApprenticeStepFourHolder) {
            dataBindingApprenticeStepFourHolder(message, position, (ApprenticeStepFourHolder) holder);
        } else if (holder instanceof ApprenticeSuccessHolder) {
            dataBindingApprenticeSuccessHolder(message, position, (ApprenticeSuccessHolder) holder);
        } else if (holder instanceof ApprenticeEndLeftHolder) {
            dataBindingApprenticeEndHolder(message, position, (ApprenticeEndLeftHolder) holder);
        } else if (holder instanceof CpInviteHolder) {
            dataBindingCpInviteHolder(message, position, (CpInviteHolder) holder);
        } else if (holder instanceof FromMapTipsHolder) {
            dataBindingFromMapTip(message, position, (FromMapTipsHolder) holder);
        } else if (holder instanceof ExpectHolder) {
            dataBindingExpectMessageHolder(message, (ExpectHolder) holder);
        } else if (holder instanceof ConstellationMatchHolder) {
            dataBindingConstellationMatchMessageHolder(message, position, (ConstellationMatchHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cases mirror the codes returned by getItemViewType. Codes without a case, namely 1,
        // 16, 17 and 22, reach default and get a LeftMessageHolder. A new code added there needs a
        // case here, or its rows are shown as left bubbles.
        switch (viewType) {
            case 0:
                return new RightMessageHolder(parent);
            case 2:
                return new TipsHolder(parent);
            case 3:
                return new LeftInviteHolder(parent);
            case 4:
                return new GiftHolder(parent);
            case 5:
                return new OrnamentReceiveHolder(parent);
            case 6:
                return new OrnamentSendHolder(parent);
            case 7:
                return new ApprenticeStepOneHolder(parent);
            case 8:
                return new ApprenticeStepTwoHolder(parent);
            case 9:
                return new ApprenticeStepThreeHolder(parent);
            case 10:
                return new ApprenticeStepFourHolder(parent);
            case 11:
                return new ApprenticeSuccessHolder(parent);
            case 12:
                return new ApprenticeStartHolder(parent);
            case 13:
                return new ApprenticeEndLeftHolder(parent);
            case 14:
                return new FlowerReceiveHolder(parent);
            case 15:
                return new CpInviteHolder(parent);
            case 18:
                return new RightInviteHolder(parent);
            case 19:
                return new FromMapTipsHolder(parent);
            case 20:
                return new ExpectHolder(parent);
            case 21:
                // This is the one holder built from a generated data binding; its views come from
                // the binding instead of findViewById. attachToParent is false because
                // RecyclerView adds the row itself.
                return new FamilyInviteHolder((ItemMessageInviteFamilyRecBinding) DataBindingUtil.inflate(
                        LayoutInflater.from(parent.getContext()), R.layout.item_message_invite_family_rec, parent, false));
            case 23:
                return new ConstellationMatchHolder(parent);
            default:
                return new LeftMessageHolder(parent);

        }
    }

    private void dataBindingOrnamentReceiveHolder(Message message, int position, OrnamentReceiveHolder holder) {
        // reset runs first, so icons and listeners left by the message this recycled holder showed
        // before are cleared. The date and avatar are then rebound for the current position.
        holder.reset();
        bindDateHeader(holder, message, position);
        bindUserAvatar(holder, message);
        OrnamentGiftMessageData ornamentGiftMessageData = message.getData(OrnamentGiftMessageData.class);
        if (ornamentGiftMessageData != null) {
            // ornamentType picks the loader: 10000 uses the special-ornament loader, 5 the
            // decoration loader, and 7 the room-effect loader in preview mode. Any other value
            // uses the plain ornament loader, and every branch draws into the same iv_ornament
            // view.
            if (ornamentGiftMessageData.ornamentType == 10000){
                ImageLoader2.specialOrnamentLoader().loadSpecialOrnament(ornamentGiftMessageData.ornamentId, holder.iv_ornament);
            }
            else if (ornamentGiftMessageData.ornamentType == 5) {
                ImageLoader2.decorationLoader().loadDecoration(ornamentGiftMessageData.ornamentId, holder.iv_ornament);
            } else if (ornamentGiftMessageData.ornamentType == 7) {
                ImageLoader2.roomEffectLoader().loadRoomEffect(ornamentGiftMessageData.ornamentId,
                        RoomEffectWebApi.LoadType.Preview, holder.iv_ornament);
            } else {
                ImageLoader2.ornamentLoader().loadOrnament(ornamentGiftMessageData.ornamentId, holder.iv_ornament);
            }

            // Both buttons post through MessageProxy with the ornament id and type, and they
            // differ only in the message id: 40300014 for the view button and 40300013 for the use
            // button. The payload is captured at bind time.
            holder.tv_view.setOnClickListener(view -> {
                MessageProxy.sendMessage(40300014, ornamentGiftMessageData.ornamentId, ornamentGiftMessageData.ornamentType);
            });
            holder.tv_use.setOnClickListener(view -> {
                MessageProxy.sendMessage(40300013, ornamentGiftMessageData.ornamentId, ornamentGiftMessageData.ornamentType);
            });

        }

    }


    private void dataBindingOrnamentSendHolder(Message message, int position, OrnamentSendHolder holder) {
        holder.reset();
        bindDateHeader(holder, message, position);
        bindUserAvatar(holder, message);

        //赠送消息状态
        holder.ornament_send.setOnClickListener(view -> {
            onSendOrnamentClicked(holder, message, view);
        });
        // The send status follows the same three cases as bindMessageStatus. State 3 with no send
        // running shows the resend button. A send running for this seqId hides the button and
        // shows the progress bar unless the media type is 2. Otherwise both are hidden. Because
        // isSending is tested by seqId, a running resend wins over the stored state.
        if (message.getState() == 3
                && !ChatMessageManager.isSending(message.getSeqId())) {
            holder.text_state.setVisibility(View.GONE);
            holder.ornament_send.setVisibility(View.VISIBLE);
        } else if (ChatMessageManager.isSending(message.getSeqId())) {
            if (message.getMediaType() != 2) {
                holder.text_state.setVisibility(View.VISIBLE);
            }
            holder.ornament_send.setVisibility(View.GONE);
        } else {
            holder.text_state.setVisibility(View.GONE);
            holder.ornament_send.setVisibility(View.GONE);
        }
        // The image is loaded with the same ornamentType dispatch as the received ornament row,
        // after the status views are set.
        OrnamentGiftMessageData ornamentGiftMessageData = message.getData(OrnamentGiftMessageData.class);
        if (ornamentGiftMessageData != null) {
            if (ornamentGiftMessageData.ornamentType == 10000){
                ImageLoader2.specialOrnamentLoader().loadSpecialOrnament(ornamentGiftMessageData.ornamentId, holder.iv_ornament);
            }
            else if (ornamentGiftMessageData.ornamentType == 5) {
                ImageLoader2.decorationLoader().loadDecoration(ornamentGiftMessageData.ornamentId, holder.iv_ornament);
            } else if (ornamentGiftMessageData.ornamentType == 7) {
                ImageLoader2.roomEffectLoader().loadRoomEffect(ornamentGiftMessageData.ornamentId, RoomEffectWebApi.LoadType.Preview,
                        holder.iv_ornament);
            } else {
                ImageLoader2.ornamentLoader().loadOrnament(ornamentGiftMessageData.ornamentId, holder.iv_ornament);
            }
        }

    }



    private void dataBindingExpectMessageHolder(Message message, ExpectHolder holder) {
        ExpectData expectData = message.getData(ExpectData.class);
        if (expectData != null) {
            // The text starts with a one-character placeholder, so the ImageSpan can cover range 0
            // to 1 and draw the icon in its place. For example, expect text "hi" becomes "_hi",
            // with the icon drawn over the underscore and the text after it.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("_");
            spannableStringBuilder.append(expectData.getExpectText());

            ImageSpan imageSpan = new ImageSpan(AppContext.getContext(), R.drawable.icon_publish_meet);
            spannableStringBuilder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            holder.tvExpectContent.setText(spannableStringBuilder);
            // The tip string depends only on whether the payload's user id equals the master id.
            holder.tvExpectTip.setText(expectData.getUserId() == MasterManager.getMasterId()
                    ? R.string.vst_string_meet_prologue : R.string.vst_string_meet_ta_prologue);
        }
    }

    private void dataBindingFlowerReceiveHolder(Message message, int position, FlowerReceiveHolder holder) {
        holder.reset();
        bindDateHeader(holder, message, position);
        // receiverID is given the giver's id in both branches below and is later passed as the uid
        // of onApprenticeGiftClicked. It stays 0 when the payload is missing or the media type is
        // neither 18 nor 1010.
        int receiverID = 0;
        if (message.getMediaType() == 18) {
            GiftChatData giftChatData = message.getData(GiftChatData.class);
            if (giftChatData != null) {
                receiverID = giftChatData.getGiverId();
                String giverName = FriendManager.getDisplayName(giftChatData.getGiverId());
                String receiverName = FriendManager.getDisplayName(giftChatData.getReceiverId());
                // The default tip names both giver and receiver. When the master id is the giver,
                // or else the receiver, it is replaced by a one-name tip whose second format
                // argument is an empty string, and the divider and rebate button are hidden or
                // shown to match.
                String tips = String.format(getStringById(R.string.message_chat_gift_msg_v37), giverName, receiverName);
                if (giftChatData.getGiverId() == MasterManager.getMasterId()) {
                    tips = String.format(getStringById(R.string.message_chat_gift_giver_tips_v37), receiverName, "");
                    holder.view_divider.setVisibility(View.GONE);
                    holder.tv_gift_rebate.setVisibility(View.GONE);
                } else if (giftChatData.getReceiverId() == MasterManager.getMasterId()) {
                    tips = String.format(getStringById(R.string.message_chat_gift_receiver_tips_v37), giverName, "");
                    holder.view_divider.setVisibility(View.VISIBLE);
                    holder.tv_gift_rebate.setVisibility(View.VISIBLE);
                }
                holder.gift_content.setText(tips);
                holder.gift_name.setText(String.format(getStringById(R.string.vst_message_chat_gift_name_v37), GiftCache.getProductName(giftChatData.getProductId())));

                // productType 1 draws a head frame by item sub id. Any other product type loads
                // the product icon at size "m".
                if (giftChatData.getProductType() == 1) {
                    HeadFrameLoader.loadFrame(giftChatData.getItemSubId(), holder.gift_icon, true);
                } else {
                    ImageLoader2.giftLoader().loadProductIcon(giftChatData.getProductId(), "m", holder.gift_icon);
                }
            }
        } else if (message.getMediaType() == 1010) {
            GiftChatData giftChatData = message.getData(GiftChatData.class);
            if (giftChatData != null) {
                receiverID = giftChatData.getGiverId();
                String giverName = FriendManager.getDisplayName(giftChatData.getGiverId());
                String receiverName = FriendManager.getDisplayName(giftChatData.getReceiverId());
                String tips = String.format(getStringById(R.string.message_chat_gift_msg_v37), giverName, receiverName);
                // In this branch the rebate button is only made visible, and only when the master
                // id is the receiver. The divider is not touched here.
                if (giftChatData.getReceiverId() == MasterManager.getMasterId()) {
                    tips = String.format(getStringById(R.string.message_chat_gift_receiver_tips_v37), giverName, "");
                    holder.tv_gift_rebate.setVisibility(View.VISIBLE);
                }
                holder.gift_content.setText(tips);
                holder.gift_name.setText(String.format(getStringById(R.string.vst_message_chat_gift_name_v37), GiftCache.getProductName(giftChatData.getProductId())));

                if (giftChatData.getProductType() == 1) {
                    HeadFrameLoader.loadFrame(giftChatData.getItemSubId(), holder.gift_icon, true);
                } else {
                    ImageLoader2.giftLoader().loadProductIcon(giftChatData.getProductId(), "m", holder.gift_icon);
                }
            }
        }

        // The lambda needs an effectively final copy of receiverID, because receiverID is
        // reassigned in the branches above.
        int finalReceiverID = receiverID;
        holder.tv_gift_rebate.setOnClickListener(v -> onApprenticeGiftClicked(message, finalReceiverID, v));
    }


    private void dataBindingFromMapTip(Message message, int position, FromMapTipsHolder holder) {
        holder.reset();
        bindDateHeader(holder, message, position);
        FromMapTipsData fromMapTipsData = message.getData(FromMapTipsData.class);
        // Without a FromMapTipsData payload the row keeps only the date header set above.
        if (fromMapTipsData == null) {
            return;
        }
        holder.tv_distance_tips.setText(formatDistance(fromMapTipsData.getDistance()));

        String format = getStringById(R.string.vst_string_message_send_map_sayhi);
        // Locale.ENGLISH keeps the format independent of the device locale. The user's name then
        // goes through ParseIOSEmoji, so emoji in it are drawn at the small size.
        String content = String.format(Locale.ENGLISH, format, message.getUserName());
        SpannableStringBuilder spannable  = ParseIOSEmoji.getContainFaceString(mContext,
                content, ParseIOSEmoji.EmojiType.SMALL);
        holder.tv_user_name_tips.setText(spannable);
    }

    /**
     * Under 1000 the distance is shown whole in the metre string. From 1000 to 2000000 inclusive
     * it is divided by 1000 and printed with at most two decimals and a "." separator, so 1500
     * gives "1.5" and 2000 gives "2". Above 2000000 the fixed more-than string is used. Zero and
     * negative values take the first branch.
     */
    private String formatDistance(int distance) {
        String tips;
        if (distance < 1000) {//<1千米,精确到个位，单位米
            tips = String.format(Locale.ENGLISH, getStringById(R.string.vst_string_message_send_map_distance_an), distance);
        } else if (distance <= 2000000) {//<=2千千米,最多两位小数，单位千米
            tips = String.format(Locale.ENGLISH, getStringById(R.string.vst_string_message_send_map_distance_km), new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(distance / 1000.0));
        } else {
            tips = getStringById(R.string.vst_string_message_send_map_distance_morethan);
        }
        return tips;
    }



    private void dataBindingConstellationMatchMessageHolder(Message message,int position, ConstellationMatchHolder holder) {
        ConstellationMatchData data = message.getData(ConstellationMatchData.class);
        // Everything sits in one try block. Any exception while reading the table, the master card
        // or the payload is logged under "ConstellationMatch", and the row keeps whatever the
        // views already held.
        try {
            ConstellationParser constellationParser = (ConstellationParser) ConfigTableManager.INSTANCE.getTable(ConstellationParser.class);
            if (data != null && constellationParser != null) {
                //自己和对方性别
                int selfGender = UserCardManager.getMasterCard().getGenderType();
                // peerGender is taken as the other value of the pair 1 and 2: it is 2 when isMail
                // is true for the master card's gender and 1 otherwise.
                int peerGender = GenderManager.isMail(selfGender) ? 2 : 1;
                int selfStar = data.getCstId();
                int score = data.getCstMatchScore();
                int peerStar = data.getPeerCstId();
                // Both avatars share one RoundParams, giving them the same round shape with a
                // white border of the _2dp dimension.
                RoundParams roundParams = new RoundParams(true);
                roundParams.setBorderWidth(AppContext.getContext().getResources()
                        .getDimensionPixelOffset(com.torvedor.smallest_width.R.dimen._2dp));
                roundParams.setBorderColor(Color.WHITE);
                holder.iv_result_avatar_peer.setRoundParams(roundParams);
                holder.iv_result_avatar_me.setRoundParams(roundParams);
                // For IOType 0 the "me" side shows cstId and the peer side peerCstId. For other
                // directions the two stars swap sides, while the gender arguments stay selfGender
                // for "me" and peerGender for the peer. For example, with cstId 3, peerCstId 8 and
                // IOType 1, "me" shows star 8 and the peer side shows star 3.
                if (message.getIOType() == 0) {
                    holder.tv_start_me.setText(constellationParser.getName(selfStar));
                    holder.tv_start_peer.setText(constellationParser.getName(peerStar));
                    StartMatchingAssets.loadStarIcon(holder.iv_result_start_me, selfStar, selfGender);
                    StartMatchingAssets.loadStarIcon(holder.iv_result_start_peer, peerStar, peerGender);
                } else {
                    holder.tv_start_me.setText(constellationParser.getName(peerStar));
                    holder.tv_start_peer.setText(constellationParser.getName(selfStar));
                    StartMatchingAssets.loadStarIcon(holder.iv_result_start_me, peerStar, selfGender);
                    StartMatchingAssets.loadStarIcon(holder.iv_result_start_peer, selfStar, peerGender);

                }
                // The "me" avatar is loaded for the master id and the peer avatar for the
                // message's user, whatever the direction.
                ImageLoader2.avatarLoader().loadAvatar(MasterManager.getMasterId(), holder.iv_result_avatar_me);
                ImageLoader2.avatarLoader().loadAvatar(message.getUserId(), holder.iv_result_avatar_peer);
                // Concatenating with "" turns the score into a String, so setText shows the number
                // instead of looking it up as a resource id.
                holder.tv_score.setText(score + "");

                // The gender and both stars are captured at bind time. The tap hands them to
                // onConstellationClicked, which works out which star the dialog treats as the
                // peer's.
                holder.itemView.setOnClickListener(view -> onConstellationClicked(message,selfGender,selfStar,peerStar,view));


            }
        } catch (Exception e) {
            Logger2.log("ConstellationMatch", e.toString());
        }
    }

    private void dataBindingFamilyInviteHolder(Message message, int position, FamilyInviteHolder holder) {
        bindDateHeader(holder, message, position);
        bindUserAvatar(holder, message);

        // The holder keeps the message for its tap handler. The binding gets the payload's
        // metadata, or null without a payload, and loadInviteRank reads it right after, so
        // setMetadata must come first.
        FamilyMessage data = message.getData(FamilyMessage.class);
        holder.setMessage2(message);
        holder.binding.setMetadata(data !=null? data.metadata():null);
        holder.loadInviteRank();
    }

    /**
     * Row for a family invitation, driven by a data binding whose metadata feeds the accept,
     * refuse and family-avatar taps. The holder keeps the LiveData and observer of its last query
     * so that a rebind can detach them before it observes the new invite.
     */
    private class FamilyInviteHolder extends BaseMessageHolder implements View.OnClickListener{
        /**
         * Set on every bind by setMessage2. onInviteResult writes the reply into this object and
         * saves it.
         */
        Message message;
        ItemMessageInviteFamilyRecBinding binding;
        /**
         * The query currently observed for this row and its observer. Both are replaced, or
         * cleared, on every loadInviteRank.
         */
        private LiveData<Extras> rankLiveData;
        private Observer<Extras> rankObserver;

        FamilyInviteHolder(ItemMessageInviteFamilyRecBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The base fields point at the binding's views, so bindDateHeader and bindUserAvatar
            // work on this row exactly as on the findViewById rows.
            text_date = binding.textDate;
            icon_avatar = binding.leftIconAvatar;
            super_account_icon = binding.leftLayoutSuperAccountIcon;
            noble_icon = binding.nobleIcon;

            // The holder itself handles both buttons, and onClick tells them apart by view id.
            binding.accept.setOnClickListener(this);
            binding.refuse.setOnClickListener(this);

            //查看部落
            binding.familyAvatar.setOnClickListener(v -> {
                // Metadata is read at tap time, so the tap opens the family of whatever message is
                // currently bound. The id is narrowed to int for the launch.
                if (binding.getMetadata()!=null) {
                    FamilyActivity.Companion.start(v.getContext(),(int)binding.getMetadata().getFamilyID());
                }
            });
        }

        /**
         * Only result code 0 carries a FamilySimple in getData. Other codes leave the family
         * avatar as it was.
         */
        private void loadFamilyAvatar(FragmentActivity activity, Extras extras) {
            if (extras.getPpcpResultCode() == 0) {
                FamilySimple data = (FamilySimple) extras.getData();
                BindingAdapters.loadImage(binding.familyAvatar, data.getFamilyAvatar(), 0, true,
                        activity.getDrawable(R.drawable.ic_holder_photo_style1));
            }
        }

        /**
         * On code 0 the reply (1 to accept, 0 to refuse) is written into the message metadata and
         * saved, and the row is rebound with a payload. Accepting also fires the family-avatar
         * click, which opens FamilyActivity. The four listed error codes each show their own
         * toast, and any other code shows nothing.
         */
        private void onInviteResult(int code, Extras extras) {
            if (extras.getPpcpResultCode() == 0) {
                message.getData(FamilyMessage.class).metadata().setOpType(code);
                ChatMessageManager.saveMessage(message);
                notifyItemChanged(getBindingAdapterPosition(), "payload"); //刷新item view状态
                if (code == 1) {  //同意跳转查看部落
                    binding.familyAvatar.performClick();

                }
            } else if (extras.getPpcpResultCode() == 1051001) {
                ToastUtils.showRes(R.string.vst_string_family_toast_apply_max_member_number);
            } else if (extras.getPpcpResultCode() == 1020061) {
                ToastUtils.showRes(R.string.vst_string_family_invite_deal_freeze);
            } else if (extras.getPpcpResultCode() == 1051006) {
                ToastUtils.showRes(R.string.vst_string_family_master_has_joined);
            } else if (extras.getPpcpResultCode() == 1020056) {
                ToastUtils.showText(AppContext.getContext().getString(R.string.vst_string_cp_invite_out_of_time));
            }
        }

        void loadInviteRank() {
            // The previous observer is removed before anything else, so results of an earlier
            // query do not reach this row once it shows another message. This also happens when
            // the new message has no metadata.
            if (rankLiveData != null) {
                rankLiveData.removeObserver(rankObserver);
                rankLiveData = null;
            }
            // Without metadata or an activity context there is nothing to observe, and the method
            // returns with no observer attached.
            if (binding.getMetadata() == null || !(binding.getRoot().getContext() instanceof FragmentActivity)) {
                return;
            }
            long inviteID = binding.getMetadata().getInviteID();
            // For family message type 501 the query uses the master id instead of the invite id.
            // An id of 0 after this step stops the query.
            if (binding.getMetadata().getFamilyMessageType() == 501) {
                inviteID = MasterManager.getMasterId();
            }
            if (inviteID == 0) {
                return;
            }
            FragmentActivity context = (FragmentActivity) binding.getRoot().getContext();
            ViewModelProvider provider = new ViewModelProvider(context);
            // The observer is tied to the activity's lifecycle rather than to this row. The one
            // added by the previous bind of this row is removed first.
            rankObserver = extras -> loadFamilyAvatar(context, extras);
            // The ViewModel comes from the activity's store, so all rows share one instance. The
            // id is narrowed to int for the call.
            rankLiveData = provider.get(FamilyRankChildViewModel.class).roomLiveData((int)inviteID);
            rankLiveData.observe(context, rankObserver);
        }

        void setMessage2(Message message) {
            this.message = message;
        }

        @Override
        public void onClick(View v) {
            // A tap does nothing without metadata, an activity context, a bound message or a
            // nonzero invite id.
            if (binding.getMetadata() == null) {
                return;
            }
            if (!(binding.getRoot().getContext() instanceof FragmentActivity) || message == null) {
                return;
            }
            long inviteID = binding.getMetadata().getInviteID();
            if (inviteID == 0) {
                return;
            }
            FragmentActivity context = (FragmentActivity) binding.getRoot().getContext();
            ViewModelProvider provider = new ViewModelProvider(context);

            // The accept id maps to 1 and any other view, the refuse button, maps to 0. The reply
            // goes through MasterFamilyViewModel, and its result reaches onInviteResult through an
            // observer added on the activity's lifecycle for each tap.
            int code = v.getId() == R.id.accept ? 1 : 0;
            provider.get(MasterFamilyViewModel.class).getExtrasLiveData((int)binding.getMetadata().getFamilyID(),
                    MasterManager.getMasterName(), (int)inviteID, binding.getMetadata().getInviteName(), code)
                    .observe(context, extras -> onInviteResult(code, extras));
        }
    }

    private void dataBindingLeftMessageHolder(Message item, int itemIndex, LeftMessageHolder holder) {
        // A null item returns before reset, so nothing in the recycled views is changed.
        if (item == null) {
            return;
        }
        holder.reset();
        // The binding was attached in the holder's constructor, so getBinding finds it.
        // executePendingBindings applies the new message at once instead of on the next frame,
        // before the views below are adjusted.
        ItemChatMessageLeftBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding != null) {
            binding.setMessage(item);
            binding.executePendingBindings();
        }
        //消息时间
        bindDateHeader(holder, item, itemIndex);
        bindUserAvatar(holder, item);
        updateNewIcon(holder, item);

        // A share link takes priority: when showShareLink accepts the message, the message layout
        // stays hidden, as reset left it. Both long presses open the same menu and return false,
        // so the press is not reported as consumed.
        if (holder.message_share.showShareLink(item)) {
            holder.message_share.setVisibility(View.VISIBLE);
            holder.message_share.setOnLongClickListener(v -> onLeftShareLongClicked(holder, item, v));
        } else if (holder.message_layout.showMessage(item)) { //显示内容区域
            holder.message_layout.setVisibility(View.VISIBLE);
            holder.message_layout.setOnLongClickListener(v -> onLeftMessageLongClicked(holder, item, v));
        }

        if (item.getMediaType() == 24) {//通话记录
            // Media type 24 rows also react to a tap. The tap goes through an
            // OnSingleClickListener created with 1000, which calls onCallRecordClicked from
            // onSingleClick.
            holder.message_layout.setOnClickListener(new OnSingleClickListener(1000) {
                @Override
                public void onSingleClick(View v) {
                    onCallRecordClicked(item);
                }
            });
        }
    }

    private void dataBindingRightMessageHolder(Message item, int itemIndex, RightMessageHolder holder) {
        holder.reset();
        // Same binding step as the left row. The right row additionally binds the send status and
        // the nested message-layout binding.
        ItemChatMessageRightBinding binding = DataBindingUtil.getBinding(holder.itemView);
        if (binding != null) {
            binding.setMessage(item);
            binding.executePendingBindings();
        }

        //消息时间
        bindDateHeader(holder, item, itemIndex);
        bindUserAvatar(holder, item);
        //绑定状态
        bindMessageStatus(holder, item);

        if (holder.message_share.showShareLink(item)) {
            holder.message_share.setVisibility(View.VISIBLE);
            holder.message_share.setOnLongClickListener(v -> onRightShareLongClicked(holder, item, v));
        } else if (holder.message_layout.showMessage(item)) { //显示内容区域
            // findBinding can also return a binding that encloses the view, so the instanceof test
            // makes sure only the message layout's own binding receives the message.
            ViewDataBinding binding2 = DataBindingUtil.findBinding(holder.message_layout);
            if (binding2 instanceof MessageLayoutRightBinding) {
                ((MessageLayoutRightBinding) binding2).setMessage(item);
                binding2.executePendingBindings();
            }

            holder.message_layout.setVisibility(View.VISIBLE);
            holder.message_layout.setOnLongClickListener(v -> onRightMessageLongClicked(holder, item, v));
        }

        if (item.getMediaType() == 24) {//通话记录
            holder.message_layout.setOnClickListener(new OnSingleClickListener(1000) {
                @Override
                public void onSingleClick(View v) {
                    onCallRecordClicked(item);
                }
            });
        }
    }

    /**
     * 点击通话记录：回到当前通话或重新发起通话
     */
    private void onCallRecordClicked(Message message) {
        // When a call with this message's user is already running, its screen is brought back
        // instead of starting a second call.
        if (CallManager.isCalling() && CallManager.getCall().getPeerUserId() == message.getUserId()) {
            CallManager.getCall().resumeCallUi();
            return;
        }
        // While OperationGuard reports a block, the tap does nothing. Only friends can be called
        // from a record; for anyone else a toast is shown.
        if (!OperationGuard.isBlocked()) {
            if (FriendManager.isFriend(message.getUserId())) {
                // Other call states are stopped first. With no activity or no CallRecordData
                // payload, no call is launched after that.
                CallStatusHelper.stopAll();
                if (mActivity != null) {
                    CallRecordData recordData = message.getData(CallRecordData.class);
                    if (recordData != null) {
                        // The record decides the kind of call: video when it was started as video,
                        // otherwise voice. Both launches pass 7 and the message's user, with a
                        // callback that ignores its result.
                        if (recordData.isStartVideoCall()) {
                            CallLauncher.startVideoCall(7, message.getUserId(), started -> kotlin.Unit.INSTANCE);
                            return;
                        }
                        CallLauncher.startVoiceCall(mActivity, 7, message.getUserId(), started -> kotlin.Unit.INSTANCE);
                    }
                }
            } else {
                ShareHelper.showToast(R.string.vst_string_message_call_no_strangeness);
            }
        }
    }

    private void dataBindingLeftInviteHolder(Message item, int itemIndex, LeftInviteHolder holder) {
        holder.reset();
        bindDateHeader(holder, item, itemIndex);
        bindUserAvatar(holder, item);
        // The left invite view fills itself from the message through setMessage, and the right one
        // in its binder through bindMessage.
        holder.item_invite_view.setMessage(item);
    }

    private void dataBindingRightInviteHolder(Message item, int itemIndex, RightInviteHolder holder) {
        holder.reset();
        bindDateHeader(holder, item, itemIndex);
        bindUserAvatar(holder, item);
        holder.item_invite_view.bindMessage(item);
    }


    /**
     * Step-four card. Its list rows are added to contentContainer at bind time, one per entry of
     * the tutor list.
     */
    private static class ApprenticeStepFourHolder extends ApprenticeShardBaseHolder {
        ImageView helpIcon;
        TextView titleText;
        LinearLayout contentContainer;
        TextView footersText;

        public ApprenticeStepFourHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_apprentice_step_four, parent, false));
            text_date = itemView.findViewById(R.id.item_text_date);
            helpIcon = itemView.findViewById(R.id.item_apprentice_help);
            titleText = itemView.findViewById(R.id.item_apprentice_title);
            contentContainer = itemView.findViewById(R.id.item_apprentice_content_container);
            footersText = itemView.findViewById(R.id.item_apprentice_footers);
        }
    }

    private void dataBindingApprenticeStepFourHolder(Message currentMessage, int position, ApprenticeStepFourHolder holder) {
        holder.reset();
        bindDateHeader(holder, currentMessage, position);

        // With no TutorMessageData only the date header and the help tap are bound.
        TutorMessageData sessionMessage = currentMessage.getData(TutorMessageData.class);

        if (sessionMessage != null) {
            holder.titleText.setText(sessionMessage.getTitle());
            // bindShard receives the holder, whose shard views come from
            // ApprenticeShardBaseHolder, together with the payload.
            ApprenticeOrnamentUtil.bindShard(holder,sessionMessage);

            List<TutorListData> list = sessionMessage.getListData();
            // The container is emptied first, so each bind builds the rows for its own message.
            holder.contentContainer.removeAllViews();
            if (holder.contentContainer.getChildCount() == 0) {
                // Each TutorListData becomes one inflated row, in list order, with its content and
                // reward text. The row is inflated with a null root, so addView gives it the
                // container's default layout params.
                for (int i = 0; i < list.size(); i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_apprentice_step_content, null);
                    TextView content = view.findViewById(R.id.item_apprentice_content);
                    TextView rewardContent = view.findViewById(R.id.item_apprentice_reward_content);
                    content.setText(list.get(i).getContent());
                    rewardContent.setText(list.get(i).getRewardContent());
                    holder.contentContainer.addView(view);
                }
            }
            holder.footersText.setText(sessionMessage.getFooters());
        }

        holder.helpIcon.setOnClickListener(v -> onFourHelpClicked(v));
    }

    private void onFourHelpClicked(View v) {
        InvitationManager.openHelp(mContext);
    }

    private void dataBindingTipsMessageHolder(Message message, int position, TipsHolder holder) {
        holder.reset();
        bindDateHeader(holder, message, position);
        // Tips rows have no avatar, so only the date header and the tips view are bound. The 5 is
        // passed through to setTipsMessage unchanged.
        holder.item_tips_view.setTipsMessage(message, 5);
    }

    private void dataBindingApprenticeEndHolder(Message message, int position, ApprenticeEndLeftHolder holder) {
        holder.reset();
        bindDateHeader(holder, message, position);
        bindUserAvatar(holder, message);
        TipsData tipsData = message.getData(TipsData.class);
        // Without TipsData the row shows only the date and avatar set above.
        if (tipsData == null) {
            return;
        }
        if (!TextUtils.isEmpty(tipsData.getText())) {
            holder.messageText.setText(tipsData.getText());
        }
        // The agree flag selects the footer. Refused or agreed hides the use button and divider
        // and turns viewText into grey, non-clickable status text. Pending shows both buttons,
        // which answer the family apply invite with 1 for agree and 0 for refuse.
        if (tipsData.getAgreeFlag() == TipsMessageFactory.FLAG_DISAGREE) {
            holder.useText.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
            holder.viewText.setText(AppContext.getContext().getString(R.string.vst_string_invitation_refused));
            holder.viewText.setClickable(false);
            holder.viewText.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.v5_font_level_2_color));
        } else if (tipsData.getAgreeFlag() == TipsMessageFactory.FLAG_AGREE) {
            holder.useText.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
            holder.viewText.setText(AppContext.getContext().getString(R.string.vst_string_invitation_agreed));
            holder.viewText.setClickable(false);
            holder.viewText.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.v5_font_level_2_color));
        } else if (tipsData.getAgreeFlag() == TipsMessageFactory.FLAG_PENDING) {
            holder.useText.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
            holder.viewText.setText(AppContext.getContext().getString(R.string.vst_string_family_apply_invite_refuse));
            holder.useText.setText(AppContext.getContext().getString(R.string.vst_string_invitation_agree));
            holder.viewText.setTextColor(ContextCompat.getColor(AppContext.getContext(), R.color.common_text_color));
            holder.useText.setClickable(true);
            holder.viewText.setClickable(true);
            holder.useText.setOnClickListener(v -> FamilyRequests.replyApplyInvite(message.getUserId(), 1));
            holder.viewText.setOnClickListener(v -> FamilyRequests.replyApplyInvite(message.getUserId(), 0));
        }
    }

    /**
     * Uses the same layout, and so the same view ids, as CpInviteHolder.
     */
    private static class ApprenticeEndLeftHolder extends BaseMessageHolder {
        TextView messageText;
        TextView viewText;
        TextView useText;
        View lineView;

        public ApprenticeEndLeftHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_apprentice_step_rookie_end, parent, false));
            text_date = (TextView) itemView.findViewById(R.id.left_text_date);
            messageText = itemView.findViewById(R.id.message_layout_text);
            viewText = itemView.findViewById(R.id.tv_view);
            useText = itemView.findViewById(R.id.tv_use);
            lineView = itemView.findViewById(R.id.view_line);
            icon_avatar = (WebImageProxyView) itemView.findViewById(R.id.left_icon_avatar);
            super_account_icon = (ImageView) itemView.findViewById(R.id.left_layout_super_account_icon);
            noble_icon = itemView.findViewById(R.id.nobleIcon);

        }
    }

    private void onApprenticeStartAvatarClicked(Message currentMessage, View v) {
        // Opens the profile of the message's user with the arguments 0 and 4.
        FriendHomeUI.startActivity(mContext, currentMessage.getUserId(), 0, 4);
    }


    /**
     * Implements UserCardHolder so the card requested in its binder can fill the name, age and
     * gender. getUserID returns cardUserId, which the binder sets before the request.
     */
    private static class ApprenticeStartHolder extends BaseMessageHolder implements UserCardHolder {
        WebImageProxyView avatar;
        TextView messageText;
        TextView nameText;
        ImageView genderIcon;
        TextView ageText;

        TextView contentText;
        TextView footersText;
        int cardUserId;

        public ApprenticeStartHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_apprentice_step_rookie_start, parent, false));
            text_date = (TextView) itemView.findViewById(R.id.item_text_date);
            avatar = itemView.findViewById(R.id.item_apprentice_avatar);
            messageText = itemView.findViewById(R.id.item_apprentice_message);
            nameText = itemView.findViewById(R.id.item_apprentice_name);
            genderIcon = itemView.findViewById(R.id.item_apprentice_gender);
            ageText = itemView.findViewById(R.id.item_apprentice_age);
            contentText = itemView.findViewById(R.id.item_apprentice_content);
            footersText = itemView.findViewById(R.id.item_apprentice_footers);
        }

        @Override
        public void onGetUserCard(UserCard userCard) {
            // Gender and age show only when GenderManager allows the gender type. Type 1 uses the
            // male icon and colour, and any other shown type the female ones. The age is computed
            // from the birthday and turned into a String before setText.
            if (GenderManager.canShowGender(userCard.getGenderType())) {
                ageText.setVisibility(View.VISIBLE);
                genderIcon.setVisibility(View.VISIBLE);
                int gender = userCard.getGenderType() == 1 ? R.drawable.friend_gender_male : R.drawable.friend_gender_female;
                int genderAgeColor = userCard.getGenderType() == 1 ? R.color.gender_male_color : R.color.gender_female_color;
                String age = DateUtil.birthdayToAge(userCard.getBirthday()) + "";
                ageText.setText(age);
                ageText.setTextColor(AppContext.getContext().getResources().getColor(genderAgeColor));
                genderIcon.setImageResource(gender);
            } else {
                ageText.setVisibility(View.GONE);
                genderIcon.setVisibility(View.GONE);
            }
            nameText.setText(userCard.getUserName());
        }

        @Override
        public int getUserID() {
            return cardUserId;
        }
    }

    private void dataBindingApprenticeStartHolder(Message message, int position, ApprenticeStartHolder holder) {
        holder.reset();
        bindDateHeader(holder, message, position);
        ImageLoader2.avatarLoader().loadAvatar(message.getUserId(), holder.avatar);
        // cardUserId is set before the card is requested, so getUserID already names this
        // message's user when the card comes back.
        holder.cardUserId = message.getUserId();
        UserDisplayUtils.loadUserCard(message.getUserId(), new UserInfoHolderRef(holder));
        TutorMessageData sessionMessage = message.getData(TutorMessageData.class);
        if (sessionMessage != null) {
            holder.messageText.setText(sessionMessage.getTitle());
            holder.contentText.setText(sessionMessage.getContent());
            holder.footersText.setText(sessionMessage.getFooters());
        }

        // The avatar opens the profile of the user whose message is bound now, captured in the
        // lambda.
        holder.avatar.setOnClickListener(v -> onApprenticeStartAvatarClicked(message, v));
    }


    /**
     * Success card. Like step four it rebuilds its list rows on every bind, but it has no shard
     * views.
     */
    private static class ApprenticeSuccessHolder extends BaseMessageHolder {
        ImageView helpIcon;
        TextView titleText;
        LinearLayout contentContainer;

        public ApprenticeSuccessHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_apprentice_success, parent, false));
            text_date = (TextView) itemView.findViewById(R.id.item_text_date);
            helpIcon = itemView.findViewById(R.id.item_apprentice_help);
            titleText = itemView.findViewById(R.id.item_apprentice_title);
            contentContainer = itemView.findViewById(R.id.item_apprentice_content_container);
        }
    }

    private void dataBindingApprenticeSuccessHolder(Message currentMessage, int position, ApprenticeSuccessHolder holder) {
        holder.reset();
        bindDateHeader(holder, currentMessage, position);

        List<TutorListData> list;
        TutorMessageData sessionMessage = currentMessage.getData(TutorMessageData.class);
        if (sessionMessage != null) {
            holder.titleText.setText(sessionMessage.getTitle());

            // The rows are rebuilt from the list the same way as in step four, removing the old
            // ones first.
            list = sessionMessage.getListData();
            holder.contentContainer.removeAllViews();
            if (holder.contentContainer.getChildCount() == 0) {
                for (int i = 0; i < list.size(); i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_apprentice_step_content, null);
                    TextView content = view.findViewById(R.id.item_apprentice_content);
                    TextView rewardContent = view.findViewById(R.id.item_apprentice_reward_content);
                    content.setText(list.get(i).getContent());
                    rewardContent.setText(list.get(i).getRewardContent());
                    holder.contentContainer.addView(view);
                }
            }
        }

        holder.helpIcon.setOnClickListener(v -> onSuccessHelpClicked(v));
    }

    private void onSuccessHelpClicked(View v) {
        InvitationManager.openHelp(mContext);
    }


    /**
     * Step-three card with call and invite buttons. Both handlers receive the bound message at
     * bind time.
     */
    private static class ApprenticeStepThreeHolder extends ApprenticeShardBaseHolder {
        ImageView helpIcon;
        TextView titleText;
        LinearLayout contentContainer;
        Button callButton;
        Button inviteButton;

        public ApprenticeStepThreeHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_apprentice_step_three, parent, false));
            text_date = (TextView) itemView.findViewById(R.id.item_text_date);
            helpIcon = itemView.findViewById(R.id.item_apprentice_help);
            titleText = itemView.findViewById(R.id.item_apprentice_title);
            contentContainer = itemView.findViewById(R.id.item_apprentice_content_container);
            callButton = itemView.findViewById(R.id.item_apprentice_call_button);
            inviteButton = itemView.findViewById(R.id.item_apprentice_invite_button);
        }
    }

    private void onStepThreeCallClicked(Message currentMessage, View v) {
        // The click is reported with 4 before anything else, so the report goes out even when
        // there is no network or OperationGuard blocks. Without a network a toast is shown.
        // Otherwise, unless blocked, other call states are stopped and a call to the message's
        // user is started with 7.
        CommonWebAPI.reportTutorTaskClick(currentMessage.getUserId(), 4, null);
        if (NetworkHelper.isAvailable(mContext)) {
            if (OperationGuard.isBlocked()) {
                return;
            }
            CallStatusHelper.stopAll();
            CallLauncher.startCall(mActivity, currentMessage.getUserId(), 7);
        } else {
            ShareHelper.showToast(R.string.vst_string_common_network_unavailable);
        }
    }

    private void dataBindingApprenticeStepThreeHolder(Message currentMessage, int position, ApprenticeStepThreeHolder holder) {
        holder.reset();
        bindDateHeader(holder, currentMessage, position);
        TutorMessageData sessionMessage = currentMessage.getData(TutorMessageData.class);
        List<TutorListData> list;

        if (sessionMessage != null) {
            holder.titleText.setText(sessionMessage.getTitle());
            ApprenticeOrnamentUtil.bindShard(holder,sessionMessage);

            list = sessionMessage.getListData();
            // A null list ends the bind here, before the three click listeners below are set.
            if (list == null) {
                return;
            }
            holder.contentContainer.removeAllViews();
            if (holder.contentContainer.getChildCount() == 0) {
                for (int i = 0; i < list.size(); i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_apprentice_step_content, null);
                    TextView content = view.findViewById(R.id.item_apprentice_content);
                    TextView rewardContent = view.findViewById(R.id.item_apprentice_reward_content);
                    content.setText(list.get(i).getContent());
                    rewardContent.setText(list.get(i).getRewardContent());
                    holder.contentContainer.addView(view);
                }
            }
        }

        // The help button opens the invitation help. The call and invite buttons pass the current
        // message to their handlers.
        holder.helpIcon.setOnClickListener(v -> onThreeHelpClicked(v));
        holder.callButton.setOnClickListener(v -> onStepThreeCallClicked(currentMessage,v));
        holder.inviteButton.setOnClickListener(v -> onStepThreeInviteClicked(currentMessage,v));
    }

    private void onStepThreeInviteClicked(Message currentMessage, View v) {
        // When showNetworkUnavailableIfNeed returns true, the tap ends before the report with 5 is
        // sent. The room is entered only when mContext is a BaseActivity, with 31, 0 and the
        // message's user.
        if (NetworkHelper.showNetworkUnavailableIfNeed(mContext)) {
            return;
        }
        CommonWebAPI.reportTutorTaskClick(currentMessage.getUserId(), 5, null);
        BaseActivity baseActivity = null;
        if (mContext instanceof BaseActivity) {
            baseActivity = (BaseActivity) mContext;
        }

        if (baseActivity != null) {
            RoomEntryManager.enterRoom(baseActivity, 31, 0, currentMessage.getUserId());
        }
    }

    private void onThreeHelpClicked(View v) {
        InvitationManager.openHelp(mContext);
    }


    /**
     * Step-two card with a flower icon and a send-flower button whose state depends on a stored
     * flag.
     */
    private static class ApprenticeStepTwoHolder extends ApprenticeShardBaseHolder {
        ImageView helpIcon;
        WebImageProxyView flowerIcon;
        TextView titleText;
        TextView contentText;
        TextView rewardText;
        TextView footersText;
        Button sendFlowerButton;
        ImageView sendFlowerImage;


        public ApprenticeStepTwoHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_apprentice_step_two, parent, false));
            text_date = (TextView) itemView.findViewById(R.id.item_text_date);
            helpIcon = itemView.findViewById(R.id.item_apprentice_help);
            flowerIcon = itemView.findViewById(R.id.item_apprentice_flower);
            titleText = itemView.findViewById(R.id.item_apprentice_title);
            contentText = itemView.findViewById(R.id.item_apprentice_content);
            rewardText = itemView.findViewById(R.id.item_apprentice_reward_content);
            footersText = itemView.findViewById(R.id.item_apprentice_footers);
            sendFlowerButton = itemView.findViewById(R.id.item_apprentice_send_flower_button);
            sendFlowerImage = itemView.findViewById(R.id.item_apprentice_send_flower_imageView);
        }
    }

    private void onTwoHelpClicked(View v) {
        InvitationManager.openHelp(mContext);
    }

    private void dataBindingApprenticeStepTwoHolder(Message currentMessage, int position, ApprenticeStepTwoHolder holder) {
        holder.reset();
        bindDateHeader(holder, currentMessage, position);
        TutorMessageData sessionMessage = currentMessage.getData(TutorMessageData.class);
        List<TutorListData> list;
        JSONObject jsonObject;
        if (sessionMessage != null) {
            holder.titleText.setText(sessionMessage.getTitle());

            // Only the first list entry is used for the content and reward texts. An empty list
            // leaves both texts as they were.
            list = sessionMessage.getListData();
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {//送花只要第一个文案
                    holder.contentText.setText(list.get(0).getContent());
                    holder.rewardText.setText(list.get(0).getRewardContent());
                }
            }
            holder.footersText.setText(sessionMessage.getFooters());
            ApprenticeOrnamentUtil.bindShard(holder,sessionMessage);

            try {
                // exInfo is parsed as JSON, and its product_id must hold an int for the Integer
                // cast to succeed. A JSONException is printed and skips the icon and the button
                // setup below.
                jsonObject = new JSONObject(sessionMessage.getExInfo());
                int flowerID = (Integer) jsonObject.get("product_id");
                ImageLoader2.giftLoader().loadProductIcon(flowerID, "m", holder.flowerIcon);

                // The sent flag is stored per user, not per message: the key is the user id
                // followed by "flower", so user 123 uses "123flower". Every step-two card for that
                // user shows the disabled button once the flag is set.
                boolean isUserSendFlower = UserSettings.getBoolean(currentMessage.getUserId() + "flower", false);
                // Disabled state: grey background and balloon, not clickable or focusable, and no
                // listener. A recycled button therefore cannot act for a message it showed before.
                if (isUserSendFlower) {
                    holder.sendFlowerButton.setBackgroundResource(R.drawable.bg_apprentice_button_shape);
                    holder.sendFlowerImage.setImageResource(R.drawable.item_message_apprentice_gold_balloon_gray);
                    holder.sendFlowerButton.setClickable(false);
                    holder.sendFlowerButton.setFocusable(false);
                    holder.sendFlowerButton.setOnClickListener(null);
                } else {
                    holder.sendFlowerButton.setBackgroundResource(R.drawable.bg_common_dialog_btn);
                    holder.sendFlowerImage.setImageResource(R.drawable.item_message_apprentice_gold_balloon);
                    holder.sendFlowerButton.setOnClickListener(v -> onSendFlowerClicked(holder, currentMessage, v));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        holder.helpIcon.setOnClickListener(v -> onTwoHelpClicked(v));
    }

    private void onSendFlowerClicked(ApprenticeStepTwoHolder holder, Message currentMessage, View v) {
        // The button is disabled before the request goes out, so a second tap on this row cannot
        // send again. The flower request carries the master card's name, the message's user and
        // that user's cover. A message with the send-flower string is then posted through
        // MessageProxy with id 40620001.
        holder.sendFlowerButton.setBackgroundResource(R.drawable.bg_apprentice_button_shape);
        holder.sendFlowerImage.setImageResource(R.drawable.item_message_apprentice_gold_balloon_gray);
        holder.sendFlowerButton.setClickable(false);
        holder.sendFlowerButton.setFocusable(false);
        holder.sendFlowerButton.setOnClickListener(null);
        CommonWebAPI.reportTutorTaskClick(currentMessage.getUserId(), 2, null);
        String userCover = UserCardManager.getUserCover(currentMessage.getUserId());
        String userName = UserCardManager.getMasterCard().getUserName();

        GiftRequests.sendApprenticeFlower(userName,currentMessage.getUserId(),userCover);
        MessageProxy.sendMessage(40620001, getStringById(R.string.vst_string_apprentice_send_flower_message));
    }


    /**
     * Base for the step cards that show shards. The three views are looked up by fixed ids, so
     * every layout built on this class needs container_shard, tv_shard_count and iv_shard_point,
     * or the fields are null.
     */
    public static class ApprenticeShardBaseHolder extends BaseMessageHolder {
        public final ConstraintLayout shardContainer;
        public final TextView shardCount;
        public final ImageView shardPoint;

        public ApprenticeShardBaseHolder(View view) {
            super(view);
            this.shardContainer = view.findViewById(R.id.container_shard);
            this.shardCount = view.findViewById(R.id.tv_shard_count);
            this.shardPoint = view.findViewById(R.id.iv_shard_point);
        }
    }
    /**
     * Step-one card. It combines the shard views with a user card, and getUserID returns
     * cardUserId for the card requested in its binder.
     */
    private static class ApprenticeStepOneHolder extends ApprenticeShardBaseHolder implements UserCardHolder {
        ImageView helpIcon;
        WebImageProxyView avatar;
        TextView nameText;
        ImageView genderIcon;
        TextView ageText;
        int cardUserId;
        TextView titleText;
        LinearLayout contentContainer;
        TextView footersText;
        Button sayHelloButton;
        ImageView sayHelloImage;

        public ApprenticeStepOneHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_apprentice_step_one, parent, false));
            text_date = (TextView) itemView.findViewById(R.id.item_text_date);
            helpIcon = itemView.findViewById(R.id.item_apprentice_help);
            avatar = itemView.findViewById(R.id.item_apprentice_avatar);
            nameText = itemView.findViewById(R.id.item_apprentice_name);
            genderIcon = itemView.findViewById(R.id.item_apprentice_gender);
            ageText = itemView.findViewById(R.id.item_apprentice_age);
            titleText = itemView.findViewById(R.id.item_apprentice_title);
            contentContainer = itemView.findViewById(R.id.item_apprentice_content_container);
            footersText = itemView.findViewById(R.id.item_apprentice_footers);
            sayHelloButton = itemView.findViewById(R.id.item_apprentice_say_hello_button);
            sayHelloImage = itemView.findViewById(R.id.item_apprentice_say_hello_imageView);
        }

        @Override
        public void onGetUserCard(UserCard userCard) {
            // Same gender, age and name rules as ApprenticeStartHolder.onGetUserCard.
            if (GenderManager.canShowGender(userCard.getGenderType())) {
                ageText.setVisibility(View.VISIBLE);
                genderIcon.setVisibility(View.VISIBLE);
                int gender = userCard.getGenderType() == 1 ? R.drawable.friend_gender_male : R.drawable.friend_gender_female;
                int genderAgeColor = userCard.getGenderType() == 1 ? R.color.gender_male_color : R.color.gender_female_color;
                String age = DateUtil.birthdayToAge(userCard.getBirthday()) + "";
                ageText.setText(age);
                ageText.setTextColor(AppContext.getContext().getResources().getColor(genderAgeColor));
                genderIcon.setImageResource(gender);
            } else {
                ageText.setVisibility(View.GONE);
                genderIcon.setVisibility(View.GONE);
            }
            nameText.setText(userCard.getUserName());
        }

        @Override
        public int getUserID() {
            return cardUserId;
        }
    }

    private void onOneHelpClicked(View v) {
        InvitationManager.openHelp(mContext);
    }

    private void dataBindingApprenticeStepOneHolder(Message currentMessage, int position, ApprenticeStepOneHolder holder) {
        holder.reset();
        bindDateHeader(holder, currentMessage, position);
        ImageLoader2.avatarLoader().loadAvatar(currentMessage.getUserId(), holder.avatar);
        // cardUserId is set before the card is requested, so the holder reports this message's
        // user when the card arrives.
        holder.cardUserId = currentMessage.getUserId();
        UserDisplayUtils.loadUserCard(currentMessage.getUserId(), new UserInfoHolderRef(holder));

        TutorMessageData sessionMessage = currentMessage.getData(TutorMessageData.class);
        List<TutorListData> list;
        if (sessionMessage != null) {
            holder.titleText.setText(sessionMessage.getTitle());

            list = sessionMessage.getListData();
            // A null list ends the bind here, before the footers, the shard, the click listeners
            // and the hello-button state below.
            if (list == null) {
                return;
            }

            holder.contentContainer.removeAllViews();
            if (holder.contentContainer.getChildCount() == 0) {
                for (int i = 0; i < list.size(); i++) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_apprentice_step_content, null);
                    // Here the variable named title holds the content view and the one named
                    // content holds the reward view.
                    TextView title = view.findViewById(R.id.item_apprentice_content);
                    TextView content = view.findViewById(R.id.item_apprentice_reward_content);
                    title.setText(list.get(i).getContent());
                    content.setText(list.get(i).getRewardContent());
                    holder.contentContainer.addView(view);
                }
            }
            holder.footersText.setText(sessionMessage.getFooters());
            ApprenticeOrnamentUtil.bindShard(holder,sessionMessage);
        }

        holder.helpIcon.setOnClickListener(v -> {
            onOneHelpClicked(v);
        });
        holder.avatar.setOnClickListener(v -> onApprenticeStepOneAvatarClicked(currentMessage, v));

        // The hello flag is per user and per message: user 123 with seq 45 uses "123_45hello".
        // onUserCardLoaded writes the same key, so after a greeting is sent this card stays
        // disabled on later binds.
        boolean isUserHello = UserSettings.getBoolean(currentMessage.getUserId() + "_" + currentMessage.getSeqId() + "hello", false);
        if (isUserHello) {
            holder.sayHelloButton.setBackgroundResource(R.drawable.bg_apprentice_button_shape);
            holder.sayHelloImage.setImageResource(R.drawable.item_message_apprentice_gold_balloon_gray);
            holder.sayHelloButton.setClickable(false);
            holder.sayHelloButton.setFocusable(false);
            holder.sayHelloButton.setOnClickListener(null);
        } else {
            holder.sayHelloButton.setBackgroundResource(R.drawable.bg_common_dialog_btn);
            holder.sayHelloImage.setImageResource(R.drawable.item_message_apprentice_gold_balloon);
            holder.sayHelloButton.setOnClickListener(view -> onSayHelloClicked(currentMessage, holder, view));
        }

    }

    private void onApprenticeStepOneAvatarClicked(Message currentMessage, View v) {
        FriendHomeUI.startActivity(mContext, currentMessage.getUserId(), 0, 4);
    }

    private void onSayHelloClicked(Message currentMessage, ApprenticeStepOneHolder holder, View view) {
        // The click is reported with 1, and then the user's card and honor are requested with flag
        // 2. The result goes to onUserCardLoaded together with the holder and message captured
        // here.
        CommonWebAPI.reportTutorTaskClick(currentMessage.getUserId(), 1, null);
        UserDisplayUtils.queryUserAndHonorByFlag(currentMessage.getUserId(), (userCard, userHonor) -> onUserCardLoaded(currentMessage, holder, userCard, userHonor), 2);
    }

    private void onUserCardLoaded(Message currentMessage, ApprenticeStepOneHolder holder, UserCard card, UserHonor honor) {
        // Only a card whose gender type is above 0 counts. Then the flag is saved, the button is
        // disabled and the invite is sent. Otherwise only a log line is written and the button
        // stays active, so the user can tap again.
        if (card != null && hasGender(card)) {
            Logger2.log("ChatRecycleViewAdapter", "dataBindingApprenticeStepOneHolder getUserCard success");
            UserSettings.putBoolean(currentMessage.getUserId() + "_" + currentMessage.getSeqId() + "hello", true);
            holder.sayHelloButton.setBackgroundResource(R.drawable.bg_apprentice_button_shape);
            holder.sayHelloImage.setImageResource(R.drawable.item_message_apprentice_gold_balloon_gray);
            holder.sayHelloButton.setClickable(false);
            holder.sayHelloButton.setFocusable(false);
            holder.sayHelloButton.setOnClickListener(null);
            sendApprenticeInvite(currentMessage, card);
        } else {
            Logger2.log("ChatRecycleViewAdapter", "dataBindingApprenticeStepOneHolder checkUserCardIsUpdate = " + hasGender(card));
        }
    }

    private void sendApprenticeInvite(Message currentMessage, UserCard userCard) {
        // Non-friends first get a friend request carrying the gender-dependent text with 5, and a
        // tip message in the chat. Friends skip both steps.
        String text = GenderManager.isMail(userCard.getGenderType()) ? getStringById(R.string.vst_string_apprentice_brother_fate) : getStringById(R.string.vst_string_apprentice_sister_fate);
        if (!FriendManager.isFriend(currentMessage.getUserId())) {
            FriendManager.sendAddFriendRequestWithText(currentMessage.getUserId(), 5, text);
            ChatMessageManager.sendTipMessage(currentMessage.getUserId(), getStringById(R.string.vst_string_apprentice_message_send_invite_to_friend));
        }
        // When the tips table for the gender has entries, the greeting is the entry keyed by a
        // random number from 0 to size minus 1. Otherwise it is the same gender text used for the
        // friend request. Either way it is posted through MessageProxy with id 40620001.
        SparseArray sparseArray = ApprenticeTipsTable.getTips(userCard.getGenderType());

        MessageProxy.sendMessage(40620001, sparseArray.size() > 0 ? (String) sparseArray.get(new Random().nextInt(sparseArray.size())) : getStringById(GenderManager.isMail(userCard.getGenderType()) ? R.string.vst_string_apprentice_brother_fate : R.string.vst_string_apprentice_sister_fate));

    }

    private boolean hasGender(UserCard userCard) {
        // A null card, or a gender type of 0 or below, counts as having no gender.
        return userCard != null && userCard.getGenderType() > 0;
    }


    /**
     * Flower row. Its view ids match the gift row's except for the count badge, which this layout
     * does not have.
     */
    private static class FlowerReceiveHolder extends BaseMessageHolder {
        TextView gift_content;
        WebImageProxyView gift_icon;
        TextView gift_name;
        View view_divider;
        TextView tv_gift_rebate;

        public FlowerReceiveHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_apprentice_receive_flower, parent, false));
            text_date = (TextView) itemView.findViewById(R.id.text_date);
            gift_content = itemView.findViewById(R.id.gift_content);
            gift_icon = itemView.findViewById(R.id.gift_icon);
            gift_name = itemView.findViewById(R.id.gift_name);
            view_divider = itemView.findViewById(R.id.view_divider);
            tv_gift_rebate = itemView.findViewById(R.id.tv_gift_rebate);
        }
    }

    private void onApprenticeGiftClicked(Message item, int uid, View v) {
        // Only media type 1010 is reported, with 3 and the uid captured at bind time. The
        // give-module listener, if set, is then asked for the apprentice-chat module.
        if (item.getMediaType() == 1010) {
            CommonWebAPI.reportTutorTaskClick(uid, 3, null);
        }
        if (mGiveModuleListener != null) {
            mGiveModuleListener.onGiveModule(GiftConstants.GiveModule.FROM_CHAT_APPRENTICE);
        }
    }

    private boolean onLeftShareLongClicked(LeftMessageHolder holder, Message currentMessage, View v) {
        // All four long-press handlers open the same menu and return false, so the press is not
        // reported as consumed.
        showMessageMenu(holder, currentMessage);
        return false;
    }

    private boolean onLeftMessageLongClicked(LeftMessageHolder holder, Message sessionMessage, View v) {
        showMessageMenu(holder, sessionMessage);
        return false;
    }
    private boolean onRightShareLongClicked(RightMessageHolder sessionMessage, Message currentMessage, View v) {
        showMessageMenu(sessionMessage, currentMessage);
        return false;
    }
    private boolean onRightMessageLongClicked(RightMessageHolder sessionMessage, Message currentMessage, View v) {
        showMessageMenu(sessionMessage, currentMessage);
        return false;
    }

    /**
     * Gift row. It adds a count badge, gift_cnt_rl with its image, to the views the flower row
     * has.
     */
    private static class GiftHolder extends BaseMessageHolder {
        TextView gift_content;
        WebImageProxyView gift_icon;
        TextView gift_name;
        View view_divider;
        TextView tv_gift_rebate;
        RelativeLayout gift_cnt_rl;
        ImageView gift_cnt_iv;
        public GiftHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message_gift_v37, parent, false));
            text_date = (TextView) itemView.findViewById(R.id.text_date);
            gift_content = itemView.findViewById(R.id.gift_content);
            gift_icon = itemView.findViewById(R.id.gift_icon);
            gift_name = itemView.findViewById(R.id.gift_name);
            view_divider = itemView.findViewById(R.id.view_divider);
            tv_gift_rebate = itemView.findViewById(R.id.tv_gift_rebate);
            gift_cnt_rl = itemView.findViewById(R.id.gift_cnt_rl);
            gift_cnt_iv = itemView.findViewById(R.id.gift_cnt_iv);
        }
    }
    private void dataBindingGiftHolder(Message message, int position, GiftHolder holder) {
        holder.reset();
        bindDateHeader(holder, message, position);
        int receiverID = 0;
        if (message.getMediaType() == 18) {//赠送礼物
            GiftChatData giftChatData = message.getData(GiftChatData.class);
            if (giftChatData != null) {
                // As in the flower row, receiverID takes the giver's id, which becomes the uid of
                // onChatGiftClicked.
                receiverID = giftChatData.getGiverId();
                String giverName = FriendManager.getDisplayName(giftChatData.getGiverId());
                String receiverName = FriendManager.getDisplayName(giftChatData.getReceiverId());

                String tips = String.format(getStringById(R.string.message_chat_gift_msg_v37), giverName, receiverName);
                //我赠送给ta
                if (giftChatData.getGiverId() == MasterManager.getMasterId()) {
                    tips = String.format(getStringById(R.string.message_chat_gift_giver_tips_v37), receiverName, "");
                    holder.gift_content.setText(tips);
                    holder.view_divider.setVisibility(View.GONE);
                    holder.tv_gift_rebate.setVisibility(View.GONE);
                } else if (giftChatData.getReceiverId() == MasterManager.getMasterId()) {
                    //ta赠送给我
                    //守护者有礼物
                    if (giftChatData.getGiveModule() == GiftConstants.GiveModule.FROM_GUARD_GIFT.getValue()) {
                        // The guard text is formatted with the giver's name.
                        // ParseIOSEmoji.getColorStringEx then colours that name inside it with
                        // #ECBA49, and the rebate views are hidden for this case.
                        String guardGiftTips = getAppResources().getString(R.string.vst_string_guard_open_guard_for_you, giverName);
                        SpannableStringBuilder spStr = new SpannableStringBuilder(guardGiftTips);
                        ParseIOSEmoji.getColorStringEx(spStr, giverName, Color.parseColor("#ECBA49"));
                        holder.gift_content.setText(spStr);
                        holder.view_divider.setVisibility(View.GONE);
                        holder.tv_gift_rebate.setVisibility(View.GONE);
                    } else {
                        tips = String.format(getStringById(R.string.message_chat_gift_receiver_tips_v37), giverName, "");
                        holder.gift_content.setText(tips);
                        holder.view_divider.setVisibility(View.VISIBLE);
                        holder.tv_gift_rebate.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.gift_content.setText(tips);
                }

                // A single item of product type 3 is named and drawn from GiftProductCache by item
                // id. A single item of product type 1 draws a head frame by item sub id. Every
                // other case uses the product id, so type 3 with count 2 falls back to the product
                // name and icon.
                if (giftChatData.getProductType() == 3 &&
                        giftChatData.getProductCnt() == 1) {
                    holder.gift_name.setText(String.format(getStringById(R.string.vst_message_chat_gift_name_v37),
                            GiftProductCache.getGiftProductName(giftChatData.getItemId())));
                } else {
                    holder.gift_name.setText(String.format(getStringById(R.string.vst_message_chat_gift_name_v37),
                            GiftCache.getProductName(giftChatData.getProductId())));
                }

                if (giftChatData.getProductType() == 3 &&
                        giftChatData.getProductCnt() == 1) {
                    ImageLoader2.giftLoader().loadItemIcon(giftChatData.getItemId(), "m",
                            GiftProductCache.getGiftProduct(giftChatData.getItemId()), holder.gift_icon);
                } else if (giftChatData.getProductType() == 1 &&
                        giftChatData.getProductCnt() == 1) {
                    HeadFrameLoader.loadFrame(giftChatData.getItemSubId(), holder.gift_icon, true);
                } else {
                    ImageLoader2.giftLoader().loadProductIcon(giftChatData.getProductId(), "m", holder.gift_icon);
                }
                //显示礼物数量
                if (giftChatData.getProductCnt() > 1) {
                    // Counts above 1 show a count image chosen by GiveGiftCountHelper, and 1 or
                    // less hides the badge.
                    holder.gift_cnt_rl.setVisibility(View.VISIBLE);
                    holder.gift_cnt_iv.setImageResource(GiveGiftCountHelper.getCountIcon(giftChatData.getProductCnt()));
                } else {
                    holder.gift_cnt_rl.setVisibility(View.GONE);
                }

            }
        } else if (message.getMediaType() == 1011) {
            GiftChatData giftChatData = message.getData(GiftChatData.class);
            if (giftChatData != null) {
                receiverID = giftChatData.getGiverId();
                String giverName = FriendManager.getDisplayName(giftChatData.getGiverId());
                String receiverName = FriendManager.getDisplayName(giftChatData.getReceiverId());

                String tips = String.format(getStringById(R.string.message_chat_gift_msg_v37), giverName, receiverName);
                if (giftChatData.getReceiverId() == MasterManager.getMasterId()) {
                    tips = String.format(getStringById(R.string.message_chat_gift_receiver_tips_v37), giverName, "");
                    holder.tv_gift_rebate.setVisibility(View.VISIBLE);
                }
                holder.gift_content.setText(tips);
                holder.gift_name.setText(String.format(getStringById(R.string.vst_message_chat_gift_name_v37),
                        GiftCache.getProductName(giftChatData.getProductId())));

                // In the 1011 branch product type 3 uses the item icon whatever the count, while
                // the name always comes from the product id.
                if (giftChatData.getProductType() == 3) {
                    ImageLoader2.giftLoader().loadItemIcon(giftChatData.getItemId(), "m",
                            GiftProductCache.getGiftProduct(giftChatData.getItemId()), holder.gift_icon);
                } else if (giftChatData.getProductType() == 1) {
                    HeadFrameLoader.loadFrame(giftChatData.getItemSubId(), holder.gift_icon, true);
                } else {
                    ImageLoader2.giftLoader().loadProductIcon(giftChatData.getProductId(), "m", holder.gift_icon);
                }

            }

        }
        int finalReceiverID = receiverID;
        // The copy of receiverID is effectively final so the lambda can capture it.
        holder.tv_gift_rebate.setOnClickListener(v -> onChatGiftClicked(message, finalReceiverID,v));
    }

    private void onChatGiftClicked(Message item, int uid, View v) {
        // Works like onApprenticeGiftClicked, but asks the listener for the chat-gift module.
        if (item.getMediaType() == 1010) {
            CommonWebAPI.reportTutorTaskClick(uid, 3, null);
        }

        if (mGiveModuleListener != null) {
            mGiveModuleListener.onGiveModule(GiftConstants.GiveModule.FROM_CHAT_GIFT);
        }
    }


    /**
     * Left invite row. Its avatar views use the left_ ids that bindUserAvatar fills.
     */
    private static class LeftInviteHolder extends  BaseMessageHolder{
        MessageLeftInviteView item_invite_view;

        public LeftInviteHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_invite_left, parent, false));
            text_date = (TextView) itemView.findViewById(R.id.text_date);
            icon_avatar = (WebImageProxyView) itemView.findViewById(R.id.left_icon_avatar);
            super_account_icon = (ImageView) itemView.findViewById(R.id.left_layout_super_account_icon);
            noble_icon = itemView.findViewById(R.id.nobleIcon);
            item_invite_view = itemView.findViewById(R.id.item_invite_view);
        }
    }
    /**
     * Right invite row. Its avatar views are found under the same left_ ids as the left row.
     */
    private static class RightInviteHolder extends  BaseMessageHolder{
        MessageRightInviteView item_invite_view;

        public RightInviteHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_invite_right, parent, false));
            text_date = (TextView) itemView.findViewById(R.id.text_date);
            icon_avatar = (WebImageProxyView) itemView.findViewById(R.id.left_icon_avatar);
            super_account_icon = (ImageView) itemView.findViewById(R.id.left_layout_super_account_icon);
            noble_icon = itemView.findViewById(R.id.nobleIcon);
            item_invite_view = itemView.findViewById(R.id.item_invite_view);
        }
    }

    private static class LeftMessageHolder extends BaseMessageHolder {
        ImageView left_new_icon;
        public LeftMessageHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message_left, parent, false));
            // bind attaches the generated binding to the inflated view, so the binder can get it
            // back later with getBinding.
            DataBindingUtil.bind(itemView);
            text_date = (TextView) itemView.findViewById(R.id.left_text_date);
            icon_avatar = (WebImageProxyView) itemView.findViewById(R.id.left_icon_avatar);
            super_account_icon = (ImageView) itemView.findViewById(R.id.left_layout_super_account_icon);
            noble_icon = itemView.findViewById(R.id.nobleIcon);
            left_new_icon = itemView.findViewById(R.id.left_new_icon);
            message_layout = itemView.findViewById(R.id.left_message_layout);
            message_share = itemView.findViewById(R.id.left_message_share);
        }

        @Override
        public void reset() {
            super.reset();
            // Also hides the new icon, which updateNewIcon decides again on each bind.
            left_new_icon.setVisibility(View.GONE);
        }
    }
    private static class RightMessageHolder extends BaseMessageHolder {
        ImageView right_text_state;
        ProgressBar right_text_progress;
        public RightMessageHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message_right, parent, false));
            // As in the left row, the binding is attached once here and fetched on every bind.
            DataBindingUtil.bind(itemView);

            text_date = (TextView) itemView.findViewById(R.id.right_text_date);
            icon_avatar = (WebImageProxyView) itemView.findViewById(R.id.right_icon_avatar);
            super_account_icon = (ImageView) itemView.findViewById(R.id.right_icon_super_account);
            noble_icon = (WebImageProxyView) itemView.findViewById(R.id.nobleIcon);
            right_text_state = itemView.findViewById(R.id.right_text_state);
            right_text_progress = itemView.findViewById(R.id.right_text_progress);
            message_layout = itemView.findViewById(R.id.right_message_layout);
            message_share = itemView.findViewById(R.id.right_message_share);
        }

        @Override
        public void reset() {
            super.reset();
            // Both status views start hidden, and bindMessageStatus shows the one that fits the
            // current message.
            right_text_state.setVisibility(View.GONE);
            right_text_progress.setVisibility(View.GONE);
        }
    }

    /**
     * Tips row. It has a date view but no avatar fields.
     */
    private static class TipsHolder extends  BaseMessageHolder {
        MessageTipsView item_tips_view;

        public TipsHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_tips, parent, false));
            text_date = (TextView) itemView.findViewById(R.id.text_date);
            item_tips_view = itemView.findViewById(R.id.item_tips_view);
        }
    }


    private void onSendOrnamentClicked(OrnamentSendHolder holder, Message item, View view) {
        // A tap on the ornament row's status button asks for the same resend confirmation as a
        // chat bubble.
        confirmResend(holder, item);
    }



    private static class OrnamentReceiveHolder extends BaseMessageHolder {
        TextView tv_use;
        TextView tv_view;
        WebImageProxyView iv_ornament;

        public OrnamentReceiveHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message_recv_ornament, parent, false));
            text_date = (TextView) itemView.findViewById(R.id.left_text_date);
            icon_avatar = (WebImageProxyView) itemView.findViewById(R.id.left_icon_avatar);
            super_account_icon = (ImageView) itemView.findViewById(R.id.left_layout_super_account_icon);
            noble_icon = itemView.findViewById(R.id.nobleIcon);
            tv_use = itemView.findViewById(R.id.tv_use);
            tv_view = itemView.findViewById(R.id.tv_view);
            iv_ornament = itemView.findViewById(R.id.iv_ornament);
        }
    }

    /**
     * ornament_send is looked up as right_text_state and text_state as right_text_progress, so the
     * send button and the progress bar have these field names.
     */
    private static class OrnamentSendHolder extends BaseMessageHolder {
        WebImageProxyView iv_ornament;
        ImageView ornament_send;
        ProgressBar text_state;

        public OrnamentSendHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message_send_ornament, parent, false));
            text_date = (TextView) itemView.findViewById(R.id.right_text_date);
            icon_avatar = (WebImageProxyView) itemView.findViewById(R.id.right_icon_avatar);
            super_account_icon = (ImageView) itemView.findViewById(R.id.right_icon_super_account);
            noble_icon = itemView.findViewById(R.id.nobleIcon);
            iv_ornament = itemView.findViewById(R.id.iv_ornament);
            ornament_send = itemView.findViewById(R.id.right_text_state);
            text_state = itemView.findViewById(R.id.right_text_progress);
        }
    }

    /**
     * Shared base for all rows. Each subclass fills the fields from its own layout, and a field
     * stays null where the layout lacks that view. It is also the UserHonorHolder for the honor
     * query made in bindUserAvatar.
     */
    private abstract static class BaseMessageHolder extends RecyclerView.ViewHolder implements UserHonorHolder {
        /**
         * Set by bindUserAvatar and returned by getUserID.
         */
        int userId;
        TextView text_date;
        WebImageProxyView icon_avatar;
        ImageView super_account_icon;
        WebImageProxyView noble_icon;
        MessageLayout message_layout;
        MessageShareLinkView message_share;

        public BaseMessageHolder(View view) {
            super(view);
        }

        /**
         * The null checks are needed because each subclass fills only the views its own layout
         * has. The message layout is also cleared and unhooked, so a recycled row does not keep
         * the previous message's content, tap or long-press action.
         */
        public void reset() {
            if (super_account_icon != null) {
                super_account_icon.setVisibility(View.GONE);
            }
            if (noble_icon != null) {
                noble_icon.setVisibility(View.GONE);
            }
            if (message_layout != null) {
                message_layout.clear();
                message_layout.setVisibility(View.GONE);
                message_layout.setOnLongClickListener(null);
                message_layout.setOnClickListener(null);
            }
            if (message_share != null) {
                message_share.setVisibility(View.GONE);
                message_share.setOnLongClickListener(null);
            }


        }

        @Override
        public int getUserID() {
            return userId;
        }

        @Override
        public void onGetUserHonor(UserHonor honor) {
            // The noble badge is handled first because the super-account icon depends on its
            // visibility. That icon turns INVISIBLE, keeping its space, when the badge is visible
            // or superAccount is 0, and VISIBLE otherwise.
            if (noble_icon != null) {
                NobleBadges.INSTANCE.display(noble_icon, honor.getNoble());
            }
            if (super_account_icon != null) {
                if ((noble_icon != null && noble_icon.getVisibility() == View.VISIBLE) || honor.getSuperAccount() == 0) {
                    super_account_icon.setVisibility(View.INVISIBLE);
                } else {
                    super_account_icon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * No text_date is set, and its binder does not call bindDateHeader, so this row never shows a
     * date header.
     */
    private static class ConstellationMatchHolder extends BaseMessageHolder {
        WebImageProxyView iv_result_start_me;
        WebImageProxyView iv_result_start_peer;
        WebImageProxyView iv_result_avatar_me;
        WebImageProxyView iv_result_avatar_peer;
        TextView tv_start_me;
        TextView tv_start_peer;
        TextView tv_score;
        public ConstellationMatchHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cst_match_tips, parent, false));
            iv_result_start_me = itemView.findViewById(R.id.iv_result_start_me);
            iv_result_start_peer = itemView.findViewById(R.id.iv_result_start_peer);
            iv_result_avatar_me = itemView.findViewById(R.id.iv_result_avatar_me);
            iv_result_avatar_peer = itemView.findViewById(R.id.iv_result_avatar_peer);
            tv_start_me = itemView.findViewById(R.id.tv_start_me);
            tv_start_peer = itemView.findViewById(R.id.tv_start_peer);
            tv_score = itemView.findViewById(R.id.tv_cst_match_score);
        }
    }

    private static class FromMapTipsHolder extends BaseMessageHolder {
        TextView tv_user_name_tips;
        TextView tv_distance_tips;

        public FromMapTipsHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_from_map_tips, parent, false));
            text_date = (TextView) itemView.findViewById(R.id.text_date);
            tv_user_name_tips = itemView.findViewById(R.id.tv_user_name_tips);
            tv_distance_tips = itemView.findViewById(R.id.tv_distance_tips);
        }
    }

    /**
     * Expect row. It has no date or avatar fields, and its binder reads only the payload.
     */
    private static class ExpectHolder extends BaseMessageHolder {
        TextView tvExpectContent;
        TextView tvExpectTip;

        public ExpectHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_expect, parent, false));
            tvExpectContent = itemView.findViewById(R.id.tvExpectContent);
            tvExpectTip = itemView.findViewById(R.id.tvExpectTip);
        }
    }

    private void dataBindingCpInviteHolder(Message message, int position, CpInviteHolder holder) {
        holder.reset();
        bindDateHeader(holder, message, position);
        bindUserAvatar(holder, message);
        // The description is set before the payload check, so it shows even without TipsData.
        holder.messageText.setText(getStringById(R.string.vst_string_cp_invite_des));
        TipsData tipsData = message.getData(TipsData.class);
        if (tipsData == null) {
            return;
        }
        // Refused and agreed turn viewText into grey, non-clickable status text and hide the use
        // button and divider. Any other flag shows both buttons, which answer the couple invite
        // with 1 for agree and 0 for refuse through OnSingleClickListener.
        if (tipsData.getAgreeFlag() == TipsMessageFactory.FLAG_DISAGREE) {
            holder.useText.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);

            holder.viewText.setText(mContext.getString(R.string.vst_string_invitation_refused));
            holder.viewText.setClickable(false);
            holder.viewText.setTextColor(ContextCompat.getColor(mContext, R.color.v5_font_level_2_color));

        } else if (tipsData.getAgreeFlag() == TipsMessageFactory.FLAG_AGREE) {
            holder.useText.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.GONE);
            holder.viewText.setText(mContext.getString(R.string.vst_string_invitation_agreed));
            holder.viewText.setClickable(false);
            holder.viewText.setTextColor(ContextCompat.getColor(mContext, R.color.v5_font_level_2_color));
        } else {
            holder.useText.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
            holder.viewText.setText(mContext.getString(R.string.vst_string_cp_refuse));
            holder.useText.setText(mContext.getString(R.string.vst_string_cp_agree));
            holder.viewText.setTextColor(ContextCompat.getColor(mContext, R.color.common_text_color));
            holder.useText.setClickable(true);
            holder.viewText.setClickable(true);
            holder.useText.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    CoupleApi.replyInvite(message.getUserId(), 1);

                }
            });
            holder.viewText.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    CoupleApi.replyInvite(message.getUserId(), 0);

                }
            });
        }

    }


    /**
     * Reuses the apprentice end layout, so its view ids are the same as ApprenticeEndLeftHolder's.
     */
    private static class CpInviteHolder extends BaseMessageHolder {
        TextView messageText;
        TextView viewText;
        TextView useText;
        View lineView;

        public CpInviteHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_apprentice_step_rookie_end, parent, false));
            text_date = (TextView) itemView.findViewById(R.id.left_text_date);
            messageText = itemView.findViewById(R.id.message_layout_text);
            viewText = itemView.findViewById(R.id.tv_view);
            useText = itemView.findViewById(R.id.tv_use);
            lineView = itemView.findViewById(R.id.view_line);
            icon_avatar = (WebImageProxyView) itemView.findViewById(R.id.left_icon_avatar);
            super_account_icon = (ImageView) itemView.findViewById(R.id.left_layout_super_account_icon);
            noble_icon = itemView.findViewById(R.id.nobleIcon);
        }
    }

    /**
     * 绑定头像
     */
    private void bindUserAvatar(BaseMessageHolder holder, Message message) {
        if (message == null) {
            return;
        }
        //获取头像
        int uid = message.getIOType() == 0 ? MasterManager.getMasterId() : message.getUserId();
        // For IOType 0 the avatar is the master id's, and for other directions the message user's.
        // The id is stored on the holder before the honor query, so getUserID names the same user
        // the query was made for.
        holder.userId = uid;
        ImageLoader2.avatarLoader().loadAvatarWithSize(uid, holder.icon_avatar, "xxs");

        // super_account_icon is used without a null check, so every holder passed here must have
        // found that view as well as icon_avatar. Both icons start INVISIBLE, and onGetUserHonor
        // decides them.
        holder.super_account_icon.setVisibility(View.INVISIBLE);

        if (holder.noble_icon != null) {
            holder.noble_icon.setVisibility(View.INVISIBLE);
        }

        //拉取用户贵族信息
        UserDisplayUtils.queryHonorOnly(uid, new UserInfoHolderRef(holder), false);

        // The avatar tap opens the profile of the uid captured above, not of the message sender.
        holder.icon_avatar.setOnClickListener(v -> openFriendHomeById(uid, v));
    }

    private void openFriendHomeById(int uid, View view) {
        // Passes 0 and 11 along with the simple class name of the hosting context.
        FriendHomeUI.startActivity(mContext, uid, 0,
                11, mContext.getClass().getSimpleName());
    }

    /**
     * 绑定消息发送状态
     */
    private void bindMessageStatus(RightMessageHolder holder, Message item) {
        // Only the listed media types show a send status, and every other type hides both status
        // views. The state icon's tap leads to the resend confirmation.
        if (item.getMediaType() == 1
                || item.getMediaType() == 31
                || item.getMediaType() == 2
                || item.getMediaType() == 27
                || item.getMediaType() == 0
                || item.getMediaType() == 3
                || item.getMediaType() == 4
                || item.getMediaType() == 35
                || item.getMediaType() == 29
                || item.getMediaType() == 6
                || item.getMediaType() == 25) {
            //定义点击事件
            holder.right_text_state.setOnClickListener(v -> onRightMessageClicked(holder, item, v));

                // State 3 with no send running shows the tappable state icon. A send running for
                // this seqId hides it and shows the progress bar, except for media types 2, 27 and
                // 6. Otherwise both stay hidden.
                if (item.getState() == 3
                        && !ChatMessageManager.isSending(item.getSeqId())) {
                    holder.right_text_progress.setVisibility(View.GONE);

                    holder.right_text_state.setVisibility(View.VISIBLE);
                } else if (ChatMessageManager.isSending(item.getSeqId())) {
                    if (item.getMediaType() != 2
                            && item.getMediaType() != 27
                            && item.getMediaType() != 6) {
                        holder.right_text_progress.setVisibility(View.VISIBLE);
                    }
                    holder.right_text_state.setVisibility(View.GONE);
                } else {
                    holder.right_text_progress.setVisibility(View.GONE);
                    holder.right_text_state.setVisibility(View.GONE);
                }
        } else {
            holder.right_text_progress.setVisibility(View.GONE);
            holder.right_text_state.setVisibility(View.GONE);
        }
    }

    private void onRightMessageClicked(RightMessageHolder holder, Message currentMessage, View v) {
        confirmResend(holder, currentMessage);
    }

    /**
     * 消息重新发送提示
     */
    private void confirmResend(BaseMessageHolder holder, Message currentMessage) {
        // Nothing is resent until the user confirms. Cancel only closes the dialog.
        new AlertDialogEx.Builder(mContext)
                .setTitle(R.string.common_prompt)
                .setMessage(R.string.message_resend_sure)
                .setPositiveButton(R.string.vst_string_common_ok,
                        (dialogInterface, i) -> resendMessage(holder, currentMessage, dialogInterface, i))
                .setNegativeButton(R.string.common_cancel, null)
                .create()
                .show();
    }

    private void resendMessage(BaseMessageHolder holder, Message data, DialogInterface dialogInterface, int i) {
        // mContext is cast to BaseActivity for the toast, so this path needs the adapter to be
        // built with one. No connection, or a master user who is not online, stops the resend with
        // different toasts.
        if (!NetworkHelper.isConnected(mContext)) {
            BaseActivity baseActivity = (BaseActivity) mContext;
            baseActivity.showToast(R.string.vst_string_common_network_unavailable);
            return;
        }
        if (!MasterManager.isUserOnline()) {
            ((BaseActivity) mContext).showToast(R.string.common_network_error);
            return;
        }
        // Only right chat bubbles are set to state 1, updated and announced with 40070001 and the
        // user id first. Ornament rows go straight to resendMessage.
        if (holder instanceof RightMessageHolder) {
            data.setState(1);

            //刷新界面
            ChatMessageManager.updateState(data);
            MessageProxy.sendMessage(40070001, data.getUserId());
        }
        //重新发送消息
        ChatMessageManager.resendMessage(data);
    }


    private void onConstellationClicked(Message item, int selfGender, int selfStar, int peerStar, View v) {
        int masterStar;
        int peerResultStar;
        // For IOType 0 the peer's star is peerStar when isMail is false for selfGender and
        // selfStar when it is true; other directions invert this. masterStar is the other of the
        // two. For example, IOType 0, isMail false, selfStar 3 and peerStar 8 give peerResultStar
        // 8 and masterStar 3. Equal stars give that star for both.
        if (item.getIOType() == 0) {
            peerResultStar = !GenderManager.isMail(selfGender) ? peerStar : selfStar;
        } else {
            peerResultStar = GenderManager.isMail(selfGender) ? peerStar : selfStar;
        }
        masterStar = peerResultStar == selfStar ? peerStar : selfStar;
        // The dialog needs a FragmentActivity, so with any other context the tap does nothing.
        if (mContext instanceof FragmentActivity) {
            StarMatchDescDialog.Companion.show((FragmentActivity) mContext, peerResultStar,masterStar);
        }
    }

    /**
     * 显示消息长按菜单
     */
    private void showMessageMenu(BaseMessageHolder holder, Message currentMessage) {
        // Items are built as display strings and matched back by text in onMenuItemSelected, so
        // this order only decides how they are listed.
        List<String> itemList = new ArrayList<>();
        // Voice messages first get a toggle whose label names the mode to switch to. Play mode 0
        // offers the in-call label, and any other mode the normal label.
        if (currentMessage.hasData(VoiceAttachmentData.class)
                || currentMessage.hasData(VoiceMp3AttachmentData.class)) {
            boolean inCall = UserSettings.getVoicePlayMode() == 0;
            itemList.add(mContext.getString(
                    inCall ? R.string.vst_string_message_voice_mode_in_call : R.string.vst_string_message_voice_mode_normal));
        }
        // An outgoing message in state 3 that is not being sent offers copy (for text or long text
        // only) and resend, but no forward. Any other message offers copy for text unless its
        // media type is 29, and forward unless its media type is 4, 24, 1, 31 or 35.
        if (currentMessage.getIOType() == 0
                && currentMessage.getState() == 3
                && !ChatMessageManager.isSending(currentMessage.getSeqId())) {
            if (currentMessage.getData(TextData.class) != null || currentMessage.getData(LongTextAttachmentData.class) != null) {
                itemList.add(mContext.getString(R.string.vst_string_common_copy));
            }
            itemList.add(mContext.getString(R.string.common_resend));

        } else {
            if ((currentMessage.getData(TextData.class) != null || currentMessage.getData(LongTextAttachmentData.class) != null)
                    && currentMessage.getMediaType() != 29) {
                itemList.add(mContext.getString(R.string.vst_string_common_copy));
            }
            if (currentMessage.getMediaType() != 4
                    && currentMessage.getMediaType() != 24
                    && currentMessage.getMediaType() != 1
                    && currentMessage.getMediaType() != 31
                    && currentMessage.getMediaType() != 35) {

                    itemList.add(mContext.getString(R.string.vst_string_common_forward));

            }
        }
        //包括撤回
        if (currentMessage.getIOType() == 0 &&
                (currentMessage.getState() == 2
                        || ChatMessageManager.isSending(currentMessage.getSeqId()))
                && currentMessage.getMediaType() != 24) {
            // Revoke is offered for outgoing messages in state 2 or still sending, other than
            // media type 24, and only while the user is a friend.
            if (FriendManager.isFriend(currentMessage.getUserId())) {
                itemList.add(mContext.getString(R.string.vst_string_common_revoke));
            }
        }
        // Delete is offered for every message. The extra items from the message layout are
        // appended after it, so this menu needs a holder whose message_layout is set.
        itemList.add(mContext.getString(R.string.vst_string_default_delete));
        //消息布局提供的额外菜单项
        itemList.addAll(holder.message_layout.getContextMenuItem());
        // Report is offered only on incoming messages whose media type is not 24.
        if (currentMessage.getIOType() == 1
                && currentMessage.getMediaType() != 24) {
            itemList.add(mContext.getString(R.string.vst_string_common_accuse));
        }
        String[] items = new String[itemList.size()];
        itemList.toArray(items);
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(mContext);
        builder.setTitle(R.string.common_please_select);
        // The lambda captures the final items array so the clicked index maps back to a label.
        builder.setItems(items, (dialogInterface, i) -> onMenuItemSelected(items, currentMessage, holder, dialogInterface, i));
        Dialog dialog = builder.create();
        // The menu can be closed with back or a touch outside it, without choosing anything.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void onMenuItemSelected(String[] items, Message currentMessage, BaseMessageHolder holder, DialogInterface dialogInterface, int i) {
        // The chosen label is compared with each known string in turn. A label that matches none
        // goes to the message layout, which supplied its own extra items, so those items must
        // differ from these labels to reach it.
        String item = items[i];
        if (item.equals(mContext.getString(R.string.vst_string_default_delete))) {
            // Deleting a message of media type 31 stops voice playback before the message is
            // removed.
            if (currentMessage.getMediaType() == 31) {
                //停止播放语音
                VoiceMessageManager.getInstance().stopPlay();
            }

            //从聊天列表中删除消息
            ChatMessageManager.deleteMessage(currentMessage);
        } else if (item.equals(mContext.getString(R.string.vst_string_common_copy))) {
            OfficialMessageHelper.copyMessage(currentMessage);
        } else if (item.equals(mContext.getString(R.string.common_resend))) {
            confirmResend(holder, currentMessage);
        } else if (item.equals(mContext.getString(R.string.vst_string_common_forward))) {
            //消息转发
            MessageForwardUI.startForward((Activity) mContext, currentMessage);
        } else if (item.equals(mContext.getString(R.string.vst_string_common_accuse))) {
            //举报消息
            reportMessage(currentMessage);
        } else if (item.equals(mContext.getString(R.string.vst_string_message_voice_mode_in_call))) {
            //切换为听筒模式
            UserSettings.setVoicePlayMode(3);
            VoiceMessageManager.getInstance().setSpeakerMode(false);
        } else if (item.equals(mContext.getString(R.string.vst_string_message_voice_mode_normal))) {
            //切换为扬声器模式
            UserSettings.setVoicePlayMode(0);
            VoiceMessageManager.getInstance().setSpeakerMode(true);
        } else if (item.equals(mContext.getString(R.string.vst_string_common_revoke))) {
            ChatMessageManager.revokeMessage(currentMessage);
        } else {
            holder.message_layout.onContextMenuSelected(item);
        }
    }

    /**
     * 举报消息
     */
    private void reportMessage(Message currentMessage) {
        // mContext must be a BaseActivity. A waiting dialog is shown with 15000 while the report
        // runs and is dismissed in the callback.
        BaseActivity baseActivity = (BaseActivity) mContext;
        baseActivity.showWaitingDialog(R.string.common_submitting, 15000);
        // The report type is 1 for non-friends and 0 for friends.
        int type = !FriendManager.isFriend(currentMessage.getUserId()) ? 1 : 0;
        // The request is started on the common thread, and its callback moves back to the UI
        // thread before it touches the dialog or shows toasts.
        Dispatcher.runOnCommonThread(new Runnable() {
            @Override
            public void run() {
                ReportApi.reportSms(currentMessage, type, LoginManager2.getToken(), result -> Dispatcher.runOnUiThread(() -> {
                    baseActivity.dismissWaitingDialog();
                    // A null result object counts as code -1. Code -4 is checked before success,
                    // so it shows its own toast whatever isSuccess says.
                    int code = result.getObject() != null ? (Integer) result.getObject() : -1;
                    if (code == -4) {
                        ShareHelper.showToast(R.string.vst_string_accuse_user_feedbacking);
                    } else if (!result.isSuccess()) {
                        baseActivity.showToast(R.string.vst_string_accuse_failed);
                    } else {
                        baseActivity.showToast(R.string.vst_string_accuse_success);
                    }

                }), 0);
            }
        });
    }

    private void bindDateHeader(BaseMessageHolder holder, Message message, int itemIndex) {
        // The first row shows the date unless it is the welcome tip, and it sets its own show-date
        // flag. Later rows ask shouldShowDate with the item just above, which must exist in the
        // list.
        if (message == null) {
            return;
        }
        // Rows below the first compare with their predecessor. The time shown is always the
        // current message's own getLeaveDT, formatted by MessageUtils.
        if (itemIndex != 0) {
            Message lastMessage = (Message) getItems().get(itemIndex - 1);
            if (shouldShowDate(message, lastMessage, itemIndex)) {
                holder.text_date.setVisibility(View.VISIBLE);
                holder.text_date.setText(MessageUtils.formatTime(mContext, message.getLeaveDT()));
            } else {
                holder.text_date.setVisibility(View.GONE);
            }
        } else {
            // The first row is hidden by default, and only the welcome-tip test below can make it
            // visible.
            holder.text_date.setVisibility(View.GONE);
            //欢迎提示
            if (!ChatMessageManager.isWelcomeTip(message)) {
                // The flag makes the choice stick: shouldShowDate returns true for a flagged
                // message on every later bind.
                message.setIsShowDate(true);
                holder.text_date.setVisibility(View.VISIBLE);
                holder.text_date.setText(MessageUtils.formatTime(mContext, message.getLeaveDT()));
            }
        }
    }

    private boolean shouldShowDate(Message currentMessage,
                                   Message lastMessage, int itemIndex) {
        // The rules apply in order: no previous message, the row just below a first-row welcome
        // tip, an already flagged message, or a gap of more than 300 in getLeaveDT from the
        // previous message.
        if (lastMessage == null) {
            return true;
        }
        if (itemIndex == 1 && ChatMessageManager.isWelcomeTip(lastMessage)) {
            return true;
        }
        if (currentMessage.isShowDate()) {
            return true;
        }
        // For example, 1000 followed by 1301 gives 301, so the date is shown and flagged, while
        // 1000 followed by 1300 gives 300 and stays hidden unless the message was flagged before.
        long diff = currentMessage.getLeaveDT() - lastMessage.getLeaveDT();
        if (diff > 300) {
            // Flagging keeps the header on later binds even if a message closer in time is later
            // placed above this one.
            currentMessage.setIsShowDate(true);
            return true;
        }
        return false;
    }



    private void updateNewIcon(LeftMessageHolder holder, Message item) {
        // The new icon shows for media types 1 and 31 whose state is not 4. Every other case,
        // including a null item, hides it.
        if (item != null
                && (item.getMediaType() == 1 || item.getMediaType() == 31)
                && item.getState() != 4) {
            holder.left_new_icon.setVisibility(View.VISIBLE);
        } else {
            holder.left_new_icon.setVisibility(View.GONE);
        }
    }

}
