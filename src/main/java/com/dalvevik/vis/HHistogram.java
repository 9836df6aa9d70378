/*
 * Draws a horizontal bar chart inside a rectangle. Callers size it with a category count, then
 * fill names and values by index into parallel arrays of that length. draw paints a white frame,
 * an optional title, right-aligned names and green bars scaled so the largest value spans the bar
 * area.
 */
package com.dalvevik.vis;

import processing.core.PGraphics;

public class HHistogram extends RectangularPlot
{
    String   title=null;
    String[] cat_names;
    float[]  cat_values;

    public HHistogram(float u0,float v0,float w,float h,int category_count)
    {
        super(u0,v0,w,h);

        cat_names =new String[category_count];
        cat_values=new float [category_count];
    }

    public void setTitle(String title)
    {
        this.title=title;
    }

    public void setCategoryName(int i,String name)
    {
        cat_names[i]=name;
    }

    public void setCategoryValue(int i,float val)
    {
        cat_values[i]=val;
    }

    public void setCategoryValue(float[] vals)
    {
        for(int i=0;i<cat_values.length&&i<vals.length;i++)
            cat_values[i]=vals[i];
    }

    @Override
    public void draw(PGraphics g)
    {
        // Without a title, bars get width w-3 and the rows share h-6 below a 3-pixel top margin. A
        // title moves the top to v0+25 and splits h-25 instead, so h=125 with 4 categories gives
        // 25 per row.
        float spacing_x=w-3;
        float spacing_y=(h-6)/cat_values.length;

        float startU=u0;
        float startV=v0+3;

        g.fill(255);
        g.stroke(0);
        g.rect(u0,v0,w,h);

        if(title!=null)
        {
            g.fill(0);
            g.textSize(16);
            g.textAlign(PGraphics.CENTER,PGraphics.TOP);
            g.text(title,u0+w/2,v0+2);

            startV=v0+25;
            spacing_y=(h-25)/cat_values.length;
        }

        float maxval=0;

        for(int i=0;i<cat_values.length;i++)
            maxval=Math.max(maxval,cat_values[i]);

        boolean labels=false;

        // If any one name is set, every bar shifts right to u0+85 and narrows to w-90, leaving a
        // column for names that end at u0+80.
        for(int i=0;i<cat_values.length;i++)
            if(cat_names[i]!=null)
            {
                startU=u0+85;
                spacing_x=w-90;
            }

        g.textSize(12);
        g.textAlign(PGraphics.RIGHT,PGraphics.CENTER);

        g.fill(0,255,0);

        for(int i=0;i<cat_values.length;i++)
        {
            if(cat_names[i]!=null)
                g.text(cat_names[i],u0+80,startV+spacing_y*(i+0.5f));

            // Each bar's length is its share of maxval, and its height is 85% of the row, which
            // leaves a gap. With maxval 8, a value of 2 spans a quarter of spacing_x.
            g.rect(startU,startV+spacing_y*i,spacing_x*cat_values[i]/maxval,spacing_y*0.85f);
        }
    }
}
