/*
 * Gives typed access to the four text views of the rank order layout. Callers either inflate fresh
 * views, optionally adding them to a parent, or hand an existing root to bind. Both paths end in
 * the same lookups, so a binding is never built over a partial tree.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * Binds R.layout.ui_renlalia_rank_order, which has four required TextViews under a LinearLayout
 * root. No instance exists unless all four are found.
 */
public final class UiRenlaliaRankOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView roomOrderCity;

  @NonNull
  public final TextView roomOrderCityDefine;

  @NonNull
  public final TextView roomOrderDefault;

  @NonNull
  public final TextView roomOrderNoneLocation;

  /**
   * Private, so bind, which has already null-checked every argument, is the only way to build one.
   */
  private UiRenlaliaRankOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView roomOrderCity, @NonNull TextView roomOrderCityDefine,
      @NonNull TextView roomOrderDefault, @NonNull TextView roomOrderNoneLocation) {
    this.rootView = rootView;
    this.roomOrderCity = roomOrderCity;
    this.roomOrderCityDefine = roomOrderCityDefine;
    this.roomOrderDefault = roomOrderDefault;
    this.roomOrderNoneLocation = roomOrderNoneLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRenlaliaRankOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a parent and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRenlaliaRankOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_renlalia_rank_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRenlaliaRankOrderBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order. If room_order_city and room_order_city_define are found
      // but room_order_default is not, id still holds room_order_default when the break fires, so
      // that name goes into the message.
      id = R.id.room_order_city;
      TextView roomOrderCity = ViewBindings.findChildViewById(rootView, id);
      if (roomOrderCity == null) {
        break missingId;
      }

      id = R.id.room_order_city_define;
      TextView roomOrderCityDefine = ViewBindings.findChildViewById(rootView, id);
      if (roomOrderCityDefine == null) {
        break missingId;
      }

      id = R.id.room_order_default;
      TextView roomOrderDefault = ViewBindings.findChildViewById(rootView, id);
      if (roomOrderDefault == null) {
        break missingId;
      }

      id = R.id.room_order_none_location;
      TextView roomOrderNoneLocation = ViewBindings.findChildViewById(rootView, id);
      if (roomOrderNoneLocation == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new UiRenlaliaRankOrderBinding((LinearLayout) rootView, roomOrderCity, roomOrderCityDefine, roomOrderDefault, roomOrderNoneLocation);
    }
    // getResourceName yields the package-qualified name, which concat appends to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
