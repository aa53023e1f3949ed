/*
 * Holds typed references to the six child views of the item_game_card_legacy layout together with
 * its ConstraintLayout root. inflate builds the tree from that layout and passes its root to bind.
 * bind looks up each child by ID, stops at the first one absent with an exception naming it, and
 * otherwise hands all six to the private constructor.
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

import image.view.WebImageProxyView;

public final class ItemGameCardLegacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView avatarIv;

  @NonNull
  public final View gameCardBg;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView specialScoreText;

  @NonNull
  public final TextView specialTimerDateText;

  @NonNull
  public final TextView specialTitleText;

  /**
   * Called only from bind once all six lookups have succeeded. The four TextView parameters must
   * keep the same order as the call in bind, or views would be stored in the wrong fields.
   */
  private ItemGameCardLegacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView avatarIv, @NonNull View gameCardBg, @NonNull TextView nameTv,
      @NonNull TextView specialScoreText, @NonNull TextView specialTimerDateText,
      @NonNull TextView specialTitleText) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.gameCardBg = gameCardBg;
    this.nameTv = nameTv;
    this.specialScoreText = specialScoreText;
    this.specialTimerDateText = specialTimerDateText;
    this.specialTitleText = specialTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCardLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation; the explicit addView keeps the
   * returned binding built on the layout's own root, and attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static ItemGameCardLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_card_legacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCardLegacyBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its ID.
    int id;
    // Each step records its ID in id before searching, so a break out of this block leaves id
    // naming the missing view for the message after the block.
    missingId: {
      id = R.id.avatarIv;
      WebImageProxyView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.gameCardBg;
      View gameCardBg = ViewBindings.findChildViewById(rootView, id);
      if (gameCardBg == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.specialScoreText;
      TextView specialScoreText = ViewBindings.findChildViewById(rootView, id);
      if (specialScoreText == null) {
        break missingId;
      }

      id = R.id.specialTimerDateText;
      TextView specialTimerDateText = ViewBindings.findChildViewById(rootView, id);
      if (specialTimerDateText == null) {
        break missingId;
      }

      // This ID is in snake_case while the field and the other IDs are in camelCase, so the layout
      // must declare special_title_text for the lookup to succeed.
      id = R.id.special_title_text;
      TextView specialTitleText = ViewBindings.findChildViewById(rootView, id);
      if (specialTitleText == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all six children are present.
      return new ItemGameCardLegacyBinding((ConstraintLayout) rootView, avatarIv, gameCardBg,
          nameTv, specialScoreText, specialTimerDateText, specialTitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
