/*
 * Binds the activity_best_friend_cp_space layout to typed view references. inflate turns the
 * layout resource into a view tree and passes its root to bind. bind looks up each required child
 * by resource id, casts it to its declared class and hands all of them to the private constructor.
 * If any id is absent, bind stops at the first missing one and throws a NullPointerException
 * naming it, so no binding with a null field is ever built. The object then just holds the root
 * LinearLayout, returned by getRoot, plus one final field per child, and does no further work.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.zalvonor.widget.SeatMarkView;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

/**
 * Instances come only from the static inflate and bind factories because the constructor is
 * private; implementing ViewBinding lets callers reach the tree through getRoot like any other
 * binding.
 */
public final class ActivityBestFriendCpSpaceBinding implements ViewBinding {
  /**
   * bind casts the view it was given to LinearLayout when it builds the binding, so the layout's
   * root element must be a LinearLayout or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as the imported SeatMarkView type, like cpSeatMarkView; bind casts the found view to that
   * class, so the layout element with this id must be that class or a subclass.
   */
  @NonNull
  public final SeatMarkView albumSeatMarkView;

  @NonNull
  public final LinearLayout bondCardTitleParent;

  @NonNull
  public final ConstraintLayout clBondCardParent;

  /**
   * Filled from R.id.cl_title, not an id spelled like the field; the layout element must keep that
   * snake-case id for this field to resolve.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final SeatMarkView cpSeatMarkView;

  /**
   * ivConnect and ivConnect2 are WebImageProxyView while the four user image fields are
   * CircleWebImageProxyView; each cast in bind follows these declared types, so swapping an
   * element's class in the layout breaks that cast.
   */
  @NonNull
  public final WebImageProxyView ivConnect;

  @NonNull
  public final WebImageProxyView ivConnect2;

  @NonNull
  public final CircleWebImageProxyView ivUserLeft;

  @NonNull
  public final CircleWebImageProxyView ivUserLeft2;

  @NonNull
  public final CircleWebImageProxyView ivUserRight;

  @NonNull
  public final CircleWebImageProxyView ivUserRight2;

  @NonNull
  public final ImageView ivWeddingHeart;

  /**
   * Declared as ConstraintLayout even though the name starts like the LinearLayout fields; bind
   * casts by the declared type, not the prefix, and llZalvonorSeatCp follows the same pattern.
   */
  @NonNull
  public final ConstraintLayout llAlbumSeat;

  @NonNull
  public final LinearLayout llBondCardEmpty;

  /**
   * Filled from R.id.ll_date; field and id spellings differ, just as with clTitle and llTitle.
   */
  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llEditParent;

  @NonNull
  public final LinearLayout llZalvonorMsgParent;

  @NonNull
  public final LinearLayout llZalvonorMsgTitle;

  @NonNull
  public final LinearLayout llZalvonorSeatContent;

  @NonNull
  public final ConstraintLayout llZalvonorSeatCp;

  @NonNull
  public final LinearLayout llZalvonorSeatParent;

  @NonNull
  public final LinearLayout llZalvonorSeatTitle;

  @NonNull
  public final LinearLayout llMsgParent;

  @NonNull
  public final LinearLayout llProgressParent;

  @NonNull
  public final LinearLayout llSeatLinkParent;

  /**
   * Filled from R.id.ll_title rather than an id matching the field name.
   */
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only found and stored here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvBondCard;

  @NonNull
  public final TextView tvBestFriendContentEdit;

  @NonNull
  public final TextView tvBondCard;

  @NonNull
  public final TextView tvBondCardEmpty;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMsgLeft;

  @NonNull
  public final TextView tvMsgRight;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressLevel;

  @NonNull
  public final TextView tvProgressNextLevel;

  @NonNull
  public final TextView tvTitleContent;

  @NonNull
  public final TextView tvTitleDate;

  @NonNull
  public final TextView tvUserLeft;

  @NonNull
  public final TextView tvUserRight;

