/*
 * Binds the views of the ui_pet_splinter_transform layout to typed fields, so callers can reach
 * them without their own lookups. Data flows one way. inflate builds the view tree from the layout
 * resource, then bind looks up every required child by id in a fixed order. Only when all
 * twenty-one are found does the private constructor store them with the root. Fields are final and
 * set once, so a binding stays tied to the tree it was made from, and a single missing child stops
 * the lookup and throws instead of returning a binding with null fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

/**
 * Instances come only from bind, since the constructor is private; getRoot meets the ViewBinding
 * contract by returning the LinearLayout the layout inflates to.
 */
public final class UiPetSplinterTransformBinding implements ViewBinding {
  /**
   * Root of the bound tree; kept private and exposed through getRoot, which narrows the return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView num;

  @NonNull
  public final AppCompatImageView petDialogCloseIv;

  @NonNull
  public final AppCompatTextView petDialogTitle;

  @NonNull
  public final AppCompatTextView petDialogTransformContent;

  @NonNull
  public final AppCompatTextView petNameTransformFrom;

  @NonNull
  public final AppCompatTextView petNameTransformTo;

  @NonNull
  public final AppCompatTextView petNumTo;

  @NonNull
  public final AppCompatTextView petNumTransformFrom;

  @NonNull
  public final AppCompatTextView petNumTransformTo;

  @NonNull
  public final EditText petSplinterNumContent;

  @NonNull
  public final WebImageProxyView petTransformAddFrom;

  @NonNull
  public final WebImageProxyView petTransformAddTo;

  @NonNull
  public final RTextView petTransformBtn;

  @NonNull
  public final RTextView petTransformNumAdd;

  @NonNull
  public final RTextView petTransformNumSub;

  @NonNull
  public final AppCompatTextView petTransformReplaceLeft;

  @NonNull
  public final AppCompatTextView petTransformReplaceRight;

  @NonNull
  public final AppCompatTextView petTransformTips;

  @NonNull
  public final AppCompatImageView petTransformToPet;

  /**
   * Bound as a container view; fields for views inside it were still found by searching from the
   * root, since bind never searches from this view.
   */
  @NonNull
  public final ConstraintLayout roomToolView;

  @NonNull
  public final AppCompatTextView unit;

