/*
 * Binds the custom_voice_anim_view layout, whose two shape views are inflated directly into a
 * caller's parent. inflate attaches them and then binds parent, so getRoot returns that parent.
 * bind resolves both shape views by id and throws naming the first id not found.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CustomVoiceAnimViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View voiceAnimViewShape1;

  @NonNull
  public final View voiceAnimViewShape2;

  private CustomVoiceAnimViewBinding(@NonNull View rootView, @NonNull View voiceAnimViewShape1,
      @NonNull View voiceAnimViewShape2) {
    this.rootView = rootView;
    this.voiceAnimViewShape1 = voiceAnimViewShape1;
    this.voiceAnimViewShape2 = voiceAnimViewShape2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomVoiceAnimViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the views have nowhere else to be attached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Both shape ids are looked up under parent, so parent must not already hold other views with
    // those ids that come first in the search.
    inflater.inflate(R.layout.custom_voice_anim_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomVoiceAnimViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id keeps the id being resolved so the exception after the block names the view that was not
    // found.
    missingId: {
      id = R.id.voice_anim_view_shape_1;
      View voiceAnimViewShape1 = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnimViewShape1 == null) {
        break missingId;
      }

      id = R.id.voice_anim_view_shape_2;
      View voiceAnimViewShape2 = ViewBindings.findChildViewById(rootView, id);
      if (voiceAnimViewShape2 == null) {
        break missingId;
      }

      return new CustomVoiceAnimViewBinding(rootView, voiceAnimViewShape1, voiceAnimViewShape2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
