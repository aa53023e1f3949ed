/*
 * Holds a single LifecycleOwnerScope, an activity- or fragment-tagged owner, as a read-only
 * property.
 */
package app.vita

class OwnerHolder(val owner: LifecycleOwnerScope)