  private ActivityBestFriendCpSpaceBinding(@NonNull LinearLayout rootView,
      @NonNull SeatMarkView albumSeatMarkView, @NonNull LinearLayout bondCardTitleParent,
      @NonNull ConstraintLayout clBondCardParent, @NonNull ConstraintLayout clTitle,
      @NonNull SeatMarkView cpSeatMarkView, @NonNull WebImageProxyView ivConnect,
      @NonNull WebImageProxyView ivConnect2, @NonNull CircleWebImageProxyView ivUserLeft,
      @NonNull CircleWebImageProxyView ivUserLeft2, @NonNull CircleWebImageProxyView ivUserRight,
      @NonNull CircleWebImageProxyView ivUserRight2, @NonNull ImageView ivWeddingHeart,
      @NonNull ConstraintLayout llAlbumSeat, @NonNull LinearLayout llBondCardEmpty,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llEditParent,
      @NonNull LinearLayout llZalvonorMsgParent, @NonNull LinearLayout llZalvonorMsgTitle,
      @NonNull LinearLayout llZalvonorSeatContent, @NonNull ConstraintLayout llZalvonorSeatCp,
      @NonNull LinearLayout llZalvonorSeatParent, @NonNull LinearLayout llZalvonorSeatTitle,
      @NonNull LinearLayout llMsgParent, @NonNull LinearLayout llProgressParent,
      @NonNull LinearLayout llSeatLinkParent, @NonNull LinearLayout llTitle,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvBondCard,
      @NonNull TextView tvBestFriendContentEdit, @NonNull TextView tvBondCard,
      @NonNull TextView tvBondCardEmpty, @NonNull TextView tvDate, @NonNull TextView tvHint,
      @NonNull TextView tvMsgLeft, @NonNull TextView tvMsgRight, @NonNull TextView tvProgress,
      @NonNull TextView tvProgressLevel, @NonNull TextView tvProgressNextLevel,
      @NonNull TextView tvTitleContent, @NonNull TextView tvTitleDate, @NonNull TextView tvUserLeft,
      @NonNull TextView tvUserRight) {
    this.rootView = rootView;
    this.albumSeatMarkView = albumSeatMarkView;
    this.bondCardTitleParent = bondCardTitleParent;
    this.clBondCardParent = clBondCardParent;
    this.clTitle = clTitle;
    this.cpSeatMarkView = cpSeatMarkView;
    this.ivConnect = ivConnect;
    this.ivConnect2 = ivConnect2;
    this.ivUserLeft = ivUserLeft;
    this.ivUserLeft2 = ivUserLeft2;
    this.ivUserRight = ivUserRight;
    this.ivUserRight2 = ivUserRight2;
    this.ivWeddingHeart = ivWeddingHeart;
    this.llAlbumSeat = llAlbumSeat;
    this.llBondCardEmpty = llBondCardEmpty;
    this.llDate = llDate;
    this.llEditParent = llEditParent;
    this.llZalvonorMsgParent = llZalvonorMsgParent;
    this.llZalvonorMsgTitle = llZalvonorMsgTitle;
    this.llZalvonorSeatContent = llZalvonorSeatContent;
    this.llZalvonorSeatCp = llZalvonorSeatCp;
    this.llZalvonorSeatParent = llZalvonorSeatParent;
    this.llZalvonorSeatTitle = llZalvonorSeatTitle;
    this.llMsgParent = llMsgParent;
    this.llProgressParent = llProgressParent;
    this.llSeatLinkParent = llSeatLinkParent;
    this.llTitle = llTitle;
    this.progressBar = progressBar;
    this.rvBondCard = rvBondCard;
    this.tvBestFriendContentEdit = tvBestFriendContentEdit;
    this.tvBondCard = tvBondCard;
    this.tvBondCardEmpty = tvBondCardEmpty;
    this.tvDate = tvDate;
    this.tvHint = tvHint;
    this.tvMsgLeft = tvMsgLeft;
    this.tvMsgRight = tvMsgRight;
    this.tvProgress = tvProgress;
    this.tvProgressLevel = tvProgressLevel;
    this.tvProgressNextLevel = tvProgressNextLevel;
    this.tvTitleContent = tvTitleContent;
    this.tvTitleDate = tvTitleDate;
    this.tvUserLeft = tvUserLeft;
    this.tvUserRight = tvUserRight;
  }

