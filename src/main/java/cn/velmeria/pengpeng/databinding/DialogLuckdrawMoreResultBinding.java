/*
 * Binds a layout with a background image, a title image, a close control and a RecyclerView of
 * results to typed fields. inflate feeds bind, which finds the four views in order and throws
 * naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class DialogLuckdrawMoreResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImage;

  /**
   * Typed as RTextView; the view under close_iv must be of that class, or the unchecked cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RTextView closeIv;

  @NonNull
  public final AppCompatImageView drasaNiaTitleIv;

  /**
   * Only the RecyclerView is bound; this class sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView moreResults;

  private DialogLuckdrawMoreResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImage, @NonNull RTextView closeIv,
      @NonNull AppCompatImageView drasaNiaTitleIv, @NonNull RecyclerView moreResults) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.closeIv = closeIv;
    this.drasaNiaTitleIv = drasaNiaTitleIv;
    this.moreResults = moreResults;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLuckdrawMoreResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLuckdrawMoreResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_luckdraw_more_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLuckdrawMoreResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgImage;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.close_iv;
      RTextView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.drasaNiaTitleIv;
      AppCompatImageView drasaNiaTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (drasaNiaTitleIv == null) {
        break missingId;
      }

      // more_results is looked up last, so it is reported only when the three earlier views are
      // all present.
      id = R.id.more_results;
      RecyclerView moreResults = ViewBindings.findChildViewById(rootView, id);
      if (moreResults == null) {
        break missingId;
      }

      // A ConstraintLayout root is required; other root types throw ClassCastException here.
      return new DialogLuckdrawMoreResultBinding((ConstraintLayout) rootView, bgImage, closeIv,
          drasaNiaTitleIv, moreResults);
    }
    // Here id holds the failed lookup, for example bgImage when the background image is absent, so
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
