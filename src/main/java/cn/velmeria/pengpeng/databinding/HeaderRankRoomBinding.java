/*
 * Exposes the header_rank_room layout's views, namely three included item bindings plus a
 * LinearLayout and the root RelativeLayout, as final fields set by a subclass. Static bind and
 * inflate overloads without a component supply DataBindingUtil's default and forward to the
 * deprecated ones. Those give R.layout.header_rank_room to ViewDataBinding, which makes the
 * binding class registered for that layout; the result is cast to this type.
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

/**
 * Which mapped view fills each field is fixed by the subclass constructor and cannot change
 * afterwards.
 */
public abstract class HeaderRankRoomBinding extends ViewDataBinding {
  @NonNull
  public final HeaderItemRoomBinding includeFirst;

  @NonNull
  public final HeaderItemRoomBinding includeSecond;

  @NonNull
  public final HeaderItemRoomBinding includeThird;

  @NonNull
  public final LinearLayout llRankBg;

  @NonNull
  public final RelativeLayout rlRankBg;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields; the concrete class passes
   * 3, one per include.
   */
  protected HeaderRankRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderItemRoomBinding includeFirst, HeaderItemRoomBinding includeSecond,
      HeaderItemRoomBinding includeThird, LinearLayout llRankBg, RelativeLayout rlRankBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeFirst = includeFirst;
    this.includeSecond = includeSecond;
    this.includeThird = includeThird;
    this.llRankBg = llRankBg;
    this.rlRankBg = rlRankBg;
  }

  public static HeaderRankRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderRankRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderRankRoomBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id selects the concrete binding class via the data binding mapper.
    return (HeaderRankRoomBinding)bind(bindingComponent, view, R.layout.header_rank_room);
  }

  @Deprecated
  @NonNull
  public static HeaderRankRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot follows LayoutInflater: when false, root only provides layout params and the
    // tree is not added to it.
    return (HeaderRankRoomBinding)inflateInternal(inflater, R.layout.header_rank_room, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HeaderRankRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderRankRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null and false give a detached tree with no parent layout params.
    return (HeaderRankRoomBinding)inflateInternal(inflater, R.layout.header_rank_room, null, false, bindingComponent);
  }
}
