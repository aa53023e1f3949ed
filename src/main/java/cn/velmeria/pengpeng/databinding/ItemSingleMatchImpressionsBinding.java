/*
 * Gives typed access to the impressions item layout, which has a RelativeLayout root, a selection
 * image and a text view. Both inflate overloads end in bind, which looks up the two children by id
 * in a fixed order. bind throws naming the first child that is missing, and otherwise returns an
 * instance whose public fields stay fixed for its lifetime.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemSingleMatchImpressionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemSingleMatchImpressionsImgSelected;

  @NonNull
  public final TextView itemSingleMatchImpressionsText;

  /**
   * Private, so instances come only from bind, after both lookups have returned non-null views.
   */
  private ItemSingleMatchImpressionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemSingleMatchImpressionsImgSelected,
      @NonNull TextView itemSingleMatchImpressionsText) {
    this.rootView = rootView;
    this.itemSingleMatchImpressionsImgSelected = itemSingleMatchImpressionsImgSelected;
    this.itemSingleMatchImpressionsText = itemSingleMatchImpressionsText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleMatchImpressionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleMatchImpressionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the call returns the inflated item rather than the parent, while the parent still
    // gives layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_single_match_impressions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleMatchImpressionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The image is checked first, so when both children are missing, id is left at the image's
      // id and the message names it, not the text view.
      id = R.id.item_single_match_impressions_img_selected;
      ImageView itemSingleMatchImpressionsImgSelected = ViewBindings.findChildViewById(rootView, id);
      if (itemSingleMatchImpressionsImgSelected == null) {
        break missingId;
      }

      id = R.id.item_single_match_impressions_text;
      TextView itemSingleMatchImpressionsText = ViewBindings.findChildViewById(rootView, id);
      if (itemSingleMatchImpressionsText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException.
      return new ItemSingleMatchImpressionsBinding((RelativeLayout) rootView,
          itemSingleMatchImpressionsImgSelected, itemSingleMatchImpressionsText);
    }
    // getResourceName converts the id kept at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
