/*
 * Holds typed references to the views of the item_message_apprentice_step_three layout, so callers
 * reach its two buttons, help image, title, date text and two inner LinearLayouts without repeated
 * lookups. Both inflate overloads create the view tree and end in bind, and bind can also be
 * called directly on a view inflated elsewhere. bind looks up each required child in a fixed order
 * and builds the instance only when all seven are present; otherwise it throws. Every reference is
 * final and set once in the private constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemMessageApprenticeStepThreeBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the view it receives to LinearLayout, so a root of another type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button itemApprenticeCallButton;

  @NonNull
  public final LinearLayout itemApprenticeContentContainer;

  @NonNull
  public final ImageView itemApprenticeHelp;

  @NonNull
  public final Button itemApprenticeInviteButton;

  @NonNull
  public final TextView itemApprenticeTitle;

  @NonNull
  public final TextView itemTextDate;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemMessageApprenticeStepThreeBinding(@NonNull LinearLayout rootView,
      @NonNull Button itemApprenticeCallButton, @NonNull LinearLayout itemApprenticeContentContainer,
      @NonNull ImageView itemApprenticeHelp, @NonNull Button itemApprenticeInviteButton,
      @NonNull TextView itemApprenticeTitle, @NonNull TextView itemTextDate,
      @NonNull LinearLayout layoutTop) {
    this.rootView = rootView;
    this.itemApprenticeCallButton = itemApprenticeCallButton;
    this.itemApprenticeContentContainer = itemApprenticeContentContainer;
    this.itemApprenticeHelp = itemApprenticeHelp;
    this.itemApprenticeInviteButton = itemApprenticeInviteButton;
    this.itemApprenticeTitle = itemApprenticeTitle;
    this.itemTextDate = itemTextDate;
    this.layoutTop = layoutTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageApprenticeStepThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageApprenticeStepThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root's layout params are built for that
    // parent, while the add itself is done separately below; when attachToParent is true, parent
    // must be non-null for addView to work.
    View root = inflater.inflate(R.layout.item_message_apprentice_step_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageApprenticeStepThreeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this labeled block
    // leaves it naming the first missing view; e.g. if the call button exists but the content
    // container does not, the exception names item_apprentice_content_container.
    missingId: {
      id = R.id.item_apprentice_call_button;
      Button itemApprenticeCallButton = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeCallButton == null) {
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

      id = R.id.item_apprentice_invite_button;
      Button itemApprenticeInviteButton = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeInviteButton == null) {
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

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new ItemMessageApprenticeStepThreeBinding((LinearLayout) rootView,
          itemApprenticeCallButton, itemApprenticeContentContainer, itemApprenticeHelp,
          itemApprenticeInviteButton, itemApprenticeTitle, itemTextDate, layoutTop);
    }
    // Reached only through a break; the numeric id is turned into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
