/*
 * Binds the item_moment_track layout, whose root is a LinearLayout, and exposes six typed child
 * views as final fields. inflate creates the view tree and passes it to bind. bind looks up each
 * child by id in a fixed order and stops at the first one that is absent, reporting its resource
 * name in a NullPointerException. Instances come only from these static factories.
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

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import moment.widget.RecordView;

public final class ItemMomentTrackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatar;

  @NonNull
  public final TextView commitDt;

  @NonNull
  public final TextView content;

  @NonNull
  public final WebImageProxyView picture;

  @NonNull
  public final RecordView recordView;

  @NonNull
  public final TextView userName;

  private ItemMomentTrackBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView avatar, @NonNull TextView commitDt,
      @NonNull TextView content, @NonNull WebImageProxyView picture,
      @NonNull RecordView recordView, @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.commitDt = commitDt;
    this.content = content;
    this.picture = picture;
    this.recordView = recordView;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given layout params based on a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from adding the row itself; a non-null parent still shapes
    // the root's layout params.
    View root = inflater.inflate(R.layout.item_moment_track, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentTrackBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps out of the labeled block to the error path below, and id keeps the
    // value set just before that lookup. For example, with avatar and commit_dt found but content
    // missing, the exception names content.
    missingId: {
      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.commit_dt;
      TextView commitDt = ViewBindings.findChildViewById(rootView, id);
      if (commitDt == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.picture;
      WebImageProxyView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.record_view;
      RecordView recordView = ViewBindings.findChildViewById(rootView, id);
      if (recordView == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if bind receives a view with a different
      // root type.
      return new ItemMomentTrackBinding((LinearLayout) rootView, avatar, commitDt, content, picture,
          recordView, userName);
    }
    // Builds the name that goes into the exception message from the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
