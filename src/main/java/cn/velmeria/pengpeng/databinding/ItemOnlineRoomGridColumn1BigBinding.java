/*
 * Binds the views of the item_online_room_grid_column1_big layout to typed final fields, so
 * callers reach each child without repeated lookups. Either inflate overload inflates that layout
 * and hands its root to bind. bind fetches every required child by resource id and throws a
 * NullPointerException naming the first id it cannot find. Only when all forty children are
 * present does bind call the private constructor, so an instance never holds a null view. The
 * layout's root must be a RatioRelativeLayout, and getRoot hands that same object back.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.roomlist.widget.GradientTextView;
import chatroom.roomlist.widget.SpecialFocusLayout;

import cn.velmeria.lmkit.widget.RatioRelativeLayout;
import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

/**
 * Holds one public final reference per required child, each assigned once by the constructor, so
 * the bound views cannot be replaced after bind returns. Adding a view means keeping four things
 * in step: the field, the constructor parameter, its assignment and the lookup in bind.
 */
public final class ItemOnlineRoomGridColumn1BigBinding implements ViewBinding {
  /**
   * Private because callers get it through getRoot. bind obtains it by casting the view it was
   * given, not by a lookup.
   */
  @NonNull
  private final RatioRelativeLayout rootView;

  @NonNull
  public final ConstraintLayout cl;

  /**
   * Found under fl_grid_item_room_label_off, an id different from the one behind the TextView
   * field gridItemRoomLabelOff, so the two fields refer to separate views.
   */
  @NonNull
  public final FrameLayout flGridItemRoomLabelOff;

  @NonNull
  public final TextView gridItemRandomIntro;

  @NonNull
  public final ImageView gridItemRandomRoomBg;

  @NonNull
  public final GradientTextView gridItemRandomRoomName;

  @NonNull
  public final RelativeLayout gridItemRandomRoomRoot;

  @NonNull
  public final WebImageProxyView gridItemRoomBg;

  @NonNull
  public final WebImageProxyView gridItemRoomCountryImage;

  @NonNull
  public final WebImageProxyView gridItemRoomGivePraiseGiftIcon;

  @NonNull
  public final LinearLayout gridItemRoomGivePraiseGiftRoot;

  @NonNull
  public final TextView gridItemRoomGivePraiseGiftText;

  @NonNull
  public final TextView gridItemRoomLabel;

  @NonNull
  public final TextView gridItemRoomLabelOff;

  @NonNull
  public final ImageView gridItemRoomLimitLock;

  @NonNull
  public final TextView gridItemRoomLocation;

  @NonNull
  public final WebImageProxyView gridItemRoomMonsterIv;

  @NonNull
  public final TextView gridItemRoomName;

  @NonNull
  public final LinearLayout gridItemRoomNameLl;

  @NonNull
  public final TextView gridItemRoomPeopleCount;

  @NonNull
  public final LinearLayout gridItemRoomPeopleCountRoot;

  @NonNull
  public final RelativeLayout gridItemRoomRoot;

  @NonNull
  public final WebImageProxyView gridItemRoomRouletteGame;

  @NonNull
  public final ImageView gridItemRoomSlotGameIv;

  @NonNull
  public final SpecialFocusLayout gridItemRoomSpecialConcern;

  @NonNull
  public final ImageView gridItemRoomSuperGender;

  @NonNull
  public final ImageView gridItemRoomSuperPraise;

  @NonNull
  public final TextView gridItemRoomTag;

  @NonNull
  public final WebImageProxyView gridItemRoomType;

  @NonNull
  public final WebImageProxyView gridItemRoomTypeTail;

  /**
   * Typed as CircleWebImageProxyView, unlike the plain WebImageProxyView fields. The view at
   * grid_item_room_user_avatar must be of that class for bind to succeed.
   */
  @NonNull
  public final CircleWebImageProxyView gridItemRoomUserAvatar;

  @NonNull
  public final RelativeLayout gridItemRoomUserAvatarRoot;

  @NonNull
  public final TextView gridItemRoomUserNameAndGender;

