/*
 * Binds the item_message_apprentice_step_one layout to typed view references. The inflate
 * overloads build the view tree and hand its root to bind. bind looks up fourteen child views by
 * resource ID and, only if every lookup succeeds, passes them with the root to the private
 * constructor. The resulting object holds the root as a LinearLayout plus one public final field
 * per child, so callers read views directly instead of calling findViewById. Instances share no
 * state, and each bind call does a fresh lookup over the tree it is given.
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

import image.view.CircleWebImageProxyView;

/**
 * The class is final and every field is assigned once in the constructor, so a binding keeps
 * pointing at the view instances it was built with.
 */
public final class ItemMessageApprenticeStepOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bgView;

  @NonNull
  public final TextView itemApprenticeAge;

  @NonNull
  public final CircleWebImageProxyView itemApprenticeAvatar;

  @NonNull
  public final LinearLayout itemApprenticeContentContainer;

  @NonNull
  public final TextView itemApprenticeFooters;

  @NonNull
  public final ImageView itemApprenticeGender;

  @NonNull
  public final ImageView itemApprenticeHelp;

  @NonNull
  public final TextView itemApprenticeName;

  @NonNull
  public final Button itemApprenticeSayHelloButton;

  @NonNull
  public final ImageView itemApprenticeSayHelloImageView;

  @NonNull
  public final TextView itemApprenticeTitle;

  @NonNull
  public final TextView itemTextDate;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutRight;

  /**
   * Private, so instances come only through bind, which has already checked that no argument is
   * null.
   */
  private ItemMessageApprenticeStepOneBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bgView, @NonNull TextView itemApprenticeAge,
      @NonNull CircleWebImageProxyView itemApprenticeAvatar,
      @NonNull LinearLayout itemApprenticeContentContainer, @NonNull TextView itemApprenticeFooters,
      @NonNull ImageView itemApprenticeGender, @NonNull ImageView itemApprenticeHelp,
      @NonNull TextView itemApprenticeName, @NonNull Button itemApprenticeSayHelloButton,
      @NonNull ImageView itemApprenticeSayHelloImageView, @NonNull TextView itemApprenticeTitle,
      @NonNull TextView itemTextDate, @NonNull LinearLayout layoutLeft,
      @NonNull LinearLayout layoutRight) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.itemApprenticeAge = itemApprenticeAge;
    this.itemApprenticeAvatar = itemApprenticeAvatar;
    this.itemApprenticeContentContainer = itemApprenticeContentContainer;
    this.itemApprenticeFooters = itemApprenticeFooters;
    this.itemApprenticeGender = itemApprenticeGender;
    this.itemApprenticeHelp = itemApprenticeHelp;
    this.itemApprenticeName = itemApprenticeName;
    this.itemApprenticeSayHelloButton = itemApprenticeSayHelloButton;
    this.itemApprenticeSayHelloImageView = itemApprenticeSayHelloImageView;
    this.itemApprenticeTitle = itemApprenticeTitle;
    this.itemTextDate = itemTextDate;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageApprenticeStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageApprenticeStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attachToRoot is false so
    // that adding the view is done separately below or left to the caller.
    View root = inflater.inflate(R.layout.item_message_apprentice_step_one, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageApprenticeStepOneBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // view whose lookup just failed.
    int id;
    // Any null lookup breaks out of this block to the error path below, so construction is reached
    // only when all fourteen views were found.
    missingId: {
      id = R.id.bgView;
      // findChildViewById searches through the root's children and does not match the root itself.
      RelativeLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.item_apprentice_age;
      TextView itemApprenticeAge = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeAge == null) {
        break missingId;
      }

      id = R.id.item_apprentice_avatar;
      CircleWebImageProxyView itemApprenticeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeAvatar == null) {
        break missingId;
      }

      id = R.id.item_apprentice_content_container;
      LinearLayout itemApprenticeContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeContentContainer == null) {
        break missingId;
      }

      id = R.id.item_apprentice_footers;
      TextView itemApprenticeFooters = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeFooters == null) {
        break missingId;
      }

      id = R.id.item_apprentice_gender;
      ImageView itemApprenticeGender = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeGender == null) {
        break missingId;
      }

      id = R.id.item_apprentice_help;
      ImageView itemApprenticeHelp = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeHelp == null) {
        break missingId;
      }

      id = R.id.item_apprentice_name;
      TextView itemApprenticeName = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeName == null) {
        break missingId;
      }

      id = R.id.item_apprentice_say_hello_button;
      Button itemApprenticeSayHelloButton = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeSayHelloButton == null) {
        break missingId;
      }

      id = R.id.item_apprentice_say_hello_imageView;
      ImageView itemApprenticeSayHelloImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemApprenticeSayHelloImageView == null) {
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

      id = R.id.layout_left;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // fails here with ClassCastException.
      return new ItemMessageApprenticeStepOneBinding((LinearLayout) rootView, bgView,
          itemApprenticeAge, itemApprenticeAvatar, itemApprenticeContentContainer,
          itemApprenticeFooters, itemApprenticeGender, itemApprenticeHelp, itemApprenticeName,
          itemApprenticeSayHelloButton, itemApprenticeSayHelloImageView, itemApprenticeTitle,
          itemTextDate, layoutLeft, layoutRight);
    }
    // Example: if bgView and item_apprentice_age are found but item_apprentice_avatar is not, id
    // holds R.id.item_apprentice_avatar and this yields that entry's full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if later ones are also absent;
    // throwing keeps the @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
