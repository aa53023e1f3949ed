/*
 * Binds a FrameLayout-rooted layout holding one required ImageView, web_card. Either inflate
 * overload builds the tree from meet_card_empty_v3_layout and hands the root to bind. bind returns
 * the binding, or throws naming web_card if it is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class MeetCardEmptyV3LayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView webCard;

  private MeetCardEmptyV3LayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView webCard) {
    this.rootView = rootView;
    this.webCard = webCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetCardEmptyV3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetCardEmptyV3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent only informs layout params. The addView
    // below does the attaching when asked and throws if parent is null.
    View root = inflater.inflate(R.layout.meet_card_empty_v3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetCardEmptyV3LayoutBinding bind(@NonNull View rootView) {
    // On the first missing child, leave the block with its id still in "id".
    int id;
    // webCard is typed ImageView, so any ImageView subclass with this id is accepted.
    missingId: {
      id = R.id.web_card;
      ImageView webCard = ViewBindings.findChildViewById(rootView, id);
      if (webCard == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw.
      return new MeetCardEmptyV3LayoutBinding((FrameLayout) rootView, webCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
