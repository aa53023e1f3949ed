/*
 * Shows a bottom popup with a two-item picker of the localized male and woman labels, and reports
 * the chosen gender code and label to one listener. The constructor inflates the view and wires
 * the clicks (initView) before building the list (initData), because initData hands the list to
 * the picker. Picking an item updates the pending gender and label. The complete button opens a
 * confirmation alert: OK sends the pending values to the listener, and either button closes both
 * the alert and the popup. A tap on the root view closes the popup without notifying anyone.
 */
package app.gender;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.velmeria.common.torvedor.base.manager.GenderManager;
import cn.velmeria.lmkit.widget.AlertDialogEx;
import cn.velmeria.pengpeng.R;

import java.util.ArrayList;
import java.util.List;

import setting.widget.PickerView;

public class GenderPickerDialog implements View.OnClickListener {

    /**
     * Pending gender code. It starts as the constructor value, onPicked sets it to 1 or 2, and
     * show resets it.
     */
    private int gender;
    private View rootView;
    private PickerView picker;
    private List genderList;
    private PopupWindow popupWindow;
    private OnGenderSelectedListener listener;
    private String selectedName;
    private Context context;
    /**
     * Kept so that show can discard an earlier pick that was never confirmed.
     */
    private final int initialGender;
    public GenderPickerDialog(Context context, int gender) {
        this.context = context;
        this.gender = gender;
        this.initialGender = gender;
        initView();
        initData();
    }

    private void initData() {
        genderList = new ArrayList();
        String woman = context.getString(R.string.vst_string_common_gender_woman);
        String male = context.getString(R.string.vst_string_common_gender_male);
        int index = 0;
        // The label of the initial gender goes first, so index 0 shows it. If
        // GenderManager.isMail(gender) holds, the list is [male, woman]; otherwise it is [woman,
        // male].
        if(GenderManager.isMail(gender) ){
            genderList.add(male);
            genderList.add(woman);
            index = 0;
        }else{
            genderList.add(woman);
            genderList.add(male);
            index = 0;
        }
        selectedName = (String) genderList.get(index);
        picker.setData(genderList);
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_choose_gender, null);
        picker = (PickerView) rootView.findViewById(R.id.choose_gender_pickerview);
        rootView.findViewById(R.id.choose_gender_complete).setOnClickListener(this);
        rootView.findViewById(R.id.root_view).setOnClickListener(this);
        picker.setOnSelectListener(text -> {
            onPicked(text);
        });
        popupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Only an exact match with a label changes gender: the male label gives 1 and the woman label
     * gives 2. Empty or other text still becomes selectedName but leaves gender as it was.
     */
    private void onPicked(String text) {
        selectedName = text;
        if (!"".equals(text) && text.equals(context.getString(R.string.vst_string_common_gender_male))) {
            gender = 1;
        } else if (!"".equals(text) && text.equals(context.getString(R.string.vst_string_common_gender_woman))){
            gender = 2;
        }
    }


    private void onConfirm(DialogInterface dialog, int which) {

        if (listener != null) {
            listener.onGenderSelected(gender, selectedName);

        }

        if (popupWindow != null) {

            popupWindow.dismiss();

        }
        dialog.dismiss();

    }

    private void onCancel(DialogInterface dialog, int which) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        dialog.dismiss();
    }

    public void setOnGenderSelectedListener(OnGenderSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Each showing starts from the initial state: the picker at index 0, gender back to
     * initialGender and the name set to the first label. A pick that was never confirmed is lost.
     */
    public void show(View target) {

        popupWindow.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.showAtLocation(target, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        picker.setSelected(0);
        gender = initialGender;
        selectedName = (String) genderList.get(0);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.choose_gender_complete) {
            AlertDialogEx.Builder builder = new AlertDialogEx.Builder(context);
            builder.setTitle(R.string.common_prompt);
            String gender1 = context.getString(R.string.vst_string_chang_gender_tips);
            builder.setMessage(gender1);
            builder.setPositiveButton(R.string.vst_string_common_ok, this::onConfirm);
            builder.setNegativeButton(R.string.common_cancel, this::onCancel);
            builder.create().show();
        } else if (i == R.id.root_view) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }

        }
    }

    public interface  OnGenderSelectedListener {
        void onGenderSelected(int gender, String showName);
    }
}
