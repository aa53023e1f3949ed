package message.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 消息来源模块
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FromModule {
}
