package model;

/**
 * A news channel as the channel list names it.
 */
public class Channel {
    public long id;
    public String name;
}
