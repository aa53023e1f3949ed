/*
 * Gives typed access to the five required children of the item_message_apprentice_success layout
 * and its LinearLayout root. inflate builds the view tree and passes it to bind, which can also be
 * called on a view inflated elsewhere. bind checks the children in a fixed order and throws on the
 * first one absent, so an instance exists only when every field refers to a real view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemMessageApprenticeSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final LinearLayout itemApprenticeContentContainer;

  @NonNull
  public final ImageView itemApprenticeHelp;

  @NonNull
  public final TextView itemApprenticeTitle;

  @NonNull
  public final TextView itemTextDate;

  /**
   * Only bind calls this, after resolving every view.
   */
  private ItemMessageApprenticeSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bgView, @NonNull LinearLayout itemApprenticeContentContainer,
      @NonNull ImageView itemApprenticeHelp, @NonNull TextView itemApprenticeTitle,
      @NonNull TextView itemTextDate) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.itemApprenticeContentContainer = itemApprenticeContentContainer;
    this.itemApprenticeHelp = itemApprenticeHelp;
    this.itemApprenticeTitle = itemApprenticeTitle;
    this.itemTextDate = itemTextDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageApprenticeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attach; the root then has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageApprenticeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the params are built for parent while attaching stays under the
    // flag below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_apprentice_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageApprenticeSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this labeled block leaves id naming
    // the missing view, e.g. item_apprentice_help when bgView and the content container are found
    // but the help image is not.
    missingId: {
      id = R.id.bgView;
      RelativeLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.item_apprentice_content_container;
      LinearLayout itemApprenticeContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeContentContainer == null) {
        break missingId;
      }

      id = R.id.item_apprentice_help;
      ImageView itemApprenticeHelp = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeHelp == null) {
        break missingId;
      }

      id = R.id.item_apprentice_title;
      TextView itemApprenticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeTitle == null) {
        break missingId;
      }

      id = R.id.item_text_date;
      TextView itemTextDate = ViewBindings.findChildViewById(rootView, id);
      if (itemTextDate == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise.
      return new ItemMessageApprenticeSuccessBinding((LinearLayout) rootView, bgView,
          itemApprenticeContentContainer, itemApprenticeHelp, itemApprenticeTitle, itemTextDate);
    }
    // Reached only through a break; the resource name makes the failure message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
