// Stand-in for Mapbox Maps SDK v10 (com.mapbox.maps:android), not served by any reachable registry: holds the default resource
// options (access token, tile store) that map views are created with.
package com.mapbox.maps

import android.content.Context

class ResourceOptionsManager(var resourceOptions: ResourceOptions) {

    fun update(block: ResourceOptions.Builder.() -> Unit) {
        resourceOptions = resourceOptions.toBuilder().apply(block).build()
    }

    companion object {
        private var default: ResourceOptionsManager? = null

        @JvmStatic
        fun getDefault(context: Context, defaultToken: String? = null): ResourceOptionsManager {
            val manager = default ?: ResourceOptionsManager(ResourceOptions.Builder().accessToken(defaultToken).build())
                .also { default = it }
            if (defaultToken != null && manager.resourceOptions.accessToken != defaultToken) {
                manager.update { accessToken(defaultToken) }
            }
            return manager
        }
    }
}
