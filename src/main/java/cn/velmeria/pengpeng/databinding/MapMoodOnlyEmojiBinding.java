/*
 * Binds the layout map_mood_only_emoji: a LinearLayout root holding one ImageView that is found by
 * id. inflate feeds its root into bind. bind returns a binding only if that ImageView is present
 * below the root, and throws otherwise.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class MapMoodOnlyEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMapMood;

  private MapMoodOnlyEmojiBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMapMood) {
    this.rootView = rootView;
    this.ivMapMood = ivMapMood;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMoodOnlyEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMoodOnlyEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind is handed the inflated root rather than the parent;
    // attaching follows only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.map_mood_only_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMoodOnlyEmojiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.ivMapMood;
      // The id is searched among the root's descendants, so the ImageView must be a child of the
      // root, not the root itself.
      ImageView ivMapMood = ViewBindings.findChildViewById(rootView, id);
      if (ivMapMood == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new MapMoodOnlyEmojiBinding((LinearLayout) rootView, ivMapMood);
    }
    // With only one lookup, id always holds R.id.ivMapMood when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
