/*
 * Binds a FrameLayout-rooted layout that holds one required ImageView, meet_empty_bg. The inflate
 * overloads create the tree, optionally attach it, and pass the root to bind. bind either returns
 * the binding or throws naming the missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class MeetCardEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView meetEmptyBg;

  private MeetCardEmptyLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView meetEmptyBg) {
    this.rootView = rootView;
    this.meetEmptyBg = meetEmptyBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetCardEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetCardEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent, when given, only supplies layout params.
    // attachToParent triggers the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.meet_card_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetCardEmptyLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id still in "id".
    int id;
    // With a single lookup, the only id the error can name is meet_empty_bg.
    missingId: {
      id = R.id.meet_empty_bg;
      ImageView meetEmptyBg = ViewBindings.findChildViewById(rootView, id);
      if (meetEmptyBg == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new MeetCardEmptyLayoutBinding((FrameLayout) rootView, meetEmptyBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
