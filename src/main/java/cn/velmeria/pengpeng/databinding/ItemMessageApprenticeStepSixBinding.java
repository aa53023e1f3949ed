/*
 * Binds the item_message_apprentice_step_six layout. inflate creates the view tree and passes its
 * root to bind, which takes the root itself as bgView and looks up five child views by ID. If a
 * child lookup fails, bind throws with the missing resource name. Otherwise the private
 * constructor stores the views, and the root is held twice, as rootView and as bgView.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemMessageApprenticeStepSixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgView;

  @NonNull
  public final TextView messageLayoutText;

  @NonNull
  public final View orientationDivideLine;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final View viewLine;

  /**
   * Private; bind passes the same object for rootView and bgView.
   */
  private ItemMessageApprenticeStepSixBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgView, @NonNull TextView messageLayoutText,
      @NonNull View orientationDivideLine, @NonNull TextView tvUse, @NonNull TextView tvView,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.messageLayoutText = messageLayoutText;
    this.orientationDivideLine = orientationDivideLine;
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
  public static ItemMessageApprenticeStepSixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageApprenticeStepSixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only contributes layout params and attaching is left to
    // the flag below.
    View root = inflater.inflate(R.layout.item_message_apprentice_step_six, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageApprenticeStepSixBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can name the missing view.
    int id;
    missingId: {
      // The root view itself serves as the background view.
      LinearLayout bgView = (LinearLayout) rootView;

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

      // bgView and getRoot() return the same instance, so changes made through either affect the
      // whole item.
      return new ItemMessageApprenticeStepSixBinding((LinearLayout) rootView, bgView,
          messageLayoutText, orientationDivideLine, tvUse, tvView, viewLine);
    }
    // Example: if orientation_divide_line is missing, message_layout_text was found first, id
    // holds R.id.orientation_divide_line, and that full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
