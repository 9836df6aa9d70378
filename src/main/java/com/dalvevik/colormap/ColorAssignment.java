/*
 * Hands out colours in turn: next reads the colour at a cursor that starts at 0 without moving it,
 * advance moves it on, and wrapping is left to the palette's getColor.
 */
package com.dalvevik.colormap;

import com.dalvevik.core.Float4;

public class ColorAssignment {
    int cur = 0;
    Colormap cm;

    public ColorAssignment(CatagoricalColormap cm) {
        this.cm = cm;
    }

    public int nextIndex() {
        return cur;
    }

    public Float4 next() {
        return cm.getColor(cur);
    }

    public void advance() {
        cur++;
    }

    public Float4 get(int i) {
        return cm.getColor(i);
    }

    public Colormap getColormap() {
        return cm;
    }
}
