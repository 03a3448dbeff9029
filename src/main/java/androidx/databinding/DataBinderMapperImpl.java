package androidx.databinding;

/**
 * Written by hand in the shape the data-binding compiler gives it. DataBindingUtil loads this
 * class; it hands on to the app's mapper, which hands on to the SDK's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belsatro.imatran.kettera.DataBinderMapperImpl());
  }
}
