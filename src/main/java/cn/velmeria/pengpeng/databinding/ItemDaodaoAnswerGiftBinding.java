/*
 * Binds the layout item_daodao_answer_gift to typed references for its two text views. inflate
 * builds the view tree and hands the root to bind. bind finds tvAnswerGiftContent, then
 * tvAnswerGiftTitle, and either builds the holder or throws a NullPointerException that names the
 * first one absent.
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

public final class ItemDaodaoAnswerGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAnswerGiftContent;

  @NonNull
  public final TextView tvAnswerGiftTitle;

  /**
   * Private so that only bind, after both lookups succeed, can create an instance.
   */
  private ItemDaodaoAnswerGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAnswerGiftContent, @NonNull TextView tvAnswerGiftTitle) {
    this.rootView = rootView;
    this.tvAnswerGiftContent = tvAnswerGiftContent;
    this.tvAnswerGiftTitle = tvAnswerGiftTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDaodaoAnswerGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDaodaoAnswerGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens through addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_daodao_answer_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDaodaoAnswerGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If the content view is missing, the title is never looked up, so only the first absent id
    // appears in the error.
    missingId: {
      id = R.id.tvAnswerGiftContent;
      TextView tvAnswerGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerGiftContent == null) {
        break missingId;
      }

      id = R.id.tvAnswerGiftTitle;
      TextView tvAnswerGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerGiftTitle == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemDaodaoAnswerGiftBinding((ConstraintLayout) rootView, tvAnswerGiftContent,
          tvAnswerGiftTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
