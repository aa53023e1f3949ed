/*
 * Drives the ornament grid item from six variables with a dirty-bit scheme. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later snapshots and
 * clears those bits and updates only the views whose inputs changed. Bits 0x1 through 0x20 belong
 * to isSelected, isDynamicBubble, usableOrnament, isLoadingSelected, isDouble and showType, in
 * that order, and 0x40 means refresh everything. The selected and loading flags combine into two
 * indicators that are never both shown; each of the other variables controls one view's text or
 * visibility.
 */
package cn.velmeria.pengpeng.databinding;

import ornament.ext.OrnamentUtilsKtKt;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

import group.ViewVisibility;

import ornament.model.IUsableOrnament;

@SuppressWarnings("unchecked")
public class ItemGvMyOrnamentNewBindingImpl extends ItemGvMyOrnamentNewBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.img_ornament, 7);
    sViewsWithIds.put(R.id.tvOrnamentActive, 8);
    sViewsWithIds.put(R.id.view_bind_enter_room, 9);
    sViewsWithIds.put(R.id.tvOrnamentName, 10);
    sViewsWithIds.put(R.id.tvOrnamentAvatarDesc, 11);
    sViewsWithIds.put(R.id.tvOrnamentEdit, 12);
    sViewsWithIds.put(R.id.ivOrnamentEffectTag, 13);
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x40 before
   * any binding pass.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemGvMyOrnamentNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ItemGvMyOrnamentNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The index order must match sViewsWithIds and the layout's tagged views. For example, slot 0
    // is the ConstraintLayout root and slot 7 is the ornament image.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (image.view.WebImageProxyView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[13]
        , (android.widget.ProgressBar) bindings[6]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[11]
        , (com.ruffian.library.widget.RTextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (ornament.widget.OrnamentEnterRoomBindView) bindings[9]
        );
    // Clears the binding tags on the seven tagged views in slots 0 to 6 once they are captured;
    // setRootTag then links the root back to this binding.
    this.dynamicTv.setTag(null);
    this.itemBackground.setTag(null);
    this.rivLoading.setTag(null);
    this.rivSelected.setTag(null);
    this.textDoubleType.setTag(null);
    this.textGainType.setTag(null);
    this.textLeftTime.setTag(null);
    setRootTag(root);
    // Schedules a first full pass, so every bound view gets a value even if no setter is ever
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x40 alone is enough because every branch mask in
        // executeBindings includes it.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True from construction until the first executeBindings clears the flags, and again after any
    // setter.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Routes a value to the matching setter by its numeric binding id. An unknown id leaves state
    // untouched and returns false; a value of the wrong type for a known id fails at the cast.
    boolean variableSet = true;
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
    this.mIsSelected = IsSelected;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }
  @Override
  public void setIsDynamicBubble(@Nullable Boolean IsDynamicBubble) {
    this.mIsDynamicBubble = IsDynamicBubble;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(25);
    super.requestRebind();
  }
  @Override
  public void setUsableOrnament(@Nullable IUsableOrnament UsableOrnament) {
    this.mUsableOrnament = UsableOrnament;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }
  @Override
  public void setIsLoadingSelected(@Nullable Boolean IsLoadingSelected) {
    this.mIsLoadingSelected = IsLoadingSelected;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }
  @Override
  public void setIsDouble(@Nullable Boolean IsDouble) {
    this.mIsDouble = IsDouble;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }
  @Override
  public void setShowType(@Nullable String ShowType) {
    this.mShowType = ShowType;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }

  /**
   * No observable fields are tracked (local field count is 0), so no field change ever triggers a
   * rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock. A setter that runs during this pass therefore
    // sets fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isSelected = mIsSelected;
    java.lang.Boolean isDynamicBubble = mIsDynamicBubble;
    boolean isDynamicBubbleJavaLangBooleanFalse = false;
    ornament.model.IUsableOrnament usableOrnament = mUsableOrnament;
    java.lang.String usableOrnamentLeftTimeText = null;
    java.lang.Boolean isLoadingSelected = mIsLoadingSelected;
    long usableOrnamentDuration = 0;
    java.lang.Boolean isDouble = mIsDouble;
    java.lang.String showType = mShowType;
    boolean isSelectedJavaLangBooleanFalse = false;
    boolean usableOrnamentLeftTimeVisibleLvDataBindingOrnamentOrnamentUtilsDynamicGetValue = false;
    boolean isSelectedInverse = false;
    boolean isLoadingSelectedSafeUnboxIsLoadingSelected = false;
    boolean isDoubleSafeUnboxIsDouble = false;
    boolean isSelectedInverseAndLoadingSelected = false;
    boolean isSelectedAndIsLoadingSelectedInverse = false;
    boolean showTypeLvDataBindingUtilIsEmptyShowType = false;

    // Mask 0x49 covers isSelected, isLoadingSelected and a full refresh, because both indicators
    // depend on that pair. A null isSelected unboxes to false.
    if ((dirtyFlags & 0x49L) != 0) {
      // read isSelected
      isSelectedJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isSelected);
      if((dirtyFlags & 0x49L) != 0) {
        if(isSelectedJavaLangBooleanFalse) {
                // Bits 0x80 to 0x400 exist only in this local copy and record which branch
                // applies: 0x100 when selected and 0x400 when not, so later steps know whether
                // isLoadingSelected must be read.
                dirtyFlags |= 0x100L;
        }
        else {
                dirtyFlags |= 0x80L;
        }
      }


      // read !isSelected
      isSelectedInverse = !isSelectedJavaLangBooleanFalse;
      if((dirtyFlags & 0x49L) != 0) {
        if(isSelectedInverse) {
                dirtyFlags |= 0x400L;
        }
        else {
                dirtyFlags |= 0x200L;
        }
      }
    }
    if ((dirtyFlags & 0x42L) != 0) {
      // read androidx.databinding.ViewDataBinding.safeUnbox(isDynamicBubble)
      isDynamicBubbleJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isDynamicBubble);
    }
    // A null ornament keeps duration 0 and text null, so textLeftTime gets null text and a false
    // visibility. Any duration above 0 passes true along with the ornament's left-time text.
    if ((dirtyFlags & 0x44L) != 0) {
      if (usableOrnament != null) {
        // read usableOrnament.getDuration()
        usableOrnamentDuration = usableOrnament.getDuration();
        // read usableOrnament.getLeftTimeText()
        usableOrnamentLeftTimeText = usableOrnament.getLeftTimeText();
      }


      // read usableOrnament.getDuration() > 0
      usableOrnamentLeftTimeVisibleLvDataBindingOrnamentOrnamentUtilsDynamicGetValue = (usableOrnamentDuration) > (0);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      // read androidx.databinding.ViewDataBinding.safeUnbox(isDouble)
      isDoubleSafeUnboxIsDouble = androidx.databinding.ViewDataBinding.safeUnbox(isDouble);
    }
    // Null and empty strings both give false visibility for textGainType, yet its text is still
    // set to showType below.
    if((dirtyFlags & 0x60L) != 0) {
      // read !TextUtils.isEmpty(showType)
      showTypeLvDataBindingUtilIsEmptyShowType = !android.text.TextUtils.isEmpty(showType);
    }
    // Either 0x100 or 0x400 is set whenever 0x49 matched, so isLoadingSelected is read on every
    // pass that touches the indicators.
    if ((dirtyFlags & 0x500L) != 0) {
      // read androidx.databinding.ViewDataBinding.safeUnbox(isLoadingSelected)
      isLoadingSelectedSafeUnboxIsLoadingSelected = androidx.databinding.ViewDataBinding.safeUnbox(isLoadingSelected);
      if ((dirtyFlags & 0x100L) != 0) {
        // read !androidx.databinding.ViewDataBinding.safeUnbox(isLoadingSelected)
        isSelectedAndIsLoadingSelectedInverse = !isLoadingSelectedSafeUnboxIsLoadingSelected;
      }
    }
    // Example: selected true and loading false shows rivSelected and hides rivLoading; selected
    // false or null with loading true gives the reverse. Both true, or both false, passes false to
    // both.
    if ((dirtyFlags & 0x49L) != 0) {
      // read isSelected && !androidx.databinding.ViewDataBinding.safeUnbox(isLoadingSelected)
      if (!isSelectedJavaLangBooleanFalse) {
        isSelectedAndIsLoadingSelectedInverse = false;
      }
      // read !isSelected && androidx.databinding.ViewDataBinding.safeUnbox(isLoadingSelected)
      isSelectedInverseAndLoadingSelected = isSelectedInverse ? isLoadingSelectedSafeUnboxIsLoadingSelected : false;
    }
    else {
      // These defaults never reach a view, because the indicator update below uses the same 0x49
      // mask.
      isSelectedInverseAndLoadingSelected = false;
      isSelectedAndIsLoadingSelectedInverse = false;
    }
    if ((dirtyFlags & 0x42L) != 0) {
      // Uses a separate visibility helper from the other views, and passes false when
      // isDynamicBubble is null.
      OrnamentUtilsKtKt.setViewVisible(this.dynamicTv, isDynamicBubbleJavaLangBooleanFalse);
    }
    if ((dirtyFlags & 0x49L) != 0) {
      ViewVisibility.setVisible(this.rivLoading, isSelectedInverseAndLoadingSelected);
      ViewVisibility.setVisible(this.rivSelected, isSelectedAndIsLoadingSelectedInverse);
    }
    if ((dirtyFlags & 0x50L) != 0) {
      ViewVisibility.setVisible(this.textDoubleType, isDoubleSafeUnboxIsDouble);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      // The text is set before visibility, so a hidden label still holds the current value.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textGainType, showType);
      ViewVisibility.setVisible(this.textGainType, showTypeLvDataBindingUtilIsEmptyShowType);
    }
    if ((dirtyFlags & 0x44L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textLeftTime, usableOrnamentLeftTimeText);
      ViewVisibility.setVisible(this.textLeftTime, usableOrnamentLeftTimeVisibleLvDataBindingOrnamentOrnamentUtilsDynamicGetValue);
    }
  }
}
