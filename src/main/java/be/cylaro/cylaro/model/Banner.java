package be.cylaro.cylaro.model;

/**
 * A tappable image. The type tells what itemId points at: 1 comic, 2 serie, 3 contest,
 * 4 collection, 5 page; type 6 opens the url instead.
 */
public class Banner {

    private int type;
    private int itemId;
    private String title;
    private String url;
    private Image image;

    public int getType() {
        return type;
    }

    public int getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Image getImage() {
        return image;
    }
}
