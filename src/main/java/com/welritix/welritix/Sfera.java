/*
 * Holds a sphere view in an AbsoluteLayout, whose x and y are the top-left corner. The diameter is
 * stored and used to convert between center coordinates and that corner.
 */
package com.welritix.welritix;

import android.util.Log;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

public class Sfera {
    public int diameter;
    public ImageView imageView;

    public Sfera(ImageView imageView, int diameter)
    {
        this.imageView = imageView;
        this.diameter = diameter;

        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(diameter, diameter, 0,0);

        imageView.setLayoutParams(params);
    }

    public void moveView(float x, float y)
    {
        Log.i("DKM","Diametro: "+Integer.toString(diameter));
        AbsoluteLayout.LayoutParams lop = (AbsoluteLayout.LayoutParams) imageView.getLayoutParams();
        lop.width = diameter;
        lop.height = diameter;
        // Center (250,400) with diameter 500 gives corner (0,150); diameter/2 is integer division.
        lop.x = (int) (x-(diameter/2));
        lop.y = (int) (y-(diameter/2));
        imageView.setLayoutParams(lop);
    }

    public int getX()
    {
        AbsoluteLayout.LayoutParams l = (AbsoluteLayout.LayoutParams) imageView.getLayoutParams();
        // Turns the stored corner back into the center using the current diameter.
        return l.x+(diameter/2);
    }

    public int getY()
    {
        AbsoluteLayout.LayoutParams l = (AbsoluteLayout.LayoutParams) imageView.getLayoutParams();
        return l.y+(diameter/2);
    }

    /**
     * Changes the size but keeps the corner, so the drawn center moves; 0 hides the view.
     */
    public void setViewDiameter(int _diameter)
    {
        this.diameter = _diameter;
        AbsoluteLayout.LayoutParams lop = (AbsoluteLayout.LayoutParams) imageView.getLayoutParams();
        lop.width = diameter;
        lop.height = diameter;
        imageView.setLayoutParams(lop);
    }
}
