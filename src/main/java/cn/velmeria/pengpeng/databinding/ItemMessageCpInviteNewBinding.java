/*
 * Gives typed access to the item_message_cp_invite_new layout, whose root is a RelativeLayout
 * holding two LinearLayouts, a WebImageProxyView, four text views and two plain View lines. Both
 * inflate overloads end in bind, which can also be handed a view inflated elsewhere. bind resolves
 * the ten children in a fixed order and throws at the first one absent, naming its id, so every
 * field of a built instance refers to a real view.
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

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemMessageCpInviteNewBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout, so getRoot and the cast in bind use that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the id bg_view as a child of the root.
   */
  @NonNull
  public final LinearLayout bgView;

  @NonNull
  public final LinearLayout bgView2;

  @NonNull
  public final WebImageProxyView imageView;

  @NonNull
  public final TextView messageLayoutText;

  @NonNull
  public final View orientationDivideLine;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvRefuse;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final View viewLine;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ItemMessageCpInviteNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bgView, @NonNull LinearLayout bgView2,
      @NonNull WebImageProxyView imageView, @NonNull TextView messageLayoutText,
      @NonNull View orientationDivideLine, @NonNull TextView tvAgree, @NonNull TextView tvRefuse,
      @NonNull TextView tvUse, @NonNull TextView tvView, @NonNull View viewLine) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bgView2 = bgView2;
    this.imageView = imageView;
    this.messageLayoutText = messageLayoutText;
    this.orientationDivideLine = orientationDivideLine;
    this.tvAgree = tvAgree;
    this.tvRefuse = tvRefuse;
    this.tvUse = tvUse;
    this.tvView = tvView;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageCpInviteNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCpInviteNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the params are built for parent without adding the root; the
    // addView below does that only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_cp_invite_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCpInviteNewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves the failing id; e.g. if bg_view and
    // bg_view2 exist but image_view does not, the message names image_view.
    missingId: {
      id = R.id.bg_view;
      LinearLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bg_view2;
      LinearLayout bgView2 = ViewBindings.findChildViewById(rootView, id);
      if (bgView2 == null) {
        break missingId;
      }

      id = R.id.image_view;
      WebImageProxyView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.message_layout_text;
      TextView messageLayoutText = ViewBindings.findChildViewById(rootView, id);
      if (messageLayoutText == null) {
        break missingId;
      }

      id = R.id.orientation_divide_line;
      View orientationDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (orientationDivideLine == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_refuse;
      TextView tvRefuse = ViewBindings.findChildViewById(rootView, id);
      if (tvRefuse == null) {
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
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Only reached when all ten lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ItemMessageCpInviteNewBinding((RelativeLayout) rootView, bgView, bgView2, imageView,
          messageLayoutText, orientationDivideLine, tvAgree, tvRefuse, tvUse, tvView, viewLine);
    }
    // Converts the numeric id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
