/*
 * Binds the call-settings layout: two ImageView switches, a RelativeLayout row with its tip text,
 * and an included header that is exposed as its own nested binding rather than as a view. A
 * binding comes from inflate, which creates R.layout.ui_call_setting and passes its root to bind,
 * or from bind on an existing tree. bind requires every id and throws, naming the first one it
 * cannot find.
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

public final class UiCallSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView allowFavoriteFriendCallSwitch;

  @NonNull
  public final ImageView allowFriendCallSwitch;

  @NonNull
  public final RelativeLayout layoutAllowFavoriteFriendCall;

  @NonNull
  public final TextView layoutAllowFavoriteFriendCallTips;

  /**
   * Holds a CommonHeaderBinding, not a View, so the header's inner views are reached through this
   * nested object.
   */
  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  private UiCallSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView allowFavoriteFriendCallSwitch, @NonNull ImageView allowFriendCallSwitch,
      @NonNull RelativeLayout layoutAllowFavoriteFriendCall,
      @NonNull TextView layoutAllowFavoriteFriendCallTips,
      @NonNull CommonHeaderBinding v5CommonHeader) {
    this.rootView = rootView;
    this.allowFavoriteFriendCallSwitch = allowFavoriteFriendCallSwitch;
    this.allowFriendCallSwitch = allowFriendCallSwitch;
    this.layoutAllowFavoriteFriendCall = layoutAllowFavoriteFriendCall;
    this.layoutAllowFavoriteFriendCallTips = layoutAllowFavoriteFriendCallTips;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCallSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCallSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root, not the parent; when attachment
    // is requested it is a separate addView, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.ui_call_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCallSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.allow_favorite_friend_call_switch;
      ImageView allowFavoriteFriendCallSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (allowFavoriteFriendCallSwitch == null) {
        break missingId;
      }

      id = R.id.allow_friend_call_switch;
      ImageView allowFriendCallSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (allowFriendCallSwitch == null) {
        break missingId;
      }

      id = R.id.layout_allow_favorite_friend_call;
      RelativeLayout layoutAllowFavoriteFriendCall = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAllowFavoriteFriendCall == null) {
        break missingId;
      }

      id = R.id.layout_allow_favorite_friend_call_tips;
      TextView layoutAllowFavoriteFriendCallTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutAllowFavoriteFriendCallTips == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      // Looked up as a plain View, with no cast, and the null check must come before the nested
      // bind, since only a found view can be handed on.
      View v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }
      // CommonHeaderBinding.bind resolves the header's inner views; this method itself only checks
      // that the header's root view exists before passing it on.
      CommonHeaderBinding binding_v5CommonHeader = CommonHeaderBinding.bind(v5CommonHeader);

      // The root is cast to LinearLayout only here, after all lookups, so a root of another type
      // fails with ClassCastException once every id has been found.
      return new UiCallSettingBinding((LinearLayout) rootView, allowFavoriteFriendCallSwitch,
          allowFriendCallSwitch, layoutAllowFavoriteFriendCall, layoutAllowFavoriteFriendCallTips,
          binding_v5CommonHeader);
    }
    // id still holds whichever of the five lookups broke out first, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
