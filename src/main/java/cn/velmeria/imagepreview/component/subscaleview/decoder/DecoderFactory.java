package cn.velmeria.imagepreview.component.subscaleview.decoder;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;

/**
 * 用于创建解码器的接口
 *
 * @param <T> 解码器类型
 */
@SuppressWarnings("WeakerAccess")
public interface DecoderFactory<T> {

    /**
     * 创建解码器实例，一定不能返回 null
     */
    @NonNull
    T make() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
