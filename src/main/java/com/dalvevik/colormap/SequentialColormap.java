/*
 * Colours a value by placing it within a stored range, by default 0 to 1, and blending between
 * evenly spaced entries; values at or beyond either end take the first or last entry. draw paints
 * a vertical bar with the range maximum at the top and nine value labels to its right. The nested
 * subclasses preset the entry list in their constructors.
 */
package com.dalvevik.colormap;

import com.dalvevik.core.BoundingRangeF1D;
import com.dalvevik.core.Float4;
import com.dalvevik.math.MathX;

import processing.core.PConstants;
import processing.core.PGraphics;

public class SequentialColormap extends Colormap.VectorColormap {

  BoundingRangeF1D br = new BoundingRangeF1D(0, 1);

  public void setRange(BoundingRangeF1D b) {
    // Stores a clone of b rather than b itself.
    br = b.clone();
  }

  @Override
  public Float4 getColor(float v) {
    // An empty list yields opaque white rather than failing on an index.
    if (cols.size() == 0)
      return new Float4(1, 1, 1, 1);

    float t = (float) br.getNormalized(v);

    // Ends are checked before indexing, so values outside the range take the end entries.
    if (t <= 0)
      return cols.get(0);
    if (t >= 1)
      return cols.lastElement();

    // With 6 entries and t = 0.5, ti = 2.5, so entries 2 and 3 are blended half and half.
    float ti = t * (cols.size() - 1);
    int i0 = (int) Math.floor(ti);
    // The min keeps i1 in the list if float rounding brings ti up to the last index.
    int i1 = Math.min(i0 + 1, cols.size() - 1);

    return Float4.lerp(cols.get(i0), cols.get(i1), ti - Math.floor(ti));
  }

  @Override
  public void draw(PGraphics g, int loc_x, int loc_y, int w, int h) {

    // Depth testing is off so the flat bar and labels draw over scene content; it is turned back
    // on at the end, whatever its state was before.
    g.hint(PConstants.DISABLE_DEPTH_TEST);
    g.textSize(16);
    g.noStroke();

    g.textAlign(PConstants.LEFT, PConstants.BASELINE);

    int steps = 40;

    float step = h / ((float) steps);

    // i runs to steps inclusive, giving 41 bands: i = 0 takes the maximum, and i = 40 takes the
    // minimum and starts at loc_y + h.
    for (int i = 0; i <= steps; i++) {
      float v = MathX.lerp((float) br.getMinimum(), (float) br.getMaximum(), 1.0f - i / (float) steps);

      Float4 col = getColor(v);
      g.fill(col.GetRed(), col.GetGreen(), col.GetBlue(), 255);
      g.rect(loc_x, loc_y + i * step, w, step);
    }


    // Nine labels at band positions 1 to 39; with range 0 to 1, j = 4 gives i = 20 and a label of
    // 0.5.
    int text_steps = 8;
    for (int j = 0; j <= text_steps; j++) {
      float i = MathX.lerp(1, steps - 1, j / (float) text_steps);
      float v = MathX.lerp((float) br.getMinimum(), (float) br.getMaximum(), 1.0f - i / (float) steps);

      g.fill(0);
      // The label sits at the bar's right edge, lowered by 10 pixels and spread by 1.01 per step,
      // with a leading space as padding.
      g.text(" " + v, loc_x + w, (float) (loc_y + 10 + i * step * 1.01));
    }

    g.hint(PConstants.ENABLE_DEPTH_TEST);
  }

  /**
   * Six entries from red through blue, ending in white at the range maximum.
   */
  public static class ColorblindSafeRainbowSequential extends SequentialColormap {

    public ColorblindSafeRainbowSequential() {
      addColor(new Float4(235 / 255.0f, 0, 0, 1));//red
      addColor(new Float4(251 / 255.0f, 167 / 255.0f, 91 / 255.0f, 1));// orange
      addColor(new Float4(240 / 255.0f, 235 / 255.0f, 82 / 255.0f, 1));//yellow
      addColor(new Float4(24 / 255.0f, 250 / 255.0f, 232 / 255.0f, 1));//cyan
      addColor(new Float4(0 / 255.0f, 135 / 255.0f, 195 / 255.0f, 1));//blue
      addColor(new Float4(1, 1, 1, 1));//white
    }
  }

