/*
 * Binds music_comment_layout_view: a ConstraintLayout root with an ImageView, a LinearLayout, two
 * TextViews and a plain View. inflate loads the layout, adds it to parent when asked, and hands
 * the root to bind, which resolves the five children by id in field order. The binding is created
 * only if every child is found; otherwise bind throws with the first missing id, so no field is
 * ever null.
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

public final class MusicCommentLayoutViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnMusicComment;

  @NonNull
  public final LinearLayout llMusicComment;

  /**
   * tvMusicComment and tvMusicCommentCount share the TextView type, so swapping them at the
   * constructor would compile and bind each to the other's view.
   */
  @NonNull
  public final TextView tvMusicComment;

  @NonNull
  public final TextView tvMusicCommentCount;

  @NonNull
  public final View vMusicComment;

  private MusicCommentLayoutViewBinding(@NonNull ConstraintLayout rootView,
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
    return rootView;
  }

  @NonNull
  public static MusicCommentLayoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicCommentLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.music_comment_layout_view, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true; parent must then be non-null, as addView on null
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicCommentLayoutViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookup order btnMusicComment, llMusicComment, tvMusicComment, tvMusicCommentCount,
      // vMusicComment sets which name is reported when several are missing.
      id = R.id.btnMusicComment;
      ImageView btnMusicComment = ViewBindings.findChildViewById(rootView, id);
      if (btnMusicComment == null) {
        break missingId;
      }

      id = R.id.llMusicComment;
      LinearLayout llMusicComment = ViewBindings.findChildViewById(rootView, id);
      if (llMusicComment == null) {
        break missingId;
      }

      id = R.id.tvMusicComment;
      TextView tvMusicComment = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicComment == null) {
        break missingId;
      }

      id = R.id.tvMusicCommentCount;
      TextView tvMusicCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicCommentCount == null) {
        break missingId;
      }

      id = R.id.vMusicComment;
      View vMusicComment = ViewBindings.findChildViewById(rootView, id);
      if (vMusicComment == null) {
        break missingId;
      }

      return new MusicCommentLayoutViewBinding((ConstraintLayout) rootView, btnMusicComment,
          llMusicComment, tvMusicComment, tvMusicCommentCount, vMusicComment);
    }
    // Example: with only tvMusicCommentCount missing, three lookups pass, id becomes
    // tvMusicCommentCount, the break skips vMusicComment, and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
