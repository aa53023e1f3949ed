/*
 * Exposes the circle view of the include_family_members_invite layout. inflate hands the new root
 * to bind, which builds the binding only when the lookup finds that view and otherwise throws a
 * NullPointerException with the missing id's resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RView;

/**
 * Binding whose root must be an RConstraintLayout holding one required RView with id R.id.circle.
 */
public final class IncludeFamilyMembersInviteBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final RView circle;

  private IncludeFamilyMembersInviteBinding(@NonNull RConstraintLayout rootView,
      @NonNull RView circle) {
    this.rootView = rootView;
    this.circle = circle;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFamilyMembersInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFamilyMembersInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the LayoutParams. Attaching happens below with addView, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_family_members_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFamilyMembersInviteBinding bind(@NonNull View rootView) {
    int id;
    // A missed lookup breaks out to the error code. With only one lookup, the message can only
    // name R.id.circle.
    missingId: {
      id = R.id.circle;
      RView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an RConstraintLayout.
      return new IncludeFamilyMembersInviteBinding((RConstraintLayout) rootView, circle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