  @NonNull
  public final RelativeLayout headerRoot;

  @NonNull
  public final ImageView ivGridItemRoomTypeFun;

  @NonNull
  public final ImageView nobleSkinPart1;

  @NonNull
  public final ImageView nobleSkinPart2;

  @NonNull
  public final WebImageProxyView praiseSkinPart;

  /**
   * Same RatioRelativeLayout type as the root but a distinct child found by rl_bg_container; the
   * root's own id is never looked up.
   */
  @NonNull
  public final RatioRelativeLayout rlBgContainer;

  @NonNull
  public final RatioRelativeLayout rlSingleContainer;

  @NonNull
  public final NobleIconNameView userNameTv;

  /**
   * Private, so bind is the only way to build an instance, and it passes each argument only after
   * checking it is non-null. Parameters are positional and many share a type, so swapping two
   * TextView arguments would still compile but bind the wrong views.
   */
  private ItemOnlineRoomGridColumn1BigBinding(@NonNull RatioRelativeLayout rootView,
      @NonNull ConstraintLayout cl, @NonNull FrameLayout flGridItemRoomLabelOff,
      @NonNull TextView gridItemRandomIntro, @NonNull ImageView gridItemRandomRoomBg,
      @NonNull GradientTextView gridItemRandomRoomName,
      @NonNull RelativeLayout gridItemRandomRoomRoot, @NonNull WebImageProxyView gridItemRoomBg,
      @NonNull WebImageProxyView gridItemRoomCountryImage,
      @NonNull WebImageProxyView gridItemRoomGivePraiseGiftIcon,
      @NonNull LinearLayout gridItemRoomGivePraiseGiftRoot,
      @NonNull TextView gridItemRoomGivePraiseGiftText, @NonNull TextView gridItemRoomLabel,
      @NonNull TextView gridItemRoomLabelOff, @NonNull ImageView gridItemRoomLimitLock,
      @NonNull TextView gridItemRoomLocation, @NonNull WebImageProxyView gridItemRoomMonsterIv,
      @NonNull TextView gridItemRoomName, @NonNull LinearLayout gridItemRoomNameLl,
      @NonNull TextView gridItemRoomPeopleCount,
      @NonNull LinearLayout gridItemRoomPeopleCountRoot, @NonNull RelativeLayout gridItemRoomRoot,
      @NonNull WebImageProxyView gridItemRoomRouletteGame,
      @NonNull ImageView gridItemRoomSlotGameIv,
      @NonNull SpecialFocusLayout gridItemRoomSpecialConcern,
      @NonNull ImageView gridItemRoomSuperGender, @NonNull ImageView gridItemRoomSuperPraise,
      @NonNull TextView gridItemRoomTag, @NonNull WebImageProxyView gridItemRoomType,
      @NonNull WebImageProxyView gridItemRoomTypeTail,
      @NonNull CircleWebImageProxyView gridItemRoomUserAvatar,
      @NonNull RelativeLayout gridItemRoomUserAvatarRoot,
      @NonNull TextView gridItemRoomUserNameAndGender, @NonNull RelativeLayout headerRoot,
      @NonNull ImageView ivGridItemRoomTypeFun, @NonNull ImageView nobleSkinPart1,
      @NonNull ImageView nobleSkinPart2, @NonNull WebImageProxyView praiseSkinPart,
      @NonNull RatioRelativeLayout rlBgContainer, @NonNull RatioRelativeLayout rlSingleContainer,
      @NonNull NobleIconNameView userNameTv) {
    // Plain assignments with no checks of their own; the non-null guarantee rests on the lookups
    // in bind.
    this.rootView = rootView;
    this.cl = cl;
    this.flGridItemRoomLabelOff = flGridItemRoomLabelOff;
    this.gridItemRandomIntro = gridItemRandomIntro;
    this.gridItemRandomRoomBg = gridItemRandomRoomBg;
    this.gridItemRandomRoomName = gridItemRandomRoomName;
    this.gridItemRandomRoomRoot = gridItemRandomRoomRoot;
    this.gridItemRoomBg = gridItemRoomBg;
    this.gridItemRoomCountryImage = gridItemRoomCountryImage;
    this.gridItemRoomGivePraiseGiftIcon = gridItemRoomGivePraiseGiftIcon;
    this.gridItemRoomGivePraiseGiftRoot = gridItemRoomGivePraiseGiftRoot;
    this.gridItemRoomGivePraiseGiftText = gridItemRoomGivePraiseGiftText;
    this.gridItemRoomLabel = gridItemRoomLabel;
    this.gridItemRoomLabelOff = gridItemRoomLabelOff;
    this.gridItemRoomLimitLock = gridItemRoomLimitLock;
    this.gridItemRoomLocation = gridItemRoomLocation;
    this.gridItemRoomMonsterIv = gridItemRoomMonsterIv;
    this.gridItemRoomName = gridItemRoomName;
    this.gridItemRoomNameLl = gridItemRoomNameLl;
    this.gridItemRoomPeopleCount = gridItemRoomPeopleCount;
    this.gridItemRoomPeopleCountRoot = gridItemRoomPeopleCountRoot;
    this.gridItemRoomRoot = gridItemRoomRoot;
    this.gridItemRoomRouletteGame = gridItemRoomRouletteGame;
    this.gridItemRoomSlotGameIv = gridItemRoomSlotGameIv;
    this.gridItemRoomSpecialConcern = gridItemRoomSpecialConcern;
    this.gridItemRoomSuperGender = gridItemRoomSuperGender;
    this.gridItemRoomSuperPraise = gridItemRoomSuperPraise;
    this.gridItemRoomTag = gridItemRoomTag;
    this.gridItemRoomType = gridItemRoomType;
    this.gridItemRoomTypeTail = gridItemRoomTypeTail;
    this.gridItemRoomUserAvatar = gridItemRoomUserAvatar;
    this.gridItemRoomUserAvatarRoot = gridItemRoomUserAvatarRoot;
    this.gridItemRoomUserNameAndGender = gridItemRoomUserNameAndGender;
    this.headerRoot = headerRoot;
    this.ivGridItemRoomTypeFun = ivGridItemRoomTypeFun;
    this.nobleSkinPart1 = nobleSkinPart1;
    this.nobleSkinPart2 = nobleSkinPart2;
    this.praiseSkinPart = praiseSkinPart;
    this.rlBgContainer = rlBgContainer;
    this.rlSingleContainer = rlSingleContainer;
    this.userNameTv = userNameTv;
  }

