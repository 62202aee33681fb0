package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by name; it hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bp.bpmenz.DataBinderMapperImpl());
    }
}
