/*
 * Plain holder of one listed app; MoreAppsAdapter shows title and image, and parses link as a URI
 * when the row is tapped.
 */
package model;

/**
 * One app of the "More" array; link is the page that a tap opens.
 */
public class MoreAppItem {
    public String title;
    public String image;
    public String link;

    public MoreAppItem(final String title, final String image, final String link) {
        this.title = title;
        this.image = image;
        this.link = link;
    }
}
