/*
 * Wraps an enum constants array in a read-only observable list view.
 */
package app.collection

object EnumEntriesFactory {
  @JvmStatic
  fun create(entries: Array<out Enum<*>>): ObservableList<Enum<*>> {
    return EnumEntriesList(entries)
  }
}
