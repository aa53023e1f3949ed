/*
 * Same countdown and change animation as PetInRoomTimeLayout, inflated from
 * layout_pet_in_music_room_time and offering only the one- and two-argument constructors.
 */
package pet.widget;

import android.content.Context;
import android.util.AttributeSet;

import cn.velmeria.pengpeng.R;

public class PetInZenlaRioTimeLayout extends PetInRoomTimeLayout {
    public PetInZenlaRioTimeLayout(Context context) {
        super(context);
    }

    @Override
    protected int getTimeLayoutId() {
        return R.layout.layout_pet_in_music_room_time;
    }

    public PetInZenlaRioTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
