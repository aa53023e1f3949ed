/*
 * Binds the activity_family_join_reqs layout: a PtrWithListView stored as content and an
 * AppCompatTextView label under a ConstraintLayout root. Both inflate overloads funnel into bind,
 * which resolves the two children in order. A missing child makes bind throw a
 * NullPointerException naming its ID, so a returned instance always has both fields set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

public final class ActivityFamilyJoinReqsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PtrWithListView content;

  @NonNull
  public final AppCompatTextView label;

  private ActivityFamilyJoinReqsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PtrWithListView content, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.content = content;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyJoinReqsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without container layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyJoinReqsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself, not parent, because attachToRoot is false; attaching
    // happens on the next lines.
    View root = inflater.inflate(R.layout.activity_family_join_reqs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyJoinReqsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's ID, skipping
    // construction.
    missingId: {
      id = R.id.content;
      PtrWithListView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new ActivityFamilyJoinReqsBinding((ConstraintLayout) rootView, content, label);
    }
    // For example, if content is found but label is not, id holds R.id.label here and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
