/*
 * Binds the room_member_tab layout, whose ConstraintLayout root holds one required TextView,
 * custom_text. Both inflate overloads go through bind, which needs no labelled block because there
 * is only one lookup.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class RoomMemberTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customText;

  private RoomMemberTabBinding(@NonNull ConstraintLayout rootView, @NonNull TextView customText) {
    this.rootView = rootView;
    this.customText = customText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMemberTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMemberTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root, which bind expects.
    // addView then attaches it when asked.
    View root = inflater.inflate(R.layout.room_member_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMemberTabBinding bind(@NonNull View rootView) {
    int id = R.id.custom_text;
    TextView customText = ViewBindings.findChildViewById(rootView, id);
    // With a single lookup the failure is handled inline, and the message carries the resource
    // name of custom_text.
    if (customText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast happens after the lookup, so a wrong root type surfaces as ClassCastException only
    // if custom_text exists.
    return new RoomMemberTabBinding((ConstraintLayout) rootView, customText);
  }
}
