/*
 * A grid adapter that splits the display width evenly across the RangeInfo items. It gives every
 * item the same width and fills in a formatted coin text, a name and an image.
 */
package chatroom.elbelia.adapter;

import app.couple.RangeInfo;

import android.content.Context;
import android.widget.LinearLayout;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MagicFigureAdapter extends BaseQuickAdapter<RangeInfo, BaseViewHolder> {
    private int columnWidth;
    private LinearLayout.LayoutParams itemLayoutParams;

    /**
     * Needs a non-empty list, because the size is the divisor. The width is fixed from the size at
     * construction; a 1080 px display with 4 items gives 270 px columns.
     */
    public MagicFigureAdapter(Context mContext, List<RangeInfo> mozhiRangsList) {
        super(R.layout.item_mozhi_recycler, mozhiRangsList);
        // Sets the base adapter's protected context field, which convert reads for the string
        // resource.
        this.mContext = mContext;
        columnWidth = ViewHelper.getDefaultDisplayWidth(mContext) / mozhiRangsList.size();
        // All item views share this one params object.
        itemLayoutParams = new LinearLayout.LayoutParams(columnWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void convert(BaseViewHolder helper, RangeInfo item) {
        // getIndex fills the placeholder of the string resource, getTag becomes the name, and
        // getRight is used as an image resource id.
        String charmValue = String.format(mContext.getString(R.string.vst_string_chat_room_magic_gift_coin), item.getIndex());
        helper.getConvertView().setLayoutParams(itemLayoutParams);
        helper.setText(R.id.item_mozhi_coin, charmValue)
                .setText(R.id.item_mozhi_name, item.getTag())
                .setImageResource(R.id.item_mozhi_img, item.getRight());
    }
}