  public static class RainbowSequential extends SequentialColormap {

    public RainbowSequential() {
      addColor(new Float4(0, 0, 1, 1));//blue
      addColor(new Float4(0, 1, 1, 1));//cyan
      addColor(new Float4(0, 1, 0, 1));//green
      addColor(new Float4(1, 1, 0, 1));//yellow
      addColor(new Float4(1, 0, 0, 1));//red
    }
  }

  /**
   * With three stops, the range midpoint maps to pure blue.
   */
  public static class RedBlueWhiteSequential extends SequentialColormap {

    public RedBlueWhiteSequential() {
      addColor(new Float4(1.00f, 0.00f, 0.00f, 1));
      addColor(new Float4(0.00f, 0.00f, 1.00f, 1));
      addColor(new Float4(1.00f, 1.00f, 1.00f, 1));
    }
  }

  /**
   * Seven stops starting at white, so the range minimum is white and the components fall toward
   * the maximum.
   */
  public static class RedSequential extends SequentialColormap {

    public RedSequential() {
      addColor(new Float4(1.00f, 1.00f, 1.00f, 1));
      addColor(new Float4(0.99607843f, 0.8980392f, 0.8509804f, 1));
      addColor(new Float4(0.9882353f, 0.73333335f, 0.6313726f, 1));
      addColor(new Float4(0.9882353f, 0.57254905f, 0.44705883f, 1));
      addColor(new Float4(0.9843137f, 0.41568628f, 0.2901961f, 1));
      addColor(new Float4(0.87058824f, 0.1764706f, 0.14901961f, 1));
      addColor(new Float4(0.64705884f, 0.05882353f, 0.08235294f, 1));
    }
  }

  public static class GreenSequential extends SequentialColormap {

    public GreenSequential() {
      addColor(new Float4(1.00f, 1.00f, 1.00f, 1));
      addColor(new Float4(0.92941177f, 0.972549f, 0.9843137f, 1));
      addColor(new Float4(0.8f, 0.9254902f, 0.9019608f, 1));
      addColor(new Float4(0.6f, 0.84705883f, 0.7882353f, 1));
      addColor(new Float4(0.4f, 0.7607843f, 0.6431373f, 1));
      addColor(new Float4(0.17254902f, 0.63529414f, 0.37254903f, 1));
      addColor(new Float4(0.00f, 0.42745098f, 0.17254902f, 1));
    }
  }

  public static class BlueSequential extends SequentialColormap {

    public BlueSequential() {
      addColor(new Float4(1.00f, 1.00f, 1.00f, 1));
      addColor(new Float4(0.9490196f, 0.9411765f, 0.96862745f, 1));
      addColor(new Float4(0.85490197f, 0.85490197f, 0.92156863f, 1));
      addColor(new Float4(0.7372549f, 0.7411765f, 0.8627451f, 1));
      addColor(new Float4(0.61960787f, 0.6039216f, 0.78431374f, 1));
      addColor(new Float4(0.45882353f, 0.41960785f, 0.69411767f, 1));
      addColor(new Float4(0.32941177f, 0.15294118f, 0.56078434f, 1));
    }
  }

  /**
   * Six grey levels from 0.969 down to 0.145, so low values are light.
   */
  public static class GreySequential extends SequentialColormap {

    public GreySequential() {
      addColor(new Float4(0.96862745f, 0.96862745f, 0.96862745f, 1));
      addColor(new Float4(0.8509804f, 0.8509804f, 0.8509804f, 1));
      addColor(new Float4(0.7411765f, 0.7411765f, 0.7411765f, 1));
      addColor(new Float4(0.5882353f, 0.5882353f, 0.5882353f, 1));
      addColor(new Float4(0.3882353f, 0.3882353f, 0.3882353f, 1));
      addColor(new Float4(0.14509805f, 0.14509805f, 0.14509805f, 1));
    }
  }

}
