/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent and exposes its
 * avatar image, SVGA animation view, content container, box image, inner container and tip text.
 * inflate adds the layout's views to the parent and binds that parent, so getRoot returns the
 * parent itself. bind resolves the six children in order and throws on the first one absent, so a
 * binding exists only when all are found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import image.view.WebImageProxyView;

public final class ViewRoomMonsterBoxDanmakuBinding implements ViewBinding {
  /**
   * Kept as a plain View, since here the root is the parent passed to inflate and bind makes no
   * cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final WebImageProxyView avatarIcon;

  @NonNull
  public final SVGAImageView avatarInRoomSvga;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView grabBoxIv;

  @NonNull
  public final LinearLayoutCompat monsterLl;

  @NonNull
  public final TextView openBoxTipTv;

  private ViewRoomMonsterBoxDanmakuBinding(@NonNull View rootView,
      @NonNull WebImageProxyView avatarIcon, @NonNull SVGAImageView avatarInRoomSvga,
      @NonNull LinearLayout contentLayout, @NonNull ImageView grabBoxIv,
      @NonNull LinearLayoutCompat monsterLl, @NonNull TextView openBoxTipTv) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.avatarInRoomSvga = avatarInRoomSvga;
    this.contentLayout = contentLayout;
    this.grabBoxIv = grabBoxIv;
    this.monsterLl = monsterLl;
    this.openBoxTipTv = openBoxTipTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoomMonsterBoxDanmakuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the parent receives the inflated views and becomes the root that
    // bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the views to parent; its return value is not used, since
    // parent is what bind receives.
    inflater.inflate(R.layout.view_room_monster_box_danmaku, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRoomMonsterBoxDanmakuBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup exits with id still set to that view; if avatar_icon is present but
    // avatarInRoomSvga is not, the message names avatarInRoomSvga.
    missingId: {
      id = R.id.avatar_icon;
      WebImageProxyView avatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.avatarInRoomSvga;
      SVGAImageView avatarInRoomSvga = ViewBindings.findChildViewById(rootView, id);
      if (avatarInRoomSvga == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.grab_box_iv;
      ImageView grabBoxIv = ViewBindings.findChildViewById(rootView, id);
      if (grabBoxIv == null) {
        break missingId;
      }

      id = R.id.monster_ll;
      LinearLayoutCompat monsterLl = ViewBindings.findChildViewById(rootView, id);
      if (monsterLl == null) {
        break missingId;
      }

      id = R.id.open_box_tip_tv;
      TextView openBoxTipTv = ViewBindings.findChildViewById(rootView, id);
      if (openBoxTipTv == null) {
        break missingId;
      }

      return new ViewRoomMonsterBoxDanmakuBinding(rootView, avatarIcon, avatarInRoomSvga,
          contentLayout, grabBoxIv, monsterLl, openBoxTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
