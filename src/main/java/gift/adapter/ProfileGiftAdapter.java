/*
 * Shows a profile's gifts as icon cells with a count, or with the gift's name and a default icon
 * when the count is zero. Each recycled cell keeps its two views in a holder, and both views are
 * set on every bind.
 */
package gift.adapter;

import app.gift.ImageLoader2;
import app.gift.WebImageManager;

import gift2.GiftCache;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import gift.model.Gift;

import image.view.WebImageProxyView;

import java.util.ArrayList;

public class ProfileGiftAdapter extends BaseListAdapter<Gift> {

    public ProfileGiftAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public View getView(final Gift object, int position, View convertView, ViewGroup parent) {
        ProfileGiftHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_profile_gift, null);
            holder = new ProfileGiftHolder();
            holder.icon = convertView.findViewById(R.id.icon_item_gift);
            holder.countText = convertView.findViewById(R.id.text_item_gift_count);
            convertView.setTag(holder);
        } else {
            holder = (ProfileGiftHolder) convertView.getTag();
        }
        // With a count of 0, the text is the gift name from GiftCache and the icon is the default
        // profile drawable. Any other count is shown as a number beside the gift's own icon, so a
        // recycled cell never mixes the two.
        if (object.getGiftCount() == 0) {
            holder.countText.setText(GiftCache.getGiftName(object.getGiftId()));//礼物名
            WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.profile_default_gift_icon, holder.icon);
        } else {
            holder.countText.setText(String.valueOf(object.getGiftCount()));
            ImageLoader2.getGiftLoader().displayGiftIcon(object.getGiftId(), "m", holder.icon);
        }
        return convertView;
    }

    private static class ProfileGiftHolder {
        WebImageProxyView icon;
        TextView countText;
    }
}
