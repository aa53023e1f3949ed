/*
 * Concrete binding for item_moment_hotspot. Its constructor collects the layout's views into an
 * eight-slot array and passes seven of them to the parent constructor, picking each by the slot
 * its id was given in sViewsWithIds. The layout has no variables or observable fields, so a rebind
 * only clears a dirty flag. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under this object's lock.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

/**
 * Realizes item_moment_hotspot.xml布局
 */
public class ItemMomentHotspotBindingImpl extends ItemMomentHotspotBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to an array slot. Slot 0 holds the root, which is why mapBindings is asked
     * for 8 slots for seven ids.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivAvatar2, 1);
        sViewsWithIds.put(R.id.ivAvatar1, 2);
        sViewsWithIds.put(R.id.tvName1, 3);
        sViewsWithIds.put(R.id.tvLink, 4);
        sViewsWithIds.put(R.id.tvName2, 5);
        sViewsWithIds.put(R.id.tvContent, 6);
        sViewsWithIds.put(R.id.giftIcon, 7);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts non-zero, so the binding reports pending work until the first executeBindings call.
     */
    private long mDirtyFlags = -1L;

    public ItemMomentHotspotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's view tree once and fills the array by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMomentHotspotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] viewBindings) {
        // No observable fields, hence 0. The casts follow the slot table: for example, giftIcon
        // comes from slot 7 and ivAvatar1 from slot 2.
        super(bindingComponent, root, 0
                , (WebImageProxyView) viewBindings[7]
                , (CircleWebImageProxyView) viewBindings[2]
                , (CircleWebImageProxyView) viewBindings[1]
                , (TextView) viewBindings[6]
                , (TextView) viewBindings[4]
                , (TextView) viewBindings[3]
                , (TextView) viewBindings[5]
        );
        this.rootLayout = (ConstraintLayout) viewBindings[0];
        // The root tag is cleared first, then setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write ordered against reads in hasPendingBindings and the reset in
        // executeBindings on other threads.
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables in this layout, so every id is reported as set and nothing is
        // stored.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; callers fill the views directly through the public fields.
            mDirtyFlags = 0;
        }
    }
}
