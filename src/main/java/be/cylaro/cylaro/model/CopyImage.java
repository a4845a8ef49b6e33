/*
 * Image with a type code; the constants give the front, center and back values 1 to 3.
 */
package be.cylaro.cylaro.model;

import java.io.Serializable;

public class CopyImage extends Image implements Serializable {

    public final static int TYPE_FRONT = 1;
    public final static int TYPE_CENTER = 2;
    public final static int TYPE_BACK = 3;

    private int type;

    public int getType() {
        return type;
    }

}
