package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it merges the app's mapper, which in turn
 * lists the mappers of the library modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.velmeria.pengpeng.DataBinderMapperImpl());
  }
}
