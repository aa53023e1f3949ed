/*
 * Declares the data-binding class for the right-side message layout, which carries a Message
 * variable and eleven view fields for text, image, GIF, video, voice and two upload progress bars.
 * Unlike the left-side view bindings, it extends ViewDataBinding, so inflation and binding go
 * through that library's lookup by layout id rather than through by-id searches here. The class is
 * abstract: setMessage is left to a subclass, while getMessage reads the protected mMessage field.
 * Each inflate and bind overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to the overload that takes one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import common.widget.DurationTextView;

import image.view.WebImageProxyView;

import message.model.Message;
import message.widget.ImageBubbleView;
import message.widget.UploadPicProgressBar;
import message.widget.UploadVideoProgressBar;

public abstract class MessageLayoutRightBinding extends ViewDataBinding {
  @NonNull
  public final WebImageProxyView messageLayoutGif;

  @NonNull
  public final WebImageProxyView messageLayoutImage;

  @NonNull
  public final ImageBubbleView messageLayoutImageContainer;

  @NonNull
  public final UploadPicProgressBar messageLayoutImageUploadProgress;

  @NonNull
  public final TextView messageLayoutText;

  @NonNull
  public final TextView messageLayoutVideoDuration;

  @NonNull
  public final ImageView messageLayoutVideoPlayBtn;

  @NonNull
  public final UploadVideoProgressBar messageLayoutVideoUploadProgress;

  @NonNull
  public final DurationTextView messageLayoutVoice;

  @NonNull
  public final View messageLayoutVoiceLine;

  @NonNull
  public final TextView messageLayoutVoiceText;

  @Bindable
  protected Message mMessage;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the view
   * arguments are stored as given.
   */
  protected MessageLayoutRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebImageProxyView messageLayoutGif, WebImageProxyView messageLayoutImage,
      ImageBubbleView messageLayoutImageContainer,
      UploadPicProgressBar messageLayoutImageUploadProgress, TextView messageLayoutText,
      TextView messageLayoutVideoDuration, ImageView messageLayoutVideoPlayBtn,
      UploadVideoProgressBar messageLayoutVideoUploadProgress, DurationTextView messageLayoutVoice,
      View messageLayoutVoiceLine, TextView messageLayoutVoiceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageLayoutGif = messageLayoutGif;
    this.messageLayoutImage = messageLayoutImage;
    this.messageLayoutImageContainer = messageLayoutImageContainer;
    this.messageLayoutImageUploadProgress = messageLayoutImageUploadProgress;
    this.messageLayoutText = messageLayoutText;
    this.messageLayoutVideoDuration = messageLayoutVideoDuration;
    this.messageLayoutVideoPlayBtn = messageLayoutVideoPlayBtn;
    this.messageLayoutVideoUploadProgress = messageLayoutVideoUploadProgress;
    this.messageLayoutVoice = messageLayoutVoice;
    this.messageLayoutVoiceLine = messageLayoutVoiceLine;
    this.messageLayoutVoiceText = messageLayoutVoiceText;
  }

  /**
   * Abstract, so the concrete binding decides how a new message is applied to the views; null is
   * accepted per the annotation.
   */
  public abstract void setMessage(@Nullable Message message);

  @Nullable
  public Message getMessage() {
    return mMessage;
  }

  @NonNull
  public static MessageLayoutRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageLayoutRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MessageLayoutRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.message_layout_right into root, attaching it when
    // attachToRoot is true, and the explicit type argument types the returned binding as this
    // class.
    return ViewDataBinding.<MessageLayoutRightBinding>inflateInternal(inflater, R.layout.message_layout_right, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MessageLayoutRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no root and no attachment, so the new view gets no
    // parent layout params and stays unattached.
    return ViewDataBinding.<MessageLayoutRightBinding>inflateInternal(inflater, R.layout.message_layout_right, null, false, component);
  }

  public static MessageLayoutRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageLayoutRightBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected bind(component, view, layoutId) from ViewDataBinding produces a binding for
    // this layout id; the cast narrows it to this type.
    return (MessageLayoutRightBinding)bind(component, view, R.layout.message_layout_right);
  }
}
