/*
 * Value holding a message's user id, type, source module and sequence id, each zero by default.
 */
package message.model

data class MessageExInfo(val userId : Int = 0, val type : Int = 0, val fromModule : Int = 0, val seqId : Long = 0L)