  /**
   * Returns the same view bind received, typed as LinearLayout instead of plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place getRoot into a container or
   * window itself; the root's own layout attributes are not resolved against any parent.
   */
  @NonNull
  public static ActivityBestFriendCpSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent the root gets layout params from that parent whether or not it is
   * attached.
   */
  @NonNull
  public static ActivityBestFriendCpSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater returns the layout's own root rather than
    // parent, which bind needs as the view to search and cast.
    View root = inflater.inflate(R.layout.activity_best_friend_cp_space, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true, parent must be non-null
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // The child lookups live in bind, so a layout missing a view fails the same way here as when
    // binding an existing tree.
    return bind(root);
  }

  /**
   * Works on any tree matching this layout, such as one inflated elsewhere; rootView must be the
   * layout's root LinearLayout, since children are searched beneath it and it is cast at the end.
   */
  @NonNull
  public static ActivityBestFriendCpSpaceBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // The labeled block gives every failed lookup one exit: a break skips the return and lands on
    // the error code after the block, while falling through to the return means all lookups
    // succeeded.
    missingId: {
      id = R.id.albumSeatMarkView;
      // findChildViewById searches the children of rootView, not rootView itself; a found view of
      // the wrong class throws ClassCastException at the cast instead of taking the missing-id
      // path.
      SeatMarkView albumSeatMarkView = (SeatMarkView) ViewBindings.findChildViewById(rootView, id);
      if (albumSeatMarkView == null) {
        break missingId;
      }

      id = R.id.bondCardTitleParent;
      LinearLayout bondCardTitleParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bondCardTitleParent == null) {
        break missingId;
      }

