/* Stand-in for the data-binding adapters' mapper (not served): it has no layouts of its own. */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
