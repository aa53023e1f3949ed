/*
 * Typed holder for the group detail layout. It exposes the member list, the option container, the
 * "check all members" text and the included header binding as final fields, and it keeps two
 * bindable values: a group title and a view model. The static inflate and bind methods create or
 * attach an instance for this one layout through ViewDataBinding. ActivityGroupDetailBindingImpl
 * supplies the setters and moves the title onto the header.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.lmkit.widget.YWRecyclerView;
import cn.velmeria.pengpeng.R;

import group.viewmodel.GroupDetailViewModel;

public abstract class ActivityGroupDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentGroupChatDetail;

  @NonNull
  public final FrameLayout optionViewContainer;

  @NonNull
  public final YWRecyclerView recyclerMemberList;

  @NonNull
  public final TextView tvCheckAllMembers;

  /**
   * This is the binding of the included header layout, not a plain view, and the group title ends
   * up on it.
   */
  @NonNull
  public final CommonHeaderNewBinding v5CommonHeader;

  /**
   * Only the subclass's setGroupTitle writes this field, so it holds the last title passed there,
   * or null before any call.
   */
  @Bindable
  protected String mGroupTitle;

  @Bindable
  protected GroupDetailViewModel mViewModel;

  /**
   * The views arrive already inflated and mapped by the subclass. _localFieldCount is the number
   * of child objects the base class observes.
   */
  protected ActivityGroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentGroupChatDetail, FrameLayout optionViewContainer,
      YWRecyclerView recyclerMemberList, TextView tvCheckAllMembers,
      CommonHeaderNewBinding v5CommonHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentGroupChatDetail = contentGroupChatDetail;
    this.optionViewContainer = optionViewContainer;
    this.recyclerMemberList = recyclerMemberList;
    this.tvCheckAllMembers = tvCheckAllMembers;
    this.v5CommonHeader = v5CommonHeader;
  }

  public abstract void setGroupTitle(@Nullable String groupTitle);

  @Nullable
  public String getGroupTitle() {
    return mGroupTitle;
  }

  public abstract void setViewModel(@Nullable GroupDetailViewModel viewModel);

  @Nullable
  public GroupDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument overload does the inflating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root has no parent.
    return ViewDataBinding.<ActivityGroupDetailBinding>inflateInternal(inflater, R.layout.activity_group_detail, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupDetailBinding>inflateInternal(inflater, R.layout.activity_group_detail, root, attachToRoot, component);
  }

  public static ActivityGroupDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_group_detail.
    return (ActivityGroupDetailBinding)bind(component, view, R.layout.activity_group_detail);
  }
}
