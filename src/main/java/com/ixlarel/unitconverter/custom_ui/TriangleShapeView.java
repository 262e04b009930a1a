/*
 * Draws a solid right triangle filled with the theme color resource, which setColor can replace;
 * each constructor loads that color.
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

public class TriangleShapeView extends View {
    private int mColor = 0;
    public TriangleShapeView(Context context)
    {
        super(context);
        this.mColor = ContextCompat.getColor(getContext(), R.color.themcolor);
    }

    public TriangleShapeView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.mColor = ContextCompat.getColor(getContext(), R.color.themcolor);
    }

    public TriangleShapeView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        this.mColor = ContextCompat.getColor(getContext(), R.color.themcolor);
    }

    /**
     * Both sides are taken from the width, so the triangle is width by width whatever the height.
     * Its corners are top right, bottom right and bottom left, and the slope runs from bottom left
     * up to top right.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        Path path = new Path();
        path.moveTo(width, 0); // Top
        path.lineTo(width, width); // Bottom right
        path.lineTo(0, width); // Bottom left
        path.lineTo(width, 0); // Top
        path.close();
        Paint paint = new Paint();
        paint.setColor(this.mColor);
        canvas.drawPath(path, paint);
    }

    /**
     * The new color is used from the next onDraw.
     */
    public void setColor(int color)
    {
        this.mColor = color;
    }
}
