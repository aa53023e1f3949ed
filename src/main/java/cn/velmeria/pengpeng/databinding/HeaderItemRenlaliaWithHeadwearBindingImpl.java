/*
 * Concrete binding for header_item_renlalia_with_headwear. The constructor runs
 * ViewDataBinding.mapBindings over the inflated tree, using a table from view IDs to array slots,
 * and then passes those slots to the parent constructor as typed views. The layout declares no
 * variables or observed fields, so setVariable, onFieldChange and executeBindings change no view.
 * The only mutable state is mDirtyFlags: invalidateAll sets it and executeBindings clears it, and
 * both do so under the object's lock.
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

import common.widget.OrnamentAvatarView;

import noble.widget.NobleIconNameView;

public class HeaderItemRenlaliaWithHeadwearBindingImpl extends HeaderItemRenlaliaWithHeadwearBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view ID to its slot in the array that mapBindings returns; slot 0 holds the root, so
   * these slots run from 1 to 15.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * -1 marks every bit dirty until the constructor's invalidateAll narrows the flags to a single
   * bit.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvNoData, 1);
    sViewsWithIds.put(R.id.llDataSet, 2);
    sViewsWithIds.put(R.id.header, 3);
    sViewsWithIds.put(R.id.ivHeadRankNumber, 4);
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

  public HeaderItemRenlaliaWithHeadwearBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 is the slot count: the root at slot 0 plus the fifteen IDs in sViewsWithIds at slots 1 to
    // 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private HeaderItemRenlaliaWithHeadwearBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots are picked to match the parameter order, not the slot order. For example, ivCharm
    // is passed second but read from slot 13, and tvNoData comes from slot 1.
    super(bindingComponent, root, 0, (OrnamentAvatarView) bindings[3], (ImageView) bindings[13], (ImageView) bindings[9], (ImageView) bindings[14], (ImageView) bindings[4], (ImageView) bindings[11], (ImageView) bindings[5], (ImageView) bindings[15], (LinearLayout) bindings[2], (LinearLayout) bindings[8], (NobleIconNameView) bindings[7], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[12]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the tag the layout put on the root before setRootTag stores this binding on the root
    // view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a first pass, so hasPendingBindings reports true until
    // executeBindings runs.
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports every variable as accepted without storing it, because this binding has no variable
    // fields.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so there are no observed fields and no change can trigger a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flags; with no expressions to evaluate, a rebind leaves every view as it
      // was.
      mDirtyFlags = 0;
    }
  }
}
