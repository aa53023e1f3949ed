package farm.viewmodel

import app.coroutine2.CoroutineScopeHolder
import kotlinx.coroutines.CoroutineScope

/**
 * One of the farm's state holders that FarmManager keeps for the process and drives through its
 * lifecycle.
 */
class FarmHarvestViewModel(coroutineScope: CoroutineScope) : CoroutineScopeHolder(coroutineScope)
