// Stand-in for androidx.databinding's DataBinderMapper (databinding-runtime, not served here): only the dependency list.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
