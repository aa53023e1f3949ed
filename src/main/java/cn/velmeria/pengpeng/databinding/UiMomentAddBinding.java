/*
 * Gives typed access to the close button and two text views of the ui_moment_add layout, whose
 * root is a RelativeLayout. inflate builds the tree and passes it to bind, which finds
 * moment_add_close, moment_add_record and moment_text_picture in that order. It returns an
 * instance only when all three exist; the first missing one is named in a NullPointerException.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiMomentAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button momentAddClose;

  @NonNull
  public final TextView momentAddRecord;

  @NonNull
  public final TextView momentTextPicture;

  /**
   * Stores the views as given; bind is the only caller and checks each for null before calling.
   */
  private UiMomentAddBinding(@NonNull RelativeLayout rootView, @NonNull Button momentAddClose,
      @NonNull TextView momentAddRecord, @NonNull TextView momentTextPicture) {
    this.rootView = rootView;
    this.momentAddClose = momentAddClose;
    this.momentAddRecord = momentAddRecord;
    this.momentTextPicture = momentTextPicture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the tree detached, for callers that add getRoot() to a container themselves.
   */
  @NonNull
  public static UiMomentAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMomentAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_moment_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMomentAddBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.moment_add_close;
      Button momentAddClose = ViewBindings.findChildViewById(rootView, id);
      if (momentAddClose == null) {
        break missingId;
      }

      id = R.id.moment_add_record;
      TextView momentAddRecord = ViewBindings.findChildViewById(rootView, id);
      if (momentAddRecord == null) {
        break missingId;
      }

      id = R.id.moment_text_picture;
      TextView momentTextPicture = ViewBindings.findChildViewById(rootView, id);
      if (momentTextPicture == null) {
        break missingId;
      }

      // Unlike the LinearLayout bindings, this cast needs a RelativeLayout root; any other root
      // type fails with ClassCastException.
      return new UiMomentAddBinding((RelativeLayout) rootView, momentAddClose, momentAddRecord,
          momentTextPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
