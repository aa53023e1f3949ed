/*
 * Binds the include_user_black_list layout by finding six child views under a RelativeLayout root
 * and keeping them, with the root, in final fields. inflate inflates the layout detached,
 * optionally adds it to the parent, and passes the root to bind. bind checks each child id in turn
 * and, at the first missing one, throws a NullPointerException naming that id's resource.
 * Otherwise it builds the binding through the private constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class IncludeUserBlackListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout blackListLayout;

  @NonNull
  public final ImageButton blackListTitleLeftBtn;

  @NonNull
  public final RelativeLayout blackTitleLayout;

  @NonNull
  public final ImageButton blacklistHeaderRightIconBtn;

  @NonNull
  public final TextView profileHeaderTextTitle;

  @NonNull
  public final ImageView ptrWithListViewNetworkErrorIcon;

  @NonNull
  public final TextView ptrWithListViewNetworkErrorText;

  private IncludeUserBlackListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout blackListLayout, @NonNull ImageButton blackListTitleLeftBtn,
      @NonNull RelativeLayout blackTitleLayout, @NonNull ImageButton blacklistHeaderRightIconBtn,
      @NonNull TextView profileHeaderTextTitle, @NonNull ImageView ptrWithListViewNetworkErrorIcon,
      @NonNull TextView ptrWithListViewNetworkErrorText) {
    this.rootView = rootView;
    this.blackListLayout = blackListLayout;
    this.blackListTitleLeftBtn = blackListTitleLeftBtn;
    this.blackTitleLayout = blackTitleLayout;
    this.blacklistHeaderRightIconBtn = blacklistHeaderRightIconBtn;
    this.profileHeaderTextTitle = profileHeaderTextTitle;
    this.ptrWithListViewNetworkErrorIcon = ptrWithListViewNetworkErrorIcon;
    this.ptrWithListViewNetworkErrorText = ptrWithListViewNetworkErrorText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUserBlackListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller receives a detached root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUserBlackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is not added twice; the addView below does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_user_black_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUserBlackListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as blackListLayout, so it needs no lookup and can never be the
      // missing view. A root that is not a RelativeLayout throws ClassCastException here, before
      // any lookup.
      RelativeLayout blackListLayout = (RelativeLayout) rootView;

      id = R.id.black_list_title_left_btn;
      // Lookups run in field order; only the first missing id is reported, even if several are
      // absent.
      ImageButton blackListTitleLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (blackListTitleLeftBtn == null) {
        break missingId;
      }

      id = R.id.black_title_layout;
      RelativeLayout blackTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (blackTitleLayout == null) {
        break missingId;
      }

      id = R.id.blacklist_header_right_icon_btn;
      ImageButton blacklistHeaderRightIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (blacklistHeaderRightIconBtn == null) {
        break missingId;
      }

      id = R.id.profile_header_text_title;
      TextView profileHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderTextTitle == null) {
        break missingId;
      }

      id = R.id.ptr_with_list_view_network_error_icon;
      ImageView ptrWithListViewNetworkErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ptrWithListViewNetworkErrorIcon == null) {
        break missingId;
      }

      id = R.id.ptr_with_list_view_network_error_text;
      TextView ptrWithListViewNetworkErrorText = ViewBindings.findChildViewById(rootView, id);
      if (ptrWithListViewNetworkErrorText == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as blackListLayout.
      return new IncludeUserBlackListBinding((RelativeLayout) rootView, blackListLayout,
          blackListTitleLeftBtn, blackTitleLayout, blacklistHeaderRightIconBtn,
          profileHeaderTextTitle, ptrWithListViewNetworkErrorIcon, ptrWithListViewNetworkErrorText);
    }
    // Reached only through a break, with id set to the lookup that returned null, which is then
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
