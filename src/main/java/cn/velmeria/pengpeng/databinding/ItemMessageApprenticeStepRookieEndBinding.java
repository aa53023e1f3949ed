/*
 * Gives typed access to the views of the item_message_apprentice_step_rookie_end layout. inflate
 * builds the view tree and delegates to bind, which resolves eight child views in a fixed order
 * and passes them with the root to the private constructor. If any lookup returns null, bind
 * throws instead of building a partial binding, so every public field of a returned instance is
 * non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemMessageApprenticeStepRookieEndBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleWebImageProxyView leftIconAvatar;

  @NonNull
  public final ImageView leftLayoutSuperAccountIcon;

  @NonNull
  public final TextView leftTextDate;

  @NonNull
  public final TextView messageLayoutText;

  @NonNull
  public final WebImageProxyView nobleIcon;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvView;

  /**
   * Held as a plain View, so callers get only the generic View API, such as visibility, without
   * casting.
   */
  @NonNull
  public final View viewLine;

  private ItemMessageApprenticeStepRookieEndBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView leftIconAvatar,
      @NonNull ImageView leftLayoutSuperAccountIcon, @NonNull TextView leftTextDate,
      @NonNull TextView messageLayoutText, @NonNull WebImageProxyView nobleIcon,
      @NonNull TextView tvUse, @NonNull TextView tvView, @NonNull View viewLine) {
    this.rootView = rootView;
    this.leftIconAvatar = leftIconAvatar;
    this.leftLayoutSuperAccountIcon = leftLayoutSuperAccountIcon;
    this.leftTextDate = leftTextDate;
    this.messageLayoutText = messageLayoutText;
    this.nobleIcon = nobleIcon;
    this.tvUse = tvUse;
    this.tvView = tvView;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageApprenticeStepRookieEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params for the XML root are not generated at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageApprenticeStepRookieEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; attaching is handled by the
    // flag below.
    View root = inflater.inflate(R.layout.item_message_apprentice_step_rookie_end, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageApprenticeStepRookieEndBinding bind(@NonNull View rootView) {
    // Holds the ID last attempted, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.left_icon_avatar;
      CircleWebImageProxyView leftIconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftIconAvatar == null) {
        break missingId;
      }

      id = R.id.left_layout_super_account_icon;
      ImageView leftLayoutSuperAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftLayoutSuperAccountIcon == null) {
        break missingId;
      }

      id = R.id.left_text_date;
      TextView leftTextDate = ViewBindings.findChildViewById(rootView, id);
      if (leftTextDate == null) {
        break missingId;
      }

      id = R.id.message_layout_text;
      TextView messageLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutText == null) {
        break missingId;
      }

      id = R.id.nobleIcon;
      WebImageProxyView nobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (nobleIcon == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Requested as View, so an element of any widget type with this ID satisfies the lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ItemMessageApprenticeStepRookieEndBinding((LinearLayout) rootView, leftIconAvatar,
          leftLayoutSuperAccountIcon, leftTextDate, messageLayoutText, nobleIcon, tvUse, tvView,
          viewLine);
    }
    // Example: if only tv_view is missing, every earlier lookup succeeded, id equals R.id.tv_view,
    // and the message carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
