/*
 * Binds the item_my_favorite_voice layout: a ConstraintLayout root holding a date text, a
 * DurationTextView, a sender text and a nested ConstraintLayout bubble. Inflation goes through
 * inflate, which always finishes in bind. bind validates each child by id before the private
 * constructor stores them, so the four public views and the root are set exactly once and are
 * non-null. Any absent child aborts the binding with a NullPointerException carrying that child's
 * resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.DurationTextView;

public final class ItemMyFavoriteVoiceBinding implements ViewBinding {
  /**
   * Distinct from voiceBubble even though both are ConstraintLayouts; this is the inflated
   * layout's top view returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final DurationTextView durationText;

  @NonNull
  public final AppCompatTextView senderText;

  /**
   * A nested ConstraintLayout looked up by the voiceBubble id, separate from the root.
   */
  @NonNull
  public final ConstraintLayout voiceBubble;

  private ItemMyFavoriteVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dateText, @NonNull DurationTextView durationText,
      @NonNull AppCompatTextView senderText, @NonNull ConstraintLayout voiceBubble) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.durationText = durationText;
    this.senderText = senderText;
    this.voiceBubble = voiceBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyFavoriteVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and no parent-based layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyFavoriteVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params during inflation. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_my_favorite_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyFavoriteVoiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.dateText;
      AppCompatTextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.durationText;
      // DurationTextView is a project widget; the typed lookup only succeeds if the view with this
      // id is of that class.
      DurationTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.senderText;
      AppCompatTextView senderText = ViewBindings.findChildViewById(rootView, id);
      if (senderText == null) {
        break missingId;
      }

      id = R.id.voiceBubble;
      ConstraintLayout voiceBubble = ViewBindings.findChildViewById(rootView, id);
      if (voiceBubble == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; reaching this line means all four
      // lookups returned views.
      return new ItemMyFavoriteVoiceBinding((ConstraintLayout) rootView, dateText, durationText,
          senderText, voiceBubble);
    }
    // getResourceName turns the stored int id back into its "package:id/name" form, so a missing
    // senderText reads as ...id/senderText in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
