package androidx.databinding;

/**
 * The app's mapper, which lists every module's mapper: the one DataBindingUtil asks for bindings.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.fenvaro.mediaconverter2.DataBinderMapperImpl());
    }
}
