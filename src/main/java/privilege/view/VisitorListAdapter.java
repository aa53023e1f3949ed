/*
 * Inflates one row view per VisitorBean and appends it directly to the given parent, showing the
 * bean's icon resource through the shared web image presenter and its text in the content field.
 */
package privilege.view;

import app.gift.WebImageManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import java.util.List;

import privilege.model.VisitorBean;

public class VisitorListAdapter {

    private LayoutInflater inflater;

    /**
     * All views are added inside the constructor, so calling it twice on the same parent adds the
     * rows twice.
     */
    public VisitorListAdapter(Context context, ViewGroup parent, List<VisitorBean> dataList) {
        inflater = LayoutInflater.from(context);
        addVisitorViews(parent, dataList);
    }

    private void addVisitorViews(ViewGroup parent, List<VisitorBean> dataList) {
        for (VisitorBean tmp : dataList) {
            // Inflated with attachToRoot false so the parent's layout params apply, and the view
            // is then added explicitly below.
            View report = inflater.inflate(R.layout.item_privilege_visitor, parent, false);
            WebImageProxyView icon = (WebImageProxyView) report.findViewById(R.id.icon);
            WebImageManager.INSTANCE.getPresenter().displayResource(tmp.getIconId(), icon);
            ((TextView) report.findViewById(R.id.content)).setText(tmp.getContent());
            parent.addView(report);
        }
    }

}
