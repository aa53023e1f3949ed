/*
 * Binds the daily_sign_share layout: a LinearLayout root with a close image button, a
 * ConstraintLayout content area, a WebImageProxyView card and a RecyclerView. inflate builds the
 * tree and calls bind. bind finds each child by id and stops at the first one missing with a
 * NullPointerException naming it. The fields then give typed access without repeated lookups.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class DailySignShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final WebImageProxyView dailySignCard;

  @NonNull
  public final RecyclerView recyclerviewShare;

  private DailySignShareBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull ConstraintLayout content,
      @NonNull WebImageProxyView dailySignCard, @NonNull RecyclerView recyclerviewShare) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.content = content;
    this.dailySignCard = dailySignCard;
    this.recyclerviewShare = recyclerviewShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailySignShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailySignShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only; attaching is done separately, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.daily_sign_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailySignShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are resolved as closeBtn, content, daily_sign_card, then recyclerview_share; id
    // tracks the current one for the error message.
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.daily_sign_card;
      // A view with this id that is not a WebImageProxyView fails with ClassCastException at this
      // assignment.
      WebImageProxyView dailySignCard = ViewBindings.findChildViewById(rootView, id);
      if (dailySignCard == null) {
        break missingId;
      }

      id = R.id.recyclerview_share;
      RecyclerView recyclerviewShare = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewShare == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, which holds when the tree comes from inflate with
      // this layout.
      return new DailySignShareBinding((LinearLayout) rootView, closeBtn, content, dailySignCard,
          recyclerviewShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
