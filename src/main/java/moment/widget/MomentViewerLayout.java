/*
 * Shows up to three viewer avatars as overlapping circles. The inflated layout's children are
 * collected in reverse order. Each setData call hides every child, then sizes, offsets and loads
 * the first up to three. The int overload loads by user id at 28dp with 20dp steps, and the
 * ViewerInfo overload uses the given avatar URLs at 20dp with 16dp steps.
 */
package moment.widget;

import app.gift.ImageLoader2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import moment.model.ViewerInfo;

public class MomentViewerLayout extends RelativeLayout {

    /**
     * The circle children in reverse child order, so index 0 is the last child. Later children
     * draw on top in a ViewGroup, so the first viewer appears uppermost.
     */
    private List viewerViews;
    private String displaySize = "xxs";
    private Context context;

    public MomentViewerLayout(Context context) {
        this(context, null);
    }

    public MomentViewerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomentViewerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_moment_viewer, this);
        int count = getChildCount();
        viewerViews = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            // Every child of the inflated layout must be a CircleWebImageProxyView, or this cast
            // throws.
            CircleWebImageProxyView viewerView = (CircleWebImageProxyView) getChildAt(i);
            viewerViews.add(viewerView);
        }
        Collections.reverse(viewerViews);
    }

    public String getDisplaySize() {
        return displaySize;
    }

    public void setData(int... uIds) {
        // Ids past the third are ignored. The loop below assumes the layout has at least as many
        // children as count.
        int count = Math.min(3, uIds.length);

        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < count; i++) {
            CircleWebImageProxyView viewerView = (CircleWebImageProxyView) viewerViews.get(i);
            viewerView.setVisibility(View.VISIBLE);
            LayoutParams layoutParams = (LayoutParams) viewerView.getLayoutParams();

            // Each avatar is 28dp wide with a 20dp step. For example, the third avatar (i = 2)
            // starts at 40dp, so neighbours overlap by 8dp.
            layoutParams.width = ViewHelper.dp2px(context, 28.0f);
            layoutParams.height = ViewHelper.dp2px(context, 28.0f);
            layoutParams.setMarginStart(ViewHelper.dp2px(context, 20 * i));
            viewerView.setLayoutParams(layoutParams);

            int uId = uIds[i];
            ImageLoader2.getAvatarLoader().displayUserAvatar(uId, viewerView, displaySize);
        }
    }

    public void setData(List<ViewerInfo> viewerInfos) {
        int count = Math.min(3, viewerInfos.size());

        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(View.GONE);
        }
        for (int i = 0; i < count; i++) {
            CircleWebImageProxyView viewerView = (CircleWebImageProxyView) viewerViews.get(i);
            viewerView.setVisibility(View.VISIBLE);
            LayoutParams layoutParams = (LayoutParams) viewerView.getLayoutParams();

            // Here avatars are 20dp with a 16dp step, so neighbours overlap by 4dp.
            layoutParams.width = ViewHelper.dp2px(context, 20.0f);
            layoutParams.height = ViewHelper.dp2px(context, 20.0f);
            layoutParams.setMarginStart(ViewHelper.dp2px(context, 16 * i));
            viewerView.setLayoutParams(layoutParams);

            ViewerInfo viewerInfo = viewerInfos.get(i);
            // Loads from the viewer's own avatar URL, while the int overload loads by user id
            // only.
            ImageLoader2.getAvatarLoader().displayAvatar(viewerInfo.getUserId(), viewerInfo.getUserAvatarUrl(), viewerView, displaySize);
        }
    }

    public void setDisplaySize(String displaySize) {
        this.displaySize = displaySize;
    }
}
