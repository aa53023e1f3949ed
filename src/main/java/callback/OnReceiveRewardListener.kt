package callback

import wallet.model.NewUserTask

/**
 * Called when the user taps to receive the reward of a new-user task.
 */
typealias OnReceiveRewardListener = (NewUserTask) -> Unit
