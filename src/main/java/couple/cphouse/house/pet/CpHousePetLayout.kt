/*
 * Pet house view that uses its own layout: given a non-null context, it inflates
 * layout_cp_house_pet_layout with itself as the parent.
 */
package couple.cphouse.house.pet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import cn.velmeria.pengpeng.R
import pet.widget.PetHouseLayout

class CpHousePetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PetHouseLayout(context, attrs, defStyleAttr) {

    override fun inflateLayout(context: Context?) {
        context?.let { LayoutInflater.from(it).inflate(R.layout.layout_cp_house_pet_layout, this) }
    }
}
