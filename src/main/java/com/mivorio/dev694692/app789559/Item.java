/*
 * Immutable value for one feed entry: the fields are set once in the constructor and only read
 * afterwards. Any field may be null when the entry lacks that element, because fetchFeed passes
 * missing values through.
 */
package com.mivorio.dev694692.app789559;

/** One video of a feed. */
public class Item {
    private final String title;
    private final String description;
    private final String link;
    private final String imageUrl;
    private final String date;

    public Item(String title, String description, String link, String imageUrl, String date) {
        this.title = title;
        this.description = description;
        this.link = link;
        this.imageUrl = imageUrl;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDate() {
        return date;
    }
}
