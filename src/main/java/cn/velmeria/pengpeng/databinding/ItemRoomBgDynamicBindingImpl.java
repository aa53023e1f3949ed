/*
 * Drives the dynamic-background item from four nullable variables: selection, name, a list of
 * magic entries and lock state. Each setter stores its value, ORs in its own dirty bit (0x1
 * selected, 0x2 name, 0x4 list, 0x8 locked) and requests a rebind, while invalidateAll sets 0x10.
 * executeBindings computes derived values only for the bits that changed and then updates just the
 * views that depend on them. A view is touched when its own bit or 0x10 is set. Null Booleans
 * count as false, and a null list counts as empty.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import group.ViewVisibility;

import java.util.List;

import vip.binding.ViewActivation;

/**
 * Item使用动态背景.
 */
public class ItemRoomBgDynamicBindingImpl extends ItemRoomBgDynamicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * bgSvgaImageView and dynamicMagicRecyclerView go to slots 5 and 6. Slots 0 to 4 hold the
     * root, bgCardViewFrame, lockImg, mboundView3 and bgNameText.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bgSvgaImageView, 5);
        sViewsWithIds.put(R.id.dynamicMagicRecyclerView, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView3;

    public ItemRoomBgDynamicBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one more than the highest slot, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemRoomBgDynamicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[4]
            , (SVGAImageView) bindings[5]
            , (RecyclerView) bindings[6]
            , (ImageView) bindings[2]
            );
        // These three views plus mboundView0 and mboundView3 receive bound values and have their
        // mapping tags cleared. The SVGA view and the RecyclerView are only exposed.
        this.bgCardViewFrame.setTag(null);
        this.bgNameText.setTag(null);
        this.lockImg.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit sits above the four variable bits, so it lies inside every
                // mask used in executeBindings.
                mDirtyFlags = 0x10L;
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
        // Dispatches on variable id. The casts throw ClassCastException if a value of the wrong
        // type is passed for a known id.
        if (25 == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (37 == variableId) {
            setRoomBgName((String) variable);
        }
        else if (29 == variableId) {
            // The unchecked cast accepts any List. Element types are not checked at this point.
            setMagicInfos((List<chatroom.core.magic.MagicInfo>) variable);
        }
        else if (22 == variableId) {
            setIsLocked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable Boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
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
    public void setMagicInfos(@Nullable List<chatroom.core.magic.MagicInfo> MagicInfos) {
        this.mMagicInfos = MagicInfos;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setIsLocked(@Nullable Boolean IsLocked) {
        this.mIsLocked = IsLocked;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock guards only the swap of the flags. Variable fields are read outside it, so a
        // concurrent setter may be seen now and again on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isSelected = mIsSelected;
        java.lang.String roomBgName = mRoomBgName;
        int sizeMagicInfos = 0;
        boolean isLocked = false;
        // True only for a non-empty list. Example: a list of 3 gives size 3, so this is true,
        // while null or an empty list gives size 0, so it is false.
        boolean javaLangBooleanFalseIsMagicInfosSize = false;
        java.util.List<chatroom.core.magic.MagicInfo> magicInfos = mMagicInfos;
        java.lang.Boolean isLocked1 = mIsLocked;
        boolean isSelected1 = false;

        // Masks 0x11 pair each variable's bit with the refresh bit. A null isSelected leaves
        // isSelected1 at false.
        if ((dirtyFlags & 0x11L) != 0) {
                if (isSelected != null) {
                    // read isSelected.booleanValue()
                    isSelected1 = isSelected.booleanValue();
                }
        }
        // The size is computed only when the list or full refresh is dirty. Otherwise both derived
        // values keep their defaults and are not used below.
        if ((dirtyFlags & 0x14L) != 0) {

                // read magicInfos != null ? magicInfos.size() : 0
                sizeMagicInfos = ((magicInfos) != (null)) ? (magicInfos).size() : (0);


                // read (magicInfos != null ? magicInfos.size() : 0) > 0
                javaLangBooleanFalseIsMagicInfosSize = (sizeMagicInfos) > (0);
        }
        // A null isLocked leaves the lock icon treated as unlocked, that is, false.
        if ((dirtyFlags & 0x18L) != 0) {

                if (isLocked1 != null) {
                    // read isLocked.booleanValue()
                    isLocked = isLocked1.booleanValue();
                }
        }
        // mboundView3 is shown only while the list has at least one entry.
        if ((dirtyFlags & 0x14L) != 0) {
            ViewVisibility.setVisible(this.mboundView3, javaLangBooleanFalseIsMagicInfosSize);
        }
        // Selection is expressed as the activated state of bgCardViewFrame, not as visibility.
        if ((dirtyFlags & 0x11L) != 0) {
            ViewActivation.setActivated(this.bgCardViewFrame, isSelected1);
        }
        // Bit 0x2 (name) or 0x10 (refresh) rewrites the name text.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bgNameText, roomBgName);
        }
        // lockImg is visible exactly when the locked value is true.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewVisibility.setVisible(this.lockImg, isLocked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): roomBgName
        flag 2 (0x4L): magicInfos
        flag 3 (0x8L): isLocked
        flag 4 (0x10L): null
    flag mapping end*/
}
