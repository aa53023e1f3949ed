/*
 * Binds the ui_interaction_notify layout, a LinearLayout root holding one RecyclerView found by
 * ID, to a typed object. inflate builds the view tree and passes it to bind. bind throws a
 * NullPointerException naming list_interaction_notify if that view is absent, and otherwise
 * returns a binding with non-null fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiInteractionNotifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listInteractionNotify;

  private UiInteractionNotifyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView listInteractionNotify) {
    this.rootView = rootView;
    this.listInteractionNotify = listInteractionNotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiInteractionNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiInteractionNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.ui_interaction_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiInteractionNotifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_interaction_notify;
      RecyclerView listInteractionNotify = ViewBindings.findChildViewById(rootView, id);
      if (listInteractionNotify == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new UiInteractionNotifyBinding((LinearLayout) rootView, listInteractionNotify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
