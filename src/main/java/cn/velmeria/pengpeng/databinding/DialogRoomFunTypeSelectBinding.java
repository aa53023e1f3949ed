/*
 * Wraps the inflated dialog_room_fun_type_select layout and seven of its child views in final
 * fields, so callers read typed references instead of looking views up by id. Both inflate
 * overloads end in bind. bind checks each required child in a fixed order and stops at the first
 * one absent. Only when all seven are found does it pass them, with the FrameLayout root, to the
 * private constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.RatioRelativeLayout;
import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;
import com.zhpan.bannerview.BannerViewPager;

public final class DialogRoomFunTypeSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RatioRelativeLayout bannerLayout;

  @NonNull
  public final BannerViewPager detailsImageBannerView;

  @NonNull
  public final RecyclerView detailsNameRv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvRoomFunType;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvFunRoomTypeTitle;

  /**
   * The constructor is private, so every instance comes from bind, which has already found each
   * argument.
   */
  private DialogRoomFunTypeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull RatioRelativeLayout bannerLayout, @NonNull BannerViewPager detailsImageBannerView,
      @NonNull RecyclerView detailsNameRv, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvRoomFunType, @NonNull RTextView tvConfirm,
      @NonNull TextView tvFunRoomTypeTitle) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.detailsImageBannerView = detailsImageBannerView;
    this.detailsNameRv = detailsNameRv;
    this.ivClose = ivClose;
    this.rvRoomFunType = rvRoomFunType;
    this.tvConfirm = tvConfirm;
    this.tvFunRoomTypeTitle = tvFunRoomTypeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomFunTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a parent until
    // the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomFunTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutInflater can build layout params of the parent's type. The
    // false flag stops it from attaching the root, which happens just below instead, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_room_fun_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomFunTypeSelectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first absent view. If
    // only ivClose is absent, the first three lookups succeed, id holds R.id.ivClose and the later
    // lookups are skipped.
    missingId: {
      id = R.id.banner_layout;
      RatioRelativeLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.detailsImageBannerView;
      BannerViewPager detailsImageBannerView = ViewBindings.findChildViewById(rootView, id);
      if (detailsImageBannerView == null) {
        break missingId;
      }

      id = R.id.detailsNameRv;
      RecyclerView detailsNameRv = ViewBindings.findChildViewById(rootView, id);
      if (detailsNameRv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvRoomFunType;
      RecyclerView rvRoomFunType = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomFunType == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvFunRoomTypeTitle;
      TextView tvFunRoomTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFunRoomTypeTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; any other type throws
      // ClassCastException here even after all seven lookups succeed.
      return new DialogRoomFunTypeSelectBinding((FrameLayout) rootView, bannerLayout,
          detailsImageBannerView, detailsNameRv, ivClose, rvRoomFunType, tvConfirm,
          tvFunRoomTypeTitle);
    }
    // getResourceName turns the integer id into a package:id/name string, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
