package com.dalvevik.example;

import com.dalvevik.colormap.CatagoricalColormap;
import com.dalvevik.data.CSVLoader;
import com.dalvevik.data.ReadableAttribute;
import com.dalvevik.vis.Scatterplot;
import com.dalvevik.vis.Splom;
import com.dalvevik.vis.interfaces.ElementColor;

import java.io.IOException;

import processing.core.PApplet;

/**
 * An example sketch, not part of the library. It loads the CSV given as argument (a label row,
 * then numeric columns, the last a class number), or the sample.csv beside this file, and draws a
 * scatterplot matrix of it, each point coloured by its class.
 */
public class ExampleSketch extends PApplet
{
    Splom splom;

    public void settings()
    {
        size(800,800);
    }

    public void setup()
    {
        String file=(args!=null&&args.length>0)?args[0]:"src/main/java/com/dalvevik/example/sample.csv";
        CSVLoader data;
        try
        {
            data=new CSVLoader(file,true);
        }
        catch(IOException e)
        {
            throw new RuntimeException(e);
        }

        ReadableAttribute classes=data.getAttribute(data.attributeCount()-1);
        // Strong colours, as the scatterplot draws its points small and half transparent.
        CatagoricalColormap colormap=new CatagoricalColormap();
        colormap.addColor(228,26,28,255);
        colormap.addColor(55,126,184,255);
        colormap.addColor(77,175,74,255);
        colormap.addColor(152,78,163,255);
        ElementColor colors=i->colormap.getColor(classes.get(i));

        splom=new Splom((u0,v0,w,h)->
        {
            Scatterplot plot=new Scatterplot(u0,v0,w,h);
            plot.setColor(colors);
            return plot;
        },50,50,600,600,10,10);
        splom.setDataAttributes(data);
        splom.setDrawLabels(true);
    }

    public void draw()
    {
        background(255);
        splom.draw(g);
    }

    public static void main(String[] args)
    {
        PApplet.main(ExampleSketch.class.getName(),args);
    }
}
