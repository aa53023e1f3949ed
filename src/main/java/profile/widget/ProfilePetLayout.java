/*
 * Profile-page variant of PetHouseLayout that supplies its own layout resource and tips text color
 * through the two overridden hooks.
 */
package profile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import cn.velmeria.lmkit.extend.ExtendResourcesKt;
import cn.velmeria.pengpeng.R;

import pet.widget.PetHouseLayout;

/**
 * 资料页宠物小窝布局
 */
public final class ProfilePetLayout extends PetHouseLayout {

    public ProfilePetLayout(Context context) {
        super(context);
    }

    public ProfilePetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inflateLayout(Context context) {
        // With a null context nothing is inflated, leaving the layout without children.
        if (context != null) {
            LayoutInflater.from(context).inflate(R.layout.layout_pet_profile, this);
        }
    }

    @Override
    public int getTipsTextColor() {
        // The color comes from the pet_tips_text_color resource.
        return ExtendResourcesKt.colorX(this, R.color.pet_tips_text_color);
    }
}
