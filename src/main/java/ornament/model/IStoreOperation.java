package ornament.model;

/**
 * Type is the broad category and id is the item within it, for both buy overloads and startUsing.
 * In select, the parameter named ornamentId takes an IOrnament instance, not an int.
 */
public interface IStoreOperation {

    /**
     * 使用物品
     *
     * @param ornamentType 物品类型 大类
     * @param ornamentId   物品id 小类
     */
    void startUsing(int ornamentType, int ornamentId);

    /**
     * 购买物品
     *
     * @param ornamentType 物品类型 大类
     * @param ornamentId   物品id 小类
     * @param num          购买数量
     * @param payType      支付类型
     * @param targetPeerId 目标用户id
     */
    void buy(int ornamentType, int ornamentId, int num, int payType, int targetPeerId);

    /**
     * 购买物品
     *
     * @param ornamentType 物品类型 大类
     * @param ornamentId   物品id 小类
     * @param count        购买数量
     * @param scTypes      类型列表
     * @param checkState   支付类型
     */
    void buy(int ornamentType, int ornamentId, int count, int[] scTypes, int checkState);


    /**
     * 使用展示增益
     *
     * @param item 物品实例
     */
    void show(IOrnament item);

    /**
     * 选中物品
     *
     * @param ornamentType 物品类型
     * @param ornamentId   物品实例
     */
    void select(int ornamentType, IOrnament ornamentId);
}
