/*
 * Binds the ui_region_dialog layout, whose root is a RelativeLayout, to typed fields: two
 * LinearLayouts, two WheelVerticalViews (regionProvince and regionCity) and a TextView. inflate
 * creates the tree and passes it to bind. bind looks up the five children in a fixed order and
 * builds the binding only if every one is found. The first missing child ends binding with a
 * NullPointerException carrying its resource name.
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

public final class UiRegionDialogBinding implements ViewBinding {
  /**
   * The field is typed as RelativeLayout, so getRoot returns that type and bind casts the root to
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dividingLine;

  @NonNull
  public final LinearLayout layoutRegion;

  @NonNull
  public final WheelVerticalView regionCity;

  @NonNull
  public final TextView regionOk;

  @NonNull
  public final WheelVerticalView regionProvince;

  private UiRegionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dividingLine, @NonNull LinearLayout layoutRegion,
      @NonNull WheelVerticalView regionCity, @NonNull TextView regionOk,
      @NonNull WheelVerticalView regionProvince) {
    this.rootView = rootView;
    this.dividingLine = dividingLine;
    this.layoutRegion = layoutRegion;
    this.regionCity = regionCity;
    this.regionOk = regionOk;
    this.regionProvince = regionProvince;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRegionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRegionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_region_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRegionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so only the first missing view is named. For example,
      // if region_ok and region_province are both missing, region_city is found and the exception
      // names region_ok.
      id = R.id.dividing_line;
      LinearLayout dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.layout_region;
      LinearLayout layoutRegion = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegion == null) {
        break missingId;
      }

      id = R.id.region_city;
      WheelVerticalView regionCity = ViewBindings.findChildViewById(rootView, id);
      if (regionCity == null) {
        break missingId;
      }

      id = R.id.region_ok;
      TextView regionOk = ViewBindings.findChildViewById(rootView, id);
      if (regionOk == null) {
        break missingId;
      }

      id = R.id.region_province;
      WheelVerticalView regionProvince = ViewBindings.findChildViewById(rootView, id);
      if (regionProvince == null) {
        break missingId;
      }

      // regionCity and regionProvince share a type, as do dividingLine and layoutRegion, so
      // swapping either pair here would still compile. The argument order has to match the
      // constructor.
      return new UiRegionDialogBinding((RelativeLayout) rootView, dividingLine, layoutRegion,
          regionCity, regionOk, regionProvince);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
