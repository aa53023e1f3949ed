/*
 * Implements the ornament grid item binding with one long of dirty bits. Bits 0x1 to 0x20 stand
 * for the six variables, and 0x40 requests a full refresh. Each setter stores its value, sets its
 * bit, notifies listeners and requests a rebind. executeBindings then takes and clears the bits
 * under the lock, recomputes only the derived values whose inputs are dirty, and pushes them to
 * the views. The view tree is walked once at construction into a 14-slot array whose indices feed
 * the superclass constructor.
 */
package cn.velmeria.pengpeng.databinding;

import ornament.ext.OrnamentUtilsKtKt;

import group.ViewVisibility;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.velmeria.pengpeng.R;

import ornament.model.IUsableOrnament;

public class ItemGvMyOrnamentBindingImpl extends ItemGvMyOrnamentBinding {

    /**
     * The layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id take slots 7 to 13. Slots 0 to 6 hold the root and the six views found
        // by binding tags, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_background, 7);
        sViewsWithIds.put(R.id.img_ornament, 8);
        sViewsWithIds.put(R.id.tvOrnamentActive, 9);
        sViewsWithIds.put(R.id.view_bind_enter_room, 10);
        sViewsWithIds.put(R.id.tvOrnamentAvatarDesc, 11);
        sViewsWithIds.put(R.id.tvOrnamentEdit, 12);
        sViewsWithIds.put(R.id.ivOrnamentEffectTag, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = -1L;

    public ItemGvMyOrnamentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count, indices 0 to 13, that covers every view listed here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemGvMyOrnamentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the superclass's parameter order; a wrong index or type would throw
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (image.view.WebImageProxyView) bindings[8]
            , (cn.velmeria.lmkit.widget.RatioRelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (com.ruffian.library.widget.RTextView) bindings[12]
            , (ornament.widget.OrnamentEnterRoomBindView) bindings[10]
            );
        this.dynamicTv.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rivLoading.setTag(null);
        this.rivSelected.setTag(null);
        this.textDoubleType.setTag(null);
        this.textGainType.setTag(null);
        this.textLeftTime.setTag(null);
        // Attaches this binding to the root so that a later lookup on the same view finds it.
        setRootTag(root);
        // Schedules the first pass so that every view is set from the initial, all-null variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 belongs to every group mask in executeBindings, so this one bit makes the
                // next pass recompute everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no observable fields or child bindings, pending work means only that some dirty
            // bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The numbers are generated variable ids. An unknown id returns false so that the caller
        // knows the variable is not in this layout, and a value of the wrong type throws
        // ClassCastException in the cast.
        if (30 == variableId) {
            setIsSelected((Boolean) variable);
        }
        else if (25 == variableId) {
            setIsDynamicBubble((Boolean) variable);
        }
        else if (51 == variableId) {
            setUsableOrnament((IUsableOrnament) variable);
        }
        else if (28 == variableId) {
            setIsLoadingSelected((Boolean) variable);
        }
        else if (24 == variableId) {
            setIsDouble((Boolean) variable);
        }
        else if (47 == variableId) {
            setShowType((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(@Nullable Boolean IsSelected) {
        // The setter rebinds even when the value has not changed; 0x1 marks isSelected dirty.
        this.mIsSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setIsDynamicBubble(@Nullable Boolean IsDynamicBubble) {
        // 0x2 marks isDynamicBubble dirty.
        this.mIsDynamicBubble = IsDynamicBubble;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setUsableOrnament(@Nullable IUsableOrnament UsableOrnament) {
        // 0x4 marks usableOrnament dirty.
        this.mUsableOrnament = UsableOrnament;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setIsLoadingSelected(@Nullable Boolean IsLoadingSelected) {
        // 0x8 marks isLoadingSelected dirty, and it belongs to the same 0x49 group as isSelected.
        this.mIsLoadingSelected = IsLoadingSelected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setIsDouble(@Nullable Boolean IsDouble) {
        // 0x10 marks isDouble dirty.
        this.mIsDouble = IsDouble;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setShowType(@Nullable String ShowType) {
        // 0x20 marks showType dirty.
        this.mShowType = ShowType;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so no change is ever reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter that runs during this pass
            // sets fresh bits for another pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isSelected = mIsSelected;
        Boolean isDynamicBubble = mIsDynamicBubble;
        IUsableOrnament usableOrnament = mUsableOrnament;
        Boolean isLoadingSelected = mIsLoadingSelected;
        Boolean isDouble = mIsDouble;
        String showType = mShowType;
        boolean isSelectedBoolean = false;
        boolean isSelectedNot = false;
        boolean isDynamicBubbleBoolean = false;
        String usableOrnamentLeftTimeText = null;
        long usableOrnamentDuration = 0;
        boolean usableOrnamentHasDuration = false;
        boolean isDoubleBoolean = false;
        boolean showTypeNotEmpty = false;
        boolean isLoadingSelectedBoolean = false;
        boolean rivSelectedVisible = false;
        boolean rivLoadingVisible = false;

        // 0x49 is isSelected (0x1) plus isLoadingSelected (0x8) plus full refresh (0x40), because
        // both indicator visibilities depend on both flags.
        if ((dirtyFlags & 0x49L) != 0) {
            // read isSelected
            isSelectedBoolean = ViewDataBinding.safeUnbox(isSelected);
            if((dirtyFlags & 0x49L) != 0) {
                if(isSelectedBoolean) {
                        // Branch bits record the outcome within this pass: 0x100 or 0x80 for
                        // selected or not, and 0x400 or 0x200 for not-selected or not.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read !isSelected
            isSelectedNot = !isSelectedBoolean;
            if((dirtyFlags & 0x49L) != 0) {
                if(isSelectedNot) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // read isDynamicBubble
            isDynamicBubbleBoolean = ViewDataBinding.safeUnbox(isDynamicBubble);
        }
        // A null ornament keeps the duration at 0 and the text at null, so the left-time view is
        // cleared and hidden.
        if ((dirtyFlags & 0x44L) != 0) {
                if (usableOrnament != null) {
                    // read usableOrnament.duration
                    usableOrnamentDuration = usableOrnament.getDuration();
                    // read usableOrnament.leftTimeText
                    usableOrnamentLeftTimeText = usableOrnament.getLeftTimeText();
                }
                // read usableOrnament.duration > 0
                usableOrnamentHasDuration = usableOrnamentDuration > 0;
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // read isDouble
            isDoubleBoolean = ViewDataBinding.safeUnbox(isDouble);
        }
        // Both null and an empty string count as empty here.
        if ((dirtyFlags & 0x60L) != 0) {
                // read !TextUtils.isEmpty(showType)
                showTypeNotEmpty = !TextUtils.isEmpty(showType);
        }
        // One of 0x100 or 0x400 is always set whenever the 0x49 group ran, so the loading flag is
        // read in every such pass.
        if ((dirtyFlags & 0x500L) != 0) {
            // read isLoadingSelected
            isLoadingSelectedBoolean = ViewDataBinding.safeUnbox(isLoadingSelected);
            if ((dirtyFlags & 0x100L) != 0) {
                // read !isLoadingSelected
                rivSelectedVisible = !isLoadingSelectedBoolean;
            }
        }
        // For example, selected true with loading false shows only the check mark, selected false
        // with loading true shows only the progress bar, and selected true with loading true hides
        // both.
        if ((dirtyFlags & 0x49L) != 0) {
            // selected and not loading shows the check mark, not selected and loading shows the progress
            if (!isSelectedBoolean) {
                rivSelectedVisible = false;
            }
            rivLoadingVisible = isSelectedNot ? isLoadingSelectedBoolean : false;
        }

        if ((dirtyFlags & 0x42L) != 0) {
            OrnamentUtilsKtKt.setViewVisible(this.dynamicTv, isDynamicBubbleBoolean);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            ViewVisibility.setVisible(this.rivLoading, rivLoadingVisible);
            ViewVisibility.setVisible(this.rivSelected, rivSelectedVisible);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            ViewVisibility.setVisible(this.textDoubleType, isDoubleBoolean);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // The text is written even when it is empty, so stale text does not remain behind the
            // hidden view.
            TextViewBindingAdapter.setText(this.textGainType, showType);
            ViewVisibility.setVisible(this.textGainType, showTypeNotEmpty);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.textLeftTime, usableOrnamentLeftTimeText);
            // The view shows only for a positive duration; a duration of 0 or less hides it,
            // whatever the text.
            ViewVisibility.setVisible(this.textLeftTime, usableOrnamentHasDuration);
        }
    }

}
