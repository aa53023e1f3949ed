/*
 * Contract that DiffCallback calls to match entries by identity and by content.
 */
package diff2;

public interface DiffItem {

    boolean areContentTheSame(DiffItem newItem);

    boolean areItemTheSame(DiffItem newItem);

}
