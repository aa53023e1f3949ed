/*
 * Concrete binding for the kick-out selector layout. The static tables put the common header
 * include at slot 3 and four views found by id at slots 1, 2, 4 and 5; the constructor maps a
 * six-slot array from the view tree and wraps the two item headers in their bindings. None of this
 * layout's own views has a bound expression, so executeBindings only clears the flags and runs the
 * header's bindings. setViewModel stores the model and schedules nothing.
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

public class UiGroupKickOutMemberSelectorBindingImpl extends UiGroupKickOutMemberSelectorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The include sits inside the root at slot 0, and its binding object is stored in slot 3 of
    // the six.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"common_header"},
        new int[] {3},
        new int[] {R.layout.common_header});
    // Only the root at slot 0 is found by tag; every other view is located by id through this
    // table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.searchHeader, 1);
    sViewsWithIds.put(R.id.selectedHeader, 2);
    sViewsWithIds.put(R.id.recyclerFriendSelect, 4);
    sViewsWithIds.put(R.id.statusView, 5);
  }

  public UiGroupKickOutMemberSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private UiGroupKickOutMemberSelectorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 1 and 2 hold plain views, each wrapped with its binding's bind, or left null if
    // missing; slot 3 is already a binding.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (bindings[1] != null) ? cn.velmeria.pengpeng.databinding.ItemHeaderFriendSearchBinding.bind((android.view.View) bindings[1]) : null
        , (bindings[2] != null) ? cn.velmeria.pengpeng.databinding.ItemHeaderFriendSelectBinding.bind((android.view.View) bindings[2]) : null
        , (cn.velmeria.lmkit.widget.StatusView) bindings[5]
        , (cn.velmeria.pengpeng.databinding.CommonHeaderBinding) bindings[3]
        );
    // Only the root carried a lookup tag, so it is the only one cleared.
    this.contentKickOutMemberSelect.setTag(null);
    // Makes the header a child binding, so that its changes reach onFieldChange as local field 0.
    setContainedBinding(this.v5CommonHeader);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Since 0x4 and 0x1 are the only bits ever set, any nonzero value simply means a pass is
      // due.
      mDirtyFlags = 0x4L;
    }
    v5CommonHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Checked under the lock, which is the same lock every writer of the flags holds.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A header with pending work also makes this binding report pending work.
    if (v5CommonHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only the viewModel id is recognised; for any other id the method returns false.
    boolean variableSet = true;
    // viewModel
    if (53 == variableId) {
      setViewModel((group.friendselect.viewmodel.FriendSelectViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable group.friendselect.viewmodel.FriendSelectViewModel ViewModel) {
    // No flag or rebind follows, because nothing in executeBindings reads mViewModel.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the header follows the same lifecycle.
    v5CommonHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the header, matching the count of 1 given in the constructor.
        return onChangeV5CommonHeader((cn.velmeria.pengpeng.databinding.CommonHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeV5CommonHeader(cn.velmeria.pengpeng.databinding.CommonHeaderBinding V5CommonHeader,
      int fieldId) {
    // Only fieldId 0 sets 0x1 and is reported as handled; the pass it triggers just reruns the
    // header.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The flags are discarded without being tested, since no view of this layout depends on
      // them.
      mDirtyFlags = 0;
    }
    // Runs the header's pending bindings on every pass.
    executeBindingsOn(v5CommonHeader);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
