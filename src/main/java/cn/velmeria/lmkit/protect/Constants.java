/*
 * Holds two public, mutable static lists used to recognize app-cloning and virtual-space
 * environments: specific package names and short generic words. Any caller can change these shared
 * arrays.
 */
package cn.velmeria.lmkit.protect;

public class Constants {

    public static class VirtualApk {

        /**
         * VirtualApk包名
         */
        public static String[] packageNames = {
                "com.bly.dkplat", //黑域
                "dkplugin",       //黑域
                "com.by.chaos",   //小黑屋
                "com.lbe.parallel", //平行空间(免费版)
                "com.excelliance", //多开分身
                "com.lody.virtual", //vxp框架
                "com.qihoo.magic", // 360分身大师,
                "multi.parallel.dualspace.cloner",
                "do.multiple.cloner",
                "com.ludashi",
                "com.anitaiit.cloner",
                "com.parallel.space",
                "com.trendmicro.tmas",
                "com.app.hider.master.dual.app",
                "com.excean.parallelspace"
        };

        /**
         * Generic lowercase words, much broader than the full package names above.
         */
        public static String[] keywords = {
                "parallel",
                "virtual",
                "multi",
                "dual",
                "space",
                "plugin"
        };

    }

}
