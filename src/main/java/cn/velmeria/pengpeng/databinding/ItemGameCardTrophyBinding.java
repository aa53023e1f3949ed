/*
 * Wraps the item_game_card_trophy layout, a FrameLayout root that holds a single
 * WebImageProxyView. Both inflate overloads end in bind, which finds the image view by id and
 * throws if it is absent, so a returned binding never holds a null view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemGameCardTrophyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebImageProxyView trophyIv;

  private ItemGameCardTrophyBinding(@NonNull FrameLayout rootView,
      @NonNull WebImageProxyView trophyIv) {
    this.rootView = rootView;
    this.trophyIv = trophyIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameCardTrophyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameCardTrophyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so root is the inflated
    // layout and not the parent, which is what bind needs; attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_game_card_trophy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameCardTrophyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If the lookup fails, control breaks out of the block with id still holding the missing id,
    // so the exception can name it.
    missingId: {
      id = R.id.trophyIv;
      WebImageProxyView trophyIv = ViewBindings.findChildViewById(rootView, id);
      if (trophyIv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new ItemGameCardTrophyBinding((FrameLayout) rootView, trophyIv);
    }
    // getResourceName gives the full name in package:id/entry form, so the message shows the entry
    // name and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
