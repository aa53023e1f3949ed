/*
 * Binds the room background name to bgNameText in the default-background item, the same way as the
 * custom variant but with only one extra view. Setting the name, directly or through variable id
 * 37, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings
 * clears the flags under the lock and updates the text if either bit was set. bgImageDefault is
 * exposed for callers and is never written here.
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

import image.view.WebImageProxyView;

/**
 * Item使用系统默认bg.
 */
public class ItemRoomBgDefaultBindingImpl extends ItemRoomBgDefaultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only bgImageDefault is mapped by id, to slot 2. The root and bgNameText occupy slots 0 and
     * 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bgImageDefault, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemRoomBgDefaultBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 3 covers slots 0 through 2. Adding a view at a higher slot would require a
        // larger count here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRoomBgDefaultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WebImageProxyView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the tag that was used to locate this view while mapping, so the view's tag is
        // free once binding is set up.
        this.bgNameText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x2 bit alone is enough for the 0x3 check in executeBindings, so replacing
                // any pending bits still refreshes the text.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Unlike the dynamic variant, this layout accepts only the name and rejects every other id
        // with false.
        if (37 == variableId) {
            setRoomBgName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRoomBgName(@Nullable String RoomBgName) {
        this.mRoomBgName = RoomBgName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot lets the view update run outside the lock, while new setter calls mark bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String RoomBgName = mRoomBgName;
        // Both a name change (0x1) and a full invalidation (0x2) fall inside mask 0x3. With no
        // bits set, the text is left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bgNameText, RoomBgName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): roomBgName
        flag 1 (0x2L): null
    flag mapping end*/
}
