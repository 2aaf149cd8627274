/*
 * Plain holder of one wallpaper. FavoriteStore keys on id alone, so two items with the same id
 * count as one favorite.
 */
package model;

/**
 * One wallpaper of the "Data" array.
 */
public class WallpaperItem {
    public String category;
    public int id;
    public String title;
    public String image;

    public WallpaperItem(final String category, final int id, final String title, final String image) {
        this.category = category;
        this.id = id;
        this.title = title;
        this.image = image;
    }
}
