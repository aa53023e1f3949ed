/*
 * Typed holder for the group member list layout. It exposes the root container, the member
 * recycler and the included header binding, and it keeps a single bindable text title with no view
 * model. The static inflate and bind methods create or attach an instance for
 * activity_group_member_list. ActivityGroupMemberListBindingImpl implements setTextTitle and
 * forwards the title to the header.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.lmkit.widget.YWRecyclerView;
import cn.velmeria.pengpeng.R;

public abstract class ActivityGroupMemberListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentGroupMemberList;

  @NonNull
  public final YWRecyclerView recyclerViewMemberList;

  /**
   * This is the binding of the included header, which receives the text title.
   */
  @NonNull
  public final CommonHeaderNewBinding v5CommonHeader;

  /**
   * Set only by the subclass's setTextTitle, and null until that is called.
   */
  @Bindable
  protected String mTextTitle;

  /**
   * The views arrive already mapped by the subclass's constructor.
   */
  protected ActivityGroupMemberListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentGroupMemberList,
      YWRecyclerView recyclerViewMemberList, CommonHeaderNewBinding v5CommonHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentGroupMemberList = contentGroupMemberList;
    this.recyclerViewMemberList = recyclerViewMemberList;
    this.v5CommonHeader = v5CommonHeader;
  }

  public abstract void setTextTitle(@Nullable String textTitle);

  @Nullable
  public String getTextTitle() {
    return mTextTitle;
  }

  @NonNull
  public static ActivityGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, and the two-argument overload then inflates without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both inflate paths end in inflateInternal with this layout id.
    return ViewDataBinding.<ActivityGroupMemberListBinding>inflateInternal(inflater, R.layout.activity_group_member_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupMemberListBinding>inflateInternal(inflater, R.layout.activity_group_member_list, root, attachToRoot, component);
  }

  public static ActivityGroupMemberListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupMemberListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view came from activity_group_member_list.
    return (ActivityGroupMemberListBinding)bind(component, view, R.layout.activity_group_member_list);
  }
}
