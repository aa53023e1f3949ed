/*
 * Concrete binding for item_couple_rank. A static table maps seven view ids to slots 1 to 7.
 * mapBindings fills an eight-slot array whose slot 0 is the root, and that root becomes the llItem
 * field. The layout has no variables or observed fields. So setVariable keeps nothing,
 * onFieldChange never reports a change, and executeBindings only resets the dirty flag raised by
 * invalidateAll.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

public class ItemCoupleRankBindingImpl extends ItemCoupleRankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvCount, 1);
        sViewsWithIds.put(R.id.head1, 2);
        sViewsWithIds.put(R.id.head2, 3);
        sViewsWithIds.put(R.id.imageRingView, 4);
        sViewsWithIds.put(R.id.tvName1, 5);
        sViewsWithIds.put(R.id.tvName2, 6);
        sViewsWithIds.put(R.id.tvAccompanyValue, 7);
    }

    public ItemCoupleRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root in slot 0 plus seven views with ids. The root has no entry in the
        // table, which is why llItem is reached through slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemCoupleRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. Casts follow the parent's parameter order: for example, tvCount comes
        // from slot 1 but is the sixth view argument.
        super(bindingComponent, root, 0
            , (CircleWebImageProxyView) bindings[2]
            , (CircleWebImageProxyView) bindings[3]
            , (WebImageProxyView) bindings[4]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[7]
            , (TextView) bindings[1]
            , (NobleIconNameView) bindings[5]
            , (NobleIconNameView) bindings[6]
            );
        // llItem is the root from slot 0. Its plain tag is cleared before setRootTag records this
        // binding on the same view.
        this.llItem.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, since nothing else can change.
                mDirtyFlags = 0x1L;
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
        // Returns true for any variableId without storing the value.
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
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set, and the constructor's invalidateAll then replaces that with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
