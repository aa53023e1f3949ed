package farm.model.backpack

/**
 * Configuration of one farm backpack item: its id and type, the icon file and the description.
 */
data class FarmBackpackConfig(
    val id: Int,
    val type: Int,
    val iconFileName: String,
    val desc: String
)
