/*
 * Wraps the common_header_tab_layout_v2 view, whose root is a SmartTabLayoutV2, so the tabLayout
 * field and getRoot return one and the same view. inflate creates it detached, attaches it to
 * parent only if attachToParent is true, and hands it to bind, which throws on a null view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayoutV2;

public final class CommonHeaderTabLayoutV2Binding implements ViewBinding {
  @NonNull
  private final SmartTabLayoutV2 rootView;

  @NonNull
  public final SmartTabLayoutV2 tabLayout;

  private CommonHeaderTabLayoutV2Binding(@NonNull SmartTabLayoutV2 rootView,
      @NonNull SmartTabLayoutV2 tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public SmartTabLayoutV2 getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonHeaderTabLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonHeaderTabLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, parent only provides layout parameters; when attachToParent is true,
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.common_header_tab_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonHeaderTabLayoutV2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the tab view, so it is cast rather than looked up; any other root type
    // throws ClassCastException.
    SmartTabLayoutV2 tabLayout = (SmartTabLayoutV2) rootView;

    return new CommonHeaderTabLayoutV2Binding((SmartTabLayoutV2) rootView, tabLayout);
  }
}
