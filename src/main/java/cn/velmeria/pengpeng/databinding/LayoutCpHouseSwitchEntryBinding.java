/*
 * Binds the switch-entry layout, rooted in an RConstraintLayout from the com.ruffian widget
 * library, to three children: a CpHouseContainerView preview, the RFrameLayout around it, and a
 * name text view. inflate creates the tree from the layout resource and passes it to bind. bind
 * resolves the three ids in order and throws a NullPointerException naming the first one it cannot
 * find. Otherwise it builds the binding through the private constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;

import couple.cphouse.house.widget.CpHouseContainerView;

public final class LayoutCpHouseSwitchEntryBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final CpHouseContainerView cpHouseSwitchPreview;

  @NonNull
  public final RFrameLayout switchPreviewContainer;

  @NonNull
  public final AppCompatTextView tvSwitchEntryName;

  /**
   * Only bind calls this, and only after all three lookups have returned non-null views.
   */
  private LayoutCpHouseSwitchEntryBinding(@NonNull RConstraintLayout rootView,
      @NonNull CpHouseContainerView cpHouseSwitchPreview,
      @NonNull RFrameLayout switchPreviewContainer,
      @NonNull AppCompatTextView tvSwitchEntryName) {
    this.rootView = rootView;
    this.cpHouseSwitchPreview = cpHouseSwitchPreview;
    this.switchPreviewContainer = switchPreviewContainer;
    this.tvSwitchEntryName = tvSwitchEntryName;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    // Returns the root typed as RConstraintLayout, so callers can use that class's methods without
    // a cast.
    return rootView;
  }

  @NonNull
  public static LayoutCpHouseSwitchEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpHouseSwitchEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the attach happens in the addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_cp_house_switch_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpHouseSwitchEntryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // A failed lookup breaks to the throw below with id still set to that lookup's id; the return
    // inside runs only when all three are found.
    missingId: {
      id = R.id.cpHouseSwitchPreview;
      // The generic lookup assigns straight to CpHouseContainerView; a view of another class under
      // this id fails here with ClassCastException.
      CpHouseContainerView cpHouseSwitchPreview = ViewBindings.findChildViewById(rootView, id);
      if (cpHouseSwitchPreview == null) {
        break missingId;
      }

      id = R.id.switchPreviewContainer;
      RFrameLayout switchPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchPreviewContainer == null) {
        break missingId;
      }

      id = R.id.tvSwitchEntryName;
      AppCompatTextView tvSwitchEntryName = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchEntryName == null) {
        break missingId;
      }

      // The root cast happens after the lookups, so a root that is not an RConstraintLayout throws
      // ClassCastException rather than the missing-view message.
      return new LayoutCpHouseSwitchEntryBinding((RConstraintLayout) rootView,
          cpHouseSwitchPreview, switchPreviewContainer, tvSwitchEntryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
