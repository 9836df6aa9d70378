package com.dalvevik.vis.interfaces;

import com.dalvevik.data.ReadableAttribute;

/**
 * Plot2D
 * <p>
 * Generic Plot2D Object
 */
public interface Plot2D extends Drawable {

    /**
     * Creates a Plot2D for the given bounds without callers naming the concrete class.
     */
    interface Factory {
        Plot2D createInstance(float x, float y, float w, float h);
    }

    /**
     * @param x data set of domain values
     * @param y data set of range values
     */
    void setDataAttributes(ReadableAttribute x, ReadableAttribute y);
}
