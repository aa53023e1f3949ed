/*
 * Binds the static-background item from two nullable variables: the list of magic entries and the
 * background name. setMagicInfos sets dirty bit 0x1, setRoomBgName sets 0x2, and invalidateAll
 * sets 0x4. Each setter then requests a rebind. executeBindings clears the flags under the lock,
 * writes the name into bgNameText, and shows mboundView1 only while the list is non-empty.
 * bgCardViewFrame, bgImage and magicRecyclerView are exposed to callers but never written here.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import group.ViewVisibility;

import image.view.WebImageProxyView;

import java.util.List;

/**
 * Item使用静态背景.
 */
public class ItemRoomBgStaticBindingImpl extends ItemRoomBgStaticBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The three unbound views occupy slots 3 to 5. The root, mboundView1 and bgNameText take slots
     * 0 to 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bgCardViewFrame, 3);
        sViewsWithIds.put(R.id.bgImage, 4);
        sViewsWithIds.put(R.id.magicRecyclerView, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ItemRoomBgStaticBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 covers slots 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemRoomBgStaticBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (WebImageProxyView) bindings[4]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[5]
            );
        // Only the views written by executeBindings, and the root, have their mapping tags cleared
        // here.
        this.bgNameText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the highest bit, so it falls inside both the 0x5 and 0x6 masks and
                // refreshes every bound view.
                mDirtyFlags = 0x4L;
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
        // Only ids 29 and 37 are accepted, and any other id returns false. A non-List value for 29
        // fails the cast.
        if (29 == variableId) {
            setMagicInfos((List<chatroom.core.magic.MagicInfo>) variable);
        }
        else if (37 == variableId) {
            setRoomBgName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMagicInfos(@Nullable List<chatroom.core.magic.MagicInfo> MagicInfos) {
        this.mMagicInfos = MagicInfos;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setRoomBgName(@Nullable String RoomBgName) {
        this.mRoomBgName = RoomBgName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<chatroom.core.magic.MagicInfo> magicInfos = mMagicInfos;
        int sizeMagicInfos = 0;
        boolean javaLangBooleanFalseIsMagicInfosSize = false;
        java.lang.String roomBgName = mRoomBgName;

        // Runs when the list changed (0x1) or on full refresh (0x4). Example: an empty list gives
        // size 0, so the flag is false.
        if ((dirtyFlags & 0x5L) != 0) {

                // read magicInfos != null ? magicInfos.size() : 0
                sizeMagicInfos = ((magicInfos) != (null)) ? (magicInfos).size() : (0);


                // read (magicInfos != null ? magicInfos.size() : 0) > 0
                javaLangBooleanFalseIsMagicInfosSize = (sizeMagicInfos) > (0);
        }
        // Mask 0x6 means the name bit or full refresh. A list change alone leaves the text
        // untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bgNameText, roomBgName);
        }
        // Uses the same mask as the size computation, so the visibility flag set above is always
        // fresh when it is applied.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewVisibility.setVisible(this.mboundView1, javaLangBooleanFalseIsMagicInfosSize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): magicInfos
        flag 1 (0x2L): roomBgName
        flag 2 (0x4L): null
    flag mapping end*/
}
