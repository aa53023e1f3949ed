/*
 * Binds the seven child views of the view_chat_cp_click_heart layout, which is rooted in a
 * RelativeLayout, to typed final fields. The children are a CpWaveProgressView, two text views
 * with value in their ids, a nested RelativeLayout and three image views. inflate builds the
 * layout and passes its root to bind. bind resolves each id in turn, then either returns a
 * complete binding or throws on the first missing one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.CpWaveProgressView;

@SuppressWarnings("unused")
public final class ViewChatCpClickHeartBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot as a RelativeLayout; bind's cast requires that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CpWaveProgressView accompanyClickHeart;

  @NonNull
  public final TextView accompanyValue;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * flyHeartView1 and flyHeartView2 are separate views with distinct ids, each found by its own
   * lookup.
   */
  @NonNull
  public final ImageView flyHeartView1;

  @NonNull
  public final ImageView flyHeartView2;

  @NonNull
  public final ImageView imgCpValue;

  @NonNull
  public final TextView tvCpValue;

  /**
   * Private: bind reaches it only once all seven views are non-null.
   */
  private ViewChatCpClickHeartBinding(@NonNull RelativeLayout rootView,
      @NonNull CpWaveProgressView accompanyClickHeart, @NonNull TextView accompanyValue,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView flyHeartView1,
      @NonNull ImageView flyHeartView2, @NonNull ImageView imgCpValue, @NonNull TextView tvCpValue) {
    this.rootView = rootView;
    this.accompanyClickHeart = accompanyClickHeart;
    this.accompanyValue = accompanyValue;
    this.contentLayout = contentLayout;
    this.flyHeartView1 = flyHeartView1;
    this.flyHeartView2 = flyHeartView2;
    this.imgCpValue = imgCpValue;
    this.tvCpValue = tvCpValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatCpClickHeartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving layout params to whatever container
    // adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatCpClickHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.view_chat_cp_click_heart, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatCpClickHeartBinding bind(@NonNull View rootView) {
    // Set before each lookup so that it names the view that failed.
    int id;
    missingId: {
      id = R.id.accompany_click_heart;
      CpWaveProgressView accompanyClickHeart = ViewBindings.findChildViewById(rootView, id);
      if (accompanyClickHeart == null) {
        break missingId;
      }

      id = R.id.accompany_value;
      TextView accompanyValue = ViewBindings.findChildViewById(rootView, id);
      if (accompanyValue == null) {
        break missingId;
      }

      // Example: if content_layout is absent, accompany_click_heart and accompany_value are found
      // first. The break then skips the four lookups after it, and the message names
      // content_layout.
      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.flyHeartView1;
      ImageView flyHeartView1 = ViewBindings.findChildViewById(rootView, id);
      if (flyHeartView1 == null) {
        break missingId;
      }

      id = R.id.flyHeartView2;
      ImageView flyHeartView2 = ViewBindings.findChildViewById(rootView, id);
      if (flyHeartView2 == null) {
        break missingId;
      }

      id = R.id.imgCpValue;
      ImageView imgCpValue = ViewBindings.findChildViewById(rootView, id);
      if (imgCpValue == null) {
        break missingId;
      }

      id = R.id.tvCpValue;
      TextView tvCpValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCpValue == null) {
        break missingId;
      }

      return new ViewChatCpClickHeartBinding((RelativeLayout) rootView, accompanyClickHeart,
          accompanyValue, contentLayout, flyHeartView1, flyHeartView2, imgCpValue, tvCpValue);
    }
    // A missing view surfaces as a NullPointerException carrying the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
