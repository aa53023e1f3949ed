/*
 * Binds the item_message_apprentice_step_two layout to twelve typed child references plus its
 * LinearLayout root, among them a WebImageProxyView, a send button with an image view beside it,
 * and several text fields. inflate creates the view tree and hands it to bind; bind can also be
 * used on a view inflated elsewhere, as long as it holds every required id. Lookups run in a fixed
 * order and stop at the first absent view, which is reported by resource name in a
 * NullPointerException. The instance does not change after construction.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemMessageApprenticeStepTwoBinding implements ViewBinding {
  /**
   * Root of the inflated tree; getRoot returns it with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id bgView, spelled in camel case unlike the snake case ids of the other
   * children.
   */
  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final TextView itemApprenticeContent;

  /**
   * Found by item_apprentice_flower; the generic lookup result is cast on assignment, so a view of
   * another type under that id throws ClassCastException in bind.
   */
  @NonNull
  public final WebImageProxyView itemApprenticeFlower;

  @NonNull
  public final TextView itemApprenticeFooters;

  @NonNull
  public final ImageView itemApprenticeHelp;

  @NonNull
  public final TextView itemApprenticeRewardContent;

  @NonNull
  public final Button itemApprenticeSendFlowerButton;

  @NonNull
  public final ImageView itemApprenticeSendFlowerImageView;

  @NonNull
  public final TextView itemApprenticeTitle;

  @NonNull
  public final TextView itemTextDate;

  @NonNull
  public final ImageView ivShardPoint;

  @NonNull
  public final LinearLayout llRight;

  /**
   * Takes views that bind has already resolved and checked for null.
   */
  private ItemMessageApprenticeStepTwoBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bgView, @NonNull TextView itemApprenticeContent,
      @NonNull WebImageProxyView itemApprenticeFlower, @NonNull TextView itemApprenticeFooters,
      @NonNull ImageView itemApprenticeHelp, @NonNull TextView itemApprenticeRewardContent,
      @NonNull Button itemApprenticeSendFlowerButton,
      @NonNull ImageView itemApprenticeSendFlowerImageView, @NonNull TextView itemApprenticeTitle,
      @NonNull TextView itemTextDate, @NonNull ImageView ivShardPoint,
      @NonNull LinearLayout llRight) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.itemApprenticeContent = itemApprenticeContent;
    this.itemApprenticeFlower = itemApprenticeFlower;
    this.itemApprenticeFooters = itemApprenticeFooters;
    this.itemApprenticeHelp = itemApprenticeHelp;
    this.itemApprenticeRewardContent = itemApprenticeRewardContent;
    this.itemApprenticeSendFlowerButton = itemApprenticeSendFlowerButton;
    this.itemApprenticeSendFlowerImageView = itemApprenticeSendFlowerImageView;
    this.itemApprenticeTitle = itemApprenticeTitle;
    this.itemTextDate = itemTextDate;
    this.ivShardPoint = ivShardPoint;
    this.llRight = llRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageApprenticeStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageApprenticeStepTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root gets layout params for parent without being added; the
    // explicit addView below does the attach, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_apprentice_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageApprenticeStepTwoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this labeled block it still
    // holds the id that was not found; e.g. if only item_apprentice_footers is absent, the first
    // three lookups pass and the message names item_apprentice_footers.
    missingId: {
      id = R.id.bgView;
      RelativeLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.item_apprentice_content;
      TextView itemApprenticeContent = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeContent == null) {
        break missingId;
      }

      id = R.id.item_apprentice_flower;
      WebImageProxyView itemApprenticeFlower = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeFlower == null) {
        break missingId;
      }

      id = R.id.item_apprentice_footers;
      TextView itemApprenticeFooters = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeFooters == null) {
        break missingId;
      }

      id = R.id.item_apprentice_help;
      ImageView itemApprenticeHelp = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeHelp == null) {
        break missingId;
      }

      id = R.id.item_apprentice_reward_content;
      TextView itemApprenticeRewardContent = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeRewardContent == null) {
        break missingId;
      }

      id = R.id.item_apprentice_send_flower_button;
      Button itemApprenticeSendFlowerButton = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeSendFlowerButton == null) {
        break missingId;
      }

      // This id mixes cases as written in the layout resource; the R constant follows that
      // spelling.
      id = R.id.item_apprentice_send_flower_imageView;
      ImageView itemApprenticeSendFlowerImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeSendFlowerImageView == null) {
        break missingId;
      }

      id = R.id.item_apprentice_title;
      TextView itemApprenticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeTitle == null) {
        break missingId;
      }

      id = R.id.item_text_date;
      TextView itemTextDate = ViewBindings.findChildViewById(rootView, id);
      if (itemTextDate == null) {
        break missingId;
      }

      id = R.id.iv_shard_point;
      ImageView ivShardPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivShardPoint == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      // Only reached when all twelve lookups succeeded; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new ItemMessageApprenticeStepTwoBinding((LinearLayout) rootView, bgView,
          itemApprenticeContent, itemApprenticeFlower, itemApprenticeFooters, itemApprenticeHelp,
          itemApprenticeRewardContent, itemApprenticeSendFlowerButton,
          itemApprenticeSendFlowerImageView, itemApprenticeTitle, itemTextDate, ivShardPoint,
          llRight);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
