package farm.stardetail2

import delegate.BindPayload

/**
 * What changed in a row of the farm star history.
 */
sealed class StarDetailPayload : BindPayload {

    class ChangeStarPayload(val changeStar: Int) : StarDetailPayload()

    class CurrentStarPayload(val currentStar: Int) : StarDetailPayload()

    class InsertDtPayload(val insertDt: Long) : StarDetailPayload()

    class ReasonPayload(val reason: Int) : StarDetailPayload()
}
