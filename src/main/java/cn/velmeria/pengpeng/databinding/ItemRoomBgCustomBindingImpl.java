/*
 * Binds one nullable string, the room background name, to bgNameText in the custom-background
 * item, using the dirty-flag cycle of ViewDataBinding. setRoomBgName, or setVariable with id 37,
 * stores the value, sets bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 to force a full
 * refresh. executeBindings takes and clears the flags under the lock, then writes the text when
 * either bit was set. The bgImageCustom and changeBgText views are exposed but receive no bound
 * value.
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
 * Item房间背景-自定义bg.
 */
public class ItemRoomBgCustomBindingImpl extends ItemRoomBgCustomBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to their slots in the bindings array:
     * bgImageCustom goes to slot 2 and changeBgText to slot 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bgImageCustom, 2);
        sViewsWithIds.put(R.id.changeBgText, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemRoomBgCustomBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array for slots 0 through 3, which the private
        // constructor reads back by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRoomBgCustomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (WebImageProxyView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.bgNameText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty before the first frame, so the initial name is written even while
        // it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. A pending 0x1 bit is dropped, but 0x2 alone still
                // passes the 0x3 test in executeBindings, so the name is written anyway.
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
        // Any other id returns false, telling the caller that this layout does not declare that
        // variable.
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
        // Copying and zeroing under the lock means a setter that runs during the view update sets
        // a new bit and causes another pass, instead of having that bit wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String RoomBgName = mRoomBgName;
        // Example: after only setRoomBgName the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // text is set. The name is passed to setText unchanged, null included.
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
