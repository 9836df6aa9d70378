package com.dalvevik.vis;

import com.dalvevik.data.ReadableAttribute;
import com.dalvevik.data.ReadableDataset;
import com.dalvevik.vis.interfaces.Plot2D;

import java.util.Vector;

import processing.core.PGraphics;

/**
 * Scatterplot matrix with one plot per attribute pair i<j. The plots fill a triangle of an (n-1) x
 * (n-1) grid.
 */
public class Splom extends RectangularPlot
{
    private ReadableAttribute[] attr;
    private float               spacing_u;
    private float               spacing_v;

    private boolean default_direction=true;
    private boolean draw_labels=false;

    private Plot2D.Factory plot_factory;
    private Vector<Plot2D> plots=new Vector<Plot2D>();

    public Splom(Plot2D.Factory plot_factory,float u0,float v0,float w,float h,float spacing_u,float spacing_v)
    {
        super(u0,v0,w,h);

        this.plot_factory=plot_factory;
        this.spacing_u=spacing_u;
        this.spacing_v=spacing_v;
    }

    /**
     * Does nothing until attributes are set. Every call discards the old plots and creates new
     * ones from the factory.
     */
    private void rebuildPlots()
    {
        if(attr==null)
            return;

        plots.clear();

        // n-1 cells and n-2 gaps fill the width. For n=4, w=300 and spacing 10, each cell is
        // (300-20)/3=93.3.
        float plot_u=(w-spacing_u*(attr.length-2))/(attr.length-1);
        float plot_v=(h-spacing_v*(attr.length-2))/(attr.length-1);

        for(int i=0;i<(attr.length-1);i++)
            for(int j=i+1;j<attr.length;j++)
            {
                Plot2D sp;
                // Row-major puts pair (i,j) at row i, column j-1. Column-major swaps the two.
                if(default_direction)
                    sp=plot_factory.createInstance(u0+(plot_u+spacing_u)*(j-1),v0+(plot_v+spacing_v)*i,plot_u,plot_v);
                else
                    sp=plot_factory.createInstance(u0+(plot_u+spacing_u)*i,v0+(plot_v+spacing_v)*(j-1),plot_u,plot_v);

                sp.setDataAttributes(
                    attr[i],
                    attr[j]);

                plots.add(sp);
            }
    }

    public void setDataAttributes(ReadableAttribute ... attr)
    {
        this.attr=attr;
        rebuildPlots();
    }

    public void setDataAttributes(ReadableDataset mattr)
    {
        this.attr=mattr.getAttributeList();
        rebuildPlots();
    }

    public void setRowMajor()
    {
        default_direction=true;

        // Rebuilds immediately if attributes are set.
        rebuildPlots();
    }

    public void setColumnMajor()
    {
        default_direction=false;

        rebuildPlots();
    }

    public void setDrawLabels(boolean value)
    {
        draw_labels=value;
        rebuildPlots();
    }

    @Override
    public void draw(PGraphics g)
    {
        // Must match the sizes in rebuildPlots, or the labels won't line up with the cells.
        float plot_u=(w-spacing_u*(attr.length-2))/(attr.length-1);
        float plot_v=(h-spacing_v*(attr.length-2))/(attr.length-1);

        for(Plot2D sp : plots)
            sp.draw(g);

        if(draw_labels)
        {
            g.textAlign(PGraphics.LEFT,PGraphics.BASELINE);

            g.fill(0);
            g.stroke(0);

            for(int i=0;i<(attr.length-1);i++)
            {
                // Row labels sit right of the grid, at the vertical middle of row i. Column-major
                // row i names attribute i+1 and ends at column i, so its label sits right of that cell.
                if(default_direction)
                    g.text(attr[i].getLabel(),u0+w+spacing_u,v0+(plot_v+spacing_v)*(i+0.5f));
                else
                    g.text(attr[i+1].getLabel(),u0+(plot_u+spacing_u)*(i+1),v0+(plot_v+spacing_v)*(i+0.5f));
            }
            for(int i=1;i<attr.length;i++)
            {
                g.pushMatrix();
                // Column i-1 holds rows 0..i-1, so this point lies just below its bottom cell.
                // Column-major column i-1 names attribute i-1 and reaches the bottom of the grid.
                if(default_direction)
                    g.translate(u0+(plot_u+spacing_u)*(i-0.5f),v0+(plot_v+spacing_v)*i);
                else
                    g.translate(u0+(plot_u+spacing_u)*(i-0.5f),v0+h+spacing_v);
                // A rotation of pi/2 turns the column labels to run vertically.
                g.rotate(PGraphics.HALF_PI);
                g.text(attr[default_direction?i:i-1].getLabel(),0,0);
                g.popMatrix();
            }
        }
    }
}
