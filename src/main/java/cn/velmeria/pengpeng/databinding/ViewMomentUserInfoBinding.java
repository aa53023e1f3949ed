/*
 * Binds the views of the view_moment_user_info layout to typed fields so callers can reach them
 * without their own id lookups. inflate adds the layout's contents to a required parent and then
 * binds that same parent, so the parent becomes the binding's root. bind can also be called on a
 * view that already holds the layout. bind looks up seventeen child views by id in a fixed order
 * and builds the binding only when every one is present; otherwise it throws with the resource
 * name of the first one it could not find. Once built, the binding keeps final references and
 * never looks the views up again.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.BaseSVGAImageView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

public final class ViewMomentUserInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; after inflate this is the parent that was passed in, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public view field below is set once from a lookup in bind and is non-null, because bind
   * throws before construction if any lookup fails.
   */
  @NonNull
  public final BaseSVGAImageView inRoomView;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final TextView momentArea;

  @NonNull
  public final CircleWebImageProxyView momentAvatar;

  @NonNull
  public final ImageView momentAvatarMark;

  @NonNull
  public final ImageView momentCharm;

  @NonNull
  public final TextView momentCommitDt;

  @NonNull
  public final TextView momentGenderAndAge;

  @NonNull
  public final ImageView momentMore;

  @NonNull
  public final LinearLayout momentMoreLayout;

  @NonNull
  public final NobleIconNameView momentNobleIconName;

  @NonNull
  public final ImageView momentOnline;

  @NonNull
  public final ImageView momentPower;

  @NonNull
  public final WebImageProxyView momentTopicLevel;

  @NonNull
  public final ImageView momentWealth;

  @NonNull
  public final WebImageProxyView nobleIcon;

  @NonNull
  public final TextView officialAccount;

  /**
   * Private, so instances come only from bind, which has already found every view; it only stores
   * its arguments.
   */
  private ViewMomentUserInfoBinding(@NonNull View rootView,
      @NonNull BaseSVGAImageView inRoomView, @NonNull LinearLayout llUserInfo,
      @NonNull TextView momentArea, @NonNull CircleWebImageProxyView momentAvatar,
      @NonNull ImageView momentAvatarMark, @NonNull ImageView momentCharm,
      @NonNull TextView momentCommitDt, @NonNull TextView momentGenderAndAge,
      @NonNull ImageView momentMore, @NonNull LinearLayout momentMoreLayout,
      @NonNull NobleIconNameView momentNobleIconName, @NonNull ImageView momentOnline,
      @NonNull ImageView momentPower, @NonNull WebImageProxyView momentTopicLevel,
      @NonNull ImageView momentWealth, @NonNull WebImageProxyView nobleIcon,
      @NonNull TextView officialAccount) {
    this.rootView = rootView;
    this.inRoomView = inRoomView;
    this.llUserInfo = llUserInfo;
    this.momentArea = momentArea;
    this.momentAvatar = momentAvatar;
    this.momentAvatarMark = momentAvatarMark;
    this.momentCharm = momentCharm;
    this.momentCommitDt = momentCommitDt;
    this.momentGenderAndAge = momentGenderAndAge;
    this.momentMore = momentMore;
    this.momentMoreLayout = momentMoreLayout;
    this.momentNobleIconName = momentNobleIconName;
    this.momentOnline = momentOnline;
    this.momentPower = momentPower;
    this.momentTopicLevel = momentTopicLevel;
    this.momentWealth = momentWealth;
    this.nobleIcon = nobleIcon;
    this.officialAccount = officialAccount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMomentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked at run time despite the annotation because the layout is inflated
    // straight into it and the parent is then bound as the root. Without it there is nothing to
    // search, so the failure is reported here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so they
    // are already in the tree when bind searches it.
    inflater.inflate(R.layout.view_moment_user_info, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMomentUserInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labelled block lets each failed lookup jump straight to the error report below it; the
    // block's last statement returns, so the report runs only after a break.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id of the view that
      // was missing.
      id = R.id.inRoomView;
      // findChildViewById searches the views under rootView and returns null when nothing matches
      // the id, which is the only way this block is left early.
      BaseSVGAImageView inRoomView = ViewBindings.findChildViewById(rootView, id);
      if (inRoomView == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      id = R.id.moment_area;
      TextView momentArea = ViewBindings.findChildViewById(rootView, id);
      if (momentArea == null) {
        break missingId;
      }

      id = R.id.moment_avatar;
      CircleWebImageProxyView momentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (momentAvatar == null) {
        break missingId;
      }

      id = R.id.moment_avatar_mark;
      ImageView momentAvatarMark = ViewBindings.findChildViewById(rootView, id);
      if (momentAvatarMark == null) {
        break missingId;
      }

      // Lookups stop at the first gap. For example, if moment_charm is absent, the eleven later
      // views are never searched, and the message names moment_charm even if others are also
      // missing.
      id = R.id.moment_charm;
      ImageView momentCharm = ViewBindings.findChildViewById(rootView, id);
      if (momentCharm == null) {
        break missingId;
      }

      id = R.id.moment_commit_dt;
      TextView momentCommitDt = ViewBindings.findChildViewById(rootView, id);
      if (momentCommitDt == null) {
        break missingId;
      }

      id = R.id.moment_gender_and_age;
      TextView momentGenderAndAge = ViewBindings.findChildViewById(rootView, id);
      if (momentGenderAndAge == null) {
        break missingId;
      }

      id = R.id.moment_more;
      ImageView momentMore = ViewBindings.findChildViewById(rootView, id);
      if (momentMore == null) {
        break missingId;
      }

      id = R.id.moment_more_layout;
      LinearLayout momentMoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (momentMoreLayout == null) {
        break missingId;
      }

      id = R.id.moment_noble_icon_name;
      NobleIconNameView momentNobleIconName = ViewBindings.findChildViewById(rootView, id);
      if (momentNobleIconName == null) {
        break missingId;
      }

      id = R.id.moment_online;
      ImageView momentOnline = ViewBindings.findChildViewById(rootView, id);
      if (momentOnline == null) {
        break missingId;
      }

      id = R.id.moment_power;
      ImageView momentPower = ViewBindings.findChildViewById(rootView, id);
      if (momentPower == null) {
        break missingId;
      }

      id = R.id.moment_topic_level;
      WebImageProxyView momentTopicLevel = ViewBindings.findChildViewById(rootView, id);
      if (momentTopicLevel == null) {
        break missingId;
      }

      id = R.id.moment_wealth;
      ImageView momentWealth = ViewBindings.findChildViewById(rootView, id);
      if (momentWealth == null) {
        break missingId;
      }

      id = R.id.nobleIcon;
      WebImageProxyView nobleIcon = ViewBindings.findChildViewById(rootView, id);
      if (nobleIcon == null) {
        break missingId;
      }

      id = R.id.official_account;
      TextView officialAccount = ViewBindings.findChildViewById(rootView, id);
      if (officialAccount == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The arguments are positional and
      // several share a type, such as six ImageView and four TextView parameters, so a reordering
      // here would still compile but wire views to the wrong fields.
      return new ViewMomentUserInfoBinding(rootView, inRoomView, llUserInfo, momentArea,
          momentAvatar, momentAvatarMark, momentCharm, momentCommitDt, momentGenderAndAge,
          momentMore, momentMoreLayout, momentNobleIconName, momentOnline, momentPower,
          momentTopicLevel, momentWealth, nobleIcon, officialAccount);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
