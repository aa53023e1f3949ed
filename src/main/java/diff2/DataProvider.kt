package diff2

/**
 * Supplies the list of items that a differ compares.
 */
interface DataProvider {

    val data: List<*>
}
