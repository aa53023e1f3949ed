/*
 * Concrete binding for header_item_renlalia, a layout with no variables, no included layouts and
 * no observed fields. The public constructor collects the views with mapBindings. The private
 * constructor casts each slot to its field type, tags the root and marks the binding dirty; the
 * rebind cycle then just clears that mark. hasPendingBindings, invalidateAll and executeBindings
 * share mDirtyFlags under the instance lock.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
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

import noble.widget.NobleIconNameView;

public class HeaderItemRenlaliaBindingImpl extends HeaderItemRenlaliaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the slot number for each view id, with slot 0 reserved for the root. For example,
     * R.id.ivCharm maps to slot 13, which becomes the ivCharm argument, the third view passed to
     * the parent constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvNoData, 1);
        sViewsWithIds.put(R.id.llDataSet, 2);
        sViewsWithIds.put(R.id.headerBg, 3);
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.ivUnit, 5);
        sViewsWithIds.put(R.id.tvCount, 6);
        sViewsWithIds.put(R.id.nobleIconNameRankHeader, 7);
        sViewsWithIds.put(R.id.llGender, 8);
        sViewsWithIds.put(R.id.ivGender, 9);
        sViewsWithIds.put(R.id.tvAge, 10);
        sViewsWithIds.put(R.id.ivPlace, 11);
        sViewsWithIds.put(R.id.tvPlace, 12);
        sViewsWithIds.put(R.id.ivCharm, 13);
        sViewsWithIds.put(R.id.ivGrade, 14);
        sViewsWithIds.put(R.id.ivWealth, 15);
    }
    /**
     * The RelativeLayout root, taken from slot 0.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public HeaderItemRenlaliaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 covers slot 0 plus slots 1 to 15 listed above; adding a view means raising this
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HeaderItemRenlaliaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are declared; onFieldChange below returns false for any input.
        super(bindingComponent, root, 0
            , (CircleWebImageProxyView) bindings[4]
            , (ImageView) bindings[3]
            , (ImageView) bindings[13]
            , (ImageView) bindings[9]
            , (ImageView) bindings[14]
            , (ImageView) bindings[11]
            , (ImageView) bindings[5]
            , (ImageView) bindings[15]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[8]
            , (NobleIconNameView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Removes the tag from the root; setRootTag then records this binding on it, so
        // DataBindingUtil.getBinding(root) returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction or invalidateAll until executeBindings clears the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so nothing is stored and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the only work here, since no view is bound to
            // data.
            mDirtyFlags = 0;
        }
    }
    /**
     * Initialized before the constructor body runs, so the invalidateAll call there overwrites it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
