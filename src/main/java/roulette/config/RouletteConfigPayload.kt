/*
 * Defines the two payload kinds for a roulette configuration row: its selection state and its
 * index.
 */
package roulette.config

import delegate.BindPayload

sealed class RouletteConfigPayload : BindPayload {
    class SelectedPayload(val selected: Boolean) : RouletteConfigPayload()
    class IndexPayload(val index: Int) : RouletteConfigPayload()
}
