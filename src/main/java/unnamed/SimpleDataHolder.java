package unnamed;

import com.google.android.gms.common.data.DataHolder;

/**
 * Holds a DataHolder builder with no unique-id column; the name argument is ignored.
 */
public final class SimpleDataHolder {

    // The library's builder can only be had through DataHolder.builder.
    public final DataHolder.Builder builder;

    public SimpleDataHolder(String[] columnNames,String name) {
        builder = DataHolder.builder(columnNames);
    }

}
