/*
 * Binds a LinearLayout holding two round avatar images and one type image, looked up by IDs named
 * magic_finger even though the fields carry calteZa names. inflate creates the detached view,
 * optionally adds it to the parent and passes it to bind. bind resolves the three children in
 * order and throws naming the first ID it cannot find, so a returned binding always has all three
 * fields set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ViewSendCalteZaAnimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to the magic_finger_receive_avatar ID, not to an ID matching the field name.
   */
  @NonNull
  public final CircleWebImageProxyView calteZaReceiveAvatar;

  @NonNull
  public final CircleWebImageProxyView calteZaSendAvatar;

  @NonNull
  public final WebImageProxyView calteZaType;

  private ViewSendCalteZaAnimBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView calteZaReceiveAvatar,
      @NonNull CircleWebImageProxyView calteZaSendAvatar,
      @NonNull WebImageProxyView calteZaType) {
    this.rootView = rootView;
    this.calteZaReceiveAvatar = calteZaReceiveAvatar;
    this.calteZaSendAvatar = calteZaSendAvatar;
    this.calteZaType = calteZaType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSendCalteZaAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSendCalteZaAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout and field names differ; when editing the layout, look for
    // view_send_magic_finger_anim.
    View root = inflater.inflate(R.layout.view_send_magic_finger_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSendCalteZaAnimBinding bind(@NonNull View rootView) {
    // Keeps the last ID attempted so the throw after the block reports the view that was missing.
    int id;
    missingId: {
      // Lookups run receive avatar, send avatar, then type; if the first two exist and
      // magic_finger_type does not, id still holds magic_finger_type at the break and that name is
      // reported.
      id = R.id.magic_finger_receive_avatar;
      CircleWebImageProxyView calteZaReceiveAvatar = ViewBindings.findChildViewById(rootView, id);
      if (calteZaReceiveAvatar == null) {
        break missingId;
      }

      id = R.id.magic_finger_send_avatar;
      CircleWebImageProxyView calteZaSendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (calteZaSendAvatar == null) {
        break missingId;
      }

      id = R.id.magic_finger_type;
      WebImageProxyView calteZaType = ViewBindings.findChildViewById(rootView, id);
      if (calteZaType == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a LinearLayout throws
      // ClassCastException.
      return new ViewSendCalteZaAnimBinding((LinearLayout) rootView, calteZaReceiveAvatar,
          calteZaSendAvatar, calteZaType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
