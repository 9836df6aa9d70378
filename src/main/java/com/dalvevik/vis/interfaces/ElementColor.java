package com.dalvevik.vis.interfaces;

import com.dalvevik.core.Float3;

/**
 * ElementColor
 * <p>
 * Attributes group of data item colors.
 * This interface allows an user to access groups of color data by only knowing its linear index
 */
public interface ElementColor {

    /**
     * @param i element index along dataset
     * @return color at index i
     */
    Float3 getColor(int i);
}
