/*
 * Binds the pop_new_user_task_done layout, whose root is a LinearLayout, to typed references for
 * its coin-count text, task description text and the RTextView with id pop_task_gain. Both inflate
 * overloads end in bind. bind looks up the three children by id, and the binding keeps the views
 * for the caller to fill in.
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

import com.ruffian.library.widget.RTextView;

public final class PopNewUserTaskDoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popCoinCount;

  @NonNull
  public final TextView popTaskDescribe;

  @NonNull
  public final RTextView popTaskGain;

  private PopNewUserTaskDoneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView popCoinCount, @NonNull TextView popTaskDescribe,
      @NonNull RTextView popTaskGain) {
    this.rootView = rootView;
    this.popCoinCount = popCoinCount;
    this.popTaskDescribe = popTaskDescribe;
    this.popTaskGain = popTaskGain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopNewUserTaskDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopNewUserTaskDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attachment is left
    // to the next step so that bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.pop_new_user_task_done, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopNewUserTaskDoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pop_coin_count;
      TextView popCoinCount = ViewBindings.findChildViewById(rootView, id);
      // A null here means the tree under the root has no view with this id; the break skips the
      // remaining lookups and leaves id at this view's id.
      if (popCoinCount == null) {
        break missingId;
      }

      id = R.id.pop_task_describe;
      TextView popTaskDescribe = ViewBindings.findChildViewById(rootView, id);
      if (popTaskDescribe == null) {
        break missingId;
      }

      id = R.id.pop_task_gain;
      RTextView popTaskGain = ViewBindings.findChildViewById(rootView, id);
      if (popTaskGain == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other view type fails with
      // ClassCastException instead of the missing-view error below.
      return new PopNewUserTaskDoneBinding((LinearLayout) rootView, popCoinCount,
          popTaskDescribe, popTaskGain);
    }
    // Reached only through a break. The resource name of the first missing id goes into the
    // exception message, so a layout without pop_task_gain yields a full name ending in
    // id/pop_task_gain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
