package farm2;

/**
 * 包含数据的类，提供数据的读取方法
 */
public interface DataProvider {

    /**
     * 提取数据的方法
     *
     * @return 返回该类中包含的数据
     */
    Object getData();

}
