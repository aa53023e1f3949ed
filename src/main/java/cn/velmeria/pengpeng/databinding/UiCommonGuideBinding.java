/*
 * Wraps the ui_common_guide layout: a RelativeLayout root holding an ImageView, an ImageButton and
 * a TextView. The inflate overloads produce the view tree and call bind. bind resolves the three
 * ids in order and returns a binding only when all of them are found. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiCommonGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commomGuideImg;

  @NonNull
  public final ImageButton commonGuideIKnown;

  @NonNull
  public final TextView commonGuideText;

  /**
   * Private; bind is the only caller and passes views it has already null-checked.
   */
  private UiCommonGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView commomGuideImg,
      @NonNull ImageButton commonGuideIKnown, @NonNull TextView commonGuideText) {
    this.rootView = rootView;
    this.commomGuideImg = commomGuideImg;
    this.commonGuideIKnown = commonGuideIKnown;
    this.commonGuideText = commonGuideText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCommonGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCommonGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params; attaching happens in the next step so that
    // bind gets the inflated root.
    View root = inflater.inflate(R.layout.ui_common_guide, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCommonGuideBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.commom_guide_img;
      ImageView commomGuideImg = ViewBindings.findChildViewById(rootView, id);
      if (commomGuideImg == null) {
        break missingId;
      }

      id = R.id.common_guide_i_known;
      ImageButton commonGuideIKnown = ViewBindings.findChildViewById(rootView, id);
      if (commonGuideIKnown == null) {
        break missingId;
      }

      id = R.id.common_guide_text;
      TextView commonGuideText = ViewBindings.findChildViewById(rootView, id);
      if (commonGuideText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new UiCommonGuideBinding((RelativeLayout) rootView, commomGuideImg, commonGuideIKnown,
          commonGuideText);
    }
    // The id is turned into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
