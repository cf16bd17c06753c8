// Stand-in for androidx.databinding's adapters mapper (databinding-adapters, not served here): a mapper with no bindings.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
