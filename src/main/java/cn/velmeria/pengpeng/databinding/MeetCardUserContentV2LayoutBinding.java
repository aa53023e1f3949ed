/*
 * Binds the meet_card_user_content_v2_layout layout, whose only exposed view is its root TextView.
 * inflate creates the view and passes it to bind, which wraps it without looking up any child.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class MeetCardUserContentV2LayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same TextView object as rootView, because bind passes the root in for both
   * constructor arguments.
   */
  @NonNull
  public final TextView meetCardUserSign;

  private MeetCardUserContentV2LayoutBinding(@NonNull TextView rootView,
      @NonNull TextView meetCardUserSign) {
    this.rootView = rootView;
    this.meetCardUserSign = meetCardUserSign;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetCardUserContentV2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetCardUserContentV2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call passes false so that the inflater returns the inflated view, not the parent. A
    // non-null parent still lets the root's layout attributes resolve against it.
    View root = inflater.inflate(R.layout.meet_card_user_content_v2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetCardUserContentV2LayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is of any other type, this cast throws ClassCastException.
    TextView meetCardUserSign = (TextView) rootView;

    return new MeetCardUserContentV2LayoutBinding((TextView) rootView, meetCardUserSign);
  }
}
