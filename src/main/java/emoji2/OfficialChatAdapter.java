/*
 * Renders an official-account chat as an Android list. getItemViewType turns each Message's media
 * type, direction (IOType) and message type into a row type. createOrBindView inflates the
 * matching layout and holder once per recycled row, and bindItem sends the message to a bind
 * method for that type. Taps on bubbles, articles and highlighted links end in handleAction, which
 * dispatches on the ActionData tid. Long presses open a menu built by showMessageMenu. Rows are
 * reused, so the bind methods set or clear visibility, text and listeners on each pass, and the
 * holder's stored message lets reuse stop a running bubble animation and keep its remaining time.
 */
package emoji2;


import app.context.AppContext;

import toast.ToastUtils;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import chatroom.dice.RollDiceBetManager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import api.web.MessageWebApi;

import booter.router.Router;

import chatroom.core.model.JoinRoom;
import chatroom.rolldice.DiceRewardDialog;
import chatroom.rolldice.model.BetRewardCouponState;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.Callback;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.device.PhoneHelper;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.Combo2;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.BaseListAdapter;
import common.ui.BrowserUI;
import common.ui.UserDisplayUtils;
import common.widget.MessageMenuPopup;

import config.ConfigManager2;

import family.FamilyBattleActivity;

import friend.FriendHomeUI;

import home.FrameworkUI;
import home.manager.WebImageSaver;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import message.model.ActionData;
import message.model.ArticleData;
import message.model.BubbleData;
import message.model.ObvaNorSysNotifyData;
import message.model.LongTextAttachmentData;
import message.model.MatchGameData;
import message.model.Message;
import message.model.OfficialBackData;
import message.model.PetGiveData;
import message.model.PictureAttachmentData;
import message.model.TextData;
import message.model.VoiceAttachmentData;
import message.model.VoiceMp3AttachmentData;
import message.widget.MessageFeedbackLeftLayout;
import message.widget.MessageFeedbackQuestionLeftLayout;
import message.widget.MessageLayout;
import message.widget.MessageShareLinkView;
import message.widget.MessageTipsView;
import message.widget.bubble.AnimationBubbleLayout;

import app.request.SysSmsReportRequest;

import ornament.OrnamentTypeUI;

import profile.label.LabelEditUI;

import app.analytics.UserHonorCache;
import app.analytics.UserCardManager;
import app.analytics.VersionUtils;

import app.chat.message.VoiceMessageManager;
import app.chat.message.ChatMessageManager;
import app.chat.message.MessageUtils;
import app.chat.message.MessageCollector;
import app.chat.message.OfficialMessageHelper;
import app.chat.message.BubbleDrawables;

import app.obvanor.ObvaNorManager;
import app.deeplink.DeepLinkRouter;
import analytics2.StatisticsReporter;
import share.ShareHelper;
import app.configtable.ConfigTableManager;
import app.config.PetPageProfileTipsParser;
import app.chatroom.room.RoomEntryManager;
import app.prefs.UserSettings;
import app.animation.bubble.BubbleCache;
import shop2.GoodsItem;

/**
 * Row views are cached in their tags as MessageViewHolder subclasses. createOrBindView picks the
 * subclass from getItemViewType, and bindItem/bindContent cast back to it. The media-type mapping
 * in getItemViewType and the casts in bindItem must therefore stay in step, or a
 * ClassCastException follows.
 */
public class OfficialChatAdapter extends BaseListAdapter {
    /**
     * Holder for incoming plain rows, row type 0.
     */
    private static class LeftTextViewHolder extends MessageViewHolder {
        public LeftTextViewHolder(View view) {
            super(view);
            // The base constructor finds the layout_bubble view as a plain View. This cast needs
            // the left layout's bubble to be a MessageLayout, which bindCommonText then uses to
            // bind text and bubble style.
            messageLayout = (MessageLayout)bubbleView;
        }
    }

    /**
     * Holder for outgoing rows, row type 1. It adds the send-state indicator that bindSendFailIcon
     * turns into a resend button, and the honor frame image that setAvatarImage loads.
     */
    private static class RightTextViewHolder extends MessageViewHolder {
        WebImageProxyView nobleIconView;
        TextView stateText;

        public RightTextViewHolder(View view) {
            super(view);
            messageLayout = (MessageLayout)bubbleView;
            stateText = view.findViewById(R.id.text_state);
            nobleIconView = view.findViewById(R.id.nobleIcon);
        }
    }

    /**
     * Holder for action-message rows (row type 4) and base class for the picture-text holders. The
     * picture-text subclasses inherit these four views and may look them up again under other ids.
     */
    private static class ActionViewHolder extends MessageViewHolder {
        TextView titleView;
        TextView contentView;
        TextView detailView;  //详情按钮
        View dividerLine;    //分割线

