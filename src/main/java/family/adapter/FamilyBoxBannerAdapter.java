/*
 * Banner adapter that draws each FamilyBoxProgressBean as one box page. The box state chooses the
 * icon, the receive mark and the lock overlay. Honor boxes use fixed drawables, while other boxes
 * get icons from FamilyBoxHelper keyed by one-based page position.
 */
package family.adapter;

import family.ui.FamilyBoxHelper;

import android.view.View;

import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.WidgetFamilyBoxBinding;

import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import family.model.FamilyBoxProgressBean;

public class FamilyBoxBannerAdapter extends BaseBannerAdapter<FamilyBoxProgressBean> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.widget_family_box;
    }

    @Override
    protected void bindData(BaseViewHolder<FamilyBoxProgressBean> holder, FamilyBoxProgressBean item, int position, int pageSize) {
        // The item view is reused between pages, so each visibility is set explicitly on every
        // bind.
        WidgetFamilyBoxBinding binding = WidgetFamilyBoxBinding.bind(holder.itemView);
        binding.ivReceive.setVisibility(item.getBoxState() == 1 ? View.VISIBLE : View.GONE);
        // The lock shows only for honor boxes still in state 0.
        binding.lockGroup.setVisibility(item.getBoxState() == 0 && item.isHonorBox() ? View.VISIBLE : View.GONE);
        // A state other than 0, 1 or 2 leaves the icon from the view's previous bind.
        switch (item.getBoxState()) {
            case 0: {
                // position + 1 makes the first page ask for icon 1.
                binding.ivBox.setImageResource(item.isHonorBox() ? R.drawable.icon_family_box_honor : FamilyBoxHelper.getBoxIconRes(position + 1));
                break;
            }
            case 1: { //可领取
                binding.ivBox.setImageResource(item.isHonorBox() ? R.drawable.icon_family_box_receive_honor : FamilyBoxHelper.getBoxReceiveIconRes(position + 1));
                break;
            }
            case 2: { //开启
                binding.ivBox.setImageResource(item.isHonorBox() ? R.drawable.icon_family_box_open_honor : FamilyBoxHelper.getBoxOpenIconRes(position + 1));
                break;
            }
        }
        // Appending "" turns the count into text before it is shown.
        binding.tvProgress.setText(item.getBoxNum() + "");
    }

}
