/*
 * Wraps the widget_family_box layout so callers use typed fields instead of repeated view lookups.
 * Both inflate overloads build the view tree from the layout resource and hand its root to bind.
 * bind looks up six child ids in a fixed order and throws at the first id it cannot find. If all
 * six are found, it casts the root to ConstraintLayout and stores every view through the private
 * constructor. The fields are final, so a binding keeps the same views for its whole life.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class WidgetFamilyBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ImageView ivLock;

  /**
   * Despite its prefix, this field is a TextView, and bind assigns the lookup result to a
   * TextView, so the view under this id must be a text view.
   */
  @NonNull
  public final TextView ivReceive;

  @NonNull
  public final Group lockGroup;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvProgress;

  private WidgetFamilyBoxBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBox,
      @NonNull ImageView ivLock, @NonNull TextView ivReceive, @NonNull Group lockGroup,
      @NonNull TextView tvLock, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivBox = ivBox;
    this.ivLock = ivLock;
    this.ivReceive = ivReceive;
    this.lockGroup = lockGroup;
    this.tvLock = tvLock;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFamilyBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater cannot build the root's LayoutParams from its layout_
    // attributes, so the caller must set them before adding the root anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFamilyBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent; the explicit addView then attaches only when asked. Passing attachToParent as
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_family_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFamilyBoxBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break the variable names the view that
    // failed; a full success returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.ivBox;
      ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivReceive;
      TextView ivReceive = ViewBindings.findChildViewById(rootView, id);
      if (ivReceive == null) {
        break missingId;
      }

      id = R.id.lockGroup;
      Group lockGroup = ViewBindings.findChildViewById(rootView, id);
      if (lockGroup == null) {
        break missingId;
      }

      id = R.id.tvLock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new WidgetFamilyBoxBinding((ConstraintLayout) rootView, ivBox, ivLock, ivReceive,
          lockGroup, tvLock, tvProgress);
    }
    // For example, if ivLock is absent, id still holds R.id.ivLock and the message ends with its
    // full resource name in the form package:id/ivLock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
