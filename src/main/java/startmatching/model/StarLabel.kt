package startmatching.model

/**
 * One tag of a constellation ("label" entry of the constellation-list config), shown on the match
 * result.
 */
class StarLabel {
    var name: String? = null
}
