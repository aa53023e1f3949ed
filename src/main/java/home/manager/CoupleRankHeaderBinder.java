/*
 * Fills the couple rank header, a layout with three slots bound through HeaderRankCoupleBinding,
 * from the first three entries of a list. bindCoupleRankHeader hides both the no-data view and the
 * data view of every slot, then switches the background block on the list size. It then hands each
 * present entry, with its zero-based position, to a CoupleRankHolder built over the matching slot.
 * Two static helpers recolour a view whose background is a GradientDrawable.
 */
package home.manager;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.context.AppContext;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;
import cn.velmeria.pengpeng.databinding.HeaderRankCoupleBinding;

import couple.model.CoupleRankBean;

import rank2.CoupleRankHolder;

import java.util.List;

public class CoupleRankHeaderBinder {

    private void bindCoupleRankItem(CoupleRankHolder holder, CoupleRankBean data, int position) {
        holder.bind(data,position);
    }

    // 修改颜色
    public static void setGradientColor(View view, int color) {
        // The background must be a GradientDrawable, or this cast throws ClassCastException; color
        // is a packed ARGB value, not a resource id.
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        gradientDrawable.setColor(color);
    }

    public static void setGradientStroke(View view, int width, int colorResId) {
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        // Unlike setGradientColor, the colour here is a resource id resolved against the view's
        // context, and width goes straight to setStroke, which takes pixels.
        gradientDrawable.setStroke(width, ContextCompat.getColor(view.getContext(), colorResId));
    }

    public void bindCoupleRankHeader(View headerView, List<CoupleRankBean> dataList) {
        if (headerView == null || dataList == null) {
            return;
        }
        HeaderRankCoupleBinding coupleBinding = DataBindingUtil.bind(headerView);
        if (coupleBinding != null) {
            ViewHelper.setVisibility(false, coupleBinding.includeFirst.tvNoData, coupleBinding.includeSecond.tvNoData, coupleBinding.includeThird.tvNoData);
            ViewHelper.setVisibility(false, coupleBinding.includeFirst.llHaveData, coupleBinding.includeSecond.llHaveData, coupleBinding.includeThird.llHaveData);
            // An empty list leaves the header block invisible on white, while any entry makes it
            // visible on a transparent background.
            if (dataList.size() <= 0) {
                coupleBinding.rlRankBg.setVisibility(View.INVISIBLE);
                coupleBinding.rlRankBg.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.white));
            } else {
                coupleBinding.rlRankBg.setVisibility(View.VISIBLE);
                coupleBinding.rlRankBg.setBackgroundColor(AppContext.getApplication().getResources().getColor(R.color.transparent));
            }
            if (dataList.size() >= 1) {
                bindCoupleRankItem(CoupleRankHolder.bind(headerView.findViewById(R.id.includeFirst)), dataList.get(0), 0);
            }
            if (dataList.size() >= 2) {
                bindCoupleRankItem(CoupleRankHolder.bind(headerView.findViewById(R.id.includeSecond)), dataList.get(1), 1);
            }
            if (dataList.size() >= 3) {
                bindCoupleRankItem(CoupleRankHolder.bind(headerView.findViewById(R.id.includeThird)), dataList.get(2), 2);
            }
        }
    }
}
