package couple.cphouse;

/**
 * 情侣小屋基类
 */
public abstract class CpHouseBase {

}
