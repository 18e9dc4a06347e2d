/*
 * A plain mutable holder of two ints. The constructor sets them, and callers read or change them
 * through the public fields.
 */
package lib.wordbit._deprecate.model;

/**
 * The category choice as older versions stored it: its type and its item count.
 */
@Deprecated
public class CategoryItem {
    public int type;
    public int count;

    public CategoryItem(int type, int count) {
        this.type = type;
        this.count = count;
    }
}
