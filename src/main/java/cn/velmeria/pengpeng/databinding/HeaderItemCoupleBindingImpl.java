/*
 * Concrete binding for header_item_couple: it finds the layout's views by id, hands them to the
 * abstract parent's constructor, and keeps a dirty flag for the rebind cycle. The layout has no
 * variables, no included layouts and no observed fields, so the rebind cycle only sets and clears
 * the flag without writing to any view. The public constructor first runs mapBindings over the
 * view tree. The private constructor then casts each array slot to its field type, tags the root
 * and marks the binding dirty.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

public class HeaderItemCoupleBindingImpl extends HeaderItemCoupleBinding {

    /**
     * There are no included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to a slot in the array that mapBindings returns, with slot 0 kept for the
     * root. For example, R.id.header goes to slot 9, which the private constructor casts to
     * CircleWebImageProxyView and passes as the header argument.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvNoData, 1);
        sViewsWithIds.put(R.id.llHaveData, 2);
        sViewsWithIds.put(R.id.headerBg, 3);
        sViewsWithIds.put(R.id.rlImageParent, 4);
        sViewsWithIds.put(R.id.flHeader2Parent, 5);
        sViewsWithIds.put(R.id.header2, 6);
        sViewsWithIds.put(R.id.headerBorder2, 7);
        sViewsWithIds.put(R.id.flHeader, 8);
        sViewsWithIds.put(R.id.header, 9);
        sViewsWithIds.put(R.id.headerBorder, 10);
        sViewsWithIds.put(R.id.imageRingView, 11);
        sViewsWithIds.put(R.id.ivHeadNumber, 12);
        sViewsWithIds.put(R.id.tvCount, 13);
        sViewsWithIds.put(R.id.tvName, 14);
        sViewsWithIds.put(R.id.tvName2, 15);
    }
    /**
     * The layout's root RelativeLayout, taken from slot 0.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public HeaderItemCoupleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: the root plus the 15 ids registered above. A new id needs both a
        // new slot number and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HeaderItemCoupleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[8]
            , (FrameLayout) bindings[5]
            , (CircleWebImageProxyView) bindings[9]
            , (CircleWebImageProxyView) bindings[6]
            , (ImageView) bindings[3]
            , (View) bindings[10]
            , (View) bindings[7]
            , (WebImageProxyView) bindings[11]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[13]
            , (NobleIconNameView) bindings[14]
            , (NobleIconNameView) bindings[15]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag on the root; setRootTag then records this binding on the root so that
        // DataBindingUtil.getBinding(root) returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit is used because there are no variables; it replaces any earlier
                // value, including the all-ones start.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and true is returned for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind: no view is written, and hasPendingBindings
        // returns false afterward.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x1 before the binding
     * is returned.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
