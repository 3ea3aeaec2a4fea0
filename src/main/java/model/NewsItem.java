package model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A news article as the feed lists it; publishTime is epoch milliseconds.
 */
public class NewsItem extends ListItem {
    public String id;
    public String title;
    public String url;
    public String sourceName;
    public long publishTime;
    public List<Thumbnail> thumbnails;

    public NewsItem() {
        super(1);
    }

    /** The publish time as a row shows it. */
    public String getInfoText() {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(publishTime));
    }
}
