/*
 * Binds the recomend_dialog layout into a parent supplied by the caller rather than into a fresh
 * root. inflate adds the layout to parent and then calls bind on parent itself, so getRoot returns
 * that parent. bind finds avatar_recommend and chk_recommend beneath the given root and fails with
 * the id of the first one it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class RecomendDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WebImageProxyView avatarRecommend;

  @NonNull
  public final ImageView chkRecommend;

  private RecomendDialogBinding(@NonNull View rootView,
      @NonNull WebImageProxyView avatarRecommend, @NonNull ImageView chkRecommend) {
    this.rootView = rootView;
    this.avatarRecommend = avatarRecommend;
    this.chkRecommend = chkRecommend;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecomendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the result to parent, so no
    // attachToParent flag or separate addView is needed. That parent is then used as the root for
    // binding.
    inflater.inflate(R.layout.recomend_dialog, parent);
    return bind(parent);
  }

  @NonNull
  public static RecomendDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.avatar_recommend;
      WebImageProxyView avatarRecommend = ViewBindings.findChildViewById(rootView, id);
      if (avatarRecommend == null) {
        break missingId;
      }

      id = R.id.chk_recommend;
      ImageView chkRecommend = ViewBindings.findChildViewById(rootView, id);
      if (chkRecommend == null) {
        break missingId;
      }

      // The root is not cast, so any View type is accepted as long as both children are found
      // beneath it.
      return new RecomendDialogBinding(rootView, avatarRecommend, chkRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
