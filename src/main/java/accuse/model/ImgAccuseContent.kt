/*
 * Holds one image entry of a report, identified only by its file name.
 */
package accuse.model

data class ImgAccuseContent(

        /** 文件名 */
        val fileName: String = ""
)
