/*
 * Privilege states, each keyed by an integer id from 0 to 6.
 */
package chatroom.core.model

enum class CouplePrivilegeState( val privilegeId : Int ) {

    Normal(0), ZhaoMu1(1), ZhaoMu2(2), WuXia1(3), WuXia2(4), RING(5), RING_MUTUAL(6);

    companion object {

        /**
         * Searches the entries one by one; an unmatched id, such as 9, returns Normal.
         */
        fun find( privilegeId : Int ) : CouplePrivilegeState {
            for (cPState in values()) if (privilegeId == cPState.privilegeId) return cPState
            return Normal
        }
    }

}
