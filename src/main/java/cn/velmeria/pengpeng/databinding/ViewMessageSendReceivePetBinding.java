/*
 * Binds a view tree rooted at a LinearLayout and exposes seven descendants: an arrow image, two
 * circular web images and four text views. Both inflate overloads build the tree and pass it to
 * bind. bind looks up the ids in field order and creates the binding only after all seven are
 * found, so no field of an instance is ever null. At the first missing id it throws a
 * NullPointerException naming that id, and later ids are not checked.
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

public final class ViewMessageSendReceivePetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  /**
   * imgEnd and imgStart share one type, so if their ids were swapped in the layout, bind would
   * still succeed with the two views exchanged.
   */
  @NonNull
  public final CircleWebImageProxyView imgEnd;

  @NonNull
  public final CircleWebImageProxyView imgStart;

  @NonNull
  public final TextView itemTextDate;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  private ViewMessageSendReceivePetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgArrow, @NonNull CircleWebImageProxyView imgEnd,
      @NonNull CircleWebImageProxyView imgStart, @NonNull TextView itemTextDate,
      @NonNull TextView tvContent, @NonNull TextView tvEnd, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgEnd = imgEnd;
    this.imgStart = imgStart;
    this.itemTextDate = itemTextDate;
    this.tvContent = tvContent;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageSendReceivePetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller gets a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageSendReceivePetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; the
    // attachToParent branch below does the add and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_message_send_receive_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageSendReceivePetBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are checked in field order, so a layout missing img_arrow and tv_start reports only
      // img_arrow.
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.img_end;
      CircleWebImageProxyView imgEnd = ViewBindings.findChildViewById(rootView, id);
      if (imgEnd == null) {
        break missingId;
      }

      id = R.id.img_start;
      CircleWebImageProxyView imgStart = ViewBindings.findChildViewById(rootView, id);
      if (imgStart == null) {
        break missingId;
      }

      id = R.id.item_text_date;
      TextView itemTextDate = ViewBindings.findChildViewById(rootView, id);
      if (itemTextDate == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the LinearLayout cast throws
      // ClassCastException for a root of another class.
      return new ViewMessageSendReceivePetBinding((LinearLayout) rootView, imgArrow, imgEnd,
          imgStart, itemTextDate, tvContent, tvEnd, tvStart);
    }
    // id holds the lookup that failed; getResourceName turns it into its package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
