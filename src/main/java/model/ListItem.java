package model;

/**
 * One row of a news list. type 1 is a news item, 2 an ad slot and 3 the footer.
 */
public class ListItem {
    public final int type;

    public ListItem(int type) {
        this.type = type;
    }
}