      id = R.id.clBondCardParent;
      ConstraintLayout clBondCardParent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBondCardParent == null) {
        break missingId;
      }

      // Uses the snake-case id, unlike the field it fills.
      id = R.id.cl_title;
      ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cpSeatMarkView;
      SeatMarkView cpSeatMarkView = (SeatMarkView) ViewBindings.findChildViewById(rootView, id);
      if (cpSeatMarkView == null) {
        break missingId;
      }

      // Lookups run in field-declaration order and stop at the first null, so only one missing id
      // is ever reported: if ivConnect, the sixth lookup, and tvHint are both absent, the message
      // names ivConnect alone.
      id = R.id.ivConnect;
      WebImageProxyView ivConnect = (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.ivConnect2;
      WebImageProxyView ivConnect2 = (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (ivConnect2 == null) {
        break missingId;
      }

      id = R.id.ivUserLeft;
      CircleWebImageProxyView ivUserLeft = (CircleWebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserLeft == null) {
        break missingId;
      }

      id = R.id.ivUserLeft2;
      CircleWebImageProxyView ivUserLeft2 = (CircleWebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserLeft2 == null) {
        break missingId;
      }

      id = R.id.ivUserRight;
      CircleWebImageProxyView ivUserRight = (CircleWebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserRight == null) {
        break missingId;
      }

      id = R.id.ivUserRight2;
      CircleWebImageProxyView ivUserRight2 = (CircleWebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserRight2 == null) {
        break missingId;
      }

      id = R.id.ivWeddingHeart;
      ImageView ivWeddingHeart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWeddingHeart == null) {
        break missingId;
      }

      // The cast is to ConstraintLayout despite the ll-style name, matching the field type.
      id = R.id.llAlbumSeat;
      ConstraintLayout llAlbumSeat = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAlbumSeat == null) {
        break missingId;
      }

      id = R.id.llBondCardEmpty;
      LinearLayout llBondCardEmpty = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBondCardEmpty == null) {
        break missingId;
      }

      // Snake-case id again, filling llDate.
      id = R.id.ll_date;
      LinearLayout llDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.llEditParent;
      LinearLayout llEditParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEditParent == null) {
        break missingId;
      }

      id = R.id.llZalvonorMsgParent;
      LinearLayout llZalvonorMsgParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llZalvonorMsgParent == null) {
        break missingId;
      }

      id = R.id.llZalvonorMsgTitle;
      LinearLayout llZalvonorMsgTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llZalvonorMsgTitle == null) {
        break missingId;
      }

      id = R.id.llZalvonorSeatContent;
      LinearLayout llZalvonorSeatContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llZalvonorSeatContent == null) {
        break missingId;
      }

      // Another ConstraintLayout reached through an ll-style name; the cast follows the field
      // type.
      id = R.id.llZalvonorSeatCp;
      ConstraintLayout llZalvonorSeatCp = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llZalvonorSeatCp == null) {
        break missingId;
      }

      id = R.id.llZalvonorSeatParent;
      LinearLayout llZalvonorSeatParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llZalvonorSeatParent == null) {
        break missingId;
      }

      id = R.id.llZalvonorSeatTitle;
      LinearLayout llZalvonorSeatTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llZalvonorSeatTitle == null) {
        break missingId;
      }

      id = R.id.llMsgParent;
      LinearLayout llMsgParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llMsgParent == null) {
        break missingId;
      }

      id = R.id.llProgressParent;
      LinearLayout llProgressParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProgressParent == null) {
        break missingId;
      }

      id = R.id.llSeatLinkParent;
      LinearLayout llSeatLinkParent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSeatLinkParent == null) {
        break missingId;
      }

      // Snake-case id filling llTitle.
      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A plain lookup; any setup of the list happens outside this class.
      id = R.id.rvBondCard;
      RecyclerView rvBondCard = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvBondCard == null) {
        break missingId;
      }

      id = R.id.tvBestFriendContentEdit;
      TextView tvBestFriendContentEdit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBestFriendContentEdit == null) {
        break missingId;
      }

      id = R.id.tvBondCard;
      TextView tvBondCard = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBondCard == null) {
        break missingId;
      }

      id = R.id.tvBondCardEmpty;
      TextView tvBondCardEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBondCardEmpty == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvMsgLeft;
      TextView tvMsgLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgLeft == null) {
        break missingId;
      }

      id = R.id.tvMsgRight;
      TextView tvMsgRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgRight == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvProgressLevel;
      TextView tvProgressLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgressLevel == null) {
        break missingId;
      }

      id = R.id.tvProgressNextLevel;
      TextView tvProgressNextLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProgressNextLevel == null) {
        break missingId;
      }

      id = R.id.tvTitleContent;
      TextView tvTitleContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      id = R.id.tvTitleDate;
      TextView tvTitleDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      id = R.id.tvUserLeft;
      TextView tvUserLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserLeft == null) {
        break missingId;
      }

      // The final lookup; passing this check means every child was found.
      id = R.id.tvUserRight;
      TextView tvUserRight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserRight == null) {
        break missingId;
      }

      // The root is cast only here, after all children were found, so a root of another class
      // fails with ClassCastException at this point rather than being reported as a missing id.
      return new ActivityBestFriendCpSpaceBinding((LinearLayout) rootView, albumSeatMarkView,
          bondCardTitleParent, clBondCardParent, clTitle, cpSeatMarkView, ivConnect, ivConnect2,
          ivUserLeft, ivUserLeft2, ivUserRight, ivUserRight2, ivWeddingHeart, llAlbumSeat,
          llBondCardEmpty, llDate, llEditParent, llZalvonorMsgParent, llZalvonorMsgTitle,
          llZalvonorSeatContent, llZalvonorSeatCp, llZalvonorSeatParent, llZalvonorSeatTitle,
          llMsgParent, llProgressParent, llSeatLinkParent, llTitle, progressBar, rvBondCard,
          tvBestFriendContentEdit, tvBondCard, tvBondCardEmpty, tvDate, tvHint, tvMsgLeft,
          tvMsgRight, tvProgress, tvProgressLevel, tvProgressNextLevel, tvTitleContent, tvTitleDate,
          tvUserLeft, tvUserRight);
    }
    // Reached only through a break, so id holds the first id that failed; getResourceName turns it
    // into the full package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract, so callers never see
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
