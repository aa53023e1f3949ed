/*
 * Callback that receives one loaded list of results of type T.
 */
package app.configtable;

import java.util.List;

/**
 * 列表数据回调
 */
public interface ListResultCallback<T> {
    void onDataLoaded(List<T> listResult);
}
