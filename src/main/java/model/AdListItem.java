package model;

import ads.AdHost;

/**
 * An ad slot in a news list. ad is set once its ad has rendered; closed hides the slot.
 */
public class AdListItem extends ListItem {
    public AdHost ad;
    public boolean closed;

    public AdListItem() {
        super(2);
    }
}
