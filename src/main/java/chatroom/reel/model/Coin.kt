/*
 * Holds the mutable state of one animated coin, which CoinSimulation overwrites each time it
 * reuses the object.
 */
package chatroom.reel.model

class Coin(
    var born: Double = 0.0,
    var x: Double = 0.0,
    var y: Double = 0.0,
    var vx: Double = 0.0,
    var vy: Double = 0.0,
    var size: Double = 0.0,
    var depth: Double = 0.0,
    var phase: Double = 0.0,
    var spin: Double = 0.0,
    var roll: Double = 0.0,
    var life: Double = 0.0,
)
