package ornament.model;

/**
 * Goods implements this by delegating each method to its OrnamentType.
 */
public interface IOrnamentType {

    /**
     * 获取类型
     *
     * @return 类型
     */
    int getType();

    /**
     * 获取名字
     *
     * @return 名字
     */
    String getName();

    /**
     * 获取权重
     *
     * @return 权重
     */
    int getWeight();
}
