package fileselection;

import entry.OrderedEntry;
import entry.VideoEntry;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

/**
 * Type 0 orders VideoEntry items by time, and any other type orders OrderedEntry items by value.
 * Passing the other entry type throws ClassCastException.
 */
public final class SortOrderComparator implements Comparator {
    public final int type;
    public static final SortOrderComparator BY_TIME = new SortOrderComparator(0);
    public static final SortOrderComparator BY_VALUE = new SortOrderComparator(1);

    public SortOrderComparator(int i) {
        this.type = i;
    }

    // Both orders are descending.
    @Override
    public final int compare(Object o, Object o1) {
        switch (type) {
            case 0:
                VideoEntry first = (VideoEntry) o;
                long j2 = ((VideoEntry) o1).time;
                long j3 = first.time;
                return j2 < j3 ? -1 : j2 == j3 ? 0 : 1;
            default:
                OrderedEntry ordered = (OrderedEntry) o;
                // The arguments are swapped here too, so larger values come first.
                return Intrinsics.compare(((OrderedEntry) o1).value, ordered.value);
        }
    }
}
