/*
 * Gives access to the dialog_cp_pet_call layout: for the user and for the cp side it holds a
 * WebImageProxyView head, a pet-name text and a call button, all under a RelativeLayout. inflate
 * defers to bind, which resolves the six views in a fixed order and builds the binding only if
 * none is missing. Otherwise it throws a NullPointerException carrying the resource name of the
 * first absent view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class DialogCpPetCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btCallCpPet;

  @NonNull
  public final Button btCallUserPet;

  @NonNull
  public final WebImageProxyView headCp;

  @NonNull
  public final WebImageProxyView headUser;

  @NonNull
  public final TextView tvCpPetName;

  @NonNull
  public final TextView tvUserPetName;

  private DialogCpPetCallBinding(@NonNull RelativeLayout rootView, @NonNull Button btCallCpPet,
      @NonNull Button btCallUserPet, @NonNull WebImageProxyView headCp,
      @NonNull WebImageProxyView headUser, @NonNull TextView tvCpPetName,
      @NonNull TextView tvUserPetName) {
    this.rootView = rootView;
    this.btCallCpPet = btCallCpPet;
    this.btCallUserPet = btCallUserPet;
    this.headCp = headCp;
    this.headUser = headUser;
    this.tvCpPetName = tvCpPetName;
    this.tvUserPetName = tvUserPetName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpPetCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCpPetCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent true adds the root afterwards and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_cp_pet_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpPetCallBinding bind(@NonNull View rootView) {
    int id;
    // Checks run bt_call_cp_pet, bt_call_user_pet, head_cp, head_user, tv_cp_pet_name,
    // tv_user_pet_name; id always names the view under test, so a break reports that view.
    missingId: {
      id = R.id.bt_call_cp_pet;
      Button btCallCpPet = ViewBindings.findChildViewById(rootView, id);
      if (btCallCpPet == null) {
        break missingId;
      }

      id = R.id.bt_call_user_pet;
      Button btCallUserPet = ViewBindings.findChildViewById(rootView, id);
      if (btCallUserPet == null) {
        break missingId;
      }

      id = R.id.head_cp;
      // findChildViewById is generic, so the result is cast when assigned to a WebImageProxyView;
      // a view of another type under head_cp throws ClassCastException here.
      WebImageProxyView headCp = ViewBindings.findChildViewById(rootView, id);
      if (headCp == null) {
        break missingId;
      }

      id = R.id.head_user;
      WebImageProxyView headUser = ViewBindings.findChildViewById(rootView, id);
      if (headUser == null) {
        break missingId;
      }

      id = R.id.tv_cp_pet_name;
      TextView tvCpPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvCpPetName == null) {
        break missingId;
      }

      id = R.id.tv_user_pet_name;
      TextView tvUserPetName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserPetName == null) {
        break missingId;
      }

      // Arguments follow the constructor's grouping by kind: both buttons, then both heads, then
      // both names, with cp before user in each group.
      return new DialogCpPetCallBinding((RelativeLayout) rootView, btCallCpPet, btCallUserPet,
          headCp, headUser, tvCpPetName, tvUserPetName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
