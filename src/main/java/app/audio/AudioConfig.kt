package app.audio

data class AudioConfig(
    private var token: Int = 632,
    val moduleConfigs: MutableMap<Int, ModuleConfig> = LinkedHashMap()
) {
    companion object {
        fun getPrimaryModule(config: AudioConfig?): ModuleConfig {
            // A null config or a missing key 0 yields a fresh default module that is not stored in
            // the config.
            return config?.moduleConfigs?.get(0) ?: ModuleConfig.Companion.createDefaultConfig()
        }

        /**
         * 创建默认配置模块 0=主，1=次
         */
        fun createDefault(): AudioConfig {
            val config = AudioConfig()

            // 配置主、次模块
            putPrimaryModule(config)
            // Module 1 is built from its own fresh default module, matching the stored module 0.
            putSecondaryModule(config)
            return config
        }

        private fun putPrimaryModule(config: AudioConfig) {
            config.moduleConfigs[0] = getPrimaryModule(config)
        }

        private fun putSecondaryModule(config: AudioConfig) {
            // copy() is shallow, so the copy is taken from a fresh default module rather than the stored module 0.
            val module = ModuleConfig.Companion.createDefaultConfig().copy(
                opModule = 1,
                streamType = 3
            )
            config.moduleConfigs[1] = module
        }
    }
}
