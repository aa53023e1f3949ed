package rules

import delegate.BindPayload

/**
 * Works out what changed between an old and a new item and returns it as the payload that rebinds
 * only that part.
 */
interface DiffCallback<T> {
    fun diff(oldItem: T, newItem: T): BindPayload
}
