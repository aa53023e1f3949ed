/*
 * Binds the view_friend_select_empty layout, whose root is a RelativeLayout, to typed fields: the
 * root itself, exposed twice, and one TextView found by id. inflate builds the layout and passes
 * its root to bind, which either returns the binding or throws, naming the missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewFriendSelectEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlFriendSelectEmpty;

  @NonNull
  public final TextView tvEmptyText;

  private ViewFriendSelectEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlFriendSelectEmpty, @NonNull TextView tvEmptyText) {
    this.rootView = rootView;
    this.rlFriendSelectEmpty = rlFriendSelectEmpty;
    this.tvEmptyText = tvEmptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFriendSelectEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFriendSelectEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the view is added below only when asked; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_friend_select_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFriendSelectEmptyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    RelativeLayout rlFriendSelectEmpty = (RelativeLayout) rootView;
    int id;
    missingId: {
      id = R.id.tvEmptyText;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      return new ViewFriendSelectEmptyBinding((RelativeLayout) rootView, rlFriendSelectEmpty,
          tvEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
