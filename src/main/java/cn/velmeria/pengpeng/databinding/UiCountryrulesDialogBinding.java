/*
 * Wraps the ui_countryrules_dialog layout: a RelativeLayout root holding a WheelVerticalView, a
 * TextView and two LinearLayouts. The inflate overloads build the view tree and hand it to bind.
 * bind resolves the four ids in order and returns a binding only when all of them are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.wheel.WheelVerticalView;
import cn.velmeria.pengpeng.R;

public final class UiCountryrulesDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WheelVerticalView countryrules;

  @NonNull
  public final TextView countryrulesOk;

  @NonNull
  public final LinearLayout dividingLine;

  @NonNull
  public final LinearLayout layoutCountryrules;

  /**
   * Private; bind is the only caller and has null-checked all four views first.
   */
  private UiCountryrulesDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull WheelVerticalView countryrules, @NonNull TextView countryrulesOk,
      @NonNull LinearLayout dividingLine, @NonNull LinearLayout layoutCountryrules) {
    this.rootView = rootView;
    this.countryrules = countryrules;
    this.countryrulesOk = countryrulesOk;
    this.dividingLine = dividingLine;
    this.layoutCountryrules = layoutCountryrules;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCountryrulesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCountryrulesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root is returned; any parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.ui_countryrules_dialog, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCountryrulesDialogBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.countryrules;
      WheelVerticalView countryrules = ViewBindings.findChildViewById(rootView, id);
      if (countryrules == null) {
        break missingId;
      }

      id = R.id.countryrules_ok;
      TextView countryrulesOk = ViewBindings.findChildViewById(rootView, id);
      if (countryrulesOk == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      LinearLayout dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.layout_countryrules;
      LinearLayout layoutCountryrules = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountryrules == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new UiCountryrulesDialogBinding((RelativeLayout) rootView, countryrules,
          countryrulesOk, dividingLine, layoutCountryrules);
    }
    // Builds the exception message from the id's resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
