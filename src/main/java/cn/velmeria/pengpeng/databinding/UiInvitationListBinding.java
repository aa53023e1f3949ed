/*
 * Declares the data-binding base for the ui_invitation_list layout. Its final fields expose the
 * refresh container with its header and footer, two RecyclerViews, and two nested bindings for
 * included layouts. The static bind and inflate methods delegate to ViewDataBinding's bind and
 * inflateInternal with this layout id and cast the result. Because this class is abstract, the
 * object they return is a concrete subclass. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import ui.refresh.VstRefreshClassicsFooter;
import ui.refresh.VstRefreshGifHeader;
import ui.refresh.VstSmartRefreshLayout;

public abstract class UiInvitationListBinding extends ViewDataBinding {
  @NonNull
  public final VstRefreshClassicsFooter footerInvitation;

  @NonNull
  public final VstRefreshGifHeader headerInvitation;

  /**
   * headerTotal and v5CommonHeader are bindings of included layouts; their own views are reached
   * through their fields.
   */
  @NonNull
  public final HeaderInvitationListBinding headerTotal;

  @NonNull
  public final RecyclerView listInvitation;

  @NonNull
  public final RecyclerView listShare;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final VstSmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final NestedScrollView textView20;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  /**
   * Protected, so only a subclass can build an instance. _bindingComponent, _root and
   * _localFieldCount pass straight to ViewDataBinding, and the remaining arguments are stored as
   * given.
   */
  protected UiInvitationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VstRefreshClassicsFooter footerInvitation,
      VstRefreshGifHeader headerInvitation, HeaderInvitationListBinding headerTotal,
      RecyclerView listInvitation, RecyclerView listShare, LinearLayout llEmpty,
      LinearLayout llShare, VstSmartRefreshLayout refreshLayout, RelativeLayout rlRoot,
      NestedScrollView textView20, TextView tvTitle, CommonHeaderBinding v5CommonHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerInvitation = footerInvitation;
    this.headerInvitation = headerInvitation;
    this.headerTotal = headerTotal;
    this.listInvitation = listInvitation;
    this.listShare = listShare;
    this.llEmpty = llEmpty;
    this.llShare = llShare;
    this.refreshLayout = refreshLayout;
    this.rlRoot = rlRoot;
    this.textView20 = textView20;
    this.tvTitle = tvTitle;
    this.v5CommonHeader = v5CommonHeader;
  }

  public static UiInvitationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiInvitationListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated. The layout id tells the superclass which binding to
    // create, and the cast assumes the result is this type.
    return (UiInvitationListBinding)bind(component, view, R.layout.ui_invitation_list);
  }

  @NonNull
  public static UiInvitationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiInvitationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned binding's root is detached from
    // any container.
    return (UiInvitationListBinding)inflateInternal(inflater, R.layout.ui_invitation_list, null, false, component);
  }

  @NonNull
  public static UiInvitationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UiInvitationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate overloads that accept a parent end here. attachToRoot is forwarded to the
    // superclass rather than handled in this class.
    return (UiInvitationListBinding)inflateInternal(inflater, R.layout.ui_invitation_list, root, attachToRoot, component);
  }
}
