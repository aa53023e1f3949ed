/*
 * Holds the views of the dialog_rookie_friends layout: a RelativeLayout root and five required
 * children, namely a LinearLayout, two TextViews and two ImageViews. inflate builds the tree from
 * the resource and hands it to bind. bind finds each child by its snake_case resource ID and
 * stores it under a camelCase field. If any lookup fails, bind throws, so a returned binding never
 * has a null field.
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

public final class DialogRookieFriendsBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts it to RelativeLayout, so getRoot returns that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView recommendCount;

  @NonNull
  public final ImageView rookieExit;

  @NonNull
  public final ImageView rookieSubmit;

  @NonNull
  public final TextView title;

  private DialogRookieFriendsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
      @NonNull TextView recommendCount, @NonNull ImageView rookieExit,
      @NonNull ImageView rookieSubmit, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.recommendCount = recommendCount;
    this.rookieExit = rookieExit;
    this.rookieSubmit = rookieSubmit;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRookieFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRookieFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_rookie_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRookieFriendsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order content, recommend_count, rookie_exit, rookie_submit, title, and
    // stop at the first miss. For example, if rookie_exit is absent, id still equals
    // R.id.rookie_exit at the break, and rookie_submit and title are not searched.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // IDs here are snake_case resources, e.g. recommend_count maps to the field recommendCount.
      id = R.id.recommend_count;
      TextView recommendCount = ViewBindings.findChildViewById(rootView, id);
      if (recommendCount == null) {
        break missingId;
      }

      id = R.id.rookie_exit;
      ImageView rookieExit = ViewBindings.findChildViewById(rootView, id);
      if (rookieExit == null) {
        break missingId;
      }

      id = R.id.rookie_submit;
      ImageView rookieSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rookieSubmit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached with all five children found; a non-RelativeLayout root makes the cast throw
      // ClassCastException.
      return new DialogRookieFriendsBinding((RelativeLayout) rootView, content, recommendCount,
          rookieExit, rookieSubmit, title);
    }
    // Builds the error text from the resource name of the ID that was being searched when the
    // break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
