/*
 * Wraps the ui_gift_generator layout in a holder for six required child views under a LinearLayout
 * root. Both inflate overloads end in bind, which looks the children up in a fixed order. bind
 * either builds the holder or throws before any instance exists, so every public field of a
 * returned object is non-null. The constructor is private, so bind is the only way to get an
 * instance, and each field keeps the view found at bind time.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import gift.widget.GiftGeneratorMaterialLayout;

import image.view.WebImageProxyView;

public final class UiGiftGeneratorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button giftGenerate;

  @NonNull
  public final WebImageProxyView giftGeneratorGiftIcon;

  @NonNull
  public final GridView giftGeneratorGridView;

  @NonNull
  public final GiftGeneratorMaterialLayout giftGeneratorMaterialContainer;

  @NonNull
  public final TextView giftGeneratorMaterialHave;

  @NonNull
  public final EditText giftGeneratorNum;

  /**
   * Called only from bind, after all six lookups have succeeded, so a holder is never left half
   * filled.
   */
  private UiGiftGeneratorBinding(@NonNull LinearLayout rootView, @NonNull Button giftGenerate,
      @NonNull WebImageProxyView giftGeneratorGiftIcon, @NonNull GridView giftGeneratorGridView,
      @NonNull GiftGeneratorMaterialLayout giftGeneratorMaterialContainer,
      @NonNull TextView giftGeneratorMaterialHave, @NonNull EditText giftGeneratorNum) {
    this.rootView = rootView;
    this.giftGenerate = giftGenerate;
    this.giftGeneratorGiftIcon = giftGeneratorGiftIcon;
    this.giftGeneratorGridView = giftGeneratorGridView;
    this.giftGeneratorMaterialContainer = giftGeneratorMaterialContainer;
    this.giftGeneratorMaterialHave = giftGeneratorMaterialHave;
    this.giftGeneratorNum = giftGeneratorNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGiftGeneratorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGiftGeneratorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout parameters without attaching. Attaching happens only
    // in the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_gift_generator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiGiftGeneratorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The lookup order decides which ID is reported when several are missing. For example, if
    // gift_generate and gift_generator_num are both absent, the search stops at gift_generate and
    // only that name reaches the message.
    missingId: {
      id = R.id.gift_generate;
      Button giftGenerate = ViewBindings.findChildViewById(rootView, id);
      if (giftGenerate == null) {
        break missingId;
      }

      id = R.id.gift_generator_gift_icon;
      WebImageProxyView giftGeneratorGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftGeneratorGiftIcon == null) {
        break missingId;
      }

      id = R.id.gift_generator_grid_view;
      GridView giftGeneratorGridView = ViewBindings.findChildViewById(rootView, id);
      if (giftGeneratorGridView == null) {
        break missingId;
      }

      id = R.id.gift_generator_material_container;
      // Each local's declared type acts as a check: if the view with this ID is not a
      // GiftGeneratorMaterialLayout, the assignment throws ClassCastException rather than
      // reporting a missing view.
      GiftGeneratorMaterialLayout giftGeneratorMaterialContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftGeneratorMaterialContainer == null) {
        break missingId;
      }

      id = R.id.gift_generator_material_have;
      TextView giftGeneratorMaterialHave = ViewBindings.findChildViewById(rootView, id);
      if (giftGeneratorMaterialHave == null) {
        break missingId;
      }

      id = R.id.gift_generator_num;
      EditText giftGeneratorNum = ViewBindings.findChildViewById(rootView, id);
      if (giftGeneratorNum == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; binding a tree with another root type fails here
      // even after every child was found.
      return new UiGiftGeneratorBinding((LinearLayout) rootView, giftGenerate, giftGeneratorGiftIcon,
          giftGeneratorGridView, giftGeneratorMaterialContainer, giftGeneratorMaterialHave,
          giftGeneratorNum);
    }
    // id still holds the lookup that broke out, so the exception names exactly the first missing
    // view, for example package:id/gift_generator_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
