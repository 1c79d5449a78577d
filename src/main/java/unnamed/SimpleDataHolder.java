package unnamed;

import com.google.android.gms.common.data.DataHolder;

/**
 * Builder with no unique-id column; the name argument is ignored.
 */
public final class SimpleDataHolder extends DataHolder.a {

    public SimpleDataHolder(String[] columnNames,String name) {
        super(columnNames, null, null);
    }

}
