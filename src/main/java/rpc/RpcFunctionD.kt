/*
 * Subclasses AudioFunction with no members, forwarding both constructor arguments unchanged.
 */
package rpc

import app.audio.AudioFunction

class RpcFunctionD(  // 接口名
    funcName: String,
    successCode: Int
) : AudioFunction(
    funcName,
    successCode
)
