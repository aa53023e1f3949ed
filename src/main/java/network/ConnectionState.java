package network;

/**
 * 连接状态
 */
public enum  ConnectionState {
    /**
     * 正常连接
     */
    NORMAL,

    /**
     * 未连接
     */
    OFFLINE,

    /**
     * 连接失败
     */
    FAILED,
    /**
     * 服务器不可达
     */
    UNREACHABLE,
    /**
     * 服务器异常
     */
    SERVER_ERROR
}
