/*
 * Binds the views of the meet_card_room_v3_layout resource to typed, final fields, so callers can
 * reach each child without their own findViewById calls. Both inflate methods produce the root
 * view and hand it to bind, and callers with an already inflated root can call bind directly. bind
 * searches for each required child under that root in a fixed order. It then either passes them
 * all to the private constructor or throws as soon as one is absent. Once built, the object holds
 * no other state, and every field stays tied to the views found at bind time.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;
import com.ruffian.library.widget.RConstraintLayout;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

/**
 * Instances come only from bind, since the constructor is private, so every field is non-null once
 * an instance exists.
 */
public final class MeetCardRoomV3LayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView avatarInRoomSvga;

  @NonNull
  public final CircleWebImageProxyView avatarView;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object as rootView
   * and getRoot().
   */
  @NonNull
  public final ConstraintLayout cardRootView;

  @NonNull
  public final ImageView fixPushRoomIv;

  @NonNull
  public final WebImageProxyView iconGift;

  @NonNull
  public final ImageView iconRoomType;

  @NonNull
  public final CircleWebImageProxyView imgView1;

  @NonNull
  public final CircleWebImageProxyView imgView2;

  @NonNull
  public final CircleWebImageProxyView imgView3;

  @NonNull
  public final CircleWebImageProxyView imgView4;

  @NonNull
  public final ImageView ivGenderAge;

  @NonNull
  public final RConstraintLayout layoutContent;

  @NonNull
  public final LinearLayout layoutRoomHot;

  @NonNull
  public final LinearLayout layoutRoomPeopleCount;

  @NonNull
  public final LinearLayout layoutRoomPraiseGiftCount;

  @NonNull
  public final LinearLayout llEnterRoomParent;

  /**
   * Filled from R.id.location_ll: the snake_case id maps to this camelCase field name.
   */
  @NonNull
  public final LinearLayoutCompat locationLl;

  @NonNull
  public final ImageView maskView;

  @NonNull
  public final View splitLine;

  @NonNull
  public final SVGAImageView svgaEnterRoom;

  @NonNull
  public final ConstraintLayout topicLayout;

  @NonNull
  public final TextView tvGiftCount;

  @NonNull
  public final TextView tvHotCount;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvPeopleCount;

  @NonNull
  public final TextView tvRoomTopic;

  @NonNull
  public final TextView tvTagView;

  @NonNull
  public final NobleIconNameView tvUserName;

  /**
   * Only stores the references it is given. The argument order must match the call at the end of
   * bind, and many parameters share a type, so a swapped pair would still compile but wire the
   * wrong views to these fields.
   */
  private MeetCardRoomV3LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView avatarInRoomSvga, @NonNull CircleWebImageProxyView avatarView,
      @NonNull ConstraintLayout cardRootView, @NonNull ImageView fixPushRoomIv,
      @NonNull WebImageProxyView iconGift, @NonNull ImageView iconRoomType,
      @NonNull CircleWebImageProxyView imgView1, @NonNull CircleWebImageProxyView imgView2,
      @NonNull CircleWebImageProxyView imgView3, @NonNull CircleWebImageProxyView imgView4,
      @NonNull ImageView ivGenderAge, @NonNull RConstraintLayout layoutContent,
      @NonNull LinearLayout layoutRoomHot, @NonNull LinearLayout layoutRoomPeopleCount,
      @NonNull LinearLayout layoutRoomPraiseGiftCount, @NonNull LinearLayout llEnterRoomParent,
      @NonNull LinearLayoutCompat locationLl, @NonNull ImageView maskView, @NonNull View splitLine,
      @NonNull SVGAImageView svgaEnterRoom, @NonNull ConstraintLayout topicLayout,
      @NonNull TextView tvGiftCount, @NonNull TextView tvHotCount, @NonNull TextView tvLocation,
      @NonNull TextView tvPeopleCount, @NonNull TextView tvRoomTopic, @NonNull TextView tvTagView,
      @NonNull NobleIconNameView tvUserName) {
    this.rootView = rootView;
    this.avatarInRoomSvga = avatarInRoomSvga;
    this.avatarView = avatarView;
    this.cardRootView = cardRootView;
    this.fixPushRoomIv = fixPushRoomIv;
    this.iconGift = iconGift;
    this.iconRoomType = iconRoomType;
    this.imgView1 = imgView1;
    this.imgView2 = imgView2;
    this.imgView3 = imgView3;
    this.imgView4 = imgView4;
    this.ivGenderAge = ivGenderAge;
    this.layoutContent = layoutContent;
    this.layoutRoomHot = layoutRoomHot;
    this.layoutRoomPeopleCount = layoutRoomPeopleCount;
    this.layoutRoomPraiseGiftCount = layoutRoomPraiseGiftCount;
    this.llEnterRoomParent = llEnterRoomParent;
    this.locationLl = locationLl;
    this.maskView = maskView;
    this.splitLine = splitLine;
    this.svgaEnterRoom = svgaEnterRoom;
    this.topicLayout = topicLayout;
    this.tvGiftCount = tvGiftCount;
    this.tvHotCount = tvHotCount;
    this.tvLocation = tvLocation;
    this.tvPeopleCount = tvPeopleCount;
    this.tvRoomTopic = tvRoomTopic;
    this.tvTagView = tvTagView;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the same object that was passed to bind, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters of the XML root are not resolved against any
   * container and the view comes back detached.
   */
  @NonNull
  public static MeetCardRoomV3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so parent can supply layout parameters, then adds
   * the root by hand only when attachToParent is true. parent must be non-null in that case, since
   * addView is called on it directly. With a null parent and a false flag, the view is simply
   * returned detached.
   */
  @NonNull
  public static MeetCardRoomV3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of parent, and bind
    // needs that root both as the search root and for the ConstraintLayout cast.
    View root = inflater.inflate(R.layout.meet_card_room_v3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before each search, so after an early exit it still names the view that failed.
   * Because the lookups run in this order, only the first absent view in this order is reported
   * when several are missing. A child of the wrong class fails with ClassCastException at the
   * assignment instead of producing the message below.
   */
  @NonNull
  public static MeetCardRoomV3LayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // findChildViewById searches under rootView and returns null rather than throwing when
      // nothing matches, which is what the null checks rely on.
      id = R.id.avatarInRoomSvga;
      SVGAImageView avatarInRoomSvga = ViewBindings.findChildViewById(rootView, id);
      if (avatarInRoomSvga == null) {
        break missingId;
      }

      id = R.id.avatarView;
      CircleWebImageProxyView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root itself is cast; a root that is not a
      // ConstraintLayout throws ClassCastException at this point instead of reporting a missing
      // id.
      ConstraintLayout cardRootView = (ConstraintLayout) rootView;

      id = R.id.fixPushRoomIv;
      ImageView fixPushRoomIv = ViewBindings.findChildViewById(rootView, id);
      if (fixPushRoomIv == null) {
        break missingId;
      }

      id = R.id.iconGift;
      WebImageProxyView iconGift = ViewBindings.findChildViewById(rootView, id);
      if (iconGift == null) {
        break missingId;
      }

      id = R.id.iconRoomType;
      ImageView iconRoomType = ViewBindings.findChildViewById(rootView, id);
      if (iconRoomType == null) {
        break missingId;
      }

      id = R.id.imgView1;
      CircleWebImageProxyView imgView1 = ViewBindings.findChildViewById(rootView, id);
      if (imgView1 == null) {
        break missingId;
      }

      id = R.id.imgView2;
      CircleWebImageProxyView imgView2 = ViewBindings.findChildViewById(rootView, id);
      if (imgView2 == null) {
        break missingId;
      }

      id = R.id.imgView3;
      CircleWebImageProxyView imgView3 = ViewBindings.findChildViewById(rootView, id);
      if (imgView3 == null) {
        break missingId;
      }

      id = R.id.imgView4;
      CircleWebImageProxyView imgView4 = ViewBindings.findChildViewById(rootView, id);
      if (imgView4 == null) {
        break missingId;
      }

      id = R.id.ivGenderAge;
      ImageView ivGenderAge = ViewBindings.findChildViewById(rootView, id);
      if (ivGenderAge == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      RConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutRoomHot;
      LinearLayout layoutRoomHot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomHot == null) {
        break missingId;
      }

      id = R.id.layoutRoomPeopleCount;
      LinearLayout layoutRoomPeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomPeopleCount == null) {
        break missingId;
      }

      id = R.id.layoutRoomPraiseGiftCount;
      LinearLayout layoutRoomPraiseGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomPraiseGiftCount == null) {
        break missingId;
      }

      id = R.id.llEnterRoomParent;
      LinearLayout llEnterRoomParent = ViewBindings.findChildViewById(rootView, id);
      if (llEnterRoomParent == null) {
        break missingId;
      }

      id = R.id.location_ll;
      LinearLayoutCompat locationLl = ViewBindings.findChildViewById(rootView, id);
      if (locationLl == null) {
        break missingId;
      }

      id = R.id.maskView;
      ImageView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.splitLine;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.svgaEnterRoom;
      SVGAImageView svgaEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (svgaEnterRoom == null) {
        break missingId;
      }

      id = R.id.topicLayout;
      ConstraintLayout topicLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicLayout == null) {
        break missingId;
      }

      id = R.id.tvGiftCount;
      TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.tvHotCount;
      TextView tvHotCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCount == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvPeopleCount;
      TextView tvPeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleCount == null) {
        break missingId;
      }

      id = R.id.tvRoomTopic;
      TextView tvRoomTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTopic == null) {
        break missingId;
      }

      id = R.id.tvTagView;
      TextView tvTagView = ViewBindings.findChildViewById(rootView, id);
      if (tvTagView == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      NobleIconNameView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the private root
      // field, and cardRootView passes the same object a second time.
      return new MeetCardRoomV3LayoutBinding((ConstraintLayout) rootView, avatarInRoomSvga, avatarView,
          cardRootView, fixPushRoomIv, iconGift, iconRoomType, imgView1, imgView2, imgView3, imgView4,
          ivGenderAge, layoutContent, layoutRoomHot, layoutRoomPeopleCount,
          layoutRoomPraiseGiftCount, llEnterRoomParent, locationLl, maskView, splitLine,
          svgaEnterRoom, topicLayout, tvGiftCount, tvHotCount, tvLocation, tvPeopleCount,
          tvRoomTopic, tvTagView, tvUserName);
    }
    // Runs only after a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so a missing location_ll yields the fixed prefix followed by a name ending
    // in id/location_ll. This local String lives in a different namespace from the block label of
    // the same name, so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
