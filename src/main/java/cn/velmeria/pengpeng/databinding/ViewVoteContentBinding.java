/*
 * Wraps the vote option layout, a FrameLayout with a check icon, option text, percent text and a
 * progress bar, in a holder resolved once by id. inflate hands the new root to bind, which checks
 * the four ids in order and throws on the first one absent, so every field of a returned holder is
 * non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import moment.widget.MomentMagicProgressBar;

public final class ViewVoteContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivVoteOptionCheck;

  @NonNull
  public final TextView tvVoteOptionOne;

  @NonNull
  public final TextView tvVoteOptionPercent;

  @NonNull
  public final MomentMagicProgressBar voteContentProgress;

  private ViewVoteContentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivVoteOptionCheck, @NonNull TextView tvVoteOptionOne,
      @NonNull TextView tvVoteOptionPercent, @NonNull MomentMagicProgressBar voteContentProgress) {
    this.rootView = rootView;
    this.ivVoteOptionCheck = ivVoteOptionCheck;
    this.tvVoteOptionOne = tvVoteOptionOne;
    this.tvVoteOptionPercent = tvVoteOptionPercent;
    this.voteContentProgress = voteContentProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVoteContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoteContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation so the method gets the option's own root back;
    // addView attaches it afterwards only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_vote_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVoteContentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so that, after a break, the message can name it.
    int id;
    missingId: {
      id = R.id.ivVoteOptionCheck;
      ImageView ivVoteOptionCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteOptionCheck == null) {
        break missingId;
      }

      id = R.id.tv_vote_option_one;
      TextView tvVoteOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteOptionOne == null) {
        break missingId;
      }

      // If the check icon and option text exist but this percent view does not, id is
      // tvVoteOptionPercent at the break, the progress bar lookup never runs, and the message
      // names tvVoteOptionPercent.
      id = R.id.tvVoteOptionPercent;
      TextView tvVoteOptionPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteOptionPercent == null) {
        break missingId;
      }

      id = R.id.voteContentProgress;
      MomentMagicProgressBar voteContentProgress = ViewBindings.findChildViewById(rootView, id);
      if (voteContentProgress == null) {
        break missingId;
      }

      // Expects a FrameLayout root; a different root type throws ClassCastException here.
      return new ViewVoteContentBinding((FrameLayout) rootView, ivVoteOptionCheck, tvVoteOptionOne,
          tvVoteOptionPercent, voteContentProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
