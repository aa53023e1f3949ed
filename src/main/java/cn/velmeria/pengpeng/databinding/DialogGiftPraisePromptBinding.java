/*
 * Gives typed access to the gift praise prompt dialog layout: a FrameLayout root holding an
 * AppCompatImageView and two AppCompatTextViews. Either inflate overload parses the layout and
 * hands the root to bind, which resolves the three views below it. bind throws
 * NullPointerException naming the first missing id, so any instance returned has all three fields
 * set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogGiftPraisePromptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvCheckNobleLevel;

  @NonNull
  public final AppCompatTextView tvPrompt;

  /**
   * Private; only bind calls it, once each of the three lookups has returned a view.
   */
  private DialogGiftPraisePromptBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvCheckNobleLevel,
      @NonNull AppCompatTextView tvPrompt) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCheckNobleLevel = tvCheckNobleLevel;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftPraisePromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftPraisePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the parent's layout params while
    // attaching only on request; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_gift_praise_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftPraisePromptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and id is updated before each, so a break leaves it pointing at
      // the view that was absent.
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvCheckNobleLevel;
      AppCompatTextView tvCheckNobleLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckNobleLevel == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      AppCompatTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new DialogGiftPraisePromptBinding((FrameLayout) rootView, ivClose, tvCheckNobleLevel,
          tvPrompt);
    }
    // Converts the failing id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
