/*
 * Maps each MoleType to its SVGA animation asset paths and its hit sound resource. Each when lists
 * every type with no else branch, so a new type needs a new branch here.
 */
package rentano

import cn.velmeria.pengpeng.R
import solnero.models.MoleType

object MoleTypeResources {
    @JvmStatic
    fun getStayAnimPath(moleType: MoleType): String {
        return when (moleType) {
            MoleType.Normal -> "svga/solnero/normal_stay.svga"
            MoleType.Fast -> "svga/solnero/fast_stay.svga"
            MoleType.Helmet -> "svga/solnero/helmet_stay.svga"
        }
    }

    /**
     * 针对打击次数>1的鼹鼠. 中间多阶段切svga
     * @param index 打击的序号.
     */
    @JvmStatic
    fun getHitAnimPath(moleType: MoleType, index: Int): String {
        return when (moleType) {
            MoleType.Normal -> "svga/solnero/normal_hitanim.svga"
            MoleType.Fast -> "svga/solnero/fast_hitanim.svga"
            // Helmet moles switch files by hit index: an index at or above
            // MoleType.Helmet.hitCount uses the _2 animation, and any lower index uses _1.
            MoleType.Helmet -> {
                if(index >= MoleType.Helmet.hitCount) "svga/solnero/helmet_hitanim_2.svga" else "svga/solnero/helmet_hitanim_1.svga"
            }
        }
    }

    @JvmStatic
    fun getHitSoundRes(moleType: MoleType): Int {
        // Normal and Fast share the default hit sound; only Helmet has its own.
        return when (moleType) {
            MoleType.Normal,
            MoleType.Fast -> R.raw.solnero_hit_default
            MoleType.Helmet -> R.raw.solnero_hit_helmet
        }
    }

}
