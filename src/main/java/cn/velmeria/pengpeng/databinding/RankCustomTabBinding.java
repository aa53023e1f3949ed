/*
 * Binds the rank_custom_tab layout, a ConstraintLayout root with a single TextView found by ID.
 * inflate creates the tree and passes it to bind. bind throws a NullPointerException naming the
 * custom_text resource if that view is absent.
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

public final class RankCustomTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customText;

  private RankCustomTabBinding(@NonNull ConstraintLayout rootView, @NonNull TextView customText) {
    this.rootView = rootView;
    this.customText = customText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankCustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankCustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true the view is added
    // afterwards, and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.rank_custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankCustomTabBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only come from custom_text. id therefore always holds
    // R.id.custom_text when the message below is built.
    missingId: {
      id = R.id.custom_text;
      TextView customText = ViewBindings.findChildViewById(rootView, id);
      if (customText == null) {
        break missingId;
      }

      // The root is cast only after the text view is found, so a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new RankCustomTabBinding((ConstraintLayout) rootView, customText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