  private UiPetSplinterTransformBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView num, @NonNull AppCompatImageView petDialogCloseIv,
      @NonNull AppCompatTextView petDialogTitle,
      @NonNull AppCompatTextView petDialogTransformContent,
      @NonNull AppCompatTextView petNameTransformFrom,
      @NonNull AppCompatTextView petNameTransformTo, @NonNull AppCompatTextView petNumTo,
      @NonNull AppCompatTextView petNumTransformFrom, @NonNull AppCompatTextView petNumTransformTo,
      @NonNull EditText petSplinterNumContent, @NonNull WebImageProxyView petTransformAddFrom,
      @NonNull WebImageProxyView petTransformAddTo, @NonNull RTextView petTransformBtn,
      @NonNull RTextView petTransformNumAdd, @NonNull RTextView petTransformNumSub,
      @NonNull AppCompatTextView petTransformReplaceLeft,
      @NonNull AppCompatTextView petTransformReplaceRight,
      @NonNull AppCompatTextView petTransformTips, @NonNull AppCompatImageView petTransformToPet,
      @NonNull ConstraintLayout roomToolView, @NonNull AppCompatTextView unit) {
    this.rootView = rootView;
    this.num = num;
    this.petDialogCloseIv = petDialogCloseIv;
    this.petDialogTitle = petDialogTitle;
    this.petDialogTransformContent = petDialogTransformContent;
    this.petNameTransformFrom = petNameTransformFrom;
    this.petNameTransformTo = petNameTransformTo;
    this.petNumTo = petNumTo;
    this.petNumTransformFrom = petNumTransformFrom;
    this.petNumTransformTo = petNumTransformTo;
    this.petSplinterNumContent = petSplinterNumContent;
    this.petTransformAddFrom = petTransformAddFrom;
    this.petTransformAddTo = petTransformAddTo;
    this.petTransformBtn = petTransformBtn;
    this.petTransformNumAdd = petTransformNumAdd;
    this.petTransformNumSub = petTransformNumSub;
    this.petTransformReplaceLeft = petTransformReplaceLeft;
    this.petTransformReplaceRight = petTransformReplaceRight;
    this.petTransformTips = petTransformTips;
    this.petTransformToPet = petTransformToPet;
    this.roomToolView = roomToolView;
    this.unit = unit;
  }

  /**
   * Returns the root stored at construction, the same object that was passed to bind, on every
   * call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the layout's own root layout_ attributes get no
   * parent to build params for; the caller must add the returned root to a container to show it.
   */
  @NonNull
  public static UiPetSplinterTransformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; when attachToParent is true, parent must be
   * non-null because addView is called on it.
   */
  @NonNull
  public static UiPetSplinterTransformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are built for that parent type, but always with
    // attach set to false. As a result inflate returns the layout's own root rather than parent,
    // which is what bind needs, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.ui_pet_splinter_transform, parent, false);
    // Attaching happens before bind, so if bind then throws, the root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the layout's ids, not only one made by inflate. The root
   * itself must be a LinearLayout, or the cast in the return throws ClassCastException. Lookups
   * run in the order below and stop at the first miss.
   */
  @NonNull
  public static UiPetSplinterTransformBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; id then holds the view that was not found.
    int id;
    missingId: {
      // Each step writes id before the lookup, so on a break id names exactly the view that
      // failed. For example, if num is found but pet_dialog_close_iv is absent, the block exits
      // with id equal to R.id.pet_dialog_close_iv.
      id = R.id.num;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. Its generic result is narrowed to the declared type at assignment, so a view of
      // another class under this id fails with ClassCastException rather than the missing-view
      // error.
      AppCompatTextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.pet_dialog_close_iv;
      AppCompatImageView petDialogCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (petDialogCloseIv == null) {
        break missingId;
      }

      id = R.id.pet_dialog_title;
      AppCompatTextView petDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (petDialogTitle == null) {
        break missingId;
      }

      id = R.id.pet_dialog_transform_content;
      AppCompatTextView petDialogTransformContent = ViewBindings.findChildViewById(rootView, id);
      if (petDialogTransformContent == null) {
        break missingId;
      }

      id = R.id.pet_name_transform_from;
      AppCompatTextView petNameTransformFrom = ViewBindings.findChildViewById(rootView, id);
      if (petNameTransformFrom == null) {
        break missingId;
      }

      id = R.id.pet_name_transform_to;
      AppCompatTextView petNameTransformTo = ViewBindings.findChildViewById(rootView, id);
      if (petNameTransformTo == null) {
        break missingId;
      }

      id = R.id.pet_num_to;
      AppCompatTextView petNumTo = ViewBindings.findChildViewById(rootView, id);
      if (petNumTo == null) {
        break missingId;
      }

      id = R.id.pet_num_transform_from;
      AppCompatTextView petNumTransformFrom = ViewBindings.findChildViewById(rootView, id);
      if (petNumTransformFrom == null) {
        break missingId;
      }

      id = R.id.pet_num_transform_to;
      AppCompatTextView petNumTransformTo = ViewBindings.findChildViewById(rootView, id);
      if (petNumTransformTo == null) {
        break missingId;
      }

      id = R.id.pet_splinter_num_content;
      EditText petSplinterNumContent = ViewBindings.findChildViewById(rootView, id);
      if (petSplinterNumContent == null) {
        break missingId;
      }

      id = R.id.pet_transform_add_from;
      WebImageProxyView petTransformAddFrom = ViewBindings.findChildViewById(rootView, id);
      if (petTransformAddFrom == null) {
        break missingId;
      }

      id = R.id.pet_transform_add_to;
      WebImageProxyView petTransformAddTo = ViewBindings.findChildViewById(rootView, id);
      if (petTransformAddTo == null) {
        break missingId;
      }

      id = R.id.pet_transform_btn;
      RTextView petTransformBtn = ViewBindings.findChildViewById(rootView, id);
      if (petTransformBtn == null) {
        break missingId;
      }

      id = R.id.pet_transform_num_add;
      RTextView petTransformNumAdd = ViewBindings.findChildViewById(rootView, id);
      if (petTransformNumAdd == null) {
        break missingId;
      }

      id = R.id.pet_transform_num_sub;
      RTextView petTransformNumSub = ViewBindings.findChildViewById(rootView, id);
      if (petTransformNumSub == null) {
        break missingId;
      }

      id = R.id.pet_transform_replace_left;
      AppCompatTextView petTransformReplaceLeft = ViewBindings.findChildViewById(rootView, id);
      if (petTransformReplaceLeft == null) {
        break missingId;
      }

      id = R.id.pet_transform_replace_right;
      AppCompatTextView petTransformReplaceRight = ViewBindings.findChildViewById(rootView, id);
      if (petTransformReplaceRight == null) {
        break missingId;
      }

      id = R.id.pet_transform_tips;
      AppCompatTextView petTransformTips = ViewBindings.findChildViewById(rootView, id);
      if (petTransformTips == null) {
        break missingId;
      }

      id = R.id.pet_transform_to_pet;
      AppCompatImageView petTransformToPet = ViewBindings.findChildViewById(rootView, id);
      if (petTransformToPet == null) {
        break missingId;
      }

      id = R.id.room_tool_view;
      ConstraintLayout roomToolView = ViewBindings.findChildViewById(rootView, id);
      if (roomToolView == null) {
        break missingId;
      }

      id = R.id.unit;
      AppCompatTextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the cast assumes the root is a
      // LinearLayout.
      return new UiPetSplinterTransformBinding((LinearLayout) rootView, num, petDialogCloseIv,
          petDialogTitle, petDialogTransformContent, petNameTransformFrom, petNameTransformTo,
          petNumTo, petNumTransformFrom, petNumTransformTo, petSplinterNumContent,
          petTransformAddFrom, petTransformAddTo, petTransformBtn, petTransformNumAdd,
          petTransformNumSub, petTransformReplaceLeft, petTransformReplaceRight, petTransformTips,
          petTransformToPet, roomToolView, unit);
    }
    // Runs only after a break; getResourceName turns the numeric id into a name of the form
    // package:type/entry, for example ending in id/unit if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view that is absent ends binding here, so no caller ever sees a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
