/*
 * Gives typed access to the views of the ui_cp_memo layout. inflate builds the view tree from
 * R.layout.ui_cp_memo and passes its root to bind, which looks up twenty-one required child views
 * by id and hands them to the private constructor. A binding is created only when every lookup
 * succeeds; otherwise bind throws, naming the first id it could not find. All fields are final and
 * set once in the constructor, and callers reach the top-level view through getRoot.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class UiCpMemoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the view it is given to
   * ConstraintLayout, so that view must be the layout's top-level view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatarLeftCp;

  @NonNull
  public final CircleWebImageProxyView avatarRightCp;

  @NonNull
  public final ImageView btnClose;

  /**
   * dailyMemoList and pinnedMemoList are two separate RecyclerViews; the binding only holds them
   * and sets no adapter or layout manager here.
   */
  @NonNull
  public final RecyclerView dailyMemoList;

  /**
   * The three dividers are bound as plain View, so bind does no cast on them and accepts any view
   * class under these ids.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView imgBigHeart;

  @NonNull
  public final ConstraintLayout layoutCpValue;

  @NonNull
  public final LinearLayoutCompat layoutTime;

  @NonNull
  public final RecyclerView pinnedMemoList;

  @NonNull
  public final TextView tvChatCpValue;

  @NonNull
  public final TextView tvClock;

  @NonNull
  public final TextView tvClockCpValue;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvGainCpValueTitle;

  @NonNull
  public final TextView tvGiftCpValue;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvRoomCpValue;

  @NonNull
  public final TextView tvSeconds;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument;
   * the constructor just stores the references.
   */
  private UiCpMemoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView avatarLeftCp, @NonNull CircleWebImageProxyView avatarRightCp,
      @NonNull ImageView btnClose, @NonNull RecyclerView dailyMemoList, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull ImageView imgBigHeart,
      @NonNull ConstraintLayout layoutCpValue, @NonNull LinearLayoutCompat layoutTime,
      @NonNull RecyclerView pinnedMemoList, @NonNull TextView tvChatCpValue,
      @NonNull TextView tvClock, @NonNull TextView tvClockCpValue, @NonNull TextView tvDays,
      @NonNull TextView tvGainCpValueTitle, @NonNull TextView tvGiftCpValue,
      @NonNull TextView tvHours, @NonNull TextView tvMinutes, @NonNull TextView tvRoomCpValue,
      @NonNull TextView tvSeconds) {
    this.rootView = rootView;
    this.avatarLeftCp = avatarLeftCp;
    this.avatarRightCp = avatarRightCp;
    this.btnClose = btnClose;
    this.dailyMemoList = dailyMemoList;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.imgBigHeart = imgBigHeart;
    this.layoutCpValue = layoutCpValue;
    this.layoutTime = layoutTime;
    this.pinnedMemoList = pinnedMemoList;
    this.tvChatCpValue = tvChatCpValue;
    this.tvClock = tvClock;
    this.tvClockCpValue = tvClockCpValue;
    this.tvDays = tvDays;
    this.tvGainCpValueTitle = tvGainCpValueTitle;
    this.tvGiftCpValue = tvGiftCpValue;
    this.tvHours = tvHours;
    this.tvMinutes = tvMinutes;
    this.tvRoomCpValue = tvRoomCpValue;
    this.tvSeconds = tvSeconds;
  }

  /**
   * Returns the same ConstraintLayout that was handed to bind, which is what the caller must add
   * to a hierarchy when inflate did not attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, so the root gets no layout params from a
   * parent until the caller adds it somewhere.
   */
  @NonNull
  public static UiCpMemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater so the root's layout params are generated from it, but
   * attach is always false there and the add happens below; a true attachToParent with a null
   * parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static UiCpMemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_cp_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child view throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static UiCpMemoBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so when a break leaves the block it still holds the id of the
    // view that was not found.
    int id;
    // Each null result breaks out of this labeled block, skipping the constructor and falling
    // through to the throw below; the checks run in a fixed order, so only the first missing id in
    // that order is reported.
    missingId: {
      id = R.id.avatarLeftCp;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null on no match; if a view has this id but another type, the cast throws
      // ClassCastException.
      CircleWebImageProxyView avatarLeftCp = (CircleWebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (avatarLeftCp == null) {
        break missingId;
      }

      id = R.id.avatarRightCp;
      CircleWebImageProxyView avatarRightCp = (CircleWebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (avatarRightCp == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.dailyMemoList;
      RecyclerView dailyMemoList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dailyMemoList == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.imgBigHeart;
      ImageView imgBigHeart = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBigHeart == null) {
        break missingId;
      }

      id = R.id.layoutCpValue;
      ConstraintLayout layoutCpValue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCpValue == null) {
        break missingId;
      }

      id = R.id.layoutTime;
      LinearLayoutCompat layoutTime = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.pinnedMemoList;
      RecyclerView pinnedMemoList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (pinnedMemoList == null) {
        break missingId;
      }

      id = R.id.tvChatCpValue;
      TextView tvChatCpValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChatCpValue == null) {
        break missingId;
      }

      id = R.id.tvClock;
      TextView tvClock = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClock == null) {
        break missingId;
      }

      id = R.id.tvClockCpValue;
      TextView tvClockCpValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClockCpValue == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvGainCpValueTitle;
      TextView tvGainCpValueTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGainCpValueTitle == null) {
        break missingId;
      }

      id = R.id.tvGiftCpValue;
      TextView tvGiftCpValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCpValue == null) {
        break missingId;
      }

      id = R.id.tvHours;
      TextView tvHours = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tvMinutes;
      TextView tvMinutes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tvRoomCpValue;
      TextView tvRoomCpValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomCpValue == null) {
        break missingId;
      }

      id = R.id.tvSeconds;
      TextView tvSeconds = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; the cast of rootView throws
      // ClassCastException if bind was given something other than a ConstraintLayout.
      return new UiCpMemoBinding((ConstraintLayout) rootView, avatarLeftCp, avatarRightCp, btnClose,
          dailyMemoList, divider1, divider2, divider3, imgBigHeart, layoutCpValue, layoutTime,
          pinnedMemoList, tvChatCpValue, tvClock, tvClockCpValue, tvDays, tvGainCpValueTitle,
          tvGiftCpValue, tvHours, tvMinutes, tvRoomCpValue, tvSeconds);
    }
    // Turns the numeric id left by the failed step into its full resource name: if tvDays is
    // absent, id still holds R.id.tvDays and the message ends with a name of the form
    // package:id/tvDays.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull contract, so callers never receive
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
