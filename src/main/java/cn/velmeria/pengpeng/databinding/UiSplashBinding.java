/*
 * Inflates or binds the ui_splash layout and exposes its four child views as final fields. It
 * follows the same path as the other binding: the inflate overloads call bind, which checks each
 * id in order, throws naming the first missing one, and otherwise builds the instance with the
 * root cast to RelativeLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class UiSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView close;

  @NonNull
  public final ImageView splashAppLogo;

  @NonNull
  public final ImageView splashAppSlogan;

  @NonNull
  public final WebImageProxyView splashRoot;

  private UiSplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView close,
      @NonNull ImageView splashAppLogo, @NonNull ImageView splashAppSlogan,
      @NonNull WebImageProxyView splashRoot) {
    this.rootView = rootView;
    this.close = close;
    this.splashAppLogo = splashAppLogo;
    this.splashAppSlogan = splashAppSlogan;
    this.splashRoot = splashRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields LayoutParams from the parent while still returning the
    // layout root, and an attach is done only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSplashBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.splash_app_logo;
      ImageView splashAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashAppLogo == null) {
        break missingId;
      }

      id = R.id.splash_app_slogan;
      ImageView splashAppSlogan = ViewBindings.findChildViewById(rootView, id);
      if (splashAppSlogan == null) {
        break missingId;
      }

      id = R.id.splash_root;
      WebImageProxyView splashRoot = ViewBindings.findChildViewById(rootView, id);
      if (splashRoot == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view. A root that is not a RelativeLayout fails
      // at this cast.
      return new UiSplashBinding((RelativeLayout) rootView, close, splashAppLogo, splashAppSlogan,
          splashRoot);
    }
    // id still holds the first failed lookup, for example R.id.splash_app_logo when only that view
    // is absent, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
