/*
 * Orders MediaEntity objects newest first by addDate, through one shared stateless instance.
 */
package fileselection;

import app.media.entity.MediaEntity;

import java.util.Comparator;

public final class LongValueComparator implements Comparator {
    public static final LongValueComparator INSTANCE = new LongValueComparator();

    // Descending by value.
    @Override
    public final int compare(Object o, Object o1) {
        MediaEntity first = (MediaEntity) o;
        long secondDate = ((MediaEntity) o1).addDate;
        long firstDate = first.addDate;
        // Example: addDates 5 and 9 give 1, so the entity with 9 sorts first; plain comparisons
        // cannot overflow as a subtraction could.
        return secondDate < firstDate ? -1 : secondDate == firstDate ? 0 : 1;
    }
}
