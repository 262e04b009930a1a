/*
 * Fills a right triangle whose right angle sits at the view's top-left corner, in a color that
 * every constructor reads from the ad_color resource and that setColor can replace.
 */
package com.ixlarel.unitconverter.custom_ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixlarel.unitconverter.R;

public class TriangleShapeView2 extends View {
    private int mColor = 0;


    public TriangleShapeView2(Context context){
        super(context);
        mColor = ContextCompat.getColor(getContext(), R.color.ad_color);
    }
    public TriangleShapeView2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mColor = ContextCompat.getColor(getContext(), R.color.ad_color);
    }

    public TriangleShapeView2(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        mColor = ContextCompat.getColor(getContext(), R.color.ad_color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        // Height is copied from the width, so both legs equal the width: a 100-pixel-wide view
        // gets corners (0,0), (100,0) and (0,100), whatever its real height.
        int h = w;
        int x1 = 0;
        int x2 = 0 ;
        int x3 = w;
        int x4 = x2;


        int y1 = 0;
        int y2 = h;
        int y3 = 0;
        int y4 = y2;

        Path path = new Path();

        path.moveTo(x1, y1);
        path.lineTo(x3, y3);
        path.lineTo(x2, y2);
        path.lineTo(x4, y4);

        path.close();
        // A new Paint uses the fill style by default, so the closed path is drawn solid.
        Paint p = new Paint();

        p.setColor(mColor);

        canvas.drawPath(path, p);

    }

    /**
     * The new color is used from the next onDraw, since this method does not ask for a redraw
     * itself.
     */
    public void setColor(int color){
        mColor = color;
    }
}
