/*
 * Binds the ui_intimate_friend_limit layout, rooted in a LinearLayoutCompat, to a RecyclerView and
 * a header subtree. The header is found by ID as a plain View and then wrapped in its own
 * CommonHeaderBinding, so callers reach its children through that nested binding. bind checks both
 * IDs in order and throws a NullPointerException naming the first one missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiIntimateFriendLimitBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * A nested binding over the header subtree rather than a view; its root is the view found under
   * R.id.v5_common_header.
   */
  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  private UiIntimateFriendLimitBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerview, @NonNull CommonHeaderBinding v5CommonHeader) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UiIntimateFriendLimitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiIntimateFriendLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_intimate_friend_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiIntimateFriendLimitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      // Looked up as a plain View because only CommonHeaderBinding needs its concrete type; a null
      // here breaks out before any nested bind is attempted.
      View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }
      // Runs only after the header view was found; nothing here catches exceptions, so any failure
      // inside the nested bind passes straight out of this method.
      CommonHeaderBinding binding_v5CommonHeader = CommonHeaderBinding.bind(v5CommonHeader);

      // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new UiIntimateFriendLimitBinding((LinearLayoutCompat) rootView, recyclerview,
          binding_v5CommonHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
