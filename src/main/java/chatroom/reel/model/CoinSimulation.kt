/*
 * Emits a fixed number of coins at a fixed rate on a simulation clock that only advance moves.
 * Coin objects move between an active list and a free pool instead of being allocated. start
 * resets all state, begins a fresh random stream and sets running, and advance does nothing until
 * then. Each advance recycles expired coins first, then emits every coin due by the new time. stop
 * returns every active coin to the pool.
 */
package chatroom.reel.model

import kotlin.math.floor

/**
 * 金幣模擬：依累積時間推算應已發射的金幣數，並以物件池重用金幣。
 */
class CoinSimulation {

    private var random = SeededRandom()
    private val activeCoins = ArrayList<Coin>(MAX_ALIVE)
    private val freeCoins = ArrayList<Coin>(MAX_ALIVE)
    private var emitted = 0

    // 模擬時鐘，由 advance 的 finite elapsed 累積。
    var time: Double = 0.0
        private set
    var running: Boolean = false
        private set

    init {
        repeat(MAX_ALIVE) {
            freeCoins.add(Coin())
        }
    }

    /**
     * 從池中取一顆金幣並 overwrite 為新發射參數；池空時 wrap 到最舊 active coin。
     */
    private fun emitCoin(born: Double) {
        // All ten values are drawn before the expiry check, so a skipped coin still uses up the
        // same draws and later coins keep the parameters they would otherwise have had.
        val x = 500.0 + random.between(-44.0, 44.0)
        val y = COIN_SPAWN_Y + random.between(-12.0, 12.0)
        val vx = random.between(-600.0, 600.0)
        val vy = -random.between(950.0, 1570.0)
        val size = random.between(SIZE_MIN, SIZE_MAX)
        val depth = random.between(0.3, 1.35)
        val phase = random.between(0.0, 32.0)
        val spin = random.between(12.0, 27.0)
        val roll = random.between(-3.0, 3.0)
        val life = random.between(2.4, 3.1)
        // 模擬時間步跳過太久時，跳過已過期金幣，不保留死硬幣。
        if (time - born > life) return

        val coin = if (freeCoins.isNotEmpty()) {
            freeCoins.removeAt(freeCoins.lastIndex)
        } else {
            // wrap：把最舊 active coin 重新用作新硬幣。
            activeCoins.removeAt(0)
        }

        coin.born = born
        coin.x = x
        coin.y = y
        coin.vx = vx
        coin.vy = vy
        coin.size = size
        coin.depth = depth
        coin.phase = phase
        coin.spin = spin
        coin.roll = roll
        coin.life = life
        activeCoins.add(coin)
    }

    /** Active 與 free 只移動物件 reference，不 fill/reset physics payload。 */
    private fun recycleExpired() {
        // Compacts the surviving coins to the front in their original order, so index 0 stays the
        // oldest active coin for the wrap in emitCoin.
        var write = 0
        activeCoins.forEach { coin ->
            if (time - coin.born <= coin.life) {
                activeCoins[write] = coin
                write++
            } else {
                freeCoins.add(coin)
            }
        }
        while (activeCoins.size > write) activeCoins.removeAt(activeCoins.lastIndex)
    }

    // 推進模擬時間，回收過期金幣並補發應已發射的金幣。
    fun advance(dt: Double) {
        if (!running || !dt.isFinite() || dt <= 0.0) return

        time += dt
        recycleExpired()

        // Example at rate 60: time 0.05 gives floor(3.0) + 1 = 4, so coins born at 0, 1/60, 2/60
        // and 3/60 are due. The +1 makes the coin born at 0 count as soon as any time has passed.
        val targetEmitted = minOf(
            EMISSION_COUNT,
            floor(time * EMISSION_RATE + EMISSION_BOUNDARY_EPSILON).toInt() + 1,
        )
        while (emitted < targetEmitted) {
            emitCoin(emitted / EMISSION_RATE.toDouble())
            emitted++
        }

        // The run ends only after all EMISSION_COUNT coins have been emitted and the last one has
        // expired.
        if (emitted == EMISSION_COUNT && activeCoins.isEmpty()) {
            running = false
        }
    }

    /**
     * Returns the active list itself, so its contents change on the next advance, start or stop.
     */
    val coins: List<Coin>
        get() = activeCoins

    fun start() {
        stop()
        // 每次開始都用新的隨機流。
        random = SeededRandom()
        running = true
    }

    fun stop() {
        // 停止模擬時把 active 一次還回 free。
        freeCoins.addAll(activeCoins)
        activeCoins.clear()
        running = false
        time = 0.0
        emitted = 0
    }

    companion object {
        private const val COIN_SPAWN_Y = 825.0
        private const val SIZE_MIN = 48.0
        private const val SIZE_MAX = 105.0

        private const val EMISSION_COUNT = 300

        // 避免邊界浮點差造成漏發。
        private const val EMISSION_BOUNDARY_EPSILON = 1e-8

        private const val EMISSION_RATE = SlotAnimationTiming.COIN_EMISSION_RATE
        const val MAX_ALIVE = EMISSION_COUNT
    }
}
