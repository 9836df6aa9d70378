/*
 * Draws one or more data series as coloured polylines on shared axes. Each added line grows bvert
 * to cover its value range and bhor to cover its length. draw expands both bounds again from every
 * line, so data that has grown since addLine still fits. It then maps each index to x and each
 * bvert-normalized value to y. clear replaces the lists and bounds with fresh empty ones.
 */
package com.dalvevik.vis;

import com.dalvevik.core.BoundingRangeF1D;
import com.dalvevik.core.BoundingRangeL1D;
import com.dalvevik.core.Float4;
import com.dalvevik.data.ReadableAttribute;

import java.util.Vector;

import processing.core.PGraphics;

public class Lineplot extends RectangularPlot2D
{
    protected Vector<ReadableAttribute> lines    =new Vector<ReadableAttribute>();
    protected Vector<Float4>            line_cols=new Vector<Float4>();
    protected BoundingRangeF1D          bvert    =new BoundingRangeF1D();
    /**
     * The horizontal bound starts at 0..0 and grows with each line's size.
     */
    protected BoundingRangeL1D          bhor     =new BoundingRangeL1D(0L,0L);

    public Lineplot(float u0,float v0,float w,float h)
    {
        super(u0,v0,w,h);
    }

    protected String title=null;

    public void setTitle(String title)
    {
        this.title=title;
    }

    /**
     * The no-argument overload removes the title.
     */
    public void setTitle()
    {
        this.title=null;
    }

    public void clear()
    {
        lines    =new Vector<ReadableAttribute>();
        line_cols=new Vector<Float4>();
        bvert    =new BoundingRangeF1D();
        bhor     =new BoundingRangeL1D(0L,0L);
    }

    public void addLine(ReadableAttribute data,Float4 col)
    {
        lines.add(data);
        line_cols.add(col);

        bvert.expand(data.getRange());
        bhor.expand(data.size());
    }

    @Override
    public void draw(PGraphics g)
    {
        for(int j=0;j<lines.size();j++)
        {
            bvert.expand(lines.get(j).getRange());
            bhor.expand(lines.get(j).size());
        }

        // x runs from just before index 0 to 0.1 past bhor's range minus one. y covers the
        // normalized 0..1 with a 0.1 margin on each side.
        setRangeX(-0.1f,bhor.getRange()-1+0.1f);
        setRangeY(-0.1f,1.1f);

        g.strokeWeight(2);
        g.fill(255);
        g.stroke(0);
        g.rect(u0,v0,w,h);

        // Each line is an open shape without fill, which every renderer draws as a polyline.
        g.noFill();
        for(int j=0;j<lines.size();j++)
        {
            g.stroke(line_cols.get(j).GetRed(),line_cols.get(j).GetGreen(),line_cols.get(j).GetBlue(),line_cols.get(j).GetAlpha());

            g.beginShape();
            for(int i=0;i<lines.get(j).size();i++)
                g.vertex(getX(i),getY((float)bvert.getNormalized(lines.get(j).get(i))));
            g.endShape();
        }

        // The border is drawn again after the lines so they do not cover it.
        g.noFill();
        g.stroke(0);
        g.rect(u0,v0,w,h);

        if(title!=null)
        {
            g.fill(0);
            g.textSize(16);
            g.textAlign(PGraphics.CENTER,PGraphics.TOP);
            g.text(title,u0+w/2,v0+2);
        }
    }
}
