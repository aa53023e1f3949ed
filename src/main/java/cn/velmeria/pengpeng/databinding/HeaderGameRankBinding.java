/*
 * Declares the game rank header binding: three included item bindings (includeFirst,
 * includeSecond, includeThird) and two background containers. No bindable variable is declared
 * here, so callers reach the included items through the public fields. All inflate and bind
 * overloads resolve to the header_game_rank layout. Those without a component argument use the
 * default DataBindingComponent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

public abstract class HeaderGameRankBinding extends ViewDataBinding {

  @NonNull
  public final HeaderGameRankItemBinding includeFirst;

  @NonNull
  public final HeaderGameRankItemBinding includeSecond;

  @NonNull
  public final HeaderGameRankItemBinding includeThird;

  @NonNull
  public final LinearLayout llRankBg;

  @NonNull
  public final RelativeLayout rlRankBg;

  /**
   * Subclasses pass in views and included bindings already resolved from the layout; each field is
   * final and set once here.
   */
  protected HeaderGameRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderGameRankItemBinding includeFirst, HeaderGameRankItemBinding includeSecond,
      HeaderGameRankItemBinding includeThird, LinearLayout llRankBg, RelativeLayout rlRankBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeFirst = includeFirst;
    this.includeSecond = includeSecond;
    this.includeThird = includeThird;
    this.llRankBg = llRankBg;
    this.rlRankBg = rlRankBg;
  }

  @NonNull
  public static HeaderGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderGameRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderGameRankBinding>inflateInternal(inflater, R.layout.header_game_rank, null, false, component);
  }

  public static HeaderGameRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderGameRankBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for an existing header_game_rank view and casts it to this type.
    return (HeaderGameRankBinding)bind(component, view, R.layout.header_game_rank);
  }

  @Deprecated
  @NonNull
  public static HeaderGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderGameRankBinding>inflateInternal(inflater, R.layout.header_game_rank, root, attachToRoot, component);
  }
}
