package androidx.databinding;

/**
 * The app's merged mapper that DataBindingUtil uses: the app module's mapper and its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.alvonor.musiceditor.DataBinderMapperImpl());
    }
}
