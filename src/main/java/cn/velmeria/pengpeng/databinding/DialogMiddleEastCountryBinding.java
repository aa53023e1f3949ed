/*
 * Gives typed references to the dialog_middle_east_country layout: a container, a RecyclerView
 * list, a mask, a save TextView and a title row. Both inflate overloads hand the inflated root to
 * bind. bind checks each required child by id and either builds the binding or throws naming the
 * first missing id. countryDialogRoot and the private root both refer to the layout's top
 * FrameLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogMiddleEastCountryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout countryDialogContainer;

  @NonNull
  public final RecyclerView countryDialogList;

  /**
   * Typed as plain View, so the element behind this id may be of any View class.
   */
  @NonNull
  public final View countryDialogMask;

  /**
   * The same object as rootView, exposed publicly, while getRoot returns it as well.
   */
  @NonNull
  public final FrameLayout countryDialogRoot;

  @NonNull
  public final TextView countryDialogSave;

  @NonNull
  public final RelativeLayout countryDialogTitle;

  private DialogMiddleEastCountryBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout countryDialogContainer, @NonNull RecyclerView countryDialogList,
      @NonNull View countryDialogMask, @NonNull FrameLayout countryDialogRoot,
      @NonNull TextView countryDialogSave, @NonNull RelativeLayout countryDialogTitle) {
    this.rootView = rootView;
    this.countryDialogContainer = countryDialogContainer;
    this.countryDialogList = countryDialogList;
    this.countryDialogMask = countryDialogMask;
    this.countryDialogRoot = countryDialogRoot;
    this.countryDialogSave = countryDialogSave;
    this.countryDialogTitle = countryDialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMiddleEastCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMiddleEastCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so this call returns the layout root. The caller's parent,
    // if given, only supplies layout params until addView runs, and addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_middle_east_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMiddleEastCountryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id still set to the missing view. Lookups run in field-name
    // order, so container is reported before list when both are absent.
    missingId: {
      id = R.id.country_dialog_container;
      ConstraintLayout countryDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryDialogContainer == null) {
        break missingId;
      }

      id = R.id.country_dialog_list;
      RecyclerView countryDialogList = ViewBindings.findChildViewById(rootView, id);
      if (countryDialogList == null) {
        break missingId;
      }

      id = R.id.country_dialog_mask;
      View countryDialogMask = ViewBindings.findChildViewById(rootView, id);
      if (countryDialogMask == null) {
        break missingId;
      }

      // No lookup is made for the root entry. It is the passed view cast to FrameLayout, so the
      // cast fails with a ClassCastException if the top view is not a FrameLayout.
      FrameLayout countryDialogRoot = (FrameLayout) rootView;

      id = R.id.country_dialog_save;
      TextView countryDialogSave = ViewBindings.findChildViewById(rootView, id);
      if (countryDialogSave == null) {
        break missingId;
      }

      id = R.id.country_dialog_title;
      RelativeLayout countryDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (countryDialogTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as countryDialogRoot, so both
      // fields hold the same view.
      return new DialogMiddleEastCountryBinding((FrameLayout) rootView, countryDialogContainer,
          countryDialogList, countryDialogMask, countryDialogRoot, countryDialogSave,
          countryDialogTitle);
    }
    // getResourceName yields the "package:id/entry" form, for example
    // "<package>:id/country_dialog_save" when the save view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
