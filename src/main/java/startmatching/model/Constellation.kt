package startmatching.model

/**
 * One entry of the constellation-list config: its id, its name and its tags in config order.
 */
class Constellation {
    var id: Int = 0
    var name: String? = null

    private val labels = ArrayList<StarLabel>()

    fun addTips(label: StarLabel) {
        labels.add(label)
    }

    fun getLabels(): List<StarLabel> = labels
}
