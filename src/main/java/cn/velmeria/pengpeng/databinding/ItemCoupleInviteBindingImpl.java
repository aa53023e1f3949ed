/*
 * Concrete binding for item_couple_invite. A static table maps each view id to a slot number.
 * mapBindings walks the view tree and fills a nine-slot array, with slot 0 holding the root
 * LinearLayout, and the constructor hands those slots to the parent class. The layout declares no
 * variables or observed fields. As a result, setVariable stores nothing, onFieldChange reports no
 * change, and executeBindings only clears the dirty flag that invalidateAll sets.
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

public class ItemCoupleInviteBindingImpl extends ItemCoupleInviteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 index the array filled by mapBindings. Slot 0 is kept for the root, which
        // is why the size passed below is 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTips, 1);
        sViewsWithIds.put(R.id.alpha, 2);
        sViewsWithIds.put(R.id.layoutItem, 3);
        sViewsWithIds.put(R.id.iconAvatar, 4);
        sViewsWithIds.put(R.id.textNickname, 5);
        sViewsWithIds.put(R.id.myGenderAndAge, 6);
        sViewsWithIds.put(R.id.mark, 7);
        sViewsWithIds.put(R.id.tvInvite, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemCoupleInviteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemCoupleInviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing is observed. Casts follow the parent constructor's
        // parameter order, not slot order: for example, alpha comes from slot 2 and goes first,
        // while tvTips comes from slot 1 and goes last.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (CircleWebImageProxyView) bindings[4]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root view's plain tag. setRootTag then records this binding on the root, so
        // the binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, because there are no variables needing their own bits.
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
        // Returns true for any variableId without keeping the value.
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
            // After this, hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
