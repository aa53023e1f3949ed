/*
 * Holds one family box's progress; boxState takes the companion constants 0 to 2.
 */
package family.model

/*
* 家族宝箱进度实体类
* */
data class FamilyBoxProgressBean(
    val boxState :Int = 0,//宝箱领取状态，0未达成，1已达成，未领取，2已领取
    val boxNum: Int,//宝箱数量
    val isHonorBox : Boolean = false//是否荣耀保险箱
){
    companion object{
        //宝箱未打开
        const val BOX_NOT_OPEN = 0
        //宝箱未领取
        const val BOX_RECEIVE = 1
        //宝箱已打开
        const val BOX_IS_OPEN = 2
    }

    /**
     * Printed text omits isHonorBox, so differing beans can print alike.
     */
    override fun toString(): String {
        return "FamilyBoxProgressBean(boxState=$boxState, boxNum=$boxNum)"
    }
}
