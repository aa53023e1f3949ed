/*
 * Wraps the item_invitation_null layout, whose binding holds only its RelativeLayout root and no
 * child views. inflate inflates the layout and adds it to the parent if asked, and both inflate
 * and a direct call end in bind, which checks the view and casts it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class ItemInvitationNullBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ItemInvitationNullBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitationNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitationNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the returned view is the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_invitation_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitationNullBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, a null root is the only input rejected here, using
    // the parameter name as the message; a root that is not a RelativeLayout fails the cast below
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemInvitationNullBinding((RelativeLayout) rootView);
  }
}
