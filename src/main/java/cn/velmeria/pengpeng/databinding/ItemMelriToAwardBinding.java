/*
 * Wraps the item_wealth_reward_award layout, whose root must be a ConstraintLayout, and exposes
 * six of its descendant views as final typed fields. The inflate overloads build the view tree,
 * optionally add it to a parent, and hand it to bind, which can also wrap a tree inflated
 * elsewhere. bind finds the children by id in a fixed order and builds the binding only when every
 * one is present; otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public final class ItemMelriToAwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnGet;

  @NonNull
  public final ConstraintLayout cl;

  /**
   * Bound to R.id.wealth_reward_item_award; each melriTo field is bound to an id with a different
   * name, so search by the id when editing the layout.
   */
  @NonNull
  public final WebImageProxyView melriToItemAward;

  @NonNull
  public final ImageView melriToItemBg;

  @NonNull
  public final WebImageProxyView melriToItemBgAnim;

  @NonNull
  public final ImageView melriToItemReceived;

  private ItemMelriToAwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnGet, @NonNull ConstraintLayout cl,
      @NonNull WebImageProxyView melriToItemAward, @NonNull ImageView melriToItemBg,
      @NonNull WebImageProxyView melriToItemBgAnim,
      @NonNull ImageView melriToItemReceived) {
    this.rootView = rootView;
    this.btnGet = btnGet;
    this.cl = cl;
    this.melriToItemAward = melriToItemAward;
    this.melriToItemBg = melriToItemBg;
    this.melriToItemBgAnim = melriToItemBgAnim;
    this.melriToItemReceived = melriToItemReceived;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMelriToAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML produce no LayoutParams; use
    // the three-argument overload with a parent when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMelriToAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root, not the parent;
    // parent only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.item_wealth_reward_award, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMelriToAwardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first view not found; the
    // block ends normally only through the return.
    missingId: {
      id = R.id.btn_get;
      RTextView btnGet = ViewBindings.findChildViewById(rootView, id);
      if (btnGet == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.wealth_reward_item_award;
      WebImageProxyView melriToItemAward = ViewBindings.findChildViewById(rootView, id);
      if (melriToItemAward == null) {
        break missingId;
      }

      id = R.id.wealth_reward_item_bg;
      ImageView melriToItemBg = ViewBindings.findChildViewById(rootView, id);
      if (melriToItemBg == null) {
        break missingId;
      }

      id = R.id.wealth_reward_item_bg_anim;
      WebImageProxyView melriToItemBgAnim = ViewBindings.findChildViewById(rootView, id);
      if (melriToItemBgAnim == null) {
        break missingId;
      }

      id = R.id.wealth_reward_item_received;
      ImageView melriToItemReceived = ViewBindings.findChildViewById(rootView, id);
      if (melriToItemReceived == null) {
        break missingId;
      }

      // Even with all children found, a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemMelriToAwardBinding((ConstraintLayout) rootView, btnGet, cl,
          melriToItemAward, melriToItemBg, melriToItemBgAnim,
          melriToItemReceived);
    }
    // For example, if btn_get is found but cl is not, id is R.id.cl and the message ends with that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
