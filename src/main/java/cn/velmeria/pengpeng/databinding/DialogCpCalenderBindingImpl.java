/*
 * Concrete calendar-dialog binding: the public constructor collects the layout's views into a
 * nine-slot array through mapBindings, and the private constructor hands them to the parent in
 * field order. With no variables and no observed fields, its binding cycle only tracks a dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package cn.velmeria.pengpeng.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import com.haibin.calendarview.CalendarView;

public class DialogCpCalenderBindingImpl extends DialogCpCalenderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Values are slot numbers in the bindings array; slot 0 is kept for the root, so the eight IDs
    // fill 1 to 8, e.g. R.id.calendarView lands in bindings[6].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_time, 1);
    sViewsWithIds.put(R.id.tvMonth, 2);
    sViewsWithIds.put(R.id.tvYear, 3);
    sViewsWithIds.put(R.id.tvSupplementTime, 4);
    sViewsWithIds.put(R.id.ivHelper, 5);
    sViewsWithIds.put(R.id.calendarView, 6);
    sViewsWithIds.put(R.id.rlPunch, 7);
    sViewsWithIds.put(R.id.ivPunch, 8);
  }
  @NonNull
  private final RelativeLayout boundRootView;

  /**
   * Starts at -1, all bits set, so a fresh binding reports pending work until its first pass runs.
   */
  private long mDirtyFlags = -1L;

  public DialogCpCalenderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 9 is the array size: the root in slot 0 plus the eight IDs listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to apply to the views, so a pass only marks the binding clean.
    synchronized(this) {
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized(this) {
        // Marks the binding dirty, then requestRebind schedules executeBindings to clear the flag
        // again.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  private DialogCpCalenderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order: calendarView is bindings[6]
    // yet comes first, tvMonth is bindings[2]. The local field count is 0 because nothing is
    // observed.
    super(bindingComponent, root, 0
        , (com.haibin.calendarview.CalendarView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.boundRootView = (android.widget.RelativeLayout) bindings[0];
    // Clears the root's plain tag after mapBindings has read the views; setRootTag then attaches
    // this binding to the root, and invalidateAll queues the first pass.
    this.boundRootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
