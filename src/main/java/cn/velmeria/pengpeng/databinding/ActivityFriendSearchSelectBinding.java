/*
 * Binds the friend search selection screen. inflate creates the view tree from
 * R.layout.activity_friend_search_select and passes its root to bind. bind looks up three included
 * sub-layouts by id, wraps each in its own binding class, and stores them with the root. If an id
 * is missing, bind throws a NullPointerException naming the first one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ActivityFriendSearchSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeaderFriendSearchBinding layoutHeaderFriendSearch;

  @NonNull
  public final LayoutFriendSearchAfterSearchBinding llOpen;

  /**
   * Filled from the root view itself in bind, not from a lookup, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LayoutFriendSearchBeforeSearchBinding llStart;

  private ActivityFriendSearchSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeaderFriendSearchBinding layoutHeaderFriendSearch,
      @NonNull LayoutFriendSearchAfterSearchBinding llOpen, @NonNull LinearLayout llRoot,
      @NonNull LayoutFriendSearchBeforeSearchBinding llStart) {
    this.rootView = rootView;
    this.layoutHeaderFriendSearch = layoutHeaderFriendSearch;
    this.llOpen = llOpen;
    this.llRoot = llRoot;
    this.llStart = llStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFriendSearchSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFriendSearchSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root while parent still
    // supplies its layout params. parent must be non-null when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_friend_search_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFriendSearchSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves it naming the
    // missing view for the exception below.
    missingId: {
      id = R.id.layoutHeaderFriendSearch;
      View layoutHeaderFriendSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderFriendSearch == null) {
        break missingId;
      }
      LayoutHeaderFriendSearchBinding binding_layoutHeaderFriendSearch = LayoutHeaderFriendSearchBinding.bind(layoutHeaderFriendSearch);

      id = R.id.llOpen;
      View llOpen = ViewBindings.findChildViewById(rootView, id);
      if (llOpen == null) {
        break missingId;
      }
      LayoutFriendSearchAfterSearchBinding binding_llOpen = LayoutFriendSearchAfterSearchBinding.bind(llOpen);

      // No null check is needed here: this is the root cast to LinearLayout, which throws
      // ClassCastException for a root of another type.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.llStart;
      View llStart = ViewBindings.findChildViewById(rootView, id);
      if (llStart == null) {
        break missingId;
      }
      LayoutFriendSearchBeforeSearchBinding binding_llStart = LayoutFriendSearchBeforeSearchBinding.bind(llStart);

      return new ActivityFriendSearchSelectBinding((LinearLayout) rootView,
          binding_layoutHeaderFriendSearch, binding_llOpen, llRoot, binding_llStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