        public ActionViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.message_action_title);
            contentView = view.findViewById(R.id.message_action_content);
            detailView = view.findViewById(R.id.message_action_detail);
            dividerLine = view.findViewById(R.id.divider_line);

        }
    }

    /**
     * Holder for a picture beside text. Its constructor runs the ActionViewHolder lookups first,
     * then overwrites title, content, detail and divider with this layout's message_pic_text ids,
     * so the fields point at the views bindLeftPicText expects.
     */
    private static class LeftPicTextViewHolder extends ActionViewHolder {
        WebImageProxyView picView;

        public LeftPicTextViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.message_pic_text_title);
            contentView = view.findViewById(R.id.message_pic_text_content);
            detailView = view.findViewById(R.id.message_pic_text_detail);
            picView = view.findViewById(R.id.message_pic_text_image);
            dividerLine = view.findViewById(R.id.divider_line);
        }
    }

    // 单图文
    private static class SinglePicTextViewHolder extends ActionViewHolder {
        /**
         * Holder for a single article with one picture, row type 5. Its title goes into titleView2
         * because bindSinglePicText fills that field and never the inherited action titleView.
         */
        WebImageProxyView imageView;
        TextView titleView2;
        public SinglePicTextViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.message_pic_text_image);
            titleView2 = view.findViewById(R.id.message_pic_text_title);
        }
    }

    /**
     * Holder for multi-article messages, row type 6. itemLayout is emptied and refilled with one
     * inflated view per ArticleData on every bind.
     */
    private static class MultiPicTextViewHolder extends MessageViewHolder {

        WebImageProxyView imageView;
        TextView titleView;
        ViewGroup picLayout;
        LinearLayout itemLayout;

        public MultiPicTextViewHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.message_pic_text_title);
            imageView = view.findViewById(R.id.message_pic_text_image);
            itemLayout = view.findViewById(R.id.item_layout);
            picLayout = view.findViewById(R.id.pic_layout);
        }
    }

    /**
     * Holder for match-game messages, row type 7. callTitleView also holds the bound Message as
     * its tag, so a late user-name lookup can tell whether the row still shows the same message.
     */
    private static class MatchGameViewHolder extends  MessageViewHolder{
        WebImageProxyView avatarView18;
        TextView callTitleView;   //回呼label标签

        public MatchGameViewHolder(View view) {
            super(view);
            avatarView18 = view.findViewById(R.id.userAvatar);
            callTitleView = view.findViewById(R.id.message_match_game_call_title);
        }
    }
    /**
     * Holder for tips rows, row type 3. The tips view also becomes bubbleView, which lets bindItem
     * clear the long-click listener through the shared field.
     */
    private static class TipsViewHolder extends MessageViewHolder {
        MessageTipsView tipsView;

        public TipsViewHolder(View view) {
            super(view);
            bubbleView = tipsView = view.findViewById(R.id.item_tips_view);
        }
    }

    /**
     * Holder for pet give/receive rows, row type 8. Each side of the exchange shows a round image
     * and a caption, and bindPetGive decides which side shows the other user and which shows the
     * pet.
     */
    private static class SendReceivePetViewHolder extends MessageViewHolder {
        CircleWebImageProxyView startImage;
        TextView startText;
        CircleWebImageProxyView endImage;
        TextView endText;
        TextView contentText;

        SendReceivePetViewHolder(View view) {
            super(view);
            // This layout names its date view item_text_date rather than the base text_date, so
            // the base field is looked up again; bindTimeTip relies on it.
            dateText = view.findViewById(R.id.item_text_date);
            startImage = view.findViewById(R.id.img_start);
            startText = view.findViewById(R.id.tv_start);
            endImage = view.findViewById(R.id.img_end);
            endText = view.findViewById(R.id.tv_end);
            contentText = view.findViewById(R.id.tv_content);
        }
    }
    /**
     * Holder for pet purchase rows, row type 9. Like the give/receive holder, it finds dateText
     * again under this layout's id.
     */
    private static class BuyPetViewHolder extends MessageViewHolder {
        CircleWebImageProxyView petImage;
        TextView petNameView;
        TextView contentView;

        BuyPetViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.item_text_date);
            petImage = view.findViewById(R.id.pet_image);
            petNameView = view.findViewById(R.id.pet_name_text);
            contentView = view.findViewById(R.id.tv_content);
        }
    }



    /**
     * Holder for ObvaNor apply notices, row type 11. infoView gets the spanned notice text and
     * createRoomView gets the launch button listener.
     */
    private static class ObvaNorApplyViewHolder extends MessageViewHolder {
        TextView infoView;
        TextView createRoomView;

        public ObvaNorApplyViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.item_text_date);
            infoView = view.findViewById(R.id.tv_info);
            createRoomView = view.findViewById(R.id.tv_create_room);
        }
    }

    /**
     * Holder for ObvaNor agree notices, row type 10. Same views as the apply holder, bound by
     * bindObvaNorAgree.
     */
    private static class ObvaNorAgreeViewHolder extends MessageViewHolder {
        TextView infoView;
        TextView createRoomView;

        ObvaNorAgreeViewHolder(View view) {
            super(view);
            dateText = view.findViewById(R.id.item_text_date);
            infoView = view.findViewById(R.id.tv_info);
            createRoomView = view.findViewById(R.id.tv_create_room);
        }
    }

    /**
     * Holder for feedback rows, row type 12. The feedback layout is also the bubble, and the
     * container takes the long-press menu.
     */
    private static class FeedbackViewHolder extends MessageViewHolder {
        MessageFeedbackLeftLayout feedbackLayout;

        public FeedbackViewHolder(View view) {
            super(view);
            containerLayout = view.findViewById(R.id.message_layout_container);
            bubbleView = feedbackLayout = view.findViewById(R.id.feedback_layout);
        }
    }



    /**
     * Holder for feedback-question rows, row type 13. The question layout is also the bubble, and
     * its content root gets its own long-press listener in bindFeedbackQuestion.
     */
    private static class FeedbackQuestionViewHolder extends MessageViewHolder {
        MessageFeedbackQuestionLeftLayout questionLayout;

        public FeedbackQuestionViewHolder(View view) {
            super(view);
            containerLayout = view.findViewById(R.id.message_layout_container);
            bubbleView = questionLayout = view.findViewById(R.id.message_question_layout);
        }
    }

    /**
     * When true, bindTimeTip shows the timestamp on every row instead of only on the first row and
     * after gaps.
     */
    private boolean alwaysShowTime;
    /**
     * Time in epoch milliseconds of the last accepted tap on a highlighted link in an action
     * message. It is one field for the whole adapter, so the 1500 ms debounce covers all rows
     * together, not each row.
     */
    private long lastClickTime = 0;

    public OfficialChatAdapter(Context context, List items) {
        super(context, items);
        alwaysShowTime = false;
    }

    /**
     * Same as the two-argument constructor but lets the caller force timestamps on every row.
     */
    public OfficialChatAdapter(Context context, List items, boolean showTime) {
        this(context, items);
        alwaysShowTime = showTime;
    }

    /**
     * Binds a pet transfer so the other user shows on one side and the pet on the other. The
     * master's role in giveData decides the layout and the caption string.
     */
    private void bindPetGive(Message message, SendReceivePetViewHolder viewHolder) {
        // Listeners from the row's previous message are cleared first. bindPetUser only sets a
        // listener for users other than 10002, so without this step a reused row could keep an old
        // target.
        viewHolder.startImage.setOnClickListener(null);
        viewHolder.endImage.setOnClickListener(null);

        PetGiveData giveData = message.getData(PetGiveData.class);
        if (giveData != null) {
            CircleWebImageProxyView imageView;
            TextView textView;
            int userId;
            String name;

            // The master is the giver: the receiver goes in the end slot and the pet in the start
            // slot, with the give caption.
            if (isSelfGiver(giveData)) {
                userId = giveData.getReceiverId();
                name = giveData.getReceiveName();
                imageView = viewHolder.endImage;
                textView = viewHolder.endText;
                CircleWebImageProxyView startImageView = viewHolder.startImage;
                TextView startTextView = viewHolder.startText;
                bindPetUser(imageView, textView, startImageView, startTextView, userId, name,
                        message.getData(PetGiveData.class));
                viewHolder.contentText.setText(R.string.vst_string_pet_give_system_message);
                return;
            }
            // Otherwise the master received the pet: the giver goes in the start slot and the pet
            // in the end slot, with the receive caption.
            userId = giveData.getGiverId();
            name = giveData.getGiverName();
            imageView = viewHolder.startImage;
            textView = viewHolder.startText;
            bindPetUser(imageView, textView, viewHolder.endImage, viewHolder.endText,
                    userId, name, message.getData(PetGiveData.class));
            viewHolder.contentText.setText(R.string.vst_string_pet_receive_system_message);
            return;
        }

        // No PetGiveData: captions are blanked and both images are loaded with id 0, so stale
        // content from a reused row is not left behind.
        viewHolder.startText.setText("");
        viewHolder.endText.setText("");

        ImageLoader2.avatar().display(0, viewHolder.startImage);
        ImageLoader2.avatar().display(0, viewHolder.endImage);

        viewHolder.contentText.setText("");


    }


    /**
     * Binds a picture-text row from the message's parts: TextData of type 1 as title, TextData of
     * type 2 as body, an optional picture and an optional ActionData that drives clicks.
     */
    private void bindLeftPicText(Message message, LeftPicTextViewHolder viewHolder) {
        TextData titleData = message.getData(TextData.class, 1);
        // With a title the body shrinks to 13 sp so both fit; without one the body goes back to 14
        // sp, which a reused row needs because it may carry the smaller size.
        if (titleData != null) {
            viewHolder.titleView.setText(titleData.getText());
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.contentView.setTextSize(13);
        } else {
            viewHolder.titleView.setVisibility(View.GONE);
            viewHolder.contentView.setTextSize(14);
        }

        TextData contentData = message.getData(TextData.class, 2);
        if (contentData != null) {
            viewHolder.contentView.setText(contentData.getText());
            viewHolder.contentView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.contentView.setVisibility(View.GONE);
        }

        PictureAttachmentData picData = message.getData(PictureAttachmentData.class);
        if (picData != null) {
            viewHolder.picView.setVisibility(View.VISIBLE);
            viewHolder.picView.setRoundParams(ImageLoader2.getPictureLoader().getPictureRoundParams());
            ImageLoader2.getPictureLoader().displayPicture(picData, viewHolder.picView, ImageLoader2.getPictureLoader().defaultOptions());
        } else {
            viewHolder.picView.setVisibility(View.GONE);
        }


        ActionData actionData = message.getData(ActionData.class);
        if (actionData != null) {
            // Only tid 1 and 4 decide the detail button and divider, and they appear only when a
            // target URL exists. For any other tid with ActionData, these two views are left as
            // they are.
            if (actionData.getTid() == 1 || actionData.getTid() == 4) {
                if (!TextUtils.isEmpty(actionData.getTargetUrl())) {
                    viewHolder.detailView.setVisibility(View.VISIBLE);
                    viewHolder.dividerLine.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.detailView.setVisibility(View.GONE);
                    viewHolder.dividerLine.setVisibility(View.GONE);
                }
            }
            // The ActionData travels in the view's tag, and the listener reads it back on tap, so
            // the tap always uses the value tagged by the latest bind.
            viewHolder.picView.setTag(actionData);
            viewHolder.picView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    ActionData tag = (ActionData) v.getTag();
                    handleAction(message, tag);
                }
            });
        } else {
            // No ActionData means there is nowhere to go, so the detail button and divider are
            // hidden.
            viewHolder.detailView.setVisibility(View.GONE);
            viewHolder.dividerLine.setVisibility(View.GONE);
        }

        viewHolder.detailView.setTag(message);
        // The bubble gets a tag and listener even when actionData is null. handleAction then
        // ignores the tap, so the whole bubble is tappable only when an action exists.
        viewHolder.bubbleView.setTag(actionData);
        viewHolder.bubbleView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ActionData tag = (ActionData) v.getTag();
                handleAction(message, tag);
            }
        });
    }

    /**
     * Dispatch for incoming rows. Subclass checks must come before ActionViewHolder because
     * LeftPicTextViewHolder and SinglePicTextViewHolder extend it; moving the ActionViewHolder
     * branch up would send them to bindActionMessage. The avatar is bound last for every holder.
     */
    private void bindContent(Message message, MessageViewHolder viewHolder, int position) {
        if (viewHolder instanceof MultiPicTextViewHolder) {
            bindMultiPicText(message, (MultiPicTextViewHolder) viewHolder, position);
        } else if (viewHolder instanceof SinglePicTextViewHolder) {
            bindSinglePicText(message, (SinglePicTextViewHolder) viewHolder, position);
        } else if (viewHolder instanceof LeftPicTextViewHolder) {
            bindLeftPicText(message, (LeftPicTextViewHolder) viewHolder);
        } else if (viewHolder instanceof ActionViewHolder) {
            bindActionMessage(message, (ActionViewHolder) viewHolder);
        } else if (viewHolder instanceof MatchGameViewHolder) {
            bindMatchGame(message, (MatchGameViewHolder) viewHolder);
        } else if (viewHolder instanceof FeedbackQuestionViewHolder) {
            bindFeedbackQuestion(message, (FeedbackQuestionViewHolder) viewHolder);
        } else if (viewHolder instanceof FeedbackViewHolder) {
            bindFeedbackLeft(message, (FeedbackViewHolder) viewHolder);
        } else {
            bindCommonText(message, viewHolder);
        }
        bindAvatar(message, viewHolder);
    }

    /**
     * Binds an outgoing row only when the holder really is a RightTextViewHolder. Any other holder
     * reaching here is left unbound.
     */
    private void bindRightText(Message message, MessageViewHolder messageHolder, int position) {
        if (messageHolder instanceof RightTextViewHolder) {
            RightTextViewHolder viewHolder = (RightTextViewHolder) messageHolder;

            bindAvatar(message, messageHolder);
            setAvatarImage(viewHolder.nobleIconView);

            bindCommonText(message, messageHolder);
            bindSendFailIcon(message, viewHolder);
        }
    }

    /**
     * Binds a single-article row: picture if present, type 1 TextData as title, and the message's
     * ActionData as the bubble's tap target.
     */
    private void bindSinglePicText(Message message, SinglePicTextViewHolder messageHolder, int position) {
        PictureAttachmentData pictureData = message.getData(PictureAttachmentData.class);
        if (pictureData != null) {
            //获取并绑定图片
            messageHolder.imageView.setVisibility(View.VISIBLE);
            messageHolder.imageView.setTag(message);

            messageHolder.imageView.setRoundParams(ImageLoader2.getPictureLoader().getPictureRoundParams());
            ImageLoader2.getPictureLoader().displayPicture(pictureData, messageHolder.imageView, ImageLoader2.getPictureLoader().defaultOptions());
        } else {
            //不显示图片
            messageHolder.imageView.setVisibility(View.GONE);
        }

        //获取并绑定标题
        TextData titleData = message.getData(TextData.class, 1);  //图文会出现type为1的文字
        if (titleData != null) {
            messageHolder.titleView2.setVisibility(View.VISIBLE);
            messageHolder.titleView2.setText(titleData.getText());
        } else {
            messageHolder.titleView2.setVisibility(View.GONE);
        }

        //获取并添加点击事件
        ActionData actionData = message.getData(ActionData.class);
        messageHolder.bubbleView.setTag(actionData);
        messageHolder.bubbleView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ActionData tag = (ActionData) v.getTag();
                handleAction(message, tag);
            }
        });
    }

    // 多图文
    private void bindMultiPicText(Message message, MultiPicTextViewHolder viewHolder, int position) {
        // Binds a multi-article row: the cover picture and type 1 title, then one inflated view
        // per ArticleData in itemLayout. Each article view carries its own ActionData, and the
        // bubble carries the message's top-level ActionData.
        PictureAttachmentData pictureData = message.getData(PictureAttachmentData.class);
        // With no picture, the cover image is not cleared or hidden, so it keeps whatever it last
        // displayed.
        if (pictureData != null) {
            viewHolder.imageView.setRoundParams(ImageLoader2.getPictureLoader().getPictureRoundParams());
            ImageLoader2.getPictureLoader().displayPicture(pictureData, viewHolder.imageView, ImageLoader2.getPictureLoader().defaultOptions());
        }

        TextData titleData = message.getData(TextData.class, 1);
        if (titleData != null) {
            viewHolder.titleView.setText(titleData.getText());
            viewHolder.titleView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.titleView.setVisibility(View.GONE);
        }

        List articles = message.getDataList(ArticleData.class);
        // All child views are removed first because a reused row still holds the previous
        // message's articles.
        viewHolder.itemLayout.removeAllViews();
        int index = 0;
        while (index < articles.size()) {
            ArticleData article = (ArticleData) articles.get(index);
            View itemView = View.inflate(getContext(), R.layout.item_official_msg_article_pic, null);
            View lineView = itemView.findViewById(R.id.article_line);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lineView.getLayoutParams();
            View articleLayout = itemView.findViewById(R.id.article_lay);
            TextView articleTitle = itemView.findViewById(R.id.article_title);
            WebImageProxyView articleImage = itemView.findViewById(R.id.article_image);
            ImageView arrowView = itemView.findViewById(R.id.article_arrow);
            // 第一篇不显示分割线
            if (index == 0) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
            }
            String thumbWebPath = article.getThumbWebPath();
            // A thumbnail shows only when both file name and web path exist. Its 74 dp right
            // margin keeps the line clear of it; otherwise the margin is 0 and the arrow shows.
            // The LayoutParams object is changed in place and set back so the change takes effect.
            if (!TextUtils.isEmpty(article.getThumbFileName()) && !TextUtils.isEmpty(thumbWebPath)) {
                layoutParams.rightMargin = ViewHelper.dp2px(getContext(), 74);
                String thumbUrl = MessageWebApi.buildSmsSmallFileUrl(thumbWebPath, article.getThumbFileName());
                arrowView.setVisibility(View.GONE);
                articleImage.setVisibility(View.VISIBLE);
                ImageLoader2.getPictureLoader().displayUrl(thumbUrl, articleImage);
            } else {
                layoutParams.rightMargin = 0;
                arrowView.setVisibility(View.VISIBLE);
                articleImage.setVisibility(View.GONE);
            }
            lineView.setLayoutParams(layoutParams);
            articleTitle.setText(article.getTitle());
            // Each article keeps its own ActionData in its tag, so onArticleClick opens that
            // article's target, not the message-level one on the bubble.
            articleLayout.setTag(article.getActionData());
            articleLayout.setOnClickListener(v -> onArticleClick(message, v));
            articleLayout.setLongClickable(false);
            // index is incremented before the last-item test, so the test compares the count of
            // articles done with the total. With 3 articles, the third pass makes index 3, which
            // equals size, so only that view gets the bottom background.
            index++;
            // 最后一篇使用底部背景
            if (index == articles.size()) {
                itemView.setBackgroundResource(R.drawable.bg_official_pic_text_msg_item_bottom);
            }
            viewHolder.itemLayout.addView(itemView);
        }

        viewHolder.bubbleView.setTag(message.getData(ActionData.class));
        viewHolder.bubbleView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ActionData tag = (ActionData) v.getTag();
                handleAction(message, tag);
            }
        });
    }

    /**
     * Binds text-like content, trying the share-link view first and the regular message layout
     * second. viewHolder.message is stored before either, and createOrBindView later reads it to
     * spot reuse with a different message.
     */
    private void bindCommonText(Message message, MessageViewHolder viewHolder) {
        viewHolder.message = message;
        // 分享链接消息
        if (viewHolder.shareLinkView.bindMessage(message)) {
            if (viewHolder.containerLayout != null) {
                viewHolder.containerLayout.setVisibility(View.GONE);
            }
            viewHolder.shareLinkView.setVisibility(View.VISIBLE);
            viewHolder.shareLinkView.setOnLongClickListener(v -> onShareLinkLongClick(viewHolder, message, v));
            return;
        }
        // When the message layout accepts the message, the share view is hidden and the container
        // shown. The bubble style then loads asynchronously through bindBubble with position 0. If
        // neither view accepts the message, visibilities stay as they were.
        if (viewHolder.messageLayout.bindMessage(message)) {
            viewHolder.shareLinkView.setVisibility(View.GONE);
            if (viewHolder.containerLayout != null) {
                viewHolder.containerLayout.setVisibility(View.VISIBLE);
            }
            viewHolder.messageLayout.setOnLongClickListener(v -> onMessageLongClick(viewHolder, message, v));
            viewHolder.bindBubble(message, 0);
        }
    }

    private void bindTips(Message message, TipsViewHolder holder) {
        // Tips rows delegate fully to MessageTipsView.
        holder.tipsView.bindMessage(false, message, 5);
    }

    /**
     * Entry for every row: the time tip first, then content chosen by media type. The casts here
     * depend on getItemViewType having created the matching holder for the same media type.
     */
    private void bindItem(Message message, MessageViewHolder messageHolder, int position) {
        bindTimeTip(messageHolder, message, position);

        switch (message.getMediaType()) {
            case -1:
            case 8:
                bindTips(message, (TipsViewHolder) messageHolder);
                // Long-press is cleared for tips rows so a reused tips bubble offers no context
                // menu.
                messageHolder.bubbleView.setOnLongClickListener(null);
                break;
            case 1005:
                bindPetGive(message, (SendReceivePetViewHolder) messageHolder);
                break;
            case 1014://购买成功
                bindBuyPet(message, (BuyPetViewHolder) messageHolder);
                break;
            case 1305:
                bindObvaNorApply(message, (ObvaNorApplyViewHolder) messageHolder);
                break;
            case 1306:
                bindObvaNorAgree(message, (ObvaNorAgreeViewHolder) messageHolder);
                break;
            default:
                // Every media type not listed (including 1207/1208 feedback and 11/15
                // article/match types) goes by direction: IOType 1 through bindContent's
                // holder-type dispatch, anything else through bindRightText.
                if (message.getIOType() == 1) {
                    bindContent(message, messageHolder, position);
                } else {
                    bindRightText(message, messageHolder, position);
                }
                break;
        }
    }


    /**
     * True when the giver id in the pet data is the logged-in user.
     */
    private boolean isSelfGiver(PetGiveData data) {
        return MasterManager.isMaster(data.getGiverId());
    }

    /**
     * Joins a room after three checks in order: network unavailable (the activity shows its own
     * notice), user offline (poor-network toast), phone in a system call (toast). getContext()
     * must be a BaseActivity or the cast fails.
     */
    private void joinRoom(int roomId) {
        BaseActivity context = (BaseActivity) getContext();
        if (context.showNetworkUnavailableIfNeed()) {
            return;
        }
        if (!MasterManager.isUserOnline()) {
            ((BaseActivity) getContext()).showToast(R.string.common_network_poor);
            return;
        }
        if (PhoneHelper.isSystemCalling(context)) {
            context.showToast(R.string.message_sys_tel_be_used);
            return;
        }
        RoomEntryManager.checkAndJoinRoom(context, new JoinRoom(roomId, 5));
    }

    /**
     * Opens the in-app browser with the URL tagged by WebImageSaver.appendFromParam, passing the
     * version minor, the master id and whether that id counts as large.
     */
    private void openBrowser(String url) {
        BrowserUI.startActivity(getContext(), WebImageSaver.appendFromParam(url, 3),
                false, true, VersionUtils.getVersionMinor(), MasterManager.getMasterId(),
                UserCardManager.isLargeId(MasterManager.getMasterId()), 9);
    }

    /**
     * Article tap: the view's tag holds the ActionData set in bindMultiPicText.
     */
    private void onArticleClick(Message message, View view) {
        ActionData actionData = (ActionData) view.getTag();
        handleAction(message, actionData);
    }

    /**
     * Both long-press handlers return true so the press is consumed and no click fires after the
     * menu opens.
     */
    private boolean onShareLinkLongClick(MessageViewHolder viewHolder, Message message, View v) {
        showMessageMenu(viewHolder, message, v);
        return true;
    }

    private boolean onMessageLongClick(MessageViewHolder viewHolder, Message message, View v) {
        showMessageMenu(viewHolder, message, v);
        return true;
    }

    /**
     * Used only on outgoing rows in bindAvatar, so the avatar tapped is the master's own and the
     * page opened is the master's profile.
     */
    private void onAvatarClick(View view) {
        //点击头像跳转到个人主页
        FriendHomeUI.startActivity(getContext(), MasterManager.getMasterId(),
                0, 2,
                getContext().getClass().getSimpleName());
    }

    private void onCollectClick(Message message) {
        collectMessage(message);
    }

    /**
     * Passes the bubble-changed label to the message layout's context menu handling.
     */
    private void showBubbleChangedTip(MessageViewHolder viewHolder) {
        viewHolder.messageLayout.onContextMenuSelected(getContext().getString(R.string.vst_string_msg_bubble_changed));
    }

    /**
     * Both resend entry points, the menu item and the fail icon, go through the same network and
     * online checks.
     */
    private void resendMessage(Message message) {
        sendMessageWithNetworkCheck(message);
    }

    private void onResendClick(Message message, View view) {
        sendMessageWithNetworkCheck(message);
    }

    // 处理消息跳转
    private void handleAction(Message message, ActionData actionData) {
        // Does nothing when actionData is null, which happens when a bubble was tagged with an
        // absent ActionData. Otherwise it reports the title to statistics, then dispatches on tid;
        // tids not listed stop after the report.
        if (actionData != null) {
            StatisticsReporter.report(actionData.getTitle(), 1);
            String targetUrl = actionData.getTargetUrl();
            switch (actionData.getTid()) {
                case 1:
                    // tid 1 first turns the target into a room-share URL, then has no break and
                    // falls into tid 4's browser opening. If the conversion throws, the method
                    // returns before any page opens.
                    try {
                        targetUrl = ShareHelper.shareRoomUrl(targetUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                case 4:
                    openBrowser(targetUrl);
                    // After a browser page opens, the sender's honor is reported for messages with
                    // a sender station id.
                    showSenderHonor(message);
                    break;
                case 2:
                    // tid 2 treats the target as a decimal user id. A non-numeric target is logged
                    // and ignored.
                    try {
                        int userId = Integer.parseInt(targetUrl);
                        FriendHomeUI.startActivity(getContext(), userId, 19, 2, getContext().getClass().getSimpleName());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    // tid 3 treats the target as a room id and goes through joinRoom's checks.
                    try {
                        int roomId = Integer.parseInt(targetUrl);
                        joinRoom(roomId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return;
                    }
                    break;
                case 5:
                    getContext().startActivity(Router.wrapIntent(getContext(), new Intent(getContext(), FrameworkUI.class), true));
                    break;
                case 8:
                    // tid 8 needs a configured gift URL; when it is empty nothing opens. For a
                    // base B and target T the page is B?ywuserid=<master id>&pack_id=T.
                    String giftUrl = ConfigManager2.getString(ConfigManager2.SERVER_UPDATE_GIFT_URL, "");
                    if (!TextUtils.isEmpty(giftUrl)) {
                        targetUrl = String.format(giftUrl + "?ywuserid=%s&pack_id=%s", String.valueOf(MasterManager.getMasterId()), targetUrl);
                        openBrowser(targetUrl);
                        showSenderHonor(message);
                    }
                    break;
                case 11:
                    OrnamentTypeUI.startActivity(getContext(), 2701);
                    break;
                case 12:
                    LabelEditUI.startActivity(getContext(), 2, false);
                    break;
                case 13:
                    // tid 13 parses the target as a long, queries coupon state, and shows the
                    // reward dialog on the top activity only for states 0 and 1. A parse failure
                    // or other exception is swallowed, so nothing happens.
                    try {
                        RollDiceBetManager.queryBetRewardCouponState(0, Long.parseLong(targetUrl), betRewardCouponState -> {
                            if (betRewardCouponState != null && (betRewardCouponState.getState() == 0 || betRewardCouponState.getState() == 1)) {
                                DiceRewardDialog.Companion.show(AppContext.getTopActivity(), 1);
                            }
                            return kotlin.Unit.INSTANCE;
                        });
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }


    /**
     * Shared by both resend paths: stops with a toast if the device has no connection or the user
     * is not online. Only then does it hand the message to ChatMessageManager for retry.
     */
    private void sendMessageWithNetworkCheck(Message message) {
        //检查网络状态
        if (!NetworkHelper.isConnected(getContext())) {
            ((BaseActivity) getContext()).showToast(R.string.vst_string_common_network_unavailable);
            return;
        }
        //检查用户在线状态
        if (!MasterManager.isUserOnline()) {
            ((BaseActivity) getContext()).showToast(R.string.common_network_error);
            return;
        }
        ChatMessageManager.retryMessageWithMode(message);
    }

    // 绑定赠送宠物 icon
    private void bindPetUser(CircleWebImageProxyView userAvatarView, TextView userNameView,
                             CircleWebImageProxyView petImageView, TextView petNameView,
                             int userId, String userName, PetGiveData giveData) {
        // Fills one slot with the user and the opposite slot with the pet. User id 10002 gets a
        // fixed drawable and caption and no tap listener; any other id gets its avatar, its name
        // and a tap that opens its profile.
        if (userId == 10002) {
            WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.torvedor_official_avatar, userAvatarView);
            userNameView.setText("Example Team");
        } else {
            userNameView.setText(userName);
            ImageLoader2.avatar().display(userId, userAvatarView);
        }
        if (userId != 10002) {
            userAvatarView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    Context context = v.getContext();
                    FriendHomeUI.startActivity(context, userId, 7, 11, context.getClass().getSimpleName());
                }
            });
        }
        int petId = giveData.getPetId();
        String bubbleName = giveData.getPetName();
        // The pet caption prefers the name from the config table for the pet's type and falls back
        // to the name carried in the message when the table returns empty.
        String realName = ConfigTableManager.INSTANCE.getTable(PetPageProfileTipsParser.class).getPetName(giveData.getPetType());
        if (!TextUtils.isEmpty(realName)) {
            petNameView.setText(realName);
        } else {
            petNameView.setText(bubbleName);
        }
        ImageLoader2.getPetLoader().display(petId, petImageView);
    }

    /**
     * Binds a purchase notice from PetGiveData. Without data it blanks the name and loads pet id 0
     * so a reused row shows nothing stale.
     */
    private void bindBuyPet(Message message, BuyPetViewHolder viewHolder) {
        PetGiveData giveData = message.getData(PetGiveData.class);
        if (giveData != null) {
            int petId = giveData.getPetId();
            String petName = giveData.getPetName();
            viewHolder.petNameView.setText(petName);
            ImageLoader2.getPetLoader().display(petId, viewHolder.petImage);
        } else {
            viewHolder.petNameView.setText("");
            ImageLoader2.getPetLoader().display(0, viewHolder.petImage);
        }
        viewHolder.contentView.setText(R.string.vst_string_pet_receive_system_message);
    }

    //家族邀战申请
    private void bindObvaNorApply(Message message, ObvaNorApplyViewHolder viewHolder) {
        // Returns early without data, so a reused row keeps its previous text and listener.
        ObvaNorSysNotifyData notifyData = message.getData(ObvaNorSysNotifyData.class);
        if (notifyData == null) {
            return;
        }
        String text = AppContext.getString(R.string.vst_string_family_war_sys_notify_apply, notifyData.getApplyFamilyName());
        String applyFamilyName = notifyData.getApplyFamilyName();
        viewHolder.createRoomView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                FamilyBattleActivity.Companion.launch(viewHolder.createRoomView.getContext(), notifyData.getMyFamilyID(), 1);
            }
        });
        // Only the first occurrence of the family name in the formatted text is colored. If the
        // name is not found (-1), the text shows unstyled. Example: text "X applied" with name "X"
        // colors indices 0 to 1.
        int startIndex = text.indexOf(applyFamilyName);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (startIndex != -1) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE248")), startIndex,
                    startIndex + applyFamilyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewHolder.infoView.setText(builder);
        bindAvatar(message, viewHolder);
    }

    //家族邀战同意
    private void bindObvaNorAgree(Message message, ObvaNorAgreeViewHolder viewHolder) {
        // As in the apply binding, missing data returns early and leaves the row as it was.
        ObvaNorSysNotifyData notifyData = message.getData(ObvaNorSysNotifyData.class);
        if (notifyData == null) {
            return;
        }
        String text;
        String familyName;
        // When the master's family is the applicant, the sender wording names the peer family;
        // otherwise the receiver wording names the applying family. The chosen name is the one
        // highlighted below.
        if (notifyData.getMyFamilyID() == notifyData.getApplyFamilyID()) {
            text = AppContext.getString(R.string.vst_string_family_war_sys_notify_agree_sender, notifyData.getPeerFamilyName());
            familyName = notifyData.getPeerFamilyName();
        } else {
            text = AppContext.getString(R.string.vst_string_family_war_sys_notify_agree_recv, notifyData.getApplyFamilyName());
            familyName = notifyData.getApplyFamilyName();
        }
        viewHolder.createRoomView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ObvaNorManager.INSTANCE.createRoom(notifyData.getMyFamilyID(), getContext(), true);
            }
        });
        int startIndex = text.indexOf(familyName);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (startIndex != -1) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE248")), startIndex,
                    startIndex + familyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        viewHolder.infoView.setText(builder);
        bindAvatar(message, viewHolder);
    }


    /**
     * Binds an action message: ActionData title, TextData body, and an optional highlighted link
     * inside the body. The method reads actionData.getTitle() straight away, so it needs the
     * message to carry ActionData.
     */
    private void bindActionMessage(Message message, ActionViewHolder viewHolder) {
        ActionData actionData = message.getData(ActionData.class);
        // A title shrinks the body to 13 sp; no title restores 14 sp for reused rows.
        if (!TextUtils.isEmpty(actionData.getTitle())) {
            viewHolder.titleView.setText(actionData.getTitle());
            viewHolder.titleView.setVisibility(View.VISIBLE);
            viewHolder.contentView.setTextSize(13);
        } else {
            viewHolder.titleView.setVisibility(View.GONE);
            viewHolder.contentView.setTextSize(14);
        }


        TextData contentData = message.getData(TextData.class);
        if (contentData != null) {
            viewHolder.contentView.setVisibility(View.VISIBLE);
            SpannableString stringBuilder = new SpannableString(contentData.getText());
            //设置超链接
            int linkColor = getContext().getResources().getColor(R.color.moment_link_topic_text);
            String highlight = actionData.getHighlight();
            if (!TextUtils.isEmpty(highlight)) {
                // lastIndexOf links the final occurrence when the highlight appears more than once
                // in the body.
                int startIndex = contentData.getText().lastIndexOf(highlight);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View v) {
                        // Taps within 1500 ms of the last accepted one are ignored. Example:
                        // accepted at 10000 ms, ignored at 11000 (gap 1000), accepted again at
                        // 11500 (gap 1500).
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - lastClickTime >= 1500) {
                            lastClickTime = currentTime;
                            // A deep link the router can handle takes priority; only when it
                            // returns false does the tap fall back to handleAction.
                            if (DeepLinkRouter.handleUrl(getContext(), actionData.getTargetUrl())) {
                            } else {
                                handleAction(message, actionData);
                            }
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(linkColor);
                        ds.setUnderlineText(true); //设置文字是否显示下划线
                    }
                };

                if (startIndex != -1) {
                    stringBuilder.setSpan(clickableSpan, startIndex, startIndex + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // If the highlight is absent from the body, it is appended and the link goes
                    // on the appended part. Example: body "Tap here" (8 chars) plus "details"
                    // gives a span over 8 to 15.
                    stringBuilder = new SpannableString(contentData.getText() + highlight);
                    startIndex = stringBuilder.toString().lastIndexOf(highlight);
                    if (startIndex != -1) {
                        stringBuilder.setSpan(clickableSpan, startIndex, startIndex + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                // LinkMovementMethod is required for ClickableSpan taps to reach onClick.
                viewHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                // Without a highlight the whole content view becomes tappable, using the same
                // deep-link-first rule.
                viewHolder.contentView.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        if (DeepLinkRouter.handleUrl(getContext(), actionData.getTargetUrl())) {
                        } else {
                            handleAction(message, actionData);
                        }
                    }
                });
            }
            viewHolder.contentView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Emoji parsing wraps the spanned text before it is set, and the shared message style
            // is applied after, so both act on the final text.
            viewHolder.contentView.setText(ParseIOSEmoji.getContainFaceString(getContext(), stringBuilder, ParseIOSEmoji.EmojiType.BIG));
            MessageUtils.applyMessageStyle(viewHolder.contentView);
        } else {
            viewHolder.contentView.setText("");
        }


        /// 隐藏了 详情按钮和 分割线
        viewHolder.detailView.setVisibility(View.GONE);
        viewHolder.dividerLine.setVisibility(View.GONE);

        // The message is tagged on the detail view even though it is hidden, and the bubble tap
        // runs the message's ActionData.
        viewHolder.detailView.setTag(message);
        viewHolder.bubbleView.setTag(actionData);
        viewHolder.bubbleView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ActionData tag = (ActionData) v.getTag();
                handleAction(message, tag);
            }
        });
    }

    /**
     * Picks the avatar by direction. Incoming: for user 10002, media types 0 and 3 use the service
     * drawable and others the official drawable, while any other sender gets the system drawable.
     * Outgoing: the master's avatar at size "xxs", tappable to their profile. Layouts without an
     * avatar view are skipped.
     */
    private void bindAvatar(Message message, MessageViewHolder viewHolder) {
        if (viewHolder.avatarView == null) {
            return;
        }

        if (message.getIOType() == 1) {
            if (message.getUserId() == 10002) {
                if (message.getMediaType() == 0 || message.getMediaType() == 3) {
                    WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.torvedor_official_service_avatar, viewHolder.avatarView);
                } else {
                    WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.torvedor_official_avatar, viewHolder.avatarView);
                }
            } else {
                WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.message_system_avatar, viewHolder.avatarView);
            }
        } else {
            ImageLoader2.avatar().displayWithSize(MasterManager.getMasterId(), viewHolder.avatarView, "xxs");
            viewHolder.avatarView.setOnClickListener(this::onAvatarClick);
        }
    }

    /**
     * Shows a time label on the first row, on every row when alwaysShowTime is set, and otherwise
     * only when the gap from the previous item exceeds 5 * 60 in getLeaveDT units. Example:
     * previous 1000, current 1301 shows; current 1300 hides.
     */
    private void bindTimeTip(MessageViewHolder viewHolder, Message message, int position) {
        if (position == 0 || alwaysShowTime) {
            //第一行文字显示
            viewHolder.dateText.setVisibility(View.VISIBLE);
            viewHolder.dateText.setText(MessageUtils.formatTime(getContext(), message.getLeaveDT()));
        } else {
            // getItem(position - 1) is safe here because position 0 took the first branch.
            Message preMessage = (Message) getItem(position - 1);  //这个item是它的前一个消息
            //判断时间事件是否时间间隔5分钟
            if (message.getLeaveDT() - preMessage.getLeaveDT() > 5 * 60) {
                //显示时间
                viewHolder.dateText.setVisibility(View.VISIBLE);
                viewHolder.dateText.setText(MessageUtils.formatTime(getContext(), message.getLeaveDT()));
            } else {
                //隐藏时间
                viewHolder.dateText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Feedback rows take a long-press menu on the container, and the problem list with its
     * feedback id when OfficialBackData is present. Without it, the layout keeps its previous
     * problems.
     */
    private void bindFeedbackLeft(Message message, FeedbackViewHolder viewHolder) {
        if (viewHolder.containerLayout != null) {
            viewHolder.containerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showMessageMenu(viewHolder, message, view);
                    return true;
                }
            });
        }

        OfficialBackData backData = message.getData(OfficialBackData.class);
        if (backData != null) {
            List<OfficialBackData.ListProblem> problems = backData.getList();
            viewHolder.feedbackLayout.setProblems(backData.getFeedbackID(), problems);
        }
    }


    /**
     * The question row attaches the menu both to the container and to the question layout's
     * content root, because a long press on the inner content may not reach the container.
     */
    private void bindFeedbackQuestion(Message message, FeedbackQuestionViewHolder viewHolder) {
        if (viewHolder.containerLayout != null) {
            viewHolder.containerLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showMessageMenu(viewHolder, message, view);
                    return true;
                }
            });
        }

        viewHolder.questionLayout.setFeedbackQuestionData(message);
        viewHolder.questionLayout.getMessageContentRootView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showMessageMenu(viewHolder, message, view);
                return true;
            }
        });
    }

    //绑定匹配游戏消息
    private void bindMatchGame(Message message, MatchGameViewHolder viewHolder) {
        // Match-game rows show "[name]" followed by a white system string, and the bound message
        // is tagged first so async results can be matched to this row.
        MatchGameData data = message.getData(MatchGameData.class);
        viewHolder.callTitleView.setTag(message);
        if (data != null) {
            SpannableString sStr = new SpannableString(getContext().getString(R.string.match_game_sys_msg));
            sStr.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.white)),
                    0, sStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String userName = UserCardManager.getUserName4(data.getUserId());
            if (TextUtils.isEmpty(userName)) {
                // With no cached name, the user id stands in at once and a card query runs. Its
                // callback rewrites the label only while the view's tag is still this message, so
                // a reused row is not overwritten with another user's name.
                UserDisplayUtils.queryUserCardByType(data.getUserId(), (userCard, userHonor) -> {
                    if (userCard != null && !TextUtils.isEmpty(userCard.getUserName())
                            && viewHolder.callTitleView.getTag() == message) {
                        viewHolder.callTitleView.setText("[" + userCard.getUserName() + "]");
                        viewHolder.callTitleView.append(sStr);
                    }
                }, 2);
                userName = String.valueOf(data.getUserId());
            }
            viewHolder.callTitleView.setText("[" + userName + "]");
            viewHolder.callTitleView.setVisibility(View.VISIBLE);
            viewHolder.callTitleView.setTextSize(13);

            viewHolder.callTitleView.append(sStr);
        } else {
            viewHolder.callTitleView.setVisibility(View.GONE);
            viewHolder.callTitleView.setTextSize(13);
        }

        // Avatar and bubble tap need a non-zero user id; otherwise both are hidden or cleared so a
        // reused row does not open the last user's profile.
        if (data != null && data.getUserId() != 0) {
            // 绑定头像
            ImageLoader2.avatar().display(data.getUserId(), viewHolder.avatarView18);
            viewHolder.avatarView18.setVisibility(View.VISIBLE);
            //点击事件方点解头像跳转匹配人个人主页
            viewHolder.bubbleView.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The tap opens the matched user's profile, not the message sender's.
                    FriendHomeUI.startActivity(getContext(), data.getUserId(),
                            19,
                            2,
                            getContext().getClass().getSimpleName());
                }
            });
        } else {
            viewHolder.avatarView18.setVisibility(View.GONE);
            viewHolder.bubbleView.setOnClickListener(null);
        }
    }


    /**
     * Builds the long-press menu from what the message holds. Delete is added unconditionally, so
     * the list is never empty and the popup always shows near the anchor view.
     */
    private void showMessageMenu(MessageViewHolder viewHolder, Message message, View fromView) {
        final List<MessageMenuPopup.MenuItem> menuItems = new ArrayList<>();
        // 语音消息处理（只能有一个）
        if (message.hasData(VoiceAttachmentData.class) || message.hasData(VoiceMp3AttachmentData.class)) {
            // Offers the mode that is not current: from play mode 0 it offers switching to 3 with
            // speaker off, otherwise switching back to 0 with speaker on.
            if (UserSettings.getVoicePlayMode() == 0) {
                menuItems.add(new MessageMenuPopup.MenuItem(getContext().getString(R.string.vst_string_message_voice_mode_in_call), R.drawable.message_item_voice_mode_in_call, () -> {
                    UserSettings.setVoicePlayMode(3);
                    VoiceMessageManager.getInstance().setSpeakerOn(false);
                }));
            } else {
                menuItems.add(new MessageMenuPopup.MenuItem(getContext().getString(R.string.vst_string_message_voice_mode_normal), R.drawable.message_item_voice_mode_normal, () -> {
                    UserSettings.setVoicePlayMode(0);
                    VoiceMessageManager.getInstance().setSpeakerOn(true);
                }));
            }
        }

        // 复制(只能有一个)
        if (message.getData(TextData.class) != null || message.getData(LongTextAttachmentData.class) != null) {
            // Copy appears when the message has short or long text.
            menuItems.add(new MessageMenuPopup.MenuItem(getContext().getString(R.string.vst_string_common_copy), R.drawable.message_item_copy, () -> OfficialMessageHelper.copyMessageText(message)));
        }


        // 重发消息(只能有一个)
        if (message.getIOType() == 0
                && message.getState() == 3
                && !ChatMessageManager.hasSendingMessage(message.getSeqId())) {
            // Resend is offered under the same test as the fail icon: outgoing (IOType 0), state
            // 3, and no send in progress for its sequence id.
            menuItems.add(new MessageMenuPopup.MenuItem(getContext().getString(R.string.common_resend), R.drawable.message_item_resend, () -> resendMessage(message)));
        }

        // 删除
        menuItems.add(new MessageMenuPopup.MenuItem(getContext().getString(R.string.vst_string_default_delete), R.drawable.message_item_delete, () -> ChatMessageManager.markMessageRecalled(message)));

        // 收藏（只能有一个）
        if (MessageCollector.canCollect(message)) {
            // Collect appears only when MessageCollector allows this message.
            menuItems.add(new MessageMenuPopup.MenuItem(getContext().getString(R.string.vst_string_localized_collect), R.drawable.message_item_collect, () -> onCollectClick(message)));
        }

        // 消息气泡变化（只能有一个）
        if (viewHolder.messageLayout != null
                && viewHolder.messageLayout.getContextMenuItem() != null
                && !viewHolder.messageLayout.getContextMenuItem().isEmpty()) {
            // Bubble-change tip appears only when the layout exposes a non-empty context menu
            // item.
            menuItems.add(new MessageMenuPopup.MenuItem(getContext().getString(R.string.vst_string_msg_bubble_changed), R.drawable.message_item_change_bubble, () -> showBubbleChangedTip(viewHolder)));
        }

        if (!menuItems.isEmpty()) {
            MessageMenuPopup messageMenuPopup = new MessageMenuPopup(getContext(), menuItems, null);
            messageMenuPopup.showNearAnchor(fromView);
        }
    }

    /**
     * Loads the master's current honor into the outgoing row's noble icon.
     */
    private void setAvatarImage(WebImageProxyView imageView) {
        /// 加载头像框
        UserDisplayUtils.loadHonorImage(imageView, UserHonorCache.getCurrentHonor(), true);
    }

    /**
     * State 3 with no send in progress shows the fail drawable, and a tap resends. Checking
     * hasSendingMessage hides the icon while a retry for the same sequence id is in flight.
     */
    private void bindSendFailIcon(Message message, RightTextViewHolder viewHolder) {
        if (message.getState() == 3 && !ChatMessageManager.hasSendingMessage(message.getSeqId())) {
            viewHolder.stateText.setVisibility(View.VISIBLE);
            viewHolder.stateText.setText("");
            viewHolder.stateText.setBackgroundResource(R.drawable.message_send_fail);
            viewHolder.stateText.setOnClickListener(view -> onResendClick(message, view));
        } else {
            viewHolder.stateText.setVisibility(View.GONE);
        }
    }

    /**
     * Only messages with a positive sender station id report. The honor query's null result is
     * replaced with an empty UserHonor so the report is still sent.
     */
    private void showSenderHonor(Message message) {
        if (message != null && message.getSendStaID() > 0) {
            //查询自己的荣誉勋章
            UserDisplayUtils.queryHonorOnly(MasterManager.getMasterId(), (userCard, userHonor) -> {
                if (userHonor == null) {
                    userHonor = new UserHonor();
                }
                //上报荣誉信息
                SysSmsReportRequest.sendSysSmsReport(message.getSendStaID(), userHonor);
            }, false);
        }
    }



    /**
     * Collects the message and maps the result to a toast: success, code -21001 to the limit
     * string, -21002 to the expired string, and anything else, including a null result, to the
     * generic failure string.
     */
    private void collectMessage(Message message) {
        MessageCollector.collectMessage(message, 1, message.getUserId(), null, res-> {
            int toastResId;

            if (res != null && res.isSuccess()) {
                toastResId = R.string.vst_string_chat_message_collect_success;
            } else if (res != null && res.getCode() == -21001) {
                toastResId = R.string.vst_string_chat_message_collect_limit_failed;
            } else if (res != null && res.getCode() == -21002) {
                toastResId = R.string.vst_string_chat_message_collect_resource_expired;
            } else {
                toastResId = R.string.vst_string_chat_message_collect_failed;
            }
            ToastUtils.showResourceDefault(toastResId);
        });

    }


    /**
     * Base holder that looks up the views shared by most layouts. Any may be null when a layout
     * lacks that id, which is why bindAvatar and bindCommonText check avatarView and
     * containerLayout. message records the last bound message for reuse detection.
     */
    public abstract static class MessageViewHolder {
        TextView dateText;
        ConstraintLayout containerLayout;
        Message message;
        AnimationBubbleLayout animBubble;    //动画气泡页面
        View bubbleView;
        MessageLayout messageLayout;
        WebImageProxyView avatarView;
        MessageShareLinkView shareLinkView;
        /**
         * Holds the latest bubble-loading callback, replaced on each bindBubble that loads a
         * bubble.
         */
        private Callback bubbleCallback = null;

        public MessageViewHolder(View view) {
            dateText = view.findViewById(R.id.text_date);
            containerLayout = view.findViewById(R.id.message_layout_container);
            bubbleView = view.findViewById(R.id.layout_bubble);
            animBubble = view.findViewById(R.id.anim_bubble);
            avatarView = view.findViewById(R.id.avatar);
            shareLinkView = view.findViewById(R.id.layout_share);
        }

        //绑定气泡
        public void bindBubble(Message message, int position) {
            // Loads a custom bubble only for a non-default bubble id (not 1) and media types 0, 3,
            // 1 or 31; other messages keep the layout's default look. The style is applied when
            // BubbleDrawables calls back.
            BubbleData bubbleData = message.getData(BubbleData.class);
            if (bubbleData != null
                    && bubbleData.getBubbleId() != 1
                    && (message.getMediaType() == 0
                    || message.getMediaType() == 3
                    || message.getMediaType() == 1
                    || message.getMediaType() == 31)) {
                //加载不同的气泡
                int ioType = message.getIOType();
                bubbleCallback = new Callback() {
                    public void applyBubble(int result, int type, Combo2 data) {
                        GoodsItem orn = (GoodsItem) data.getV1();
                        // The bubble style is applied on every callback. Animation is considered
                        // only for items with buy count 1 and a holder that has an animation view.
                        messageLayout.applyBubbleStyle((GoodsItem) data.getV1(), (Drawable) data.getV2(), position);

                        // isNew works as a one-shot flag: the first callback clears it and starts
                        // the animation. Later callbacks only reapply the static image while an
                        // animation is still running. createOrBindView sets it true again to
                        // resume an interrupted animation.
                        if (orn.getBuyCount() == 1 && animBubble != null) {
                            //判断气泡是否已经应用
                            if (bubbleData.isNew()) {
                                bubbleData.setNew(false);
                                //应用气泡的资源包
                                BubbleCache.applyBubbleAnimation(messageLayout, animBubble, orn, (Drawable) data.getV2(), bubbleData, message.getIOType() == 1);
                                return;
                            }
                            if (animBubble.isAnimating()) {
                                //已应用气泡，继续显示
                                BubbleCache.applyBubbleImage(messageLayout, animBubble, orn, message.getIOType() == 1);
                            }
                        }
                    }

                    @Override
                    public void onCallback(int result, int type, Object vararg) {
                        applyBubble(result, type, (Combo2) vararg);
                    }

                    @Override
                    public void onTimeout(int type) {
                    }
                };
                BubbleDrawables.loadNinePatchBubble(bubbleData.getBubbleId(), ioType, bubbleCallback);
            }
        }

        /**
         * Stops a running bubble animation and returns true; returns false when none is running or
         * the layout has no animation view.
         */
        public boolean dismissBubbleIfShowing() {
            //判断动画是否已经展示
            if (animBubble != null && animBubble.isAnimating()) {
                animBubble.cancel();
                return true;
            }
            return false;
        }
    }

    /**
     * New rows inflate the layout for their row type and store the holder in the view's tag.
     * Reused rows fetch it back. Either way bindItem then fills the row for this message and
     * position.
     */
    public View createOrBindView(Message item, int position, View convertView, ViewGroup parent) {
        MessageViewHolder viewHolder;
        // The row type must match the one used when convertView was created, because the framework
        // only hands back views of the same type.
        int rowType = getItemViewType(position);
        if (convertView == null) {
            viewHolder = null;
            switch (rowType) {
                case 0:
                    convertView = getLayoutInflater().inflate(R.layout.item_official_chat_message_left, parent, false);
                    viewHolder = new LeftTextViewHolder(convertView);
                    break;
                case 1:
                    convertView = getLayoutInflater().inflate(R.layout.item_official_chat_message_right, parent, false);
                    viewHolder = new RightTextViewHolder(convertView);
                    break;
                case 2:
                    viewHolder = new LeftPicTextViewHolder(convertView = getLayoutInflater().inflate(R.layout.view_message_left_pic_text, null));
                    break;
                case 4:
                    convertView = getLayoutInflater().inflate(R.layout.view_message_action_msg, null);
                    viewHolder = new ActionViewHolder(convertView);
                    break;
                case 5: //单图文
                    convertView = getLayoutInflater().inflate(R.layout.view_official_single_pic_text_msg, null);
                    viewHolder = new SinglePicTextViewHolder(convertView);
                    break;
                case 6:  //多图文
                    convertView = getLayoutInflater().inflate(R.layout.view_official_multi_pic_text_msg, null);
                    viewHolder = new MultiPicTextViewHolder(convertView);
                    break;
                case 3:
                    convertView = getLayoutInflater().inflate(R.layout.item_message_tips, null);
                    viewHolder = new TipsViewHolder(convertView);
                    break;
                case 7:
                    convertView = getLayoutInflater().inflate(R.layout.view_message_match_game_msg, null);
                    viewHolder = new MatchGameViewHolder(convertView);
                    break;
                case 8:  //赠送/收取宠物
                    convertView = getLayoutInflater().inflate(R.layout.view_message_send_receive_pet, parent, false);
                    viewHolder = new SendReceivePetViewHolder(convertView);
                    break;
                case 9:
                    convertView = getLayoutInflater().inflate(R.layout.view_message_buy_pet, parent, false);
                    viewHolder = new BuyPetViewHolder(convertView);
                    break;
                case 11://家族邀战申请
                    convertView = getLayoutInflater().inflate(R.layout.view_message_family_war_apply, parent, false);
                    viewHolder = new ObvaNorApplyViewHolder(convertView);
                    break;
                case 10://家族邀战同意
                    convertView = getLayoutInflater().inflate(R.layout.view_message_family_war_agree, parent, false);
                    viewHolder = new ObvaNorAgreeViewHolder(convertView);
                    break;
                case 12:
                    convertView = getLayoutInflater().inflate(R.layout.item_official_chat_message_feedback_left, null);
                    viewHolder = new FeedbackViewHolder(convertView);
                    break;
                case 13:
                    convertView = getLayoutInflater().inflate(R.layout.item_official_chat_message_feedback_question_left, null);
                    viewHolder = new FeedbackQuestionViewHolder(convertView);
                    break;
                default:
                    break;
            }
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (MessageViewHolder) convertView.getTag();

            // When an outgoing row is reused for a different message while its bubble is
            // animating, the animation is cancelled and the old message's BubbleData keeps the
            // time still left.
            if (viewHolder instanceof RightTextViewHolder) {
                Message oldMessage = viewHolder.message;
                if (oldMessage != null &&
                        !oldMessage.equals(item) &&
                        viewHolder.animBubble.isAnimating()) {
                    // ConvertView已经复用，因此取消气泡动画
                    viewHolder.animBubble.cancel();

                    // 记录延时时间
                    BubbleData data = oldMessage.getData(BubbleData.class);
                    if (data != null) {
                        // Remaining = duration minus time elapsed since its timestamp. Example:
                        // duration 5000, started 1000 ms ago gives 4000, and the timestamp resets
                        // to now. isNew set true lets the next bind of that message restart the
                        // animation from the shorter duration. An expired animation is left as is.
                        long offset = System.currentTimeMillis() - data.getTimestamp();
                        long duration = data.getDuration() - offset;
                        if (duration > 0) {
                            data.setDuration(duration);
                            data.setTimestamp(System.currentTimeMillis());
                            data.setNew(true);
                        }
                    }
                }
            }
        }
        bindItem(item, viewHolder, position);
        return convertView;
    }

    /**
     * Maps media types to row types: -1 and 8 are tips (3), 11 is multi-article (6) when
     * ArticleData exists and single-article (5) otherwise, 15 match game (7), 1005 pet transfer
     * (8), 1014 pet purchase (9), 1207/1208 feedback (12/13), and 1305/1306 ObvaNor notices
     * (11/10). Everything else: incoming with msgType 10001 is action (4), other incoming is 0,
     * outgoing is 1.
     */
    @Override
    public int getItemViewType(int position) {
        Message message = (Message) getItem(position);
        switch (message.getMediaType()) {
            case -1:
            case 8:
                return 3;
            case 11:
                if (message.getData(ArticleData.class) != null) {
                    //多图文，或者专题
                    return 6;
                }
                //单图文
                return 5;
            case 15:
                return 7;
            case 1005:
                return 8;
            case 1014:
                return 9;
            case 1207:
                return 12;
            case 1208:
                return 13;
            case 1305:
                return 11;
            case 1306:
                return 10;
            default:
                if (message.getIOType() == 1) {
                    if (message.getMsgType() == 10001) {
                        return 4;
                    }
                    return 0;
                }
                return 1;
        }
    }

    /**
     * The base adapter calls this for each row; the item is cast to Message, so the list must
     * contain only Message objects.
     */
    @Override
    public View getView(Object item, int position, View convertView, ViewGroup parent) {
        return createOrBindView((Message) item, position, convertView, parent);
    }

    /**
     * Must be larger than every value getItemViewType returns (0 to 13), or the framework can
     * reuse a view of the wrong type.
     */
    @Override
    public int getViewTypeCount() {
        return 14;
    }
}
