/*
 * Binds the official menu layout, a LinearLayout root holding two text views for activity and
 * feedback. inflate optionally attaches the root to a parent and then calls bind, which looks up
 * both children in order and throws with the first missing view's resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewOfficialMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activity;

  @NonNull
  public final TextView feedback;

  private ViewOfficialMenuLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView activity,
      @NonNull TextView feedback) {
    this.rootView = rootView;
    this.activity = activity;
    this.feedback = feedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOfficialMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOfficialMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that parent only supplies layout parameters; attaching
    // happens afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_official_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOfficialMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets either failed lookup jump to one error path, and id always holds the
    // view that was being searched at that moment.
    missingId: {
      id = R.id.activity;
      TextView activity = ViewBindings.findChildViewById(rootView, id);
      if (activity == null) {
        break missingId;
      }

      // Reached only after activity was found, so a failure here reports the feedback id.
      id = R.id.feedback;
      TextView feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ViewOfficialMenuLayoutBinding((LinearLayout) rootView, activity, feedback);
    }
    // Looks up the resource name of the failed id so the message says which view is missing, e.g.
    // the activity id when neither view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
