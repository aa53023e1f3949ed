/*
 * Holds typed references to the views of the dialog_select_label_jp layout. Both inflate overloads
 * end in bind, which looks up five required children by id, casts the root to LinearLayout and
 * builds the holder, so every public field is non-null once an instance exists. A missing child
 * aborts with a NullPointerException naming its resource, and getRoot returns the root that a
 * caller places in a dialog or parent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import ui.recyclerview.custom.WrapHeightRecyclerView;

public final class DialogSelectLabelJpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCloseDialog;

  @NonNull
  public final WrapHeightRecyclerView officialLabelRecyclerView;

  @NonNull
  public final TextView officialLabelTitle;

  @NonNull
  public final WrapHeightRecyclerView systemLabelRecyclerView;

  @NonNull
  public final ScrollView topicScrollView;

  /**
   * Private, so instances come only from bind after all its lookups succeed.
   */
  private DialogSelectLabelJpBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCloseDialog, @NonNull WrapHeightRecyclerView officialLabelRecyclerView,
      @NonNull TextView officialLabelTitle, @NonNull WrapHeightRecyclerView systemLabelRecyclerView,
      @NonNull ScrollView topicScrollView) {
    this.rootView = rootView;
    this.btnCloseDialog = btnCloseDialog;
    this.officialLabelRecyclerView = officialLabelRecyclerView;
    this.officialLabelTitle = officialLabelTitle;
    this.systemLabelRecyclerView = systemLabelRecyclerView;
    this.topicScrollView = topicScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectLabelJpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectLabelJpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent only supplies layout params; attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_label_jp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectLabelJpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the first one checked is
      // reported.
      id = R.id.btn_close_dialog;
      ImageView btnCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseDialog == null) {
        break missingId;
      }

      id = R.id.officialLabelRecyclerView;
      WrapHeightRecyclerView officialLabelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (officialLabelRecyclerView == null) {
        break missingId;
      }

      id = R.id.officialLabelTitle;
      TextView officialLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (officialLabelTitle == null) {
        break missingId;
      }

      id = R.id.systemLabelRecyclerView;
      WrapHeightRecyclerView systemLabelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (systemLabelRecyclerView == null) {
        break missingId;
      }

      id = R.id.topicScrollView;
      ScrollView topicScrollView = ViewBindings.findChildViewById(rootView, id);
      if (topicScrollView == null) {
        break missingId;
      }

      // The cast runs after every lookup; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new DialogSelectLabelJpBinding((LinearLayout) rootView, btnCloseDialog,
          officialLabelRecyclerView, officialLabelTitle, systemLabelRecyclerView, topicScrollView);
    }
    // id still holds the value from the failed lookup, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