  /**
   * Narrows ViewBinding's View return type to RatioRelativeLayout, so callers can use that class's
   * methods without a cast; every call returns the same object.
   */
  @Override
  @NonNull
  public RatioRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a container and the
   * caller must add it somewhere itself.
   */
  @NonNull
  public static ItemOnlineRoomGridColumn1BigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build layout params for the root from the root element's
   * layout attributes, even though attaching is deferred.
   */
  @NonNull
  public static ItemOnlineRoomGridColumn1BigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root. With true it would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_online_room_grid_column1_big, parent, false);
    // Requires parent to be non-null whenever attachToParent is true, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a child is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only one from inflate. Children are looked up
   * below rootView with ViewBindings.findChildViewById in the fixed order of the fields, and the
   * first absent one ends the search. Example: if only grid_item_room_tag is missing, the lookups
   * from cl through grid_item_room_super_praise succeed. id then holds R.id.grid_item_room_tag at
   * the break, and the message ends with that id's resource name.
   */
  @NonNull
  public static ItemOnlineRoomGridColumn1BigBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, reporting its id.
    int id;
    // The labeled block gives every lookup one shared exit, since break jumps past the return. Any
    // code after the block therefore runs only when some view is missing.
    missingId: {
      // id is set before each lookup rather than after, so at a break it still names the view that
      // failed.
      id = R.id.cl;
      // findChildViewById is generic and its result is cast to the variable's type on assignment.
      // A child with this id but another class throws ClassCastException here instead of reaching
      // the null check.
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.fl_grid_item_room_label_off;
      FrameLayout flGridItemRoomLabelOff = ViewBindings.findChildViewById(rootView, id);
      if (flGridItemRoomLabelOff == null) {
        break missingId;
      }

      id = R.id.grid_item_random_intro;
      TextView gridItemRandomIntro = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRandomIntro == null) {
        break missingId;
      }

      id = R.id.grid_item_random_room_bg;
      ImageView gridItemRandomRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRandomRoomBg == null) {
        break missingId;
      }

      id = R.id.grid_item_random_room_name;
      // The same cast applies to custom widget classes: the layout must declare a GradientTextView
      // at this id.
      GradientTextView gridItemRandomRoomName = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRandomRoomName == null) {
        break missingId;
      }

      id = R.id.grid_item_random_room_root;
      RelativeLayout gridItemRandomRoomRoot = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRandomRoomRoot == null) {
        break missingId;
      }

      id = R.id.grid_item_room_bg;
      WebImageProxyView gridItemRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomBg == null) {
        break missingId;
      }

      id = R.id.grid_item_room_country_image;
      WebImageProxyView gridItemRoomCountryImage = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomCountryImage == null) {
        break missingId;
      }

      id = R.id.grid_item_room_give_praise_gift_icon;
      WebImageProxyView gridItemRoomGivePraiseGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomGivePraiseGiftIcon == null) {
        break missingId;
      }

      id = R.id.grid_item_room_give_praise_gift_root;
      LinearLayout gridItemRoomGivePraiseGiftRoot = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomGivePraiseGiftRoot == null) {
        break missingId;
      }

      id = R.id.grid_item_room_give_praise_gift_text;
      TextView gridItemRoomGivePraiseGiftText = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomGivePraiseGiftText == null) {
        break missingId;
      }

      id = R.id.grid_item_room_label;
      TextView gridItemRoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomLabel == null) {
        break missingId;
      }

      id = R.id.grid_item_room_label_off;
      TextView gridItemRoomLabelOff = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomLabelOff == null) {
        break missingId;
      }

      id = R.id.grid_item_room_limit_lock;
      ImageView gridItemRoomLimitLock = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomLimitLock == null) {
        break missingId;
      }

      id = R.id.grid_item_room_location;
      TextView gridItemRoomLocation = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomLocation == null) {
        break missingId;
      }

      id = R.id.grid_item_room_monster_iv;
      WebImageProxyView gridItemRoomMonsterIv = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomMonsterIv == null) {
        break missingId;
      }

      id = R.id.grid_item_room_name;
      TextView gridItemRoomName = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomName == null) {
        break missingId;
      }

      id = R.id.grid_item_room_name_ll;
      LinearLayout gridItemRoomNameLl = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomNameLl == null) {
        break missingId;
      }

      id = R.id.grid_item_room_people_count;
      TextView gridItemRoomPeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomPeopleCount == null) {
        break missingId;
      }

      id = R.id.grid_item_room_people_count_root;
      LinearLayout gridItemRoomPeopleCountRoot = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomPeopleCountRoot == null) {
        break missingId;
      }

      id = R.id.grid_item_room_root;
      RelativeLayout gridItemRoomRoot = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomRoot == null) {
        break missingId;
      }

      id = R.id.grid_item_room_roulette_game;
      WebImageProxyView gridItemRoomRouletteGame = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomRouletteGame == null) {
        break missingId;
      }

      id = R.id.grid_item_room_slot_game_iv;
      ImageView gridItemRoomSlotGameIv = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomSlotGameIv == null) {
        break missingId;
      }

      id = R.id.grid_item_room_special_concern;
      SpecialFocusLayout gridItemRoomSpecialConcern = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomSpecialConcern == null) {
        break missingId;
      }

      id = R.id.grid_item_room_super_gender;
      ImageView gridItemRoomSuperGender = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomSuperGender == null) {
        break missingId;
      }

      id = R.id.grid_item_room_super_praise;
      ImageView gridItemRoomSuperPraise = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomSuperPraise == null) {
        break missingId;
      }

      id = R.id.grid_item_room_tag;
      TextView gridItemRoomTag = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomTag == null) {
        break missingId;
      }

      id = R.id.grid_item_room_type;
      WebImageProxyView gridItemRoomType = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomType == null) {
        break missingId;
      }

      id = R.id.grid_item_room_type_tail;
      WebImageProxyView gridItemRoomTypeTail = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomTypeTail == null) {
        break missingId;
      }

      id = R.id.grid_item_room_user_avatar;
      CircleWebImageProxyView gridItemRoomUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomUserAvatar == null) {
        break missingId;
      }

      id = R.id.grid_item_room_user_avatar_root;
      RelativeLayout gridItemRoomUserAvatarRoot = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomUserAvatarRoot == null) {
        break missingId;
      }

      id = R.id.grid_item_room_user_name_and_gender;
      TextView gridItemRoomUserNameAndGender = ViewBindings.findChildViewById(rootView, id);
      if (gridItemRoomUserNameAndGender == null) {
        break missingId;
      }

      id = R.id.header_root;
      RelativeLayout headerRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }

      id = R.id.iv_grid_item_room_type_fun;
      ImageView ivGridItemRoomTypeFun = ViewBindings.findChildViewById(rootView, id);
      if (ivGridItemRoomTypeFun == null) {
        break missingId;
      }

      // These three ids are spelled in camelCase (nobleSkinPart1, nobleSkinPart2, praiseSkinPart),
      // unlike the snake_case ids of the other lookups.
      id = R.id.nobleSkinPart1;
      ImageView nobleSkinPart1 = ViewBindings.findChildViewById(rootView, id);
      if (nobleSkinPart1 == null) {
        break missingId;
      }

      id = R.id.nobleSkinPart2;
      ImageView nobleSkinPart2 = ViewBindings.findChildViewById(rootView, id);
      if (nobleSkinPart2 == null) {
        break missingId;
      }

      id = R.id.praiseSkinPart;
      WebImageProxyView praiseSkinPart = ViewBindings.findChildViewById(rootView, id);
      if (praiseSkinPart == null) {
        break missingId;
      }

      id = R.id.rl_bg_container;
      RatioRelativeLayout rlBgContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBgContainer == null) {
        break missingId;
      }

      id = R.id.rl_single_container;
      RatioRelativeLayout rlSingleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlSingleContainer == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      NobleIconNameView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RatioRelativeLayout; any other class
      // throws ClassCastException even when every child was found. The arguments follow the
      // constructor's parameter order one for one.
      return new ItemOnlineRoomGridColumn1BigBinding((RatioRelativeLayout) rootView, cl,
          flGridItemRoomLabelOff, gridItemRandomIntro, gridItemRandomRoomBg, gridItemRandomRoomName,
          gridItemRandomRoomRoot, gridItemRoomBg, gridItemRoomCountryImage,
          gridItemRoomGivePraiseGiftIcon, gridItemRoomGivePraiseGiftRoot,
          gridItemRoomGivePraiseGiftText, gridItemRoomLabel, gridItemRoomLabelOff,
          gridItemRoomLimitLock, gridItemRoomLocation, gridItemRoomMonsterIv, gridItemRoomName,
          gridItemRoomNameLl, gridItemRoomPeopleCount, gridItemRoomPeopleCountRoot, gridItemRoomRoot,
          gridItemRoomRouletteGame, gridItemRoomSlotGameIv, gridItemRoomSpecialConcern,
          gridItemRoomSuperGender, gridItemRoomSuperPraise, gridItemRoomTag, gridItemRoomType,
          gridItemRoomTypeTail, gridItemRoomUserAvatar, gridItemRoomUserAvatarRoot,
          gridItemRoomUserNameAndGender, headerRoot, ivGridItemRoomTypeFun, nobleSkinPart1,
          nobleSkinPart2, praiseSkinPart, rlBgContainer, rlSingleContainer, userNameTv);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers that handle binding errors must
    // catch that type; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
