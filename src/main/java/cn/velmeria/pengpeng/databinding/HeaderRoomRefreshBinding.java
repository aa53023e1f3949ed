/*
 * Wraps the inflated header_room_refresh layout, a LinearLayout root holding one required
 * ImageView. Both inflate overloads end in bind, which looks up iv_refresh_header beneath the root
 * and either builds the binding or throws an exception naming the missing ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * A view binding class for the R.layout.header_room_refresh layout file. */
public final class HeaderRoomRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRefreshHeader;

  private HeaderRoomRefreshBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRefreshHeader) {
    this.rootView = rootView;
    this.ivRefreshHeader = ivRefreshHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRoomRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRoomRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching happens only through the addView below.
    View root = inflater.inflate(R.layout.header_room_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRoomRefreshBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_refresh_header;
      // Returns null when no view beneath the root carries this ID, which sends control past the
      // block to the exception.
      ImageView ivRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new HeaderRoomRefreshBinding((LinearLayout) rootView, ivRefreshHeader);
    }
    // id still equals R.id.iv_refresh_header here, so the message ends with its full resource name
    // in package:id/iv_refresh_header form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
