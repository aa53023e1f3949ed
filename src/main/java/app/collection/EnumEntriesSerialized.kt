/*
 * Serializes an enum entries list as just its element class, and rebuilds it from that class's
 * constants when read back.
 */
package app.collection

import java.io.Serializable

class EnumEntriesSerialized(entries: Array<out Enum<*>>) : Serializable {
  private val enumClass: Class<*>

  init {
    enumClass = entries::class.java.componentType!!
  }

  @Suppress("UNCHECKED_CAST")
  private fun readResolve(): Any = EnumEntriesFactory.create(enumClass.enumConstants as Array<Enum<*>>)

  private companion object
}
