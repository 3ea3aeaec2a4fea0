package model;

/**
 * One image of a news item, with its size in pixels.
 */
public class Thumbnail {
    public String url;
    public int width;
    public int height;
}
