package be.cylaro.cylaro.helper;

import be.cylaro.cylaro.model.Banner;
import be.cylaro.cylaro.model.Collection;
import be.cylaro.cylaro.model.Comic;
import be.cylaro.cylaro.model.Serie;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * A collection's items are comics, series or banners, as its type says. Gson can't tell that from
 * the raw item list, so the items are read again here with the element class that type names.
 */
public class CollectionModelDeserializer implements JsonDeserializer<Collection> {

    private static final int TYPE_COMICS = 1;
    private static final int TYPE_SERIES = 2;
    private static final int TYPE_BANNERS = 3;

    /**
     * id, title, type and paging are read as usual, then the items are read again with their
     * class; an unknown type leaves them as first read, as plain maps.
     */
    @Override
    public Collection deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A plain Gson, since the context would call this deserializer again for the same class.
        Collection collection = new Gson().fromJson(json, Collection.class);

        Type itemsType;
        switch (collection.getType()) {
            case TYPE_COMICS:
                itemsType = new TypeToken<List<Comic>>(){}.getType();
                break;
            case TYPE_SERIES:
                itemsType = new TypeToken<List<Serie>>(){}.getType();
                break;
            case TYPE_BANNERS:
                itemsType = new TypeToken<List<Banner>>(){}.getType();
                break;
            default:
                return collection;
        }

        // Missing or null items stay null.
        collection.setItems(context.<List>deserialize(json.getAsJsonObject().get("items"), itemsType));
        return collection;
    }
}
