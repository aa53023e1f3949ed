/*
 * Wraps the roll_dice_box_layout layout: inflate builds its views, and bind looks up the four
 * required children by id and stores them with the ConstraintLayout root. Both inflate overloads
 * end in bind, so every instance passes the same checks. A layout lacking any of the ids fails
 * with a NullPointerException naming that id rather than giving a half-filled binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

public final class RollDiceBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBox;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgressMax;

  @NonNull
  public final RTextView tvTime;

  private RollDiceBoxLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBox,
      @NonNull ProgressBar progressBar, @NonNull TextView tvProgressMax,
      @NonNull RTextView tvTime) {
    this.rootView = rootView;
    this.ivBox = ivBox;
    this.progressBar = progressBar;
    this.tvProgressMax = tvProgressMax;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RollDiceBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false. The two-argument overload would call addView on
    // null if attachToParent were true with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RollDiceBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned View is the layout's own root, which bind needs; the
    // parent still supplies layout params. Attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.roll_dice_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RollDiceBoxLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      // Ids are checked in this order, so when several are missing only the first is reported; for
      // example, iv_box is named before progress_bar.
      id = R.id.iv_box;
      ImageView ivBox = ViewBindings.findChildViewById(rootView, id);
      if (ivBox == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress_max;
      TextView tvProgressMax = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressMax == null) {
        break missingId;
      }

      id = R.id.tv_time;
      RTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout, which can only
      // happen once all four children were found.
      return new RollDiceBoxLayoutBinding((ConstraintLayout) rootView, ivBox, progressBar,
          tvProgressMax, tvTime);
    }
    // For example, with progress_bar absent, id still holds R.id.progress_bar, so the message ends
    // in a resource name of the form package:id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
