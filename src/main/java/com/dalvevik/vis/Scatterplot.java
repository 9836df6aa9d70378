/*
 * Draws one point per index of two attributes, with x from the first's normalized value and y from
 * the second's, over -0.1..1.1 on both axes. Points are green by default. If an ElementColor is
 * set, each point takes that colour by index at half opacity. The Factory lets layouts create
 * unconfigured instances.
 */
package com.dalvevik.vis;

import com.dalvevik.core.Float3;
import com.dalvevik.data.ReadableAttribute;
import com.dalvevik.vis.interfaces.ElementColor;
import com.dalvevik.vis.interfaces.Plot2D;

import processing.core.PGraphics;

public class Scatterplot extends RectangularPlot2D implements Plot2D
{
    ReadableAttribute attr0=null;
    ReadableAttribute attr1=null;

    private ElementColor e_col;

    public Scatterplot(float u0,float v0,float w,float h)
    {
        super(u0,v0,w,h);
    }

    @Override
    public void setDataAttributes(ReadableAttribute attr0,ReadableAttribute attr1)
    {
        this.attr0=attr0;
        this.attr1=attr1;
    }

    public void setColor(ElementColor e_col)
    {
        this.e_col=e_col;
    }

    @Override
    public void draw(PGraphics g)
    {
        setRangeX(-0.1f,1.1f);
        setRangeY(-0.1f,1.1f);

        g.strokeWeight(2);
        g.fill(255);
        g.stroke(0);
        g.rect(u0,v0,w,h);

        // This green stroke stays for every point when no ElementColor is set.
        g.stroke(0,200,0);

        // Nothing is plotted until both attributes are set, and only indices present in both are
        // used.
        if(attr0!=null&&attr1!=null)
            for(int i=0;i<Math.min(attr0.size(),attr1.size());i++)
            {
                if(e_col!=null)
                {
                    Float3 c=e_col.getColor(i);

                    // Float3 has no alpha channel, so the fourth argument supplies one: half of
                    // Processing's 0-255 alpha.
                    g.stroke(c.GetRed(),c.GetGreen(),c.GetBlue(),255*0.5f);
                }

                g.point(getX(attr0.getNormalized(i)),getY(attr1.getNormalized(i)));
            }

        // The border is drawn last so the points do not cover it.
        g.noFill();
        g.stroke(0);
        g.rect(u0,v0,w,h);
    }

    public static class Factory implements Plot2D.Factory
    {
        @Override
        public Plot2D createInstance(float u0,float v0,float w,float h)
        {
            return new Scatterplot(u0,v0,w,h);
        }
    }
}
