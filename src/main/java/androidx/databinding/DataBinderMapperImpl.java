package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name, as the data binding compiler generates it:
 * it merges the app's own mapper, that of the items package (the GreenUP reward cards) and the eGIRO
 * landing's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new sg.com.brilalor.spservices.DataBinderMapperImpl());
    addMapper(new items.DataBinderMapperImpl());
    addMapper(new sg.com.brilalor.spservices.databinding.EgiroDataBinderMapper());
  }
}
