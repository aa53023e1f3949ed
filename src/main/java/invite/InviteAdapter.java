package invite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.velmeria.pengpeng.databinding.ItemThirdInviteBinding;

import common.ui.BaseListAdapter;

import java.util.List;

import share.model.ShareModel;

/**
 * The grid of third-party invite channels on the invite task screen (SMS, more, copy link): the
 * channel's icon and name per cell; the screen handles the taps (getItem gives the ShareModel).
 */
public class InviteAdapter extends BaseListAdapter<ShareModel> {

    public InviteAdapter(Context context, List<ShareModel> shareModels) {
        super(context, shareModels);
    }

    @Override
    public View getView(ShareModel item, int position, View convertView, ViewGroup parent) {
        ItemThirdInviteBinding binding;
        if (convertView == null) {
            binding = ItemThirdInviteBinding.inflate(getLayoutInflater(), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemThirdInviteBinding) convertView.getTag();
        }
        if (item.getIconOptions() != null) {
            binding.shareIcon.setOptions(item.getIconOptions());
        } else {
            binding.shareIcon.setIcon(item.getIconRes());
        }
        binding.shareTitle.setText(item.getName());
        return convertView;
    }
}
