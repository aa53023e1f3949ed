/*
 * Binds the item_room_bg_static layout: a LinearLayoutCompat root with ten child views, namely a
 * WebImageProxyView, a name text, lock and time rows, a RecyclerView and a special-magic text. Its
 * members match ItemRoomBgDynamicBinding, except that a single view, bgImage, takes the place of
 * the card frame and SVGA view. inflate always routes through bind. bind either returns a binding
 * with every field populated or throws.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

import image.view.WebImageProxyView;

public final class ItemRoomBgStaticBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final WebImageProxyView bgImage;

  @NonNull
  public final TextView bgNameText;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivTime;

  @NonNull
  public final RLinearLayout lockLayout;

  @NonNull
  public final AppCompatTextView lockTextTv;

  @NonNull
  public final RecyclerView magicRV;

  @NonNull
  public final TextView specialMagicTv;

  @NonNull
  public final RLinearLayout timeLayout;

  @NonNull
  public final AppCompatTextView tvTime;

  private ItemRoomBgStaticBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull WebImageProxyView bgImage, @NonNull TextView bgNameText, @NonNull ImageView ivLock,
      @NonNull ImageView ivTime, @NonNull RLinearLayout lockLayout,
      @NonNull AppCompatTextView lockTextTv, @NonNull RecyclerView magicRV,
      @NonNull TextView specialMagicTv, @NonNull RLinearLayout timeLayout,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.bgNameText = bgNameText;
    this.ivLock = ivLock;
    this.ivTime = ivTime;
    this.lockLayout = lockLayout;
    this.lockTextTv = lockTextTv;
    this.magicRV = magicRV;
    this.specialMagicTv = specialMagicTv;
    this.timeLayout = timeLayout;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBgStaticBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBgStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means the returned View is the layout root, which bind needs.
    // attachToParent then decides only whether addView runs.
    View root = inflater.inflate(R.layout.item_room_bg_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomBgStaticBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ids are tried from bgImage through tv_time, and the first null breaks out with id still set
    // to that view. For example, a layout without magicRV but with every earlier view reaches the
    // exception with id equal to R.id.magicRV.
    missingId: {
      id = R.id.bgImage;
      WebImageProxyView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.bgNameText;
      TextView bgNameText = ViewBindings.findChildViewById(rootView, id);
      if (bgNameText == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_time;
      ImageView ivTime = ViewBindings.findChildViewById(rootView, id);
      if (ivTime == null) {
        break missingId;
      }

      id = R.id.lockLayout;
      RLinearLayout lockLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockLayout == null) {
        break missingId;
      }

      id = R.id.lockTextTv;
      AppCompatTextView lockTextTv = ViewBindings.findChildViewById(rootView, id);
      if (lockTextTv == null) {
        break missingId;
      }

      id = R.id.magicRV;
      RecyclerView magicRV = ViewBindings.findChildViewById(rootView, id);
      if (magicRV == null) {
        break missingId;
      }

      id = R.id.specialMagicTv;
      TextView specialMagicTv = ViewBindings.findChildViewById(rootView, id);
      if (specialMagicTv == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      RLinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null views. The root cast requires the
      // layout's top element to be a LinearLayoutCompat.
      return new ItemRoomBgStaticBinding((LinearLayoutCompat) rootView, bgImage, bgNameText, ivLock,
          ivTime, lockLayout, lockTextTv, magicRV, specialMagicTv, timeLayout, tvTime);
    }
    // Resolves the failing id to its resource name for the exception message. getResourceName
    // itself throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
