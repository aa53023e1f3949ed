/*
 * Holds one shared, replaceable default age pair, initially 22 for female and 25 for male.
 */
package login.model

/**
 * 默认年龄信息
 */
class DefaultAgeModel {

    companion object {
        @JvmStatic
        var defaultAgeInfo: DefaultAgeInfo =
            DefaultAgeInfo(
                22,
                25
            )
    }

    class DefaultAgeInfo (
        val femaleAge: Int,
        val maleAge: Int
    )
}
