package common.model

/**
 * 违禁词校验结果
 */
data class SensitiveWordResult(val result: Int = 0,
                               val taskId: Int = 0
)
