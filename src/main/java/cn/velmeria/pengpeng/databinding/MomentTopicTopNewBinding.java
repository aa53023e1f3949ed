/*
 * Wraps the moment_topic_top_new layout under a ConstraintLayout root. It gives typed handles to a
 * FrameLayout around a play icon, the ImageView icon itself and a SmartTabLayout. Inflate creates
 * the tree and calls bind. bind resolves the three children in declaration order and either
 * returns a binding holding all of them or throws naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class MomentTopicTopNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout layoutPlayIcon;

  @NonNull
  public final ImageView momentRecordPlayIcon;

  @NonNull
  public final SmartTabLayout tabLayout;

  private MomentTopicTopNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout layoutPlayIcon, @NonNull ImageView momentRecordPlayIcon,
      @NonNull SmartTabLayout tabLayout) {
    this.rootView = rootView;
    this.layoutPlayIcon = layoutPlayIcon;
    this.momentRecordPlayIcon = momentRecordPlayIcon;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentTopicTopNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentTopicTopNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root for bind to search; the parent still
    // supplies layout params, and addView attaches only on request, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.moment_topic_top_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentTopicTopNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These resource ids use underscores, so the error message reports entry names such as
      // layout_play_icon rather than the camelCase field names.
      id = R.id.layout_play_icon;
      FrameLayout layoutPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlayIcon == null) {
        break missingId;
      }

      id = R.id.moment_record_play_icon;
      ImageView momentRecordPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (momentRecordPlayIcon == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new MomentTopicTopNewBinding((ConstraintLayout) rootView, layoutPlayIcon,
          momentRecordPlayIcon, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
