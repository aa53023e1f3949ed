package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** 声明注解的保留期为 SOURCE，注解信息仅保留在源代码级别 */
@Retention(RetentionPolicy.SOURCE)
public @interface SourceRetained {
}
