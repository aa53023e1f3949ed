/*
 * Holds references to the views of a phone-fee channel list item. The inflate overloads all lead
 * into bind, which resolves the channel icon, selection icon and channel text below the root. It
 * then builds a holder whose phoneFeelChannelRoot field is the root itself. Any failed lookup ends
 * in one NullPointerException naming the missing ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RConstraintLayout;

import image.view.WebImageProxyView;

public final class ItemPhoneFeeChannelBinding implements ViewBinding {
  @NonNull
  private final RConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView ivChannelIcon;

  @NonNull
  public final ImageView ivSelectIcon;

  @NonNull
  public final RConstraintLayout phoneFeelChannelRoot;

  @NonNull
  public final TextView tvPhoneChannel;

  private ItemPhoneFeeChannelBinding(@NonNull RConstraintLayout rootView,
      @NonNull WebImageProxyView ivChannelIcon, @NonNull ImageView ivSelectIcon,
      @NonNull RConstraintLayout phoneFeelChannelRoot, @NonNull TextView tvPhoneChannel) {
    this.rootView = rootView;
    this.ivChannelIcon = ivChannelIcon;
    this.ivSelectIcon = ivSelectIcon;
    this.phoneFeelChannelRoot = phoneFeelChannelRoot;
    this.tvPhoneChannel = tvPhoneChannel;
  }

  @Override
  @NonNull
  public RConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhoneFeeChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhoneFeeChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added separately below, so
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_phone_fee_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhoneFeeChannelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null leaves the block with id still set to that
    // view's ID.
    missingId: {
      id = R.id.iv_channel_icon;
      WebImageProxyView ivChannelIcon = (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (ivChannelIcon == null) {
        break missingId;
      }

      id = R.id.iv_select_icon;
      ImageView ivSelectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelectIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up by ID, because findChildViewById searches only
      // below the root view. As a result, phoneFeelChannelRoot and rootView refer to the same
      // RConstraintLayout.
      RConstraintLayout rootView1 = (RConstraintLayout) rootView;

      id = R.id.tv_phone_channel;
      TextView tvPhoneChannel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneChannel == null) {
        break missingId;
      }

      return new ItemPhoneFeeChannelBinding((RConstraintLayout) rootView, ivChannelIcon,
          ivSelectIcon, rootView1, tvPhoneChannel);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. For
    // example, a missing tvPhoneChannel yields a name ending in tv_phone_channel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
