/*
 * Stand-in for the TextDrawable library (com.amulyakhare:textdrawable), which no registry reachable
 * here serves. It holds only what the app calls: a builder whose rect() shape draws one letter on
 * a solid rectangle of the given colour, with an optional darker border.
 */
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws white centred text at half the shorter side of its bounds on a filled rectangle, with an
 * optional border 10% darker; every Builder chain method returns the same object.
 */
public class TextDrawable extends Drawable {

    private final Paint mShapePaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String mText;
    private final int mBorderThickness;

    private TextDrawable(String text, int color, int borderThickness) {
        mText = text;
        mBorderThickness = borderThickness;
        mShapePaint.setColor(color);
        mBorderPaint.setColor(Color.rgb((int) (Color.red(color) * 0.9f), (int) (Color.green(color) * 0.9f),
                (int) (Color.blue(color) * 0.9f)));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(borderThickness);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, mShapePaint);
        if (mBorderThickness > 0) {
            canvas.drawRect(bounds, mBorderPaint);
        }
        mTextPaint.setTextSize(Math.min(bounds.width(), bounds.height()) / 2f);
        float baseline = bounds.exactCenterY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mText, bounds.exactCenterX(), baseline, mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mShapePaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mShapePaint.setColorFilter(colorFilter);
    }

    /**
     * Always reports OPAQUE in this stub, unlike the library, which returns TRANSLUCENT.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public interface IBuilder {
        TextDrawable build(String text, int color);
    }

    /**
     * One object plays the config, shape and drawable builders of the library's fluent chain.
     */
    public static class Builder implements IBuilder {
        private int mBorderThickness = 0;

        public Builder beginConfig() {
            return this;
        }

        public Builder withBorder(int thickness) {
            mBorderThickness = thickness;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public IBuilder rect() {
            return this;
        }

        @Override
        public TextDrawable build(String text, int color) {
            return new TextDrawable(text, color, mBorderThickness);
        }
    }
}
