/*
 * Inflates a two-button chooser and sets its icons from the gender type on UserCardManager's
 * master card. The opposite value is 1 when that type is 2 and 2 otherwise, and the opposite
 * button starts selected.
 */
package call.singlematch.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import app.analytics.UserCardManager;

public class SexChooseLayout extends LinearLayout {

    private Context context;

    private TextView sameSexButton;
    private TextView oppositeSexButton;

    private int gender;
    private int oppositeGender;

    public SexChooseLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.sex_choose_layout, this);
        sameSexButton = (TextView) findViewById(R.id.button_same_sex);
        oppositeSexButton = (TextView) findViewById(R.id.button_opposite_sex);
        int genderType = UserCardManager.getMasterCard().getGenderType();
        gender = genderType;
        // A type of 0 or 1 gives 2 here, so only 2 maps to 1.
        oppositeGender = genderType == 2 ? 1 : 2;
        updateGender(genderType);
        oppositeSexButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sex_normal_selector, 0);
        oppositeSexButton.setSelected(true);
        sameSexButton.setSelected(false);
    }

    public void updateGender(int gender) {
        this.gender = gender;
        // Only a value of 2 gives the same-sex button sex_les_selector, and any other value,
        // including 0, gives it sex_gay_selector. The opposite button always gets
        // sex_normal_selector.
        if (gender == 2) {
            sameSexButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sex_les_selector, 0);
        } else {
            sameSexButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sex_gay_selector, 0);
        }
        oppositeSexButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sex_normal_selector, 0);
    }
}
