/*
 * Holds who viewed a moment: a viewer count, an order id string and a list of ViewerInfo. copy
 * overwrites the count and the order id and refills the existing list, so references to the list
 * stay valid.
 */
package moment.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MomentViewer implements Serializable {

    private static final long serialVersionUID = 1L;

    private int mViewerNum;

    private String mOrderId;

    private List<ViewerInfo> mViewerList;

    public MomentViewer() {
        mViewerList = new ArrayList<>();
        // The order id starts as the string "0", not null.
        mOrderId = "0";
    }

    public void copy(MomentViewer viewer) {
        mOrderId = viewer.getOrderId();
        mViewerNum = viewer.getViewerNum();

        // Clear first so the copied entries replace the old ones; the ViewerInfo objects are
        // shared, not cloned.
        mViewerList.clear();
        mViewerList.addAll(viewer.getViewerList());
    }

    public String getOrderId() {
        return mOrderId;
    }

    /**
     * Returns the live list; no setter swaps it out.
     */
    public List<ViewerInfo> getViewerList() {
        return mViewerList;
    }

    public int getViewerNum() {
        return mViewerNum;
    }

    public void setOrderId(String orderId) {
        this.mOrderId = orderId;
    }

    public void setViewerNum(int viewerNum) {
        this.mViewerNum = viewerNum;
    }
}
