// Stand-in for BaseRecyclerViewAdapterHelper's generated data-binding mapper (not in the served AAR): a mapper with no bindings.
package com.chad.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
