/*
 * True when the farm's owner id equals MasterManager's master id.
 */
package farmland

import cn.velmeria.common.torvedor.base.manager.MasterManager

fun FarmLandUpdateData.isCurrentUserFarm(): Boolean = currentFarmOwnerId == MasterManager.getMasterId()
