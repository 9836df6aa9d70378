/*
 * Maps t in [-1, 1] across an ordered list whose middle entry stands for 0, blending between
 * neighbouring entries; negative t runs toward entry 0 and positive t toward the last entry. In
 * strong mode the middle entry is skipped, so any nonzero t starts one entry off centre. draw
 * shows 40 bands of the map.
 */
package com.dalvevik.colormap;

import com.dalvevik.core.Float4;
import com.dalvevik.math.MathX;

import processing.core.PGraphics;

public class DivergentColormap extends Colormap.VectorColormap {

    boolean strong;

    DivergentColormap() {
        strong = false;
    }

    public DivergentColormap(boolean _strong) {
        strong = _strong;
    }

    @Override
    public Float4 getColor(float t) {
        t = MathX.clamp(t, -1.0f, 1.0f);

        float r = (cols.size() / 2);

        if (strong && t < 0) {
            r = MathX.lerp(cols.size() / 2 - 1, 0, -t);
        }
        if (strong && t > 0) {
            // The end stops at size - 1.0001, so t = 1 gives r just under the last index and (int)
            // r + 1 stays in the list; with 5 entries r is 3.9999.
            r = MathX.lerp(cols.size() / 2 + 1, cols.size() - 1.0001f, t);
        }

        // At t = 0 both non-strong branches run and both give the middle index; in strong mode r
        // stays at the middle, blended with weight 0.
        if (!strong && t <= 0) {
            r = MathX.lerp(cols.size() / 2, 0, -t);
        }
        if (!strong && t >= 0) {
            r = MathX.lerp(cols.size() / 2, cols.size() - 1.0001f, t);
        }

        return Float4.lerp(cols.get((int) r), cols.get((int) r + 1), r - Math.floor(r));
    }

    @Override
    public void draw(PGraphics g, int loc_x, int loc_y, int w, int h) {
        g.noStroke();

        int steps = 40;
        float step = h / ((float) steps);

        for (int i = 0; i < steps; i++) {
            // i = 0 is the top of the bar, at t = 1, and the last band is at t = -1.
            Float4 col = getColor(MathX.lerp(1, -1, i / (float) (steps - 1)));
            g.fill(col.GetRed(), col.GetGreen(), col.GetBlue(), 255);
            g.rect(loc_x, loc_y + i * step, w, step);
        }
    }
}
