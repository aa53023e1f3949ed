/*
 * Presents an enum constants array as a fixed list that finds elements by ordinal instead of
 * scanning, and swaps itself for an EnumEntriesSerialized when serialized.
 */
package app.collection

import java.io.Serializable

internal class EnumEntriesList(private val entries: Array<out Enum<*>>) : AbstractList<Enum<*>>(), ObservableList<Enum<*>>, Serializable {
  override val size: Int
    get() = entries.size

  override fun contains(element: Enum<*>): Boolean {
    // A constant from another enum whose ordinal is past the end gets null here, so the result is
    // false.
    return (entries.getOrNull(element.ordinal)) == element
  }

  override fun get(index: Int): Enum<*> {
    if (index < 0 || index >= entries.size) {
      throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
    }
    return entries[index]
  }

  override fun indexOf(element: Enum<*>): Int {
    val ordinal = element.ordinal
    if ((entries.getOrNull(ordinal)) == element) {
      return ordinal
    }
    return -1
  }
  override fun lastIndexOf(element: Enum<*>): Int = indexOf(element)

  private fun writeReplace(): Any = EnumEntriesSerialized(entries)
}
