/*
 * Subclass of ControllerListenerImp adding no members, constructible only within this module.
 */
package chatroom.monster.widget

import cn.velmeria.common.torvedor.webimage.fresco.interfaces.ControllerListenerImp

class SingleLoopControllerListener internal constructor() : ControllerListenerImp()
