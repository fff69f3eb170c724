package fileselection;

import entity.PortfolioEntry;
import entity.VideoEntry;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

/**
 * Type 0 orders VideoEntry items by date added, and any other type orders PortfolioEntry items by date.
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
                long secondDate = ((VideoEntry) o1).addDate;
                long firstDate = first.addDate;
                return secondDate < firstDate ? -1 : secondDate == firstDate ? 0 : 1;
            default:
                PortfolioEntry ordered = (PortfolioEntry) o;
                // The arguments are swapped here too, so larger values come first.
                return Intrinsics.compare(((PortfolioEntry) o1).date, ordered.date);
        }
    }
}
