/*
 * Binds the six named views of the item_farm_store layout to final fields for direct access.
 * inflate builds the layout and delegates to bind, which resolves each view by id in a fixed order
 * and builds the holder only when all six are found. The first absent id stops the search and is
 * reported by its resource name in a NullPointerException.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemFarmStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buyBtnBgImage;

  @NonNull
  public final AppCompatTextView cost;

  @NonNull
  public final WebImageProxyView image;

  @NonNull
  public final AppCompatTextView leftDuration;

  @NonNull
  public final AppCompatTextView name;

  /**
   * A Guideline is a View, so it is found by id like the others even though it draws nothing.
   */
  @NonNull
  public final Guideline topLine;

  private ItemFarmStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buyBtnBgImage, @NonNull AppCompatTextView cost,
      @NonNull WebImageProxyView image, @NonNull AppCompatTextView leftDuration,
      @NonNull AppCompatTextView name, @NonNull Guideline topLine) {
    this.rootView = rootView;
    this.buyBtnBgImage = buyBtnBgImage;
    this.cost = cost;
    this.image = image;
    this.leftDuration = leftDuration;
    this.name = name;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFarmStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFarmStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params.
    // Adding it below lets one path serve both cases, and a null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_farm_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFarmStoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order: buyBtnBgImage, cost, image, leftDuration, name, topLine.
    // Only the first miss is reported. For example, if both cost and name are absent, the message
    // names cost, because the break happens before name is searched.
    missingId: {
      id = R.id.buyBtnBgImage;
      AppCompatImageView buyBtnBgImage = ViewBindings.findChildViewById(rootView, id);
      if (buyBtnBgImage == null) {
        break missingId;
      }

      id = R.id.cost;
      AppCompatTextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.image;
      // Succeeds only if the view under this id is a WebImageProxyView; the assignment casts the
      // found view to that type.
      WebImageProxyView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.leftDuration;
      AppCompatTextView leftDuration = ViewBindings.findChildViewById(rootView, id);
      if (leftDuration == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.topLine;
      Guideline topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views. The root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ItemFarmStoreBinding((ConstraintLayout) rootView, buyBtnBgImage, cost, image,
          leftDuration, name, topLine);
    }
    // id still holds the value from the step that broke out, so its resource name identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
