/*
 * Shows expression items as rows of an image plus a name and turns a tap on a row into a chat-room
 * request chosen by the item's concrete type. getView inflates or reuses a row, bindView fills it,
 * and setClickListener wires the tap to handleClick. Items of type ExpressionModel (noble ones
 * included) get their image through the room session manager on a background dispatcher, while
 * game and seat items show a local drawable. The one piece of adapter state, bottomPadding, is
 * read each time a row is bound.
 */
package chatroom.expression.adapter;

import app.config.NobleLevelManager;
import app.configtable.ConfigTableManager;
import app.analytics.UserHonorCache;
import app.chatroom.room.RoomManagerHub;
import app.expression.ExpressionItem;
import app.gift.ImageLoader2;
import app.request.ChatRoomRequest;
import toast.ToastUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import chatroom.expression.model.ExpressionGameMode;
import chatroom.expression.model.ExpressionModel;
import chatroom.expression.model.ExpressionNobleModel;
import chatroom.expression.model.ExpressionSeatModel;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import common.configtable.model.NobleLevel;
import common.ui.BaseListAdapter;

import image.view.WebImageProxyView;

public class ExpressionAdapter extends BaseListAdapter<ExpressionItem> {
    /**
     * Bottom padding in dp for every row; 0 means keep the padding from the layout, and any other
     * value replaces only the bottom edge.
     */
    private int bottomPadding = 0;
    /**
     * Kept for inflating rows and resolving item drawables.
     */
    private Context context;

    public ExpressionAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Fills a row from its item; the padding is reapplied on every bind because rows are recycled.
     */
    private void bindView(final ExpressionItem expressionItem, ViewHolder viewHolder) {
        // With bottomPadding 8 the bottom becomes ViewHelper.dp2px(8) pixels, while start, top and
        // end keep the row's current values.
        ViewHolder.getItemView(viewHolder).setPadding(
                ViewHolder.getItemView(viewHolder).getPaddingStart(),
                ViewHolder.getItemView(viewHolder).getPaddingTop(),
                ViewHolder.getItemView(viewHolder).getPaddingEnd(),
                bottomPadding == 0 ? ViewHolder.getItemView(viewHolder).getPaddingBottom() : ViewHelper.dp2px(bottomPadding)
        );
        if (expressionItem != null) {
            // ExpressionNobleModel extends ExpressionModel, so noble items also take this branch.
            if (expressionItem instanceof ExpressionModel) {
                // The image load is posted to the common thread, so it can finish after this
                // method returns.
                Dispatcher.runOnCommonThread(() ->
                        RoomManagerHub.getSessionManager().display3(0, ViewHolder.getImageView(viewHolder), (ExpressionModel) expressionItem));
            } else if (expressionItem instanceof ExpressionGameMode) {
                ImageLoader2.getInstance().showDrawable(expressionItem.getExpressionDrawable(context), ViewHolder.getImageView(viewHolder));
            } else if (expressionItem instanceof ExpressionSeatModel) {
                ImageLoader2.getInstance().showDrawable(expressionItem.getExpressionDrawable(context), ViewHolder.getImageView(viewHolder));
            }
            // The name is set for any non-null item, whatever its type.
            ViewHolder.getTextView(viewHolder).setText(expressionItem.getExpressionName());
        }
    }

    @Override
    public View getView(final ExpressionItem expressionItem, int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row stores its ViewHolder as the view tag, so a recycled row can skip the
        // findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_entertainment, parent, false);
            ViewHolder.setItemView(viewHolder, convertView);
            ViewHolder.setTextView(viewHolder, convertView.findViewById(R.id.entertainment_text_item));
            ViewHolder.setImageView(viewHolder, convertView.findViewById(R.id.entertainment_img));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindView(expressionItem, viewHolder);
        // The listener is replaced on each bind so a recycled row acts on its current item, not
        // the one it showed before.
        setClickListener(convertView, expressionItem);
        return convertView;
    }

    private void handleClick(final ExpressionItem expressionItem, View v) {
        // The noble check must come before the ExpressionModel check; as a subclass, a noble item
        // would otherwise skip the privilege test.
        if (expressionItem instanceof ExpressionNobleModel) {
            UserHonor honor = UserHonorCache.getHonor(MasterManager.getMasterId());
            NobleLevelManager nobleLevelManager = ConfigTableManager.INSTANCE.getTable(NobleLevelManager.class);
            // If the noble table is not loaded, no request is sent, but the message below still
            // goes out.
            if (nobleLevelManager != null) {
                NobleLevel nobleLevel = nobleLevelManager.getNobleLevel(honor.getNoble());
                // Users without the room noble emoji privilege get a toast instead of the request.
                if (nobleLevel.hasPrivilege(NobleLevel.NoblePrivilegeIndex.ROOM_NOBLE_EMOJI)) {
                    ChatRoomRequest.setDynamicExpression(((ExpressionNobleModel) expressionItem).getExpressionID());
                } else {
                    ToastUtils.showResource(R.string.vst_string_has_not_enough_noble_level_not_uses);
                }
            }
        } else if (expressionItem instanceof ExpressionModel) {
            ChatRoomRequest.setDynamicExpression(((ExpressionModel) expressionItem).getExpressionID());
        } else if (expressionItem instanceof ExpressionGameMode) {
            ExpressionGameMode expressionGameMode = (ExpressionGameMode) expressionItem;
            // Game items send their id together with the min and max bounds of the random result.
            ChatRoomRequest.setRandomExpression(expressionGameMode.getGameId(), expressionGameMode.getMinNum(), expressionGameMode.getMaxNum());
        } else if (expressionItem instanceof ExpressionSeatModel) {
            ChatRoomRequest.setAction(((ExpressionSeatModel) expressionItem).getExpressionId());
        }
        // Every tap ends with this message, including taps refused by the noble check and taps on
        // unmatched item types.
        MessageProxy.sendEmptyMessage(40120271);
    }

    private void setClickListener(View view, final ExpressionItem expressionItem) {
        view.setOnClickListener(v -> handleClick(expressionItem, v));
    }

    /**
     * Holds one row's views; its static accessors are the only way the adapter reads or writes
     * them.
     */
    private static class ViewHolder {
        private WebImageProxyView imageView;    //动态表情对应的拉取图片
        private TextView textView;      //动态表情名字
        private View itemView;  //item的view

        private static WebImageProxyView getImageView(ViewHolder viewHolder) {
            return viewHolder.imageView;
        }

        private static void setImageView(ViewHolder viewHolder, WebImageProxyView imageView) {
            viewHolder.imageView = imageView;
        }

        private static TextView getTextView(ViewHolder viewHolder) {
            return viewHolder.textView;
        }

        private static void setTextView(ViewHolder viewHolder, TextView textView) {
            viewHolder.textView = textView;
        }

        private static View getItemView(ViewHolder viewHolder) {
            return viewHolder.itemView;
        }

        private static void setItemView(ViewHolder viewHolder, View itemView) {
            viewHolder.itemView = itemView;
        }
    }

    /**
     * 动态调整该adapter所有动态表情的bottom padding
     *
     * @param bottomPadding bottom padding，单位dp
     */
    public void setBottomPadding(int bottomPadding) {
        // The new value takes effect only on rows bound after this call.
        this.bottomPadding = bottomPadding;
    }
}
