/*
 * Binds header_rank_renlalia, a layout with no variables whose job is to drive three included
 * header_item_renlalia bindings. The constructor maps the tree into five slots, fills the parent's
 * fields, links each include as contained and calls invalidateAll. mDirtyFlags tracks pending
 * work: each include owns one bit set through onFieldChange, invalidateAll sets 0x8, and
 * executeBindings clears the flags and then runs every include. Invalidation, pending checks,
 * lifecycle and execution all visit the includes as second, first, third.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import cn.velmeria.pengpeng.R;

public class HeaderRankRenlaliaBindingImpl extends HeaderRankRenlaliaBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root RelativeLayout, slot 1 the LinearLayout, slots 2 to 4 the includes;
    // setIncludes(1, ...) places those three includes inside the slot 1 view.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(1, 
            new String[] {"header_item_renlalia", "header_item_renlalia", "header_item_renlalia"},
            new int[] {2, 3, 4},
            new int[] {R.layout.header_item_renlalia, R.layout.header_item_renlalia, R.layout.header_item_renlalia});
    sViewsWithIds = null;
  }

  /**
   * All bits set at first; the constructor's invalidateAll turns it into 0x8.
   */
  private long mDirtyFlags = -1L;

  public HeaderRankRenlaliaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills the five-slot array from the tree using sIncludes; sViewsWithIds being
    // null means no views are collected by id alone.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private HeaderRankRenlaliaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // includeFirst takes slot 3 and includeSecond slot 2, so field names do not follow slot
    // numbers; the 3 is how many local fields onFieldChange handles.
    super(bindingComponent, root, 3
        , (cn.velmeria.pengpeng.databinding.HeaderItemRenlaliaBinding) bindings[3]
        , (cn.velmeria.pengpeng.databinding.HeaderItemRenlaliaBinding) bindings[2]
        , (cn.velmeria.pengpeng.databinding.HeaderItemRenlaliaBinding) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        );
    // Registers each include as contained so its rebind requests go through this binding.
    setContainedBinding(this.includeFirst);
    setContainedBinding(this.includeSecond);
    setContainedBinding(this.includeThird);
    // Drops the tags used during mapping; setRootTag then keeps this binding on root for later
    // lookup from the view.
    this.llRankBg.setTag(null);
    this.rlRankBg.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 stands for no variable; it only marks the binding as needing a pass.
        mDirtyFlags = 0x8L;
    }
    includeSecond.invalidateAll();
    includeFirst.invalidateAll();
    includeThird.invalidateAll();
    // Queues executeBindings rather than calling it directly.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Checks its own flags under the lock first, then asks each include; any pending one
        // yields true.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (includeSecond.hasPendingBindings()) {
        return true;
    }
    if (includeFirst.hasPendingBindings()) {
        return true;
    }
    if (includeThird.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables exist in this layout; no value is kept and every id returns true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passes the owner on so every include observes under the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    includeSecond.setLifecycleOwner(lifecycleOwner);
    includeFirst.setLifecycleOwner(lifecycleOwner);
    includeThird.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0, 1 and 2 map to second, third and first; anything else returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeIncludeSecond((cn.velmeria.pengpeng.databinding.HeaderItemRenlaliaBinding) object, fieldId);
      case 1 :
        return onChangeIncludeThird((cn.velmeria.pengpeng.databinding.HeaderItemRenlaliaBinding) object, fieldId);
      case 2 :
        return onChangeIncludeFirst((cn.velmeria.pengpeng.databinding.HeaderItemRenlaliaBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludeSecond(cn.velmeria.pengpeng.databinding.HeaderItemRenlaliaBinding IncludeSecond, int fieldId) {
    // Only fieldId 0 marks the include dirty and returns true, triggering a rebind; e.g. first
    // with fieldId 0 on clean flags gives 0x4.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
          }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeThird(cn.velmeria.pengpeng.databinding.HeaderItemRenlaliaBinding IncludeThird, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
          }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludeFirst(cn.velmeria.pengpeng.databinding.HeaderItemRenlaliaBinding IncludeFirst, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
          }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing first, under the lock, means a change that lands while includes run re-sets its
      // bit for the next pass.
      mDirtyFlags = 0;
    }
    // executeBindingsOn runs each include's pending bindings immediately as part of this pass.
    executeBindingsOn(this.includeSecond);
    executeBindingsOn(this.includeFirst);
    executeBindingsOn(this.includeThird);
  }
  /* flag mapping
        flag 0 (0x1L): includeSecond
        flag 1 (0x2L): includeThird
        flag 2 (0x4L): includeFirst
        flag 3 (0x8L): null
    flag mapping end*/
}
