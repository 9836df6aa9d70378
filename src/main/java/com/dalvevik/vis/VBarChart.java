/*
 * Draws horizontal bars, one per row, treating each value as a fraction of the bar area. Bar
 * length is (w-90)*value, so a value of 1 fills the area. Title, labels and values are set by
 * index before draw. The frame starts 20 pixels above v0 to hold the title and is h+15 tall.
 */
package com.dalvevik.vis;

import processing.core.PGraphics;

public class VBarChart extends RectangularPlot
{
    float[] vals;
    String title=""; //can be null
    String[] labels; //entries can be null

    public VBarChart(int barN,float u0,float v0,float w,float h)
    {
        super(u0,v0,w,h);

        vals=new float[barN];
        labels=new String[barN];
    }

    public int size()
    {
        return vals.length;
    }

    public void setTitle(String title)
    {
        this.title=title;
    }

    public void setLabel(int i,String label)
    {
        labels[i]=label;
    }

    public void setValue(int i,float val)
    {
        vals[i]=val;
    }

    @Override
    public void draw(PGraphics g)
    {
        // Rows share h-10: h=110 with 4 bars gives 25 each. Each bar is 85% of its row and starts
        // 5 pixels below v0.
        float spacing=(h-10)/vals.length;

        g.fill(255);
        g.stroke(0);
        g.rect(u0,v0-20,w,h+15);

        if(title!=null)
        {
            g.fill(0);
            g.textSize(16);
            g.textAlign(PGraphics.CENTER,PGraphics.BASELINE);
            // The title is centred at u0+135 whatever w is, with its baseline on v0.
            g.text(title,u0+135,v0);
        }

        g.textSize(12);
        g.textAlign(PGraphics.RIGHT,PGraphics.CENTER);

        g.fill(128,0,0);
        for(int i=0;i<vals.length;i++)
        {
            if(labels[i]!=null)
                g.text(labels[i],u0+75,v0+spacing*(i+0.5f));

            g.rect(u0+80,v0+5+spacing*i,(w-90)*vals[i],spacing*0.85f);
        }
    }
}
