package farm.lemowhackmole

import app.request.FarmRequest
import farm.lemowhackmole.models.LMSolneRoEndResponse
import farm.lemowhackmole.models.LMSolneRoStartResponse
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The farm's whack-a-mole game: starts it on a farm and hands the server's start and end replies
 * (result code and reply) to whoever plays it.
 */
object LMSolneRoGameHolder {

    val startFlow = MutableSharedFlow<Pair<Int, LMSolneRoStartResponse?>>(extraBufferCapacity = 2)

    val endFlow = MutableSharedFlow<Pair<Int, LMSolneRoEndResponse?>>(extraBufferCapacity = 2)

    @JvmStatic
    fun start(farmId: Int) {
        FarmRequest.startFarmWhacMole(farmId)
    }

    fun onStart(code: Int, response: LMSolneRoStartResponse?) {
        startFlow.tryEmit(Pair(code, response))
    }

    fun onEnd(code: Int, response: LMSolneRoEndResponse?) {
        endFlow.tryEmit(Pair(code, response))
    }
}
