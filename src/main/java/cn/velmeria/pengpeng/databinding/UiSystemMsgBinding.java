/*
 * Binds ui_system_msg, whose RelativeLayout root holds a PtrWithListView under list_message.
 * inflate and bind share one path. bind resolves that single id and builds the instance, or throws
 * with the id's resource name when the view is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

public final class UiSystemMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as PtrWithListView, so the view under list_message must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PtrWithListView listMessage;

  private UiSystemMsgBinding(@NonNull RelativeLayout rootView,
      @NonNull PtrWithListView listMessage) {
    this.rootView = rootView;
    this.listMessage = listMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent. bind
    // depends on this, because it casts and searches that view.
    View root = inflater.inflate(R.layout.ui_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSystemMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_message;
      PtrWithListView listMessage = ViewBindings.findChildViewById(rootView, id);
      if (listMessage == null) {
        break missingId;
      }

      // Requires the layout's root element to be a RelativeLayout.
      return new UiSystemMsgBinding((RelativeLayout) rootView, listMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
