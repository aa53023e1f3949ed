/*
 * Wraps the inflated widget layout and keeps direct references to its two text views. Both inflate
 * overloads end in bind, which looks up each required child by id. bind then either throws a
 * NullPointerException naming the first id it cannot find or builds an instance rooted at the
 * given view, cast to RelativeLayout. The constructor is private, so instances come only from bind
 * or inflate.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class WidgetRandomMatchBecomingFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvBecomingDesc;

  @NonNull
  public final TextView tvBecomingTitle;

  private WidgetRandomMatchBecomingFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvBecomingDesc, @NonNull TextView tvBecomingTitle) {
    this.rootView = rootView;
    this.tvBecomingDesc = tvBecomingDesc;
    this.tvBecomingTitle = tvBecomingTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRandomMatchBecomingFriendsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRandomMatchBecomingFriendsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the inflater can derive layout params from it without
    // attaching. Attaching is done on the next line and only on request, so attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_random_match_becoming_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRandomMatchBecomingFriendsBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with that view's id for the error below.
    int id;
    missingId: {
      id = R.id.tvBecomingDesc;
      TextView tvBecomingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBecomingDesc == null) {
        break missingId;
      }

      id = R.id.tvBecomingTitle;
      TextView tvBecomingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBecomingTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a RelativeLayout, even
      // when both children were found.
      return new WidgetRandomMatchBecomingFriendsBinding((RelativeLayout) rootView, tvBecomingDesc,
          tvBecomingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
