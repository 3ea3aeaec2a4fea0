// Stands for the news service: the channel list and the channel feeds on m.uczzd.cn, the article
// pages on iflow.uc.cn, and the articles' images (served from this server's own address). Tests
// and the start command route both hosts here with the system properties
// flashlight.server.m.uczzd.cn and flashlight.server.iflow.uc.cn = baseUrl().
package server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public final class NewsServer extends StubServer {
    /** The channels the list names, and their ids; 10000 is the app's own 美食 tab, also served. */
    private static final long[] CHANNEL_IDS = {100, 101, 102, 103, 104, 105, 106, 10000};
    private static final String[] CHANNEL_NAMES = {"推荐", "健康", "财经", "科技", "趣图", "社会", "历史", "美食"};
    private static final int LISTED_CHANNELS = 7;

    /**
     * The articles each channel holds: title, source, number of images, paragraphs. A channel's
     * feed runs through them again and again, each entry one step older and with its own id.
     */
    private static final String[][] ARTICLES = {
            {"城市公园迎来赏花季", "城市晚报", "3", "连日来气温回升，城中各大公园的花陆续开放。",
                    "园方提醒游客错峰出行，文明赏花。", "周边道路在周末将实行临时交通管制。"},
            {"专家解读新规要点", "每日观察", "0", "新规自下月起施行，涉及日常生活的多个方面。",
                    "专家表示，新规细化了多项条款，便于执行。"},
            {"一张图看懂本周天气", "天气在线", "1", "本周前半段以晴为主，后半段将有一次降雨过程。",
                    "早晚温差较大，注意增减衣物。"},
            {"周末出行指南", "出行参考", "2", "本周末多条线路客流较大，建议提前规划行程。",
                    "自驾出行请关注实时路况。", "景区实行预约入园。"},
            {"读者来信：楼下的那家小店", "读者之声", "0", "小店开了二十年，老板记得每位熟客的口味。",
                    "街坊们说，这里早已是生活的一部分。"},
            {"年度盘点：十个关键词", "新知周刊", "3", "回顾这一年，有十个词语反复出现在我们的生活里。",
                    "它们记录了变化，也记录了坚守。"},
    };

    private static final long HALF_HOUR = 30L * 60 * 1000;
    private static final int IMAGE_WIDTH = 120;
    private static final int IMAGE_HEIGHT = 80;

    /** The newest entry of every feed is published at this time; each next entry half an hour before. */
    private final long newest = System.currentTimeMillis() / 60000 * 60000;

    @Override
    protected byte[] answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body = null;
        if (path.equals("/iflow/api/v1/channels")) {
            body = utf8(channelList());
        } else if (path.startsWith("/iflow/api/v1/channel/")) {
            body = utf8(feed(parseInt(path.substring("/iflow/api/v1/channel/".length())), query));
        } else if (path.equals("/webview/news")) {
            String page = article(query.get("aid"));
            body = page == null ? null : utf8(page);
            type = "text/html; charset=utf-8";
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            body = image(path.substring(5, path.length() - 4));
            type = "image/png";
        }
        return body;
    }

    private static String channelList() {
        StringBuilder sb = new StringBuilder("{\"status\":0,\"data\":{\"channel\":[");
        for (int i = 0; i < LISTED_CHANNELS; i++) {
            sb.append(i == 0 ? "" : ",").append("{\"id\":").append(CHANNEL_IDS[i])
                    .append(",\"name\":").append(JSONObject.quote(CHANNEL_NAMES[i])).append('}');
        }
        return sb.append("]}}").toString();
    }

    /**
     * method=new answers the newest count entries. method=his answers the count entries after
     * those the recoid's answer ended with, all published before ftime. Every answer carries its
     * own recoid: the position its last entry ends at.
     */
    private String feed(long channelId, Map<String, String> query) {
        int channel = channelIndex(channelId);
        int count = parseInt(query.get("count"));
        int from = 0;
        long before = Long.MAX_VALUE;
        if ("his".equals(query.get("method"))) {
            from = parseInt(query.get("recoid"));
            before = Long.parseLong(query.getOrDefault("ftime", String.valueOf(Long.MAX_VALUE)));
        }
        if (before <= newest) {
            from = Math.max(from, (int) ((newest - before) / HALF_HOUR) + 1);
        }
        StringBuilder items = new StringBuilder();
        StringBuilder articles = new StringBuilder();
        if (channel >= 0) {
            String recoid = String.valueOf(from + count);
            for (int n = from; n < from + count; n++) {
                String id = articleId(channel, n);
                items.append(n == from ? "" : ",").append("{\"map\":\"articles\",\"id\":").append(JSONObject.quote(id)).append('}');
                articles.append(n == from ? "" : ",").append(JSONObject.quote(id)).append(':')
                        .append(articleJson(channel, n, false, recoid));
            }
        }
        return "{\"status\":0,\"data\":{\"items\":[" + items + "],\"articles\":{" + articles + "}}}";
    }

    /** The article page, its data in the script variable the app reads; null for an unknown id. */
    private String article(String id) {
        long value;
        try {
            value = Long.parseLong(id);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
        int channel = (int) (value / 1000000);
        if (value < 0 || channel >= CHANNEL_IDS.length) {
            return null;
        }
        String title = ARTICLES[(int) (value % 1000000) % ARTICLES.length][0];
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>"
                + "<script>var xissJsonData = " + articleJson(channel, (int) (value % 1000000), true, "")
                + ";</script></head><body></body></html>";
    }

    /** One entry of a feed: the feed fields, and with full also the content and the images. */
    private String articleJson(int channel, int n, boolean full, String recoid) {
        String[] held = ARTICLES[n % ARTICLES.length];
        String id = articleId(channel, n);
        int images = Integer.parseInt(held[2]);
        StringBuilder thumbnails = new StringBuilder();
        StringBuilder imageList = new StringBuilder();
        StringBuilder content = new StringBuilder();
        // Paragraphs with the images between them, one after each paragraph while images last.
        int paragraphs = held.length - 3;
        for (int i = 0; i < Math.max(paragraphs, images); i++) {
            if (i < paragraphs) {
                content.append("<p>").append(held[3 + i]).append("</p>");
            }
            if (i < images) {
                content.append("<!--{img:").append(i).append("}-->");
            }
        }
        for (int k = 0; k < images; k++) {
            String image = "{\"url\":" + JSONObject.quote(baseUrl() + "/img/" + id + "_" + k + ".png")
                    + ",\"width\":" + IMAGE_WIDTH + ",\"height\":" + IMAGE_HEIGHT;
            thumbnails.append(k == 0 ? "" : ",").append(image).append('}');
            imageList.append(k == 0 ? "" : ",").append(image)
                    .append(",\"description\":").append(JSONObject.quote(held[0] + "（" + (k + 1) + "）")).append('}');
        }
        StringBuilder sb = new StringBuilder("{\"id\":").append(JSONObject.quote(id))
                .append(",\"title\":").append(JSONObject.quote(CHANNEL_NAMES[channel] + "｜" + held[0] + " · " + (n + 1)))
                .append(",\"url\":").append(JSONObject.quote("https://iflow.uc.cn/webview/news?app=webapp&aid=" + id))
                .append(",\"source_name\":").append(JSONObject.quote(held[1]))
                .append(",\"publish_time\":").append(publishTime(n))
                .append(",\"item_type\":0")
                .append(",\"thumbnails\":[").append(thumbnails).append(']');
        if (full) {
            sb.append(",\"content\":").append(JSONObject.quote(content.toString()))
                    .append(",\"images\":[").append(imageList).append(']');
        } else {
            sb.append(",\"recoid\":").append(JSONObject.quote(recoid));
        }
        return sb.append('}').toString();
    }

    /** A small PNG in a colour of its own for the image "id_k"; null for a malformed name. */
    private static byte[] image(String name) throws IOException {
        if (!name.matches("\\d+_\\d+")) {
            return null;
        }
        BufferedImage picture = new BufferedImage(IMAGE_WIDTH, IMAGE_HEIGHT, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < IMAGE_HEIGHT; y++) {
            for (int x = 0; x < IMAGE_WIDTH; x++) {
                picture.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }

    private long publishTime(int n) {
        return newest - n * HALF_HOUR;
    }

    private static String articleId(int channel, int n) {
        return String.valueOf(channel * 1000000L + n);
    }

    private static int channelIndex(long channelId) {
        for (int i = 0; i < CHANNEL_IDS.length; i++) {
            if (CHANNEL_IDS[i] == channelId) {
                return i;
            }
        }
        return -1;
    }

    private static int parseInt(String s) {
        try {
            return Math.max(0, Integer.parseInt(s));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The query's parameters; where one is given twice, the last one counts. */
    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

}
