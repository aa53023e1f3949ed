package beauty.model

/**
 * The top-level beauty panel categories, as the beauty config's `type` field (TxBeautyAllBean.type)
 * gives them: [field] is that value. Makeup items show a selected state; sticker items list in a
 * grid and are the kind the gift beauty effects use.
 */
enum class TxBeautyType(val field: Int) {
    /** 美妆 */
    MEI_ZHUANG(3),

    /** 贴纸 */
    TIE_ZHI(4)
}
