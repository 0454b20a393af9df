package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name. The data-binding compiler would write it; this
 * build has none, so it is written by hand. It hands every layout over to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zenvenor.appsorianasf.DataBinderMapperImpl());
    }
}
