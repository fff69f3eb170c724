package fileselection;

import app.media.entity.MediaEntity;

import java.util.Comparator;

public final class LongValueComparator implements Comparator {
    public static final LongValueComparator INSTANCE = new LongValueComparator();

    // Descending by value.
    @Override
    public final int compare(Object o, Object o1) {
        MediaEntity first = (MediaEntity) o;
        long j2 = ((MediaEntity) o1).addDate;
        long j3 = first.addDate;
        // The operands are swapped: values 5 and 3 give -1, so 5 sorts first.
        return j2 < j3 ? -1 : j2 == j3 ? 0 : 1;
    }
}
