/*
 * Declares the data-binding contract for the item_show_off_video layout. It exposes public
 * references to the avatar and its background, the name, age, distance, mood and greeting texts,
 * the loading image and the video player, plus three bindable variables: gender, age and hasVideo.
 * The setters are abstract and the getters only return the protected fields, so the concrete
 * subclass decides what setting a variable does. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id and a binding
 * component. When none is given, DataBindingUtil's default component is used.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import moment.video.YwVideoPlayer;

public abstract class ItemShowOffVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomSemiTransparentBg;

  @NonNull
  public final TextView genderAndAge;

  @NonNull
  public final ImageView loadingAnimImage;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView sayHello;

  @NonNull
  public final WebImageProxyView userAvatar;

  @NonNull
  public final WebImageProxyView userAvatarBackground;

  @NonNull
  public final TextView userDistance;

  @NonNull
  public final TextView userMood;

  @NonNull
  public final TextView userName;

  @NonNull
  public final YwVideoPlayer ywVideoPlayer;

  /**
   * The variables use boxed types, so each one stays null until its setter runs, and the getters
   * return that null unchanged.
   */
  @Bindable
  protected Boolean mGender;

  @Bindable
  protected Integer mAge;

  @Bindable
  protected Boolean mHasVideo;

  /**
   * Forwards the component, root view and local field count to ViewDataBinding, then stores each
   * view argument in the matching public field.
   */
  protected ItemShowOffVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomSemiTransparentBg, TextView genderAndAge, ImageView loadingAnimImage,
      ConstraintLayout root, TextView sayHello, WebImageProxyView userAvatar,
      WebImageProxyView userAvatarBackground, TextView userDistance, TextView userMood,
      TextView userName, YwVideoPlayer ywVideoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSemiTransparentBg = bottomSemiTransparentBg;
    this.genderAndAge = genderAndAge;
    this.loadingAnimImage = loadingAnimImage;
    this.root = root;
    this.sayHello = sayHello;
    this.userAvatar = userAvatar;
    this.userAvatarBackground = userAvatarBackground;
    this.userDistance = userDistance;
    this.userMood = userMood;
    this.userName = userName;
    this.ywVideoPlayer = ywVideoPlayer;
  }

  /**
   * Implemented by the subclass; callers can also reach it through setVariable with the matching
   * variable id.
   */
  public abstract void setGender(@Nullable Boolean gender);

  @Nullable
  public Boolean getGender() {
    return mGender;
  }

  public abstract void setAge(@Nullable Integer age);

  @Nullable
  public Integer getAge() {
    return mAge;
  }

  public abstract void setHasVideo(@Nullable Boolean hasVideo);

  @Nullable
  public Boolean getHasVideo() {
    return mHasVideo;
  }

  @NonNull
  public static ItemShowOffVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component, which inflates with no
    // parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShowOffVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemShowOffVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding that data binding creates for
    // it. A null parent with attach false means no container is involved.
    return ViewDataBinding.<ItemShowOffVideoBinding>inflateInternal(inflater, R.layout.item_show_off_video, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemShowOffVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the plain ViewBinding classes, attaching is left to inflateInternal, so attachToRoot
    // is passed straight through.
    return ViewDataBinding.<ItemShowOffVideoBinding>inflateInternal(inflater, R.layout.item_show_off_video, root, attachToRoot, component);
  }

  public static ItemShowOffVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShowOffVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(Object, View, int) resolves the binding for the view using this layout id, and the cast
    // narrows the result to this type.
    return (ItemShowOffVideoBinding)bind(component, view, R.layout.item_show_off_video);
  }
}
