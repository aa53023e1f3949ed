/*
 * Builds a typed handle onto the views of the widget_pet_skill layout, either by inflating it or
 * by binding a root view that already holds it. Both inflate overloads end in bind. bind looks up
 * ten required children by id in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. On success it casts the root to RConstraintLayout and passes every found
 * view to the private constructor, which stores them as public final fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

/**
 * ViewBinding for R.layout.widget_pet_skill
 */
public final class WidgetPetSkillBinding implements ViewBinding {
  /**
   * Kept as the library's RConstraintLayout type because bind casts the root to it; any other root
   * class fails that cast.
   */
  @NonNull
  private final RConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper found by id like any child view, so it must exist in the
   * layout or bind fails on this first lookup.
   */
  @NonNull
  public final Group groupTimer;

  @NonNull
  public final ImageView ivPetPrivilegeIcon;

  /**
   * WebImageProxyView comes from the image.view package; both fields of this type are passed in
   * lookup order, so swapping them in bind would still compile.
   */
  @NonNull
  public final WebImageProxyView ivPetPrivilegeTimer;

  @NonNull
  public final WebImageProxyView ivPetPrivilegeUp;

  @NonNull
  public final TextView tvPetPrivilegeCount;

  @NonNull
  public final TextView tvPetPrivilegeDesc;

  @NonNull
  public final TextView tvPetPrivilegeName;

  @NonNull
  public final TextView tvPetPrivilegeNum;

  @NonNull
  public final RTextView tvPetPrivilegeOpen;

  @NonNull
  public final TextView tvPetPrivilegeTimer;

  /**
   * Only bind calls this, and only after every lookup has returned a view. Several parameters are
   * plain TextViews, so their positional order must match bind's call or fields silently get the
   * wrong views.
   */
  private WidgetPetSkillBinding(@NonNull RConstraintLayout rootView, @NonNull Group groupTimer,
      @NonNull ImageView ivPetPrivilegeIcon, @NonNull WebImageProxyView ivPetPrivilegeTimer,
      @NonNull WebImageProxyView ivPetPrivilegeUp, @NonNull TextView tvPetPrivilegeCount,
      @NonNull TextView tvPetPrivilegeDesc, @NonNull TextView tvPetPrivilegeName,
      @NonNull TextView tvPetPrivilegeNum, @NonNull RTextView tvPetPrivilegeOpen,
      @NonNull TextView tvPetPrivilegeTimer) {
    this.rootView = rootView;
    this.groupTimer = groupTimer;
    this.ivPetPrivilegeIcon = ivPetPrivilegeIcon;
    this.ivPetPrivilegeTimer = ivPetPrivilegeTimer;
    this.ivPetPrivilegeUp = ivPetPrivilegeUp;
    this.tvPetPrivilegeCount = tvPetPrivilegeCount;
    this.tvPetPrivilegeDesc = tvPetPrivilegeDesc;
    this.tvPetPrivilegeName = tvPetPrivilegeName;
    this.tvPetPrivilegeNum = tvPetPrivilegeNum;
    this.tvPetPrivilegeOpen = tvPetPrivilegeOpen;
    this.tvPetPrivilegeTimer = tvPetPrivilegeTimer;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetPetSkillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPetSkillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, which builds LayoutParams from the parent while
    // returning the layout root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.widget_pet_skill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPetSkillBinding bind(@NonNull View rootView) {
    // Left at the id that failed when the labeled block is exited early, and used only for the
    // error message.
    int id;
    missingId: {
      id = R.id.groupTimer;
      Group groupTimer = ViewBindings.findChildViewById(rootView, id);
      if (groupTimer == null) {
        break missingId;
      }

      id = R.id.ivPetPrivilegeIcon;
      ImageView ivPetPrivilegeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPetPrivilegeIcon == null) {
        break missingId;
      }

      id = R.id.ivPetPrivilegeTimer;
      WebImageProxyView ivPetPrivilegeTimer = ViewBindings.findChildViewById(rootView, id);
      if (ivPetPrivilegeTimer == null) {
        break missingId;
      }

      id = R.id.ivPetPrivilegeUp;
      WebImageProxyView ivPetPrivilegeUp = ViewBindings.findChildViewById(rootView, id);
      if (ivPetPrivilegeUp == null) {
        break missingId;
      }

      id = R.id.tvPetPrivilegeCount;
      TextView tvPetPrivilegeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPetPrivilegeCount == null) {
        break missingId;
      }

      id = R.id.tvPetPrivilegeDesc;
      TextView tvPetPrivilegeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPetPrivilegeDesc == null) {
        break missingId;
      }

      id = R.id.tvPetPrivilegeName;
      TextView tvPetPrivilegeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPetPrivilegeName == null) {
        break missingId;
      }

      id = R.id.tvPetPrivilegeNum;
      TextView tvPetPrivilegeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPetPrivilegeNum == null) {
        break missingId;
      }

      id = R.id.tvPetPrivilegeOpen;
      RTextView tvPetPrivilegeOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvPetPrivilegeOpen == null) {
        break missingId;
      }

      id = R.id.tvPetPrivilegeTimer;
      TextView tvPetPrivilegeTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvPetPrivilegeTimer == null) {
        break missingId;
      }

      // The cast requires the root to be an RConstraintLayout; otherwise this throws
      // ClassCastException even though every child lookup succeeded.
      return new WidgetPetSkillBinding((RConstraintLayout) rootView, groupTimer, ivPetPrivilegeIcon,
          ivPetPrivilegeTimer, ivPetPrivilegeUp, tvPetPrivilegeCount, tvPetPrivilegeDesc,
          tvPetPrivilegeName, tvPetPrivilegeNum, tvPetPrivilegeOpen, tvPetPrivilegeTimer);
    }
    // Resolves the failing id to its resource name, so the exception reads as a layout id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
