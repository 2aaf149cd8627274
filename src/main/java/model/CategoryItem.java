/*
 * Plain holder of a category name and the image string that Glide loads in CategoryAdapter.
 */
package model;

/**
 * One category of the "Categories" array.
 */
public class CategoryItem {
    public String category;
    public String image;

    public CategoryItem(final String category, final String image) {
        this.category = category;
        this.image = image;
    }
}
