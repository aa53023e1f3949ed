/*
 * Wraps the small music comment layout and exposes its ConstraintLayout root and five children as
 * typed final fields. Both inflate overloads end in bind, and bind is also usable on a view that
 * is already inflated. The private constructor runs only after bind has found every child, so no
 * field is ever null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class MusicCommentSmallLayoutViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnMusicComment;

  @NonNull
  public final LinearLayout llMusicComment;

  @NonNull
  public final TextView tvMusicComment;

  @NonNull
  public final TextView tvMusicCommentCount;

  /**
   * Typed as a plain View, so bind stores the lookup result without a cast and any view class with
   * this id is accepted.
   */
  @NonNull
  public final View vMusicComment;

  private MusicCommentSmallLayoutViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnMusicComment, @NonNull LinearLayout llMusicComment,
      @NonNull TextView tvMusicComment, @NonNull TextView tvMusicCommentCount,
      @NonNull View vMusicComment) {
    this.rootView = rootView;
    this.btnMusicComment = btnMusicComment;
    this.llMusicComment = llMusicComment;
    this.tvMusicComment = tvMusicComment;
    this.tvMusicCommentCount = tvMusicCommentCount;
    this.vMusicComment = vMusicComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the View return type of ViewBinding to ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static MusicCommentSmallLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicCommentSmallLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so a non-null parent only supplies layout
    // params and the attach happens below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.music_comment_small_layout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicCommentSmallLayoutViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnMusicComment;
      ImageView btnMusicComment = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnMusicComment == null) {
        // The break leaves id holding the id just tried, so each id must be assigned before its
        // lookup. For example, if llMusicComment is absent, id still equals R.id.llMusicComment
        // when the throw runs.
        break missingId;
      }

      id = R.id.llMusicComment;
      LinearLayout llMusicComment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMusicComment == null) {
        break missingId;
      }

      id = R.id.tvMusicComment;
      TextView tvMusicComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMusicComment == null) {
        break missingId;
      }

      id = R.id.tvMusicCommentCount;
      TextView tvMusicCommentCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMusicCommentCount == null) {
        break missingId;
      }

      id = R.id.vMusicComment;
      View vMusicComment = ViewBindings.findChildViewById(rootView, id);
      if (vMusicComment == null) {
        break missingId;
      }

      // This cast requires the layout's top element to be a ConstraintLayout; any other root type
      // fails here with ClassCastException.
      return new MusicCommentSmallLayoutViewBinding((ConstraintLayout) rootView, btnMusicComment,
          llMusicComment, tvMusicComment, tvMusicCommentCount, vMusicComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
