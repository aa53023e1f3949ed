/*
 * Holds typed references to the views of the activity_best_friend_space layout, so callers reach
 * each one through a field instead of doing their own lookups. Callers get an instance from either
 * inflate overload, which inflates the layout and hands its root to bind, or by calling bind on a
 * view that is already inflated. bind looks up each required id under the root in the same order
 * the fields are declared. It stops at the first id it cannot find and throws; otherwise it passes
 * every view it found to the private constructor. The object then holds only final references and
 * exposes the root through getRoot.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.zalvonor.widget.SeatMarkView;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import couple.widget.StokeTextView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import profile.property.widgets.BestFriendHighCardView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; after construction it
 * keeps no state beyond the view references and does no further work.
 */
public final class ActivityBestFriendSpaceBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout because bind casts the root it receives to that class;
   * getRoot returns it under the same type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bondCardTitleParent;

  @NonNull
  public final ConstraintLayout clBondCardParent;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final SeatMarkView cpSeatMarkView;

  @NonNull
  public final FrameLayout flTitleParent;

  @NonNull
  public final BestFriendHighCardView highCardView;

  @NonNull
  public final WebImageProxyView ivCard;

  @NonNull
  public final ImageView ivCardRefresh;

  @NonNull
  public final WebImageProxyView ivConnect;

  @NonNull
  public final CircleWebImageProxyView ivUserCardLeft;

  @NonNull
  public final CircleWebImageProxyView ivUserCardRight;

  @NonNull
  public final CircleWebImageProxyView ivUserLeft;

  @NonNull
  public final CircleWebImageProxyView ivUserRight;

  @NonNull
  public final ImageView ivWeddingHeart;

  @NonNull
  public final LinearLayout llBondCardEmpty;

  @NonNull
  public final LinearLayout llEditParent;

  @NonNull
  public final LinearLayout llZalvonorMsgParent;

  @NonNull
  public final LinearLayout llZalvonorMsgTitle;

  @NonNull
  public final LinearLayout llZalvonorSeatContent;

  /**
   * Typed as ConstraintLayout, while the neighbouring fields with the same prefix are
   * LinearLayouts; bind uses this type for the lookup, so changing the view class in the layout
   * without changing it here makes bind throw ClassCastException.
   */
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

  @NonNull
  public final ProgressBar progressBarSpace;

  @NonNull
  public final RecyclerView rvBondCard;

  /**
   * A ConstraintLayout helper with no drawing of its own, but it is still a View with an id, so
   * bind requires and finds it like any other child.
   */
  @NonNull
  public final Barrier titleCardBottomBarrier;

  @NonNull
  public final TextView tvBestFriendContentEdit;

  @NonNull
  public final TextView tvBondCard;

  @NonNull
  public final TextView tvBondCardEmpty;

  @NonNull
  public final StokeTextView tvCardDuration;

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
  public final RTextView tvUserCardLeft;

  @NonNull
  public final RTextView tvUserCardRight;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor does no checks of its own.
   */
  private ActivityBestFriendSpaceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bondCardTitleParent, @NonNull ConstraintLayout clBondCardParent,
      @NonNull ConstraintLayout clTitle, @NonNull SeatMarkView cpSeatMarkView,
      @NonNull FrameLayout flTitleParent, @NonNull BestFriendHighCardView highCardView,
      @NonNull WebImageProxyView ivCard, @NonNull ImageView ivCardRefresh,
      @NonNull WebImageProxyView ivConnect, @NonNull CircleWebImageProxyView ivUserCardLeft,
      @NonNull CircleWebImageProxyView ivUserCardRight, @NonNull CircleWebImageProxyView ivUserLeft,
      @NonNull CircleWebImageProxyView ivUserRight, @NonNull ImageView ivWeddingHeart,
      @NonNull LinearLayout llBondCardEmpty, @NonNull LinearLayout llEditParent,
      @NonNull LinearLayout llZalvonorMsgParent, @NonNull LinearLayout llZalvonorMsgTitle,
      @NonNull LinearLayout llZalvonorSeatContent, @NonNull ConstraintLayout llZalvonorSeatCp,
      @NonNull LinearLayout llZalvonorSeatParent, @NonNull LinearLayout llZalvonorSeatTitle,
      @NonNull LinearLayout llMsgParent, @NonNull LinearLayout llProgressParent,
      @NonNull LinearLayout llSeatLinkParent, @NonNull ProgressBar progressBarSpace,
      @NonNull RecyclerView rvBondCard, @NonNull Barrier titleCardBottomBarrier,
      @NonNull TextView tvBestFriendContentEdit, @NonNull TextView tvBondCard,
      @NonNull TextView tvBondCardEmpty, @NonNull StokeTextView tvCardDuration,
      @NonNull TextView tvDate, @NonNull TextView tvHint, @NonNull TextView tvMsgLeft,
      @NonNull TextView tvMsgRight, @NonNull TextView tvProgress,
      @NonNull TextView tvProgressLevel, @NonNull TextView tvProgressNextLevel,
      @NonNull TextView tvTitleContent, @NonNull TextView tvTitleDate,
      @NonNull RTextView tvUserCardLeft, @NonNull RTextView tvUserCardRight) {
    // These fields hold references into the same view tree as rootView, not copies, so changes
    // made through a field show on screen.
    this.rootView = rootView;
    this.bondCardTitleParent = bondCardTitleParent;
    this.clBondCardParent = clBondCardParent;
    this.clTitle = clTitle;
    this.cpSeatMarkView = cpSeatMarkView;
    this.flTitleParent = flTitleParent;
    this.highCardView = highCardView;
    this.ivCard = ivCard;
    this.ivCardRefresh = ivCardRefresh;
    this.ivConnect = ivConnect;
    this.ivUserCardLeft = ivUserCardLeft;
    this.ivUserCardRight = ivUserCardRight;
    this.ivUserLeft = ivUserLeft;
    this.ivUserRight = ivUserRight;
    this.ivWeddingHeart = ivWeddingHeart;
    this.llBondCardEmpty = llBondCardEmpty;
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
    this.progressBarSpace = progressBarSpace;
    this.rvBondCard = rvBondCard;
    this.titleCardBottomBarrier = titleCardBottomBarrier;
    this.tvBestFriendContentEdit = tvBestFriendContentEdit;
    this.tvBondCard = tvBondCard;
    this.tvBondCardEmpty = tvBondCardEmpty;
    this.tvCardDuration = tvCardDuration;
    this.tvDate = tvDate;
    this.tvHint = tvHint;
    this.tvMsgLeft = tvMsgLeft;
    this.tvMsgRight = tvMsgRight;
    this.tvProgress = tvProgress;
    this.tvProgressLevel = tvProgressLevel;
    this.tvProgressNextLevel = tvProgressNextLevel;
    this.tvTitleContent = tvTitleContent;
    this.tvTitleDate = tvTitleDate;
    this.tvUserCardLeft = tvUserCardLeft;
    this.tvUserCardRight = tvUserCardRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object bind received, only cast to LinearLayout.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached and the root element's layout_
   * attributes are not turned into LayoutParams; the caller has to attach it somewhere itself.
   */
  @NonNull
  public static ActivityBestFriendSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBestFriendSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view and makes it use parent only to
    // build LayoutParams; with true, inflate would return parent instead of the layout root, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_best_friend_space, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, addView
    // is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view still throws even though root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * The lookups search the children of rootView, not rootView itself, and match by id alone.
   * rootView must be a LinearLayout, or the cast before the constructor throws ClassCastException
   * even when every child was found.
   */
  @NonNull
  public static ActivityBestFriendSpaceBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // The labeled block is the single exit for every failed lookup: each null check breaks out of
    // it, skipping the remaining lookups and the constructor, and control falls through to the
    // exception below.
    missingId: {
      id = R.id.bondCardTitleParent;
      // findChildViewById takes its return type from this variable, so a view of another class
      // under this id makes the assignment throw ClassCastException rather than return null.
      LinearLayout bondCardTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (bondCardTitleParent == null) {
        break missingId;
      }

      id = R.id.clBondCardParent;
      ConstraintLayout clBondCardParent = ViewBindings.findChildViewById(rootView, id);
      if (clBondCardParent == null) {
        break missingId;
      }

      // The resource id is cl_title while the field is clTitle; this is the only lookup whose id
      // name differs from its field name, so a search for clTitle in the layout finds nothing.
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cpSeatMarkView;
      SeatMarkView cpSeatMarkView = ViewBindings.findChildViewById(rootView, id);
      if (cpSeatMarkView == null) {
        break missingId;
      }

      id = R.id.flTitleParent;
      FrameLayout flTitleParent = ViewBindings.findChildViewById(rootView, id);
      if (flTitleParent == null) {
        break missingId;
      }

      id = R.id.highCardView;
      // Custom view classes are matched by id only; the class used in the layout must be this
      // class or a subclass of it, or the assignment fails.
      BestFriendHighCardView highCardView = ViewBindings.findChildViewById(rootView, id);
      if (highCardView == null) {
        break missingId;
      }

      id = R.id.ivCard;
      WebImageProxyView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivCardRefresh;
      ImageView ivCardRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivCardRefresh == null) {
        break missingId;
      }

      id = R.id.ivConnect;
      WebImageProxyView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.ivUserCardLeft;
      CircleWebImageProxyView ivUserCardLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCardLeft == null) {
        break missingId;
      }

      id = R.id.ivUserCardRight;
      CircleWebImageProxyView ivUserCardRight = ViewBindings.findChildViewById(rootView, id);
      if (ivUserCardRight == null) {
        break missingId;
      }

      id = R.id.ivUserLeft;
      CircleWebImageProxyView ivUserLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLeft == null) {
        break missingId;
      }

      id = R.id.ivUserRight;
      CircleWebImageProxyView ivUserRight = ViewBindings.findChildViewById(rootView, id);
      if (ivUserRight == null) {
        break missingId;
      }

      id = R.id.ivWeddingHeart;
      ImageView ivWeddingHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivWeddingHeart == null) {
        break missingId;
      }

      id = R.id.llBondCardEmpty;
      // Visibility does not affect the lookup: a view marked gone is still found, so views like
      // this must exist in the layout even when they are seldom shown.
      LinearLayout llBondCardEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llBondCardEmpty == null) {
        break missingId;
      }

      id = R.id.llEditParent;
      LinearLayout llEditParent = ViewBindings.findChildViewById(rootView, id);
      if (llEditParent == null) {
        break missingId;
      }

      id = R.id.llZalvonorMsgParent;
      LinearLayout llZalvonorMsgParent = ViewBindings.findChildViewById(rootView, id);
      if (llZalvonorMsgParent == null) {
        break missingId;
      }

      id = R.id.llZalvonorMsgTitle;
      LinearLayout llZalvonorMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (llZalvonorMsgTitle == null) {
        break missingId;
      }

      id = R.id.llZalvonorSeatContent;
      LinearLayout llZalvonorSeatContent = ViewBindings.findChildViewById(rootView, id);
      if (llZalvonorSeatContent == null) {
        break missingId;
      }

      id = R.id.llZalvonorSeatCp;
      ConstraintLayout llZalvonorSeatCp = ViewBindings.findChildViewById(rootView, id);
      if (llZalvonorSeatCp == null) {
        break missingId;
      }

      id = R.id.llZalvonorSeatParent;
      LinearLayout llZalvonorSeatParent = ViewBindings.findChildViewById(rootView, id);
      if (llZalvonorSeatParent == null) {
        break missingId;
      }

      id = R.id.llZalvonorSeatTitle;
      LinearLayout llZalvonorSeatTitle = ViewBindings.findChildViewById(rootView, id);
      if (llZalvonorSeatTitle == null) {
        break missingId;
      }

      id = R.id.llMsgParent;
      LinearLayout llMsgParent = ViewBindings.findChildViewById(rootView, id);
      if (llMsgParent == null) {
        break missingId;
      }

      id = R.id.llProgressParent;
      LinearLayout llProgressParent = ViewBindings.findChildViewById(rootView, id);
      if (llProgressParent == null) {
        break missingId;
      }

      id = R.id.llSeatLinkParent;
      LinearLayout llSeatLinkParent = ViewBindings.findChildViewById(rootView, id);
      if (llSeatLinkParent == null) {
        break missingId;
      }

      id = R.id.progressBarSpace;
      ProgressBar progressBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSpace == null) {
        break missingId;
      }

      id = R.id.rvBondCard;
      // Only the RecyclerView itself is required; no adapter or items are touched here, so an
      // empty list binds the same way.
      RecyclerView rvBondCard = ViewBindings.findChildViewById(rootView, id);
      if (rvBondCard == null) {
        break missingId;
      }

      id = R.id.titleCardBottomBarrier;
      Barrier titleCardBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleCardBottomBarrier == null) {
        break missingId;
      }

      id = R.id.tvBestFriendContentEdit;
      TextView tvBestFriendContentEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvBestFriendContentEdit == null) {
        break missingId;
      }

      id = R.id.tvBondCard;
      TextView tvBondCard = ViewBindings.findChildViewById(rootView, id);
      if (tvBondCard == null) {
        break missingId;
      }

      id = R.id.tvBondCardEmpty;
      TextView tvBondCardEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvBondCardEmpty == null) {
        break missingId;
      }

      id = R.id.tvCardDuration;
      StokeTextView tvCardDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDuration == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvMsgLeft;
      TextView tvMsgLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgLeft == null) {
        break missingId;
      }

      id = R.id.tvMsgRight;
      TextView tvMsgRight = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgRight == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvProgressLevel;
      TextView tvProgressLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressLevel == null) {
        break missingId;
      }

      id = R.id.tvProgressNextLevel;
      TextView tvProgressNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressNextLevel == null) {
        break missingId;
      }

      id = R.id.tvTitleContent;
      TextView tvTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      id = R.id.tvTitleDate;
      TextView tvTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDate == null) {
        break missingId;
      }

      id = R.id.tvUserCardLeft;
      RTextView tvUserCardLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCardLeft == null) {
        break missingId;
      }

      id = R.id.tvUserCardRight;
      RTextView tvUserCardRight = ViewBindings.findChildViewById(rootView, id);
      if (tvUserCardRight == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The arguments follow the constructor's
      // parameter order, which matches both the field order and the lookup order, so adding a view
      // means changing all three together.
      return new ActivityBestFriendSpaceBinding((LinearLayout) rootView, bondCardTitleParent,
          clBondCardParent, clTitle, cpSeatMarkView, flTitleParent, highCardView, ivCard,
          ivCardRefresh, ivConnect, ivUserCardLeft, ivUserCardRight, ivUserLeft, ivUserRight,
          ivWeddingHeart, llBondCardEmpty, llEditParent, llZalvonorMsgParent, llZalvonorMsgTitle,
          llZalvonorSeatContent, llZalvonorSeatCp, llZalvonorSeatParent, llZalvonorSeatTitle,
          llMsgParent, llProgressParent, llSeatLinkParent, progressBarSpace, rvBondCard,
          titleCardBottomBarrier, tvBestFriendContentEdit, tvBondCard, tvBondCardEmpty, tvCardDuration,
          tvDate, tvHint, tvMsgLeft, tvMsgRight, tvProgress, tvProgressLevel, tvProgressNextLevel,
          tvTitleContent, tvTitleDate, tvUserCardLeft, tvUserCardRight);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    // For example, if the layout lacks tvDate, the lookups through tvCardDuration succeed, id is
    // set to R.id.tvDate, that lookup returns null, and the message ends with the tvDate entry
    // name; later views such as tvHint are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown after the block, because every successful path has already returned from inside it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
