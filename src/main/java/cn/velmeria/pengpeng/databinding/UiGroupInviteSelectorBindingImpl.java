/*
 * Concrete binding for the invite selector layout. The static tables place the included header at
 * slot 4 and two views found by id at slots 3 and 5; the constructor lets mapBindings fill a
 * six-slot array from the view tree and hands those slots to the parent constructor. Pending work
 * is kept in mDirtyFlags: setBtnText sets 0x4, invalidateAll sets 0x8, and a header change sets
 * 0x1. executeBindings takes and clears the flags under the lock, copies the button text into
 * btnInvite when 0x4 or 0x8 is set, and then runs the header's own bindings.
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

public class UiGroupInviteSelectorBindingImpl extends UiGroupInviteSelectorBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Six slots match the array mapBindings fills; setIncludes(0, ...) says the common_header
    // include sits inside the view at slot 0 and its binding lands in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, 
        new String[] {"common_header"},
        new int[] {4},
        new int[] {R.layout.common_header});
    // These views are located by resource id, while slots 0 to 2 are located through their binding
    // tags, which is why those tags are cleared later.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.emptyView, 3);
    sViewsWithIds.put(R.id.recyclerFriendSelect, 5);
  }
  /**
   * The frame at slot 1 has no public field; it is held only so its lookup tag can be cleared.
   */
  @NonNull
  private final android.widget.FrameLayout mboundView1;

  public UiGroupInviteSelectorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private UiGroupInviteSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 holds a plain view and is wrapped with CustomEmptyViewImageBinding.bind, or left null
    // when absent; slot 4 already holds the header binding object.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (bindings[3] != null) ? cn.velmeria.pengpeng.databinding.CustomEmptyViewImageBinding.bind((android.view.View) bindings[3]) : null
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (cn.velmeria.pengpeng.databinding.CommonHeaderBinding) bindings[4]
        );
    // Once the views are captured, their lookup tags are no longer needed, so clearing them frees
    // the tag slot for other code.
    this.btnInvite.setTag(null);
    this.contentFriendSelect.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    // Registers the header as a child binding of this one.
    setContainedBinding(this.v5CommonHeader);
    setRootTag(root);
    // Forces a first full pass so btnInvite receives the initial button text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs: 0x8 alone makes executeBindings refresh every expression, because
      // its mask 0xc covers 0x8.
      mDirtyFlags = 0x8L;
    }
    // The header keeps its own flags, so it is invalidated separately.
    v5CommonHeader.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the lock because every writer of mDirtyFlags holds it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in the header counts as pending for this binding too.
    if (v5CommonHeader.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than the two matched below returns false and leaves both variables unchanged.
    boolean variableSet = true;
    // viewModel
    if (53 == variableId) {
      setViewModel((group.friendselect.viewmodel.FriendSelectViewModel) variable);
    }
    // btnText
    else if (12 == variableId) {
      setBtnText((java.lang.CharSequence) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable group.friendselect.viewmodel.FriendSelectViewModel ViewModel) {
    // Stores the reference only; no dirty bit is set and no rebind is requested, since
    // executeBindings never reads the view model.
    this.mViewModel = ViewModel;
  }

  @Override
  public void setBtnText(@Nullable java.lang.CharSequence BtnText) {
    this.mBtnText = BtnText;
    synchronized(this) {
      // Bit 0x4 is the one executeBindings tests, through its mask 0xc, before writing the button
      // text.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(12);
    // Schedules executeBindings; repeated calls before it runs coalesce, and the flags simply
    // accumulate.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The header gets the same owner so that both bindings observe under one lifecycle.
    v5CommonHeader.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the header binding, the single field counted in the constructor.
        return onChangeV5CommonHeader((cn.velmeria.pengpeng.databinding.CommonHeaderBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeV5CommonHeader(cn.velmeria.pengpeng.databinding.CommonHeaderBinding V5CommonHeader, int fieldId) {
    // Only fieldId 0 marks bit 0x1, and any other id returns false; 0x1 is outside mask 0xc, so it
    // triggers a pass that only reruns the header.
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and reset happen together, so any change made during the pass sets fresh bits for
      // the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.CharSequence btnText = mBtnText;

    // For example, after setBtnText the flags are 0x4 and 0x4 & 0xc is nonzero, so the text is
    // written; after a header change alone the flags are 0x1 and 0x1 & 0xc is 0, so the write is
    // skipped.
    if ((dirtyFlags & 0xcL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnInvite, btnText);
    }
    // Runs on every pass, whatever the flags were.
    executeBindingsOn(v5CommonHeader);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
