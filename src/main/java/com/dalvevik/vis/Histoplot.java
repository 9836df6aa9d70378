/*
 * Renders a 2D density plot of two attributes. rebuildPlots bins paired normalized values into a
 * res-by-res grid, log-scales the counts, maps them through the colormap into an image, and draw
 * stretches that image over the frame. A rebuild runs only when either attribute's data version
 * differs from the cached one. Setting attributes, a new resolution or a colormap resets the
 * cached versions to Long.MAX_VALUE so the next draw refills the image. The Factory carries a
 * resolution and an optional colormap so layouts can create configured instances.
 */
package com.dalvevik.vis;

import com.dalvevik.colormap.Colormap;
import com.dalvevik.colormap.SequentialColormap;
import com.dalvevik.data.ReadableAttribute;
import com.dalvevik.vis.interfaces.Plot2D;

import processing.core.PGraphics;
import processing.core.PImage;

public class Histoplot extends RectangularPlot2D implements Plot2D
{
    ReadableAttribute attr0=null;
    ReadableAttribute attr1=null;
    /**
     * Long.MAX_VALUE marks the image as stale, so the first draw after construction fills it.
     */
    long attr0_ver=Long.MAX_VALUE;
    long attr1_ver=Long.MAX_VALUE;

    int res=32;
    PImage img=new PImage(res,res);

    Colormap colormap=new SequentialColormap.GreySequential();

    public Histoplot(float u0,float v0,float w,float h)
    {
        super(u0,v0,w,h);
    }

    @Override
    public void setDataAttributes(ReadableAttribute attr0,ReadableAttribute attr1)
    {
        this.attr0=attr0;
        this.attr1=attr1;
        // Other attributes may carry the same versions, so setting them forces a refill.
        attr0_ver=Long.MAX_VALUE;
        attr1_ver=Long.MAX_VALUE;
    }

    /**
     * Only a different resolution allocates a new image and forces a refill; passing the current
     * value keeps the existing image.
     */
    public void setResolution(int res)
    {
        if(this.res!=res)
        {
            this.res=res;
            img=new PImage(res,res);
            attr0_ver=Long.MAX_VALUE;
            attr1_ver=Long.MAX_VALUE;
        }
    }

    public void setColormap(Colormap cm)
    {
        colormap=cm;
        attr0_ver=Long.MAX_VALUE;
        attr1_ver=Long.MAX_VALUE;
    }

    private void rebuildPlots()
    {
        // Both axes span -0.1..1.1, so normalized values 0..1 keep a margin from the edges.
        setRangeX(-0.1f,1.1f);
        setRangeY(-0.1f,1.1f);

        if(attr0!=null&&attr1!=null&&
          (attr0_ver!=attr0.getDataVersion()||
            attr1_ver!=attr1.getDataVersion()))
        {
            int[][] histogram=new int[res][res];

            // Only indices present in both attributes are counted.
            for(int i=0;i<Math.min(attr0.size(),attr1.size());i++)
            {
                // Bins follow the axis range: with -0.1..1.1 and res 32, a value of 0.5 gives
                // 0.6/1.2*32=16, and 0 gives 2.67, truncated to 2. Results at or above res clamp
                // to res-1.
                int x=(int)Math.min(res-1,(attr0.getNormalized(i)-x_min)/(x_max-x_min)*res);
                int y=(int)Math.min(res-1,(attr1.getNormalized(i)-y_min)/(y_max-y_min)*res);

                histogram[x][y]++;
            }

            // maxcell, the largest count, is the base of the log scale below.
            int maxcell=0;

            for(int y=0;y<res;y++)
                for(int x=0;x<res;x++)
                {
                    maxcell=Math.max(maxcell,histogram[x][y]);
                }

            img.loadPixels();

            for(int y=0;y<res;y++)
            {
                for(int x=0;x<res;x++)
                {
                    float v=0;

                    // Empty cells stay at 0. With maxcell 100, a count of 10 gives
                    // log10/log100=0.5, and a count of 1 gives 0. With maxcell 1, the filled
                    // cells are the largest and get 1.
                    if(histogram[x][y]>0)
                        v=maxcell>1?(float)(Math.log(histogram[x][y])/Math.log(maxcell)):1;

                       // Pixels are row-major, and image row 0 is the top: bin row y goes to
                       // image row res-1-y, so high values sit at the top as in getY.
                       img.pixels[(res-1-y)*res+x]=colormap.getColor(v).intColor();
                }
            }
            img.updatePixels();

            // Caching the versions after a refill lets later draws skip the rebuild until either
            // attribute's data changes.
            attr0_ver=attr0.getDataVersion();
            attr1_ver=attr1.getDataVersion();
        }
    }

    @Override
    public void draw(PGraphics g)
    {
        rebuildPlots();

        g.strokeWeight(2);
        g.fill(255);
        g.stroke(0);
        g.rect(u0,v0,w,h);

        g.stroke(0,200,0);
        // The image is inset 1 pixel, and the border is drawn again unfilled afterwards so the
        // frame lies on top of it.
        g.image(img,u0+1,v0+1,w-2,h-2);

        g.noFill();
        g.stroke(0);
        g.rect(u0,v0,w,h);
    }

    public static class Factory implements Plot2D.Factory
    {
        /**
         * The defaults are res 32 and no colormap; with no colormap, createInstance keeps the
         * plot's grey colormap.
         */
        int res=32;
        Colormap cm=null;

        public Factory()
        {}

        public Factory(int res)
        {
            this.res=res;
        }

        public Factory(Colormap cm)
        {
            this.cm=cm;
        }

        public Factory(int res,Colormap cm)
        {
            this.res=res;
            this.cm =cm;
        }

        @Override
        public Plot2D createInstance(float u0,float v0,float w,float h)
        {
            Histoplot ret=new Histoplot(u0,v0,w,h);

            ret.setResolution(res);
            if(cm!=null)
                ret.setColormap(cm);

            return ret;
        }
    }
}
