/*
 * Binds the ui_game_card_setting layout to typed references for its RecyclerView and save Button
 * under a LinearLayout root. Both inflate overloads end in bind, and bind can also be handed an
 * already inflated root. Each instance keeps the references it was built with.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiGameCardSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gameCardSettingRecyclerView;

  @NonNull
  public final Button saveGameCardSetting;

  private UiGameCardSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gameCardSettingRecyclerView, @NonNull Button saveGameCardSetting) {
    this.rootView = rootView;
    this.gameCardSettingRecyclerView = gameCardSettingRecyclerView;
    this.saveGameCardSetting = saveGameCardSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGameCardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGameCardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent only supplies layout params here. Attaching happens
    // below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ui_game_card_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiGameCardSettingBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.game_card_setting_recycler_view;
      RecyclerView gameCardSettingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (gameCardSettingRecyclerView == null) {
        break missingId;
      }

      id = R.id.save_game_card_setting;
      Button saveGameCardSetting = ViewBindings.findChildViewById(rootView, id);
      if (saveGameCardSetting == null) {
        break missingId;
      }

      // Every lookup succeeded at this point. The cast requires the layout's root to be a
      // LinearLayout.
      return new UiGameCardSettingBinding((LinearLayout) rootView, gameCardSettingRecyclerView,
          saveGameCardSetting);
    }
    // id still holds the lookup that broke out. A layout lacking only the button therefore reports
    // save_game_card_setting's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
