/*
 * Binds moment entries to picture tiles: each row shows the first attachment as a rounded image
 * plus an optional type badge, and opens the moment's detail screen when the picture is tapped.
 * Rows reuse inflated views through a ViewHolder kept in the view tag, and every bind reassigns
 * the badge and the click listener for the current item.
 */
package home.adapter;

import app.gift.ImageLoader2;

import analytics2.StatisticsReporter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.velmeria.pengpeng.R;

import common.ui.BaseListAdapter;

import image.view.WebImageProxyView;

import java.util.ArrayList;
import java.util.List;

import moment.model.AttachInfo;
import moment.model.MomentInfo;
import moment.ui.MomentDetailsNewUI;

/**
 * 瀑布流列表
 */

public class MomentPicAdapter extends BaseListAdapter<MomentInfo> implements View.OnClickListener {

    public MomentPicAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public View getView(final MomentInfo info, int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // First use of this row: inflate it and cache the child lookups in the tag so later binds
        // skip findViewById.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.layout_discover_moment_pic, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        List<AttachInfo> infoList = info.getMomentAttach().getAttachList();
        // Moments with a null or empty attachment list load no image here.
        if (infoList != null && infoList.size() > 0) {
            ViewHolder.getPictureView(holder).setRoundParams(ImageLoader2.getInstance().getRoundParams());
            ImageLoader2.getInstance().display(infoList.get(0), ViewHolder.getPictureView(holder), ImageLoader2.getInstance().getDefaultOptions());
        }
        updateTypeIcon(info.getType(), ViewHolder.getTypeView(holder));

        // Set on every bind because the lambda captures this row's info; a recycled view would
        // otherwise open the moment it showed before.
        ViewHolder.getPictureView(holder).setOnClickListener(view -> openMomentDetail(info, view));

        return convertView;
    }

    @Override
    public void onClick(View view) {
    }

    private void openMomentDetail(MomentInfo info, View view) {
        // The statistic is reported before the detail screen is started.
        StatisticsReporter.report(28);
        MomentDetailsNewUI.startActivity(getContext(), new MomentDetailsNewUI.StartBuilder(info));
    }

    private void updateTypeIcon(int type, ImageView view) {
        // Types 2, 3 and 4 share one badge drawable, 6 and 10 another; any other type hides the
        // badge with GONE so it takes no space.
        switch (type) {
            case 2:
            case 3:
            case 4:
                view.setImageResource(R.drawable.icon_moment_hot_type_record);
                view.setVisibility(View.VISIBLE);
                break;
            case 6:
            case 10:
                view.setImageResource(R.drawable.icon_moment_hot_type_video);
                view.setVisibility(View.VISIBLE);
                break;
            default:
                view.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Holds the two child views found once per inflated row; the adapter reads them through the
     * static getters.
     */
    public static class ViewHolder  {

        private View itemView;
        private WebImageProxyView pictureView;
        private ImageView typeView;

        public ViewHolder(View view) {
            itemView = view;
            pictureView = (WebImageProxyView) itemView.findViewById(R.id.moment_picture);
            typeView = (ImageView) itemView.findViewById(R.id.moment_picture_type);
        }

        static WebImageProxyView getPictureView(ViewHolder holder) {
            return holder.pictureView;
        }

        static ImageView getTypeView(ViewHolder holder) {
            return holder.typeView;
        }
    }
}
