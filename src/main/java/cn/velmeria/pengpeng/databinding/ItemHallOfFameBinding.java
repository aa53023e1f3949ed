/*
 * Holds typed references to the views of the hall-of-fame item layout, resolved once by id. Both
 * inflate overloads end in bind. bind looks up nine child views in a fixed order and builds the
 * instance only if all of them are present. Otherwise it throws a NullPointerException that names
 * the first missing id. The root must be a ConstraintLayout, and getRoot returns it so it can be
 * placed in a list or screen.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

import profile.widget.SuperAccountIDView;

@SuppressWarnings("unused")
public final class ItemHallOfFameBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, unlike the child view fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SuperAccountIDView accountIdView;

  @NonNull
  public final WebImageProxyView avatarView;

  @NonNull
  public final AppCompatImageView ivAdd;

  @NonNull
  public final AppCompatImageView ivNum1;

  @NonNull
  public final AppCompatImageView ivNum2;

  @NonNull
  public final LinearLayout llLevel;

  @NonNull
  public final NobleIconNameView nobleIconNameView;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvDate;

  private ItemHallOfFameBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperAccountIDView accountIdView, @NonNull WebImageProxyView avatarView,
      @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivNum1,
      @NonNull AppCompatImageView ivNum2, @NonNull LinearLayout llLevel,
      @NonNull NobleIconNameView nobleIconNameView, @NonNull Space space, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.accountIdView = accountIdView;
    this.avatarView = avatarView;
    this.ivAdd = ivAdd;
    this.ivNum1 = ivNum1;
    this.ivNum2 = ivNum2;
    this.llLevel = llLevel;
    this.nobleIconNameView = nobleIconNameView;
    this.space = space;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHallOfFameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHallOfFameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for that
    // parent without adding the view. The explicit addView then attaches it only on request, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_hall_of_fame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHallOfFameBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up, so after a break it names the missing view
    // for the error message.
    int id;
    // Each lookup breaks out of this labeled block at the first null, which skips the remaining
    // checks and the constructor.
    missingId: {
      id = R.id.accountIdView;
      // Searches the root's descendants by id, not the root view itself.
      SuperAccountIDView accountIdView = ViewBindings.findChildViewById(rootView, id);
      if (accountIdView == null) {
        break missingId;
      }

      id = R.id.avatarView;
      WebImageProxyView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivNum1;
      AppCompatImageView ivNum1 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum1 == null) {
        break missingId;
      }

      id = R.id.ivNum2;
      AppCompatImageView ivNum2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNum2 == null) {
        break missingId;
      }

      id = R.id.llLevel;
      LinearLayout llLevel = ViewBindings.findChildViewById(rootView, id);
      if (llLevel == null) {
        break missingId;
      }

      id = R.id.nobleIconNameView;
      NobleIconNameView nobleIconNameView = ViewBindings.findChildViewById(rootView, id);
      if (nobleIconNameView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast throws if the layout root is not a ConstraintLayout.
      return new ItemHallOfFameBinding((ConstraintLayout) rootView, accountIdView, avatarView,
          ivAdd, ivNum1, ivNum2, llLevel, nobleIconNameView, space, tvDate);
    }
    // getResourceName returns the full resource name of the missing id. For example, an absent
    // date label reports the name of R.id.tvDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
