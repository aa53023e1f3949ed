/*
 * Keeps an in-memory list of models alongside an optional database table supplied by getTable().
 * reload reads every row, passes it through onLoaded and swaps the list in one step. add, remove
 * and setModels change the list while holding its lock, then write the same change to the table
 * after releasing it. getModels returns a snapshot copy, whereas forEach holds the lock for the
 * whole walk.
 */
package app.cache

import cn.velmeria.common.torvedor.db.BaseDatabaseTable

/**
 * 模型缓存对象
 */
abstract class ModelCache<T> : TableProvider {
    private val models = mutableListOf<T>()

    abstract override fun getTable(): BaseDatabaseTable<Any?>?

    /**
     *从表中加载缓存
     */
    @Suppress("UNCHECKED_CAST")
    fun loadFromTable(): List<T> {
        // With no table the result is an empty list. Because of erasure the cast does not check
        // each element, so a row of the wrong type only fails where that item is used.
        return getTable()?.loadAll() as List<T>? ?: emptyList()
    }

    /**
     * 重新加载所有缓存
     */
    open fun reload() {
        // The table read and onLoaded both run before the lock is taken, so other callers wait
        // only for the clear-and-add swap.
        val list = onLoaded(loadFromTable())
        synchronized(models) {
            models.clear()
            models.addAll(list)
        }
    }

    /**
     * 加载完成,内存中的模型列表刷新之前调用
     * 子类返回修改过后的新列表，则内存中的列表会替换为新列表
     */
    protected open fun onLoaded(models: List<T>): List<T> {
        return models
    }

    /**
     * 向表中插入或替换模型
     */
    open fun setModels(models: List<T>) {
        synchronized(this.models) {
            // 先从内存中的列表中移除与给定列表中相同的模型
            this.models.removeAll { models.contains(it) }
            // 再将新的模型加入列表
            this.models.addAll(models)
        }
        // 列表刷新后，更新到本地数据库中
        getTable()?.replace(models)
    }

    /**
     * 添加一个新的模型
     */
    fun add(model: T) {
        synchronized(models) {
            models.add(model)
        }
        getTable()?.insert(model)
    }

    /**
     * 更新一个模型
     */
    fun update(model: T) {
        // Matching uses equals, so the model moves to the end of the list and the table sees a
        // delete followed by an insert.
        remove(model)
        add(model)
    }

    /**
     * 清除所有缓存
     */
    fun clearAll() {
        clearList()
        clearTable()
    }

    /**
     * 清除内存中的模型列表
     */
    fun clearList() {
        synchronized(models) {
            models.clear()
        }
    }

    /**
     * 清除数据表
     */
    fun clearTable() {
        getTable()?.clear()
    }

    /**
     * 从列表和表中移除一个模型
     */
    fun remove(model: T) {
        synchronized(models) {
            models.remove(model)
        }
        getTable()?.delete(model)
    }

    fun getModels(): List<T> {
        synchronized(models) {
            return models.toList()
        }
    }

    /**
     * code receives the live iterator and may call remove on it, which changes only the memory
     * list and not the table.
     */
    fun forEach(code: (MutableIterator<T>, T) -> Unit) {
        synchronized(models) {
            with(models.iterator()) {
                while (hasNext()) {
                    code(this, next())
                }
            }
        }
    }
}
