package app.collection

object EnumEntriesFactory {
  /**
   * Wraps the given array without copying, so later writes show through.
   */
  fun create(entries: Array<Enum<*>>): ObservableList {
    return EnumEntriesList(entries)
  }
}
