/*
 * Base for maps from a number to an RGBA Float4, plus a legend drawer; setStroke and setFill look
 * the colour up and pass it to Processing, optionally swapping in another alpha. VectorColormap
 * holds the ordered colour list that its subclasses index into.
 */
package com.dalvevik.colormap;

import com.dalvevik.core.Float3;
import com.dalvevik.core.Float4;

import java.util.Vector;

import processing.core.PGraphics;

public abstract class Colormap {

    public abstract Float4 getColor(float t);

    public abstract void draw(PGraphics g, int loc_x, int loc_y, int w, int h);

    public void setStroke(PGraphics g, float val)
    {
        Float4 c = getColor(val);
        g.stroke(c.GetRed(), c.GetGreen(), c.GetBlue(), c.GetAlpha());
    }

    public void setFill(PGraphics g, float val)
    {
        Float4 c = getColor(val);
        g.fill(c.GetRed(), c.GetGreen(), c.GetBlue(), c.GetAlpha());
    }

    /**
     * override_alpha replaces the colour's own alpha and reaches Processing unscaled.
     */
    public void setStroke(PGraphics g, float val, float override_alpha)
    {
        Float4 c = getColor(val);
        g.stroke(c.GetRed(), c.GetGreen(), c.GetBlue(), override_alpha);
    }

    public void setFill(PGraphics g, float val, float override_alpha)
    {
        Float4 c = getColor(val);
        g.fill(c.GetRed(), c.GetGreen(), c.GetBlue(), override_alpha);
    }

    public static abstract class VectorColormap extends Colormap {
        /**
         * Entries keep the order of addColor calls; subclasses read positions directly.
         */
        protected Vector<Float4> cols = new Vector<Float4>();

        public void clear()
        {
            cols.clear();
        }

        public void addColor(Float4 c) {
            cols.add(c);
        }

        public void addColor(Float3 c) {
            // A Float3 becomes fully opaque, with alpha 1.
            cols.add(new Float4(c.x, c.y, c.z, 1.0f));
        }

        public void addColor(int r, int g, int b, int a)
        {
            // Integers are on a 0–255 scale and stored as 0–1: 255 becomes 1.0 and 51 becomes 0.2.
            cols.add(new Float4(r / 255.0f, g / 255.0f, b / 255.0f, a / 255.0f));
        }

        public void addColor(float r, float g, float b, float a)
        {
            // Stored as given, without any scaling.
            cols.add(new Float4(r, g, b, a));
        }

        public int getColorCount()
        {
            return cols.size();
        }
    }
}
