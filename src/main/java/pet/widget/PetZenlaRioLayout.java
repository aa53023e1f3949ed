/*
 * Variant of PetRoomLayout that inflates layout_pet_in_music_room and sets adjustedLayout before
 * the inherited initViews runs.
 */
package pet.widget;

import android.content.Context;

import cn.velmeria.pengpeng.R;

public class PetZenlaRioLayout extends PetRoomLayout {

    public PetZenlaRioLayout(Context context) {
        super(context);
    }

    @Override
    protected void initViews(Context context) {
        adjustedLayout = true;
        super.initViews(context);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.layout_pet_in_music_room;
    }
}
