/*
 * Turns chat messages in a single-match chat into list rows. getItemViewType maps each Message to
 * one of six row types by media type and direction, and getView either reuses the tagged holder of
 * a recycled view or inflates the layout for that type, then calls the matching bind method. Each
 * bind starts with the holder's reset2, so nothing from the message a recycled row last showed
 * stays. Long-pressing a text row opens a menu built from direction, state and whether
 * ChatMessageManager holds the message, and the chosen label is sent to ChatMessageManager, the
 * copy helper or the message layout. A failed outgoing message shows a state icon that resends it.
 */
package call.singlematch.adapter;

import gift2.GiveGiftCountHelper;
import gift2.GiftProductCache;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.chatroom.room.DollCache;
import app.chat.message.OfficialMessageHelper;
import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import call.singlematch.widget.SingleMatchMessageTipsView;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;
import common.ui.BaseListAdapter;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import message.model.GiftChatData;
import message.model.LongTextAttachmentData;
import message.model.Message;
import message.model.TextData;
import message.widget.MessageLayout;

import singlematch.ChatMessageManager;

public class SingleMatchMessageAdapter extends BaseListAdapter<Message> {

    public SingleMatchMessageAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    /**
     * The text depends on direction (IO type 0 is sent, anything else received), and the icon
     * source on product type: 3 loads a gift image by item ID, 1 a doll image by sub ID, any other
     * a product image by product ID.
     */
    private void bindGiftMessage(Message msg, int position, GiftHolder holder) {
        holder.reset2();

        if (msg.hasData(GiftChatData.class)) {
            GiftChatData giftChatData = msg.getData(GiftChatData.class);
            if (giftChatData != null) {
                int cnt = giftChatData.getProductCnt();

                // 区分赠送或者收到的礼物
                if (msg.getIOType() == 0) {
                    holder.giftContent.setText(R.string.single_match_gift_message_send);
                } else {
                    holder.giftContent.setText(R.string.single_match_gift_message_receive);
                }

                // 礼物类型
                if (giftChatData.getProductType() == 3) {
                    ImageLoader2.getInstance().displayGiftImage(giftChatData.getItemId(), "m", GiftProductCache.getGiftProduct(giftChatData.getItemId()), holder.giftIcon);
                    // 娃娃机礼物
                }else if(giftChatData.getProductType() == 1){
                    DollCache.displayDollImage(giftChatData.getItemSubId(), holder.giftIcon, true);

                }else {
                    ImageLoader2.getInstance().displayProductImage(giftChatData.getProductId(), "m", holder.giftIcon);
                }
                // 赠送礼物和个数图片
                holder.giftIcon.setVisibility(View.VISIBLE);
                holder.giftContent.setVisibility(View.VISIBLE);

                // The count badge appears only above 1, so 5 items show the small icon for 5 and a
                // single item hides it.
                if (cnt > 1) {
                    holder.giftCountView.setVisibility(View.VISIBLE);
                    holder.giftCountView.setImageResource(GiveGiftCountHelper.getSmallCountIconRes(cnt));
                } else {
                    holder.giftCountView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void bindLeftMessage(Message msg, int position, LeftHolder holder) {
        holder.reset2();

        // The layout is shown and long-press wired only when bindMessage returns true; otherwise
        // reset2 leaves it hidden with no listener.
        if (holder.messageLayout.bindMessage(msg)) {
            holder.messageLayout.setVisibility(View.VISIBLE);
            holder.messageLayout.setOnLongClickListener(view -> onLeftLongPress(holder, msg, view));
        }
    }

    private void bindRightMessage(Message msg, int position, RightHolder holder) {
        holder.reset2();
        bindStateView(holder, msg);

        if (holder.messageLayout.bindMessage(msg)) {
            holder.messageLayout.setVisibility(View.VISIBLE);
            holder.messageLayout.setOnLongClickListener(view -> onRightLongPress(holder, msg, view));
        }
    }

    private void bindStateView(RightHolder holder, Message msg) {
        // State 3 with no copy held by ChatMessageManager under this sequence ID shows the resend
        // icon; any other case hides it, which recycled rows need.
        if (msg.getState() == 3 && !ChatMessageManager.hasMessage(msg.getSeqId())) {
            holder.stateView.setVisibility(View.VISIBLE);
            holder.stateView.setOnClickListener(v -> onResendClick(holder, msg, v));
            return;
        }
        holder.stateView.setVisibility(View.GONE);
    }

    private void bindTipsMessage(Message msg, int position, TipsHolder holder) {
        holder.reset2();
        holder.tipsView.bindMessage(msg);
    }

    @Override
    public int getItemViewType(int position) {
        // Media type is checked before direction: 8 or 17 give tips (0), 18 gift (3), 21 right (5)
        // when outgoing or left (4); otherwise outgoing is 2 and incoming 1. An outgoing type-18
        // message is therefore a gift row, and every result stays in 0–5 to fit getViewTypeCount.
        Message msg = getItem(position);
        if (msg.getMediaType() == 8
                || msg.getMediaType() == 17) {
            return 0;
        } else if (msg.getMediaType() == 18) {
            return 3;
        } else if (msg.getMediaType()== 21){
            if (msg.getIOType() == 0) {
               return 5;
            }
            return 4;
        } else if (msg.getIOType() == 0) {
            return 2;
        } else {
            return 1;
        }
    }

    private boolean onLeftLongPress(LeftHolder holder, Message msg, View view) {
        showMessageMenu(holder, msg);
        // Returning false leaves the long click unconsumed.
        return false;
    }

    private boolean onRightLongPress(RightHolder holder, Message msg, View view) {
        showMessageMenu(holder, msg);
        return false;
    }

    /**
     * The choice is matched by comparing label text with the same resources showMessageMenu used;
     * the accuse label does nothing here, and any label not matched is passed to the row's message
     * layout.
     */
    private void onMenuItemSelected(String[] items, Message msg, BaseHolder holder, DialogInterface dialog, int which) {
        if (items[which].equals(getContext().getString(R.string.vst_string_default_delete))) {
            ChatMessageManager.removeMessage(msg);
        } else if (items[which].equals(getContext().getString(R.string.vst_string_common_copy))) {
            OfficialMessageHelper.copyMessageText(msg);
        } else if (items[which].equals(getContext().getString(R.string.vst_string_common_accuse))) {
        } else if (items[which].equals(getContext().getString(R.string.vst_string_common_revoke))) {
            ChatMessageManager.handleOutgoingMessage(msg);
        } else {
            holder.messageLayout.onContextMenuSelected(items[which]);
        }
    }

    private void onResendClick(RightHolder holder, Message msg, View v) {
        resendMessage(holder, msg);
    }

    private void resendMessage(BaseHolder holder, Message msg) {
        // Network and then login are checked, and either failure shows a toast and leaves the
        // message untouched; the cast needs the adapter's context to be a BaseActivity.
        if (!NetworkHelper.isConnected(getContext())) {
            ((BaseActivity) getContext()).showToast(R.string.vst_string_common_network_unavailable);
            return;
        }
        if (!MasterManager.isUserOnline()) {
            ((BaseActivity) getContext()).showToast(R.string.common_network_error);
            return;
        }

        // Setting state 1 and rebinding hides the resend icon right away, since the state is no
        // longer 3, before the message is re-added through addLocalMessage.
        if (holder instanceof RightHolder) {
            msg.setState(1);
            bindStateView((RightHolder) holder, msg);
        }
        ChatMessageManager.addLocalMessage(msg);
    }

    private void showMessageMenu(BaseHolder holder, final Message msg) {
        // Copy is offered for text or long-text messages, revoke for outgoing messages in state 2
        // or still held by the manager unless media type 21, delete always, and accuse for
        // incoming messages unless type 21. An incoming text message gives Copy, Delete, Accuse.
        List<String> items = new ArrayList<>();
        if (msg.getIOType() == 0 &&
                msg.getState() == 3 && !ChatMessageManager.hasMessage(msg.getSeqId())) {
            if (msg.getData(TextData.class) != null
                    || msg.getData(LongTextAttachmentData.class) != null) {
                items.add(getContext().getString(R.string.vst_string_common_copy));
            }
        } else {
            if (msg.getData(TextData.class) != null
                    || msg.getData(LongTextAttachmentData.class) != null) {
                items.add(getContext().getString(R.string.vst_string_common_copy));
            }
        }
        if (msg.getIOType() == 0 &&
                (msg.getState() == 2 || ChatMessageManager.hasMessage(msg.getSeqId()))) {
            if (msg.getMediaType() != 21) {//送达诚意礼物不可撤回
                items.add(getContext().getString(R.string.vst_string_common_revoke));
            }
        }
        items.add(getContext().getString(R.string.vst_string_default_delete));
        if (msg.getIOType() == 1 && msg.getMediaType() != 21) {
            items.add(getContext().getString(R.string.vst_string_common_accuse));
        }

        // The array is passed to both the dialog and the handler, so the clicked index maps back
        // to the same label.
        String[] arrays = new String[items.size()];
        items.toArray(arrays);
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
        builder.setTitle(R.string.common_please_select);
        builder.setItems(arrays, (dialog, which) -> {
            onMenuItemSelected(arrays, msg, holder, dialog, which);
        });
        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public View getView(Message msg, int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);

        // The reused view's tag is cast by type, which relies on the list returning a view of the
        // same type; types 1 and 4 share LeftHolder, and 2 and 5 share RightHolder.
        if (convertView != null) {
            switch (type) {
                case 0:
                    bindTipsMessage(msg, position, (TipsHolder) convertView.getTag());
                    break;
                case 1:
                case 4:
                    bindLeftMessage(msg, position, (LeftHolder) convertView.getTag());
                    break;
                case 2:
                case 5:
                    bindRightMessage(msg, position, (RightHolder) convertView.getTag());
                    break;
                case 3:
                    bindGiftMessage(msg, position, (GiftHolder) convertView.getTag());
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    convertView = getLayoutInflater().inflate(
                            R.layout.item_single_match_message_tips, parent, false);
                    TipsHolder tipsHolder = new TipsHolder();
                    tipsHolder.dateView = (TextView) convertView.findViewById(R.id.text_date);
                    tipsHolder.tipsView = (SingleMatchMessageTipsView) convertView.findViewById(
                            R.id.item_tips_view);
                    convertView.setTag(tipsHolder);
                    bindTipsMessage(msg, position, tipsHolder);
                    break;
                case 1:
                    convertView = getLayoutInflater().inflate(
                            R.layout.item_single_match_message_left, parent, false);
                    LeftHolder leftHolder = new LeftHolder();
                    leftHolder.messageLayout = (MessageLayout) convertView.findViewById(
                            R.id.left_message_layout);
                    convertView.setTag(leftHolder);
                    bindLeftMessage(msg, position, leftHolder);
                    break;
                case 2:
                    convertView = getLayoutInflater().inflate(
                            R.layout.item_single_match_message_right, parent, false);
                    RightHolder rightHolder = new RightHolder();
                    rightHolder.messageLayout = (MessageLayout) convertView.findViewById(
                            R.id.right_message_layout);
                    rightHolder.stateView = (ImageView) convertView.findViewById(R.id.right_text_state);
                    convertView.setTag(rightHolder);
                    bindRightMessage(msg, position, rightHolder);
                    break;
                case 3:
                        convertView = getLayoutInflater().inflate(R.layout.item_single_match_message_gift, parent, false);
                        // A gift holder has no message layout, so the base reset only touches the
                        // date view and GiftHolder clears the gift views itself.
                        GiftHolder holder = new GiftHolder();
                        holder.dateView = (TextView) convertView.findViewById(R.id.text_date);
                    holder.giftContent = (TextView) convertView.findViewById(R.id.gift_content);
                        holder.giftIcon = (WebImageProxyView) convertView.findViewById(R.id.gift_icon);
                    holder.giftCountView = (ImageView) convertView.findViewById(R.id.gift_cnt_iv);
                        convertView.setTag(holder);
                        bindGiftMessage(msg, position, holder);
                    break;
                case 4:
                    convertView = getLayoutInflater().inflate(
                            R.layout.item_single_match_message_sincere_left, parent, false);
                    LeftHolder leftHolder2 = new LeftHolder();
                    leftHolder2.messageLayout = (MessageLayout) convertView.findViewById(
                            R.id.left_message_layout);
                    convertView.setTag(leftHolder2);
                    bindLeftMessage(msg, position, leftHolder2);
                    break;
                case 5:
                    convertView = getLayoutInflater().inflate(
                            R.layout.item_single_match_message_sincere_right, parent, false);
                    RightHolder rightHolder2 = new RightHolder();
                    rightHolder2.messageLayout = (MessageLayout) convertView.findViewById(
                            R.id.right_message_layout);
                    rightHolder2.stateView = (ImageView) convertView.findViewById(R.id.right_text_state);
                    convertView.setTag(rightHolder2);
                    bindRightMessage(msg, position, rightHolder2);
                    break;
                default:
                    break;
            }
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, 0 through 5.
        return 6;
    }

    /**
     * Common reset run before each bind, so a recycled row shows neither the previous message's
     * views nor its long-press listener.
     */
    private static abstract class BaseHolder {
        MessageLayout messageLayout;
        TextView dateView;

        public void reset2() {
            if (messageLayout != null) {
                messageLayout.resetViews();
                messageLayout.setVisibility(View.GONE);
                messageLayout.setOnLongClickListener(null);
            }
            if (dateView != null) {
                dateView.setVisibility(View.GONE);
            }
        }
    }

    private static class TipsHolder extends BaseHolder {
        SingleMatchMessageTipsView tipsView;
    }

    private static class LeftHolder extends BaseHolder {
    }

    private static class RightHolder extends BaseHolder {
        ImageView stateView;

        @Override
        public void reset2() {
            super.reset2();

            // The state icon is hidden here, and bindStateView shows it again only for failed
            // messages; stateView must be set, as both right layouts do.
            stateView.setVisibility(View.GONE);
        }
    }

    private static class GiftHolder extends BaseHolder {
        TextView giftContent;
        WebImageProxyView giftIcon;
        ImageView giftCountView;

        @Override
        public void reset2() {
            super.reset2();
            // Resets the image presenter on the icon so the previous message's gift image is not
            // left on a recycled row.
            WebImageManager.getPresenter().reset(giftIcon);
            giftContent.setText("");
            giftCountView.setVisibility(View.GONE);
            giftIcon.setVisibility(View.GONE);
            giftContent.setVisibility(View.GONE);
        }


    }
}
