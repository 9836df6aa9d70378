/*
 * Turns a number into one entry of a fixed palette: the number is wrapped into range, truncated to
 * an index and taken modulo the palette size, so consecutive integers cycle through the colours.
 * The nested subclasses fill the palette in their constructors, and draw paints the whole palette
 * as a stacked swatch for a legend.
 */
package com.dalvevik.colormap;

import com.dalvevik.core.Float4;

import processing.core.PGraphics;

public class CatagoricalColormap extends Colormap.VectorColormap {
    @Override
    public Float4 getColor(float t) {
        // Negative input is shifted up by whole palette lengths so the cast below truncates a
        // non-negative value. With 12 entries, -0.5 becomes 11.5 and selects entry 11, while 14.7
        // gives 14 % 12 = 2.
        while (t < 0)
            t += cols.size();

        return cols.get(((int) t) % cols.size());
    }

    public Float4 getColor(float t, float alpha_255_override) {
        Float4 c = getColor(t);
        // A copy, so the palette keeps its own alpha. The alpha argument is on a 0–255 scale and
        // is stored as 0–1, so 128 becomes about 0.502.
        return new Float4(c.x, c.y, c.z, alpha_255_override / 255.0f);
    }

    @Override
    public void draw(PGraphics g, int loc_x, int loc_y, int w, int h) {
        g.noStroke();

        // One band per entry, entry 0 at the top, drawn with alpha 255.
        float step = h / (float) cols.size();
        // step is a float so the bands tile exactly h pixels: h = 100 with 12 entries gives bands
        // about 8.33 pixels tall.
        for (int i = 0; i < cols.size(); i++) {
            Float4 col = cols.get(i);
            g.fill(col.GetRed(), col.GetGreen(), col.GetBlue(), 255);
            g.rect(loc_x, loc_y + i * step, w, step);
        }
    }

    /**
     * Twelve-entry palette whose alpha is set per instance; every constructor hands initializeMap
     * an alpha on a 0–255 scale.
     */
    public static class DefaultCatagorical extends CatagoricalColormap {

        /**
         * Takes alpha on a 0–1 scale; the cast truncates, so 0.5 becomes 127 rather than 128.
         */
        public DefaultCatagorical(float alpha){
            initializeMap((int)(alpha*255));
        }

        public DefaultCatagorical(int alpha){
            initializeMap(alpha);
        }

        public DefaultCatagorical(){
            initializeMap(255);
        }

        /**
         * Clearing first keeps exactly twelve entries even if called again. Each entry is divided
         * by 255, so alpha 255 is stored as 1.0.
         */
        private void initializeMap(int alpha){
            clear();

            //colorbrewer 12-class set3
            addColor(new Float4(141, 211, 199, alpha).divide(255.0f));
            addColor(new Float4(255, 255, 179, alpha).divide(255.0f));
            addColor(new Float4(190, 186, 218, alpha).divide(255.0f));
            addColor(new Float4(251, 128, 114, alpha).divide(255.0f));
            addColor(new Float4(128, 177, 211, alpha).divide(255.0f));
            addColor(new Float4(253, 180, 98, alpha).divide(255.0f));
            addColor(new Float4(179, 222, 105, alpha).divide(255.0f));
            addColor(new Float4(252, 205, 229, alpha).divide(255.0f));
            addColor(new Float4(217, 217, 217, alpha).divide(255.0f));
            addColor(new Float4(188, 128, 189, alpha).divide(255.0f));
            addColor(new Float4(204, 235, 197, alpha).divide(255.0f));
            addColor(new Float4(255, 237, 111, alpha).divide(255.0f));
        }
    }

    /**
     * Fourteen opaque entries: nine in the same order as DefaultCatagorical, which skips its 217
     * grey and its last two, then five more.
     */
    public static class DefaultCohomology extends CatagoricalColormap {

        public DefaultCohomology() {

            //colors from colorbrewer set3
            addColor(new Float4(141, 211, 199, 255).divide(255.0f));
            addColor(new Float4(255, 255, 179, 255).divide(255.0f));
            addColor(new Float4(190, 186, 218, 255).divide(255.0f));
            addColor(new Float4(251, 128, 114, 255).divide(255.0f));
            addColor(new Float4(128, 177, 211, 255).divide(255.0f));
            addColor(new Float4(253, 180, 98, 255).divide(255.0f));
            addColor(new Float4(179, 222, 105, 255).divide(255.0f));
            addColor(new Float4(252, 205, 229, 255).divide(255.0f));
            addColor(new Float4(188, 128, 189, 255).divide(255.0f));

            //additional colors
            addColor(new Float4(102, 194, 165, 255).divide(255.0f));
            addColor(new Float4(141, 160, 203, 255).divide(255.0f));
            addColor(new Float4(255, 217, 47, 255).divide(255.0f));
            addColor(new Float4(166, 216, 84, 255).divide(255.0f));
            addColor(new Float4(231, 138, 195, 255).divide(255.0f));
        }
    }
}
