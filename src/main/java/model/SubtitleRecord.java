package model;

import java.io.Serializable;

/**
 * One saved subtitle: a row of subtitle_history, and the "subtitle" extra the player reads.
 */
public class SubtitleRecord implements Serializable {
    public long id;
    public String content;
    public int textColor;
    public int textSize;
    public int bgColor;
    public int scrollDirection;
    public int scrollSpeed;
    /** Checked in the history's manage mode; not stored in the table. */
    public boolean selected;
}
