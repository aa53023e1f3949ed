/*
 * Binds the item_message_cp_invite layout to its LinearLayout root, four text and line views, and
 * a bgView field that is the root itself. inflate creates the tree and calls bind; bind also works
 * on a view inflated elsewhere. Children are looked up in a fixed order, and the first one missing
 * ends the lookup with a NullPointerException naming its id.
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

public final class ItemMessageCpInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout bgView;

  @NonNull
  public final TextView messageLayoutText;

  /**
   * Typed as plain View, as is viewLine, so any view type under that id is accepted.
   */
  @NonNull
  public final View orientationDivideLine;

  @NonNull
  public final TextView tvUse;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final View viewLine;

  private ItemMessageCpInviteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgView,
      @NonNull TextView messageLayoutText, @NonNull View orientationDivideLine,
      @NonNull TextView tvUse, @NonNull TextView tvView, @NonNull View viewLine) {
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
  public static ItemMessageCpInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageCpInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params for parent without being attached; attaching happens only
    // through the flag, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_cp_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageCpInviteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root with no lookup and no null check, so it never triggers the missing-id
      // path; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout bgView = (LinearLayout) rootView;

      // First id assigned; from here id tracks the current lookup so a break reports the missing
      // view, e.g. tv_use when the text and divider are found but tv_use is not.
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

      return new ItemMessageCpInviteBinding((LinearLayout) rootView, bgView, messageLayoutText,
          orientationDivideLine, tvUse, tvView, viewLine);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
