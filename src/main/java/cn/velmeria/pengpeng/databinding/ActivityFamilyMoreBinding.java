/*
 * Binds the activity_family_more layout: five FamilyMoreOptionView entries and two FrameLayouts
 * under a LinearLayoutCompat root. Both inflate overloads end in bind. bind looks up all seven
 * children in a fixed order, applyJoinOption through setFamilyInfoOption. It builds the instance
 * only when every one is found, and otherwise throws a NullPointerException naming the first ID in
 * that order that is missing. Five fields share one type, so the order of constructor arguments is
 * what keeps each field pointing at the right view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import family.widgets.FamilyMoreOptionView;

public final class ActivityFamilyMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * One of five same-typed option views; only its ID, matched in bind, distinguishes it from the
   * others.
   */
  @NonNull
  public final FamilyMoreOptionView applyJoinOption;

  /**
   * One of two FrameLayouts; it and quitBackground share a type, so bind's ID lookup alone tells
   * them apart.
   */
  @NonNull
  public final FrameLayout dismissBackground;

  @NonNull
  public final FamilyMoreOptionView familyHelpOption;

  @NonNull
  public final FamilyMoreOptionView memberDeputyPatriarchOption;

  @NonNull
  public final FamilyMoreOptionView memberManageOption;

  @NonNull
  public final FrameLayout quitBackground;

  @NonNull
  public final FamilyMoreOptionView setFamilyInfoOption;

  /**
   * Parameters follow the field order; since five share FamilyMoreOptionView and two share
   * FrameLayout, swapping two of the same type compiles fine but binds the wrong views.
   */
  private ActivityFamilyMoreBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FamilyMoreOptionView applyJoinOption, @NonNull FrameLayout dismissBackground,
      @NonNull FamilyMoreOptionView familyHelpOption,
      @NonNull FamilyMoreOptionView memberDeputyPatriarchOption,
      @NonNull FamilyMoreOptionView memberManageOption, @NonNull FrameLayout quitBackground,
      @NonNull FamilyMoreOptionView setFamilyInfoOption) {
    this.rootView = rootView;
    this.applyJoinOption = applyJoinOption;
    this.dismissBackground = dismissBackground;
    this.familyHelpOption = familyHelpOption;
    this.memberDeputyPatriarchOption = memberDeputyPatriarchOption;
    this.memberManageOption = memberManageOption;
    this.quitBackground = quitBackground;
    this.setFamilyInfoOption = setFamilyInfoOption;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root itself comes back, which bind requires; parent, if
    // present, only shapes the layout params.
    View root = inflater.inflate(R.layout.activity_family_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyMoreBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Any failed lookup below breaks out with id set to that view's ID, skipping all later lookups
    // and construction.
    missingId: {
      id = R.id.applyJoinOption;
      FamilyMoreOptionView applyJoinOption = ViewBindings.findChildViewById(rootView, id);
      if (applyJoinOption == null) {
        break missingId;
      }

      id = R.id.dismissBackground;
      FrameLayout dismissBackground = ViewBindings.findChildViewById(rootView, id);
      if (dismissBackground == null) {
        break missingId;
      }

      id = R.id.familyHelpOption;
      FamilyMoreOptionView familyHelpOption = ViewBindings.findChildViewById(rootView, id);
      if (familyHelpOption == null) {
        break missingId;
      }

      id = R.id.memberDeputyPatriarchOption;
      // This lookup runs fourth, so it is only reached once applyJoinOption, dismissBackground and
      // familyHelpOption have all been found.
      FamilyMoreOptionView memberDeputyPatriarchOption = ViewBindings.findChildViewById(rootView, id);
      if (memberDeputyPatriarchOption == null) {
        break missingId;
      }

      id = R.id.memberManageOption;
      FamilyMoreOptionView memberManageOption = ViewBindings.findChildViewById(rootView, id);
      if (memberManageOption == null) {
        break missingId;
      }

      id = R.id.quitBackground;
      FrameLayout quitBackground = ViewBindings.findChildViewById(rootView, id);
      if (quitBackground == null) {
        break missingId;
      }

      id = R.id.setFamilyInfoOption;
      FamilyMoreOptionView setFamilyInfoOption = ViewBindings.findChildViewById(rootView, id);
      if (setFamilyInfoOption == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly, for the same-type
      // reason given there; the root must also be a LinearLayoutCompat or the cast throws
      // ClassCastException.
      return new ActivityFamilyMoreBinding((LinearLayoutCompat) rootView, applyJoinOption,
          dismissBackground, familyHelpOption, memberDeputyPatriarchOption, memberManageOption,
          quitBackground, setFamilyInfoOption);
    }
    // Only reached via a break; e.g. if familyHelpOption and quitBackground are both absent, the
    // third lookup breaks first, so id holds R.id.familyHelpOption and only that name appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
