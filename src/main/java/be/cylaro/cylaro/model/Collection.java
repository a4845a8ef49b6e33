package be.cylaro.cylaro.model;

import java.util.List;

/**
 * A curated list whose items depend on the type: 1 comics, 2 series, 3 banners. The items list
 * is raw, so CollectionModelDeserializer fills it with the right class.
 */
public class Collection {

    private int id;
    private int type;
    private String title;
    private List items;
    private Paging paging;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }
}
