/*
 * Suspendable callable that passes each value to the fragment adapter's updateLeftDuration.
 */
package gift

class ShardRefreshContinuation(private val fragment: GiftLockerFragment) {

    suspend operator fun invoke(value: Int) {
        fragment.adapter.updateLeftDuration(value)
    }

}
