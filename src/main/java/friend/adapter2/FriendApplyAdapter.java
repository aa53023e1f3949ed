/*
 * Shows friend applications as list rows and handles accepting, opening and deleting them.
 * getItemView reuses a ViewHolder stored in the row tag and writes the formatted application time.
 * For FriendApplyInfo items it also fills the avatar, name, message and an action area that
 * depends on the apply state. Only state 2 shows a tappable button, tagged with its info so
 * onClick can read it back and send the result. A row tap opens the applicant's home page, and a
 * long press offers a single delete option that updates the stored apply state on a background
 * thread.
 */
package friend.adapter2;

import app.friend.manager.FriendManager;
import app.friend.manager.MomentFileHelper;

import app.gift.ImageLoader2;

import app.request.FriendApi;

import app.time.format.TimeTextFormatter;

import toast.ToastUtils;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import friend.FriendHomeUI;
import friend.model.BaseApplyInfo;
import friend.model.FriendApplyInfo;

import image.view.WebImageProxyView;

import java.util.List;

public class FriendApplyAdapter extends BaseListAdapter implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    public FriendApplyAdapter(Context ctx, List data) {
        super(ctx, data);
    }

    public View getItemView(BaseApplyInfo itemData, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        int itemViewType = getItemViewType(position);

        if (convertView == null) {
            holder = new ViewHolder(convertView = getLayoutInflater().inflate(R.layout.item_friend_apply, null));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // bindApplyTime must run before bindApplyInfo, because bindApplyInfo appends the source
        // text to the time already written. In the other order, setText would replace the appended
        // source.
        bindApplyTime(itemData, holder);
        // Items that are not FriendApplyInfo get only the time; their other views keep what the
        // reused row last showed.
        if (itemData instanceof FriendApplyInfo) {
            bindApplyInfo((FriendApplyInfo) itemData, holder);
        }

        return convertView;
    }

    private void bindApplyTime(BaseApplyInfo itemData, ViewHolder holder) {
        // Multiplying by 1000L treats the stored time as seconds and turns it into milliseconds
        // using long arithmetic, so 1,600,000,000 becomes 1,600,000,000,000.
        holder.applyTime.setText(TimeTextFormatter.forFull().formatTimestamp(itemData.getApplyTime() * 1000L));
    }

    private void bindApplyInfo(FriendApplyInfo info, final ViewHolder holder) {
        ImageLoader2.getInstance().displayAvatar(info.getUserId(), holder.avatar);

        // FriendManager supplies the display name for this user id, with the name carried by the
        // application passed as the fallback.
        String name = FriendManager.getDisplayNameOr(info.getUserId(), info.getUserName());
        SpannableStringBuilder nickname = ParseIOSEmoji.getContainFaceString(getContext(), name, ParseIOSEmoji.EmojiType.SMALL);
        ViewHelper.setEllipsize(holder.nickname, nickname, 180.0F);

        // The action area is cleared of its tag, listener and clickability first, so a recycled
        // row becomes clickable again only in state 2.
        holder.actionLayout.setTag(null);
        holder.actionLayout.setOnClickListener(null);
        holder.actionLayout.setClickable(false);
        switch (info.getApplyState()) {
        case 1:
            holder.actionButton.setVisibility(View.GONE);
            holder.actionText.setVisibility(View.VISIBLE);
            holder.actionText.setText(R.string.vst_string_friend_apply_wait_verify);
            holder.actionText.setTextColor(0xFFFF6C00);
            break;
        // This is the only state with a live button: both the button and its layout carry the info
        // and route taps to onClick.
        case 2:
            holder.actionText.setVisibility(View.GONE);
            holder.actionButton.setVisibility(View.VISIBLE);
            holder.actionButton.setTag(info);
            holder.actionLayout.setTag(info);
            holder.actionButton.setOnClickListener(this);
            holder.actionLayout.setOnClickListener(this);
            break;
        // States 3 and 4 show the same already-added text in the same grey colour.
        case 3:
            holder.actionButton.setVisibility(View.GONE);
            holder.actionText.setVisibility(View.VISIBLE);
            holder.actionText.setText(R.string.vst_string_friend_apply_already_add);
            holder.actionText.setTextColor(0xFF9D9D9D);
            break;
        case 4:
            holder.actionButton.setVisibility(View.GONE);
            holder.actionText.setVisibility(View.VISIBLE);
            holder.actionText.setText(R.string.vst_string_friend_apply_already_add);
            holder.actionText.setTextColor(0xFF9D9D9D);
            break;
        }
        holder.detail.setText(info.getApplyMsg());
        // The source text is appended to the time written by bindApplyTime, separated by four
        // spaces, so time and source share one line.
        holder.applyTime.append("    " + FriendManager.getApplySourceText(info.getModule()));
    }

    @Override
    public View getView(Object itemData, int position, View convertView, ViewGroup parent) {
        return getItemView((BaseApplyInfo) itemData, position, convertView, parent);
    }


    @Override
    public void onClick(View v) {
        // The network is checked before the tag is read, so without a connection a tap only shows
        // a toast.
        if (!NetworkHelper.isAvailable(getContext())) {
            ToastUtils.showResourceDefault(R.string.vst_string_common_network_unavailable);
            return;
        }
        // A cleared actionLayout tag gives null here, which fails the instanceof check, so nothing
        // is sent.
        BaseApplyInfo applyInfo = (BaseApplyInfo) v.getTag();
        if (applyInfo instanceof FriendApplyInfo) {
            FriendApplyInfo fInfo = (FriendApplyInfo) v.getTag();
            MomentFileHelper.checkLocalFile(fInfo);
            // checkLocalFile runs on the info first, and then the application result is sent with
            // the user's id, name and the module the application came from.
            FriendApi.dealFriendApply(fInfo.getUserId(), fInfo.getUserName(), true, fInfo.getModule());
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Only FriendApplyInfo items open the home page; other item types ignore the tap.
        if (getItem(position) instanceof FriendApplyInfo) {
            FriendHomeUI.startActivity(getContext(), ((BaseApplyInfo)getItem(position)).getUserId(), 9, 2, getContext().getClass().getSimpleName());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        final BaseApplyInfo applyInfo = (BaseApplyInfo) getItem(position);
        String[] items = new String[]{getString(R.string.vst_string_default_delete)};
        AlertDialogEx.Builder builder = new AlertDialogEx.Builder(getContext());
        builder.setTitle(R.string.common_please_select);
        builder.setItems(items, (dialog, which) -> {
            switch (which) {
            case 0:
                // The state update runs on Dispatcher's common thread instead of the UI thread
                // that delivered the dialog click.
                Dispatcher.runOnCommonThread(() -> {
                    if (applyInfo instanceof FriendApplyInfo) {
                        FriendManager.updateFriendApplyState(applyInfo.getUserId(), applyInfo.getApplyState());
                    }
                });
                break;
            }
        });
        Dialog dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Returning true marks the long press as consumed.
        return true;
    }

    private static class ViewHolder {
        WebImageProxyView avatar;
        TextView nickname, detail, actionText, applyTime;
        View actionButton;
        View actionLayout;

        public ViewHolder(View v) {
            avatar = (WebImageProxyView) v.findViewById(R.id.icon_avatar);
            nickname = (TextView) v.findViewById(R.id.text_nickname);
            detail = (TextView) v.findViewById(R.id.text_detail);
            actionText = (TextView) v.findViewById(R.id.text_action);
            actionButton = v.findViewById(R.id.btn_action);
            applyTime = (TextView) v.findViewById(R.id.friend_apply_time);
            actionLayout = v.findViewById(R.id.btn_action_layout);
        }
    }

}
