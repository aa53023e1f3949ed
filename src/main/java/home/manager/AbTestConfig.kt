/*
 * Answers region and A/B test questions for the signed-in user. Region checks compare the master
 * user's regRegion with fixed numbers, reading MasterManager afresh on each call. The test flag
 * and test region are ints kept in the abConfig settings store. AbTestHelper holds the logic, and
 * the companion exposes one shared helper plus @JvmStatic wrappers that call it. Setting a value
 * through the helper also raises an in-memory override marker in the companion. Clearing only
 * lowers that marker and leaves the stored value.
 */
package home.manager

import app.context.AppContext
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.config.sharedprefs.SettingsObject

abstract class AbTestConfig {
    class AbTestHelper {

        /**
         * Read from abConfig on every access, defaulting to 0 when nothing has been stored.
         */
        val testFlag: Int
            get() {
                val config = AbTestConfig.abConfig
                return config.getInt(AbTestConfig.KEY_TEST_FLAG, 0)
            }

        val testRegion: Int
            get() {
                val config = AbTestConfig.abConfig
                return config.getInt(AbTestConfig.KEY_TEST_REGION, 0)
            }

        /**
         * Each region check fetches the master again and caches nothing, so a change of user or
         * region shows on the next call.
         */
        fun isRegion9(): Boolean {
            val master = MasterManager.getMaster()
            return master.regRegion == 9
        }

        /**
         * Regions 4 and 7 always count. Region 2 counts only when the stored test flag is 2, so
         * region 2 with flag 0 gives false.
         */
        fun isSpecialRegion(): Boolean = this.isRegion4() || this.isRegion7() || this.isTestFlagTwoInRegion2()

        fun isRegion4(): Boolean {
            val master = MasterManager.getMaster()
            return master.regRegion == 4
        }

        fun isRegion8(): Boolean {
            val master = MasterManager.getMaster()
            return master.regRegion == 8
        }

        fun isTestFlagTwoInRegion2(): Boolean {
            val flag = this.testFlag
            return flag == 2 && this.isRegion2()
        }

        fun isRegion2(): Boolean {
            val master = MasterManager.getMaster()
            return master.regRegion == 2
        }

        /**
         * True for any regRegion outside 1, 2, 4, 7, 8 and 9, so region 3 and region 5 both give
         * true.
         */
        fun isOtherRegion(): Boolean = !this.isRegion1() && !this.isRegion2() && !this.isRegion4() && !this.isRegion7() && !this.isRegion8() && !this.isRegion9()

        /**
         * Reads the companion's private marker, so every AbTestHelper instance sees the same
         * value.
         */
        fun isRegionOverridden(): Boolean = regionOverridden

        fun isRegion1(): Boolean {
            val master = MasterManager.getMaster()
            return master.regRegion == 1
        }

        fun isFlagOverridden(): Boolean = flagOverridden

        fun isRegion7(): Boolean {
            val master = MasterManager.getMaster()
            return master.regRegion == 7
        }

        fun isRegion3(): Boolean {
            val master = MasterManager.getMaster()
            return master.regRegion == 3
        }

        /**
         * The marker lives only in memory, while the flag written to abConfig outlives the
         * process.
         */
        fun setTestFlag(flag: Int) {
            setFlagOverridden(true)
            abConfig.setInt(KEY_TEST_FLAG, flag)
        }

        /**
         * Only the marker drops; the region stored in abConfig stays and testRegion still returns
         * it.
         */
        fun clearRegionOverride() {
            setRegionOverridden(false)
        }

        fun clearFlagOverride() {
            setFlagOverridden(false)
        }

        fun setTestRegion(region: Int) {
            setRegionOverridden(true)
            abConfig.setInt(KEY_TEST_REGION, region)
        }
    }

    companion object {

        /**
         * Both markers start false in each process and change only through setRegionOverridden and
         * setFlagOverridden.
         */
        private var regionOverridden: Boolean = false
        private var flagOverridden: Boolean = false

        @JvmField
        val helper: AbTestHelper = AbTestHelper()
        private const val KEY_TEST_FLAG = "lemo_test_flag"
        private const val KEY_TEST_REGION = "lemo_test_region"

        /**
         * Built when the companion is first initialised, so AppContext.getApplication() must
         * already return the application by then.
         */
        val abConfig: SettingsObject = SettingsObject(AppContext.getApplication(), "lemo_app_ab_config")


        /**
         * Returns the same marker as the helper's isRegionOverridden().
         */
        val isRegionOverridden: Boolean
            get() {
                val value: Boolean = regionOverridden
                return value
            }


        fun isFlagOverridden(): Boolean {
            val value: Boolean = flagOverridden
            return value
        }


        fun setRegionOverridden(value: Boolean) {
            regionOverridden = value
        }


        fun setFlagOverridden(value: Boolean) {
            flagOverridden = value
        }

        /** The stored test flag is 1. */
        @JvmStatic
        fun isTestFlagOne(): Boolean = helper.testFlag == 1

        /** The stored test flag is 2 (whatever the region). */
        @JvmStatic
        fun isTestFlagTwo(): Boolean = helper.testFlag == 2

        /** The default theme skin is offered when this build ships it (theme2.ThemeSkinManager installs it from there). */
        @JvmStatic
        fun isDefaultThemeSkinEnabled(): Boolean =
            runCatching { AppContext.getApplication().assets.list("theme_skins")?.contains("-1000_9528.zip") == true }
                .getOrDefault(false)

        /**
         * Each wrapper below only forwards to the shared helper, which reads the master user
         * again.
         */
        @JvmStatic
        fun isRegion1(): Boolean {
            val result: Boolean = helper.isRegion1()
            return result
        }

        @JvmStatic
        fun isRegion2(): Boolean {
            val result: Boolean = helper.isRegion2()
            return result
        }

        @JvmStatic
        fun isTestFlagTwoInRegion2(): Boolean {
            val result: Boolean = helper.isTestFlagTwoInRegion2()
            return result
        }

        @JvmStatic
        fun isRegion3(): Boolean {
            val result: Boolean = helper.isRegion3()
            return result
        }

        /**
         * Money is written amount first and unit after (e.g. "10.000 VND") in region 3.
         */
        @JvmStatic
        fun isCurrencyAfterAmount(): Boolean = helper.isRegion3()

        @JvmStatic
        fun isRegion4(): Boolean {
            val result: Boolean = helper.isRegion4()
            return result
        }

        @JvmStatic
        fun isRegion7(): Boolean {
            val result: Boolean = helper.isRegion7()
            return result
        }

        @JvmStatic
        fun isRegion8(): Boolean {
            val result: Boolean = helper.isRegion8()
            return result
        }

        @JvmStatic
        fun isRegion9(): Boolean {
            val result: Boolean = helper.isRegion9()
            return result
        }

    }
}
