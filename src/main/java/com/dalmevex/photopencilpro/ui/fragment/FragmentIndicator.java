/*
 * Draws a horizontal row of evenly spaced dots centred in the view, plus a highlight circle placed
 * by a float position so it can sit between dots. Sizes and colours come from the
 * FragmentIndicator XML attributes. computeLayout turns the view size and page count into dot
 * centres and runs again when the size or the page count changes. Drawing happens in an offscreen
 * layer, so the highlight, painted with SRC_ATOP, shows only where it overlaps a dot.
 */
package com.dalmevex.photopencilpro.ui.fragment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.dalmevex.photopencilpro.R;


public class FragmentIndicator extends View {

    /**
     * Shared by all instances and filled once on first use; 0 means not yet read.
     */
    private static float density = 0;

    private int viewWidth;
    private int viewHeight;
    private float centerY;
    private int centerX;
    private int startX;

    private float indicatorPosition;
    private int pageCount;

    private int dotSize; // radius
    private int dotSpacing; // gap between neighbouring dots
    /**
     * Distance between neighbouring dot centres: one diameter plus the gap.
     */
    private int stepWidth;
    /**
     * Distance from the first dot centre to the last.
     */
    private int spanWidth;
    private int dotColor;
    private int indicatorColor;
    private PointF[] dotCenters;
    private Paint indicatorPaint;
    private Paint dotPaint;
    private PorterDuffXfermode xfermode;

    public FragmentIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Reads the display density from the window manager the first time and caches it. If that
     * throws, 1 is used, so dp values map one to one to pixels.
     */
    public static float getDensity(Context context) {
        if (density == 0) {
            try {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                m.getDefaultDisplay().getMetrics(metrics);
                density = metrics.density;
            } catch (Exception e) {
                density = 1f;
            }
        }
        return density;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: at density 1.5, 5 dp gives 7.5 + 0.5 = 8 px.
        return (int) (getDensity(context) * dp + 0.5f);
    }

    private void computeLayout(int width, int height) {
        viewWidth = width;
        viewHeight = height;

        centerX = width / 2;
        centerY = height / 2;

        // Example: radius 10 px and spacing 20 px give a step of 40. With 3 pages the span is 80,
        // and on a 200 px wide view startX is 100 - 40 = 60, so the centres fall at 60, 100 and
        // 140.
        stepWidth = (dotSize * 2 + dotSpacing);
        spanWidth = stepWidth * (pageCount - 1);
        startX = centerX - (spanWidth / 2);

        // The array is rebuilt on each call and sized by pageCount; it is null until the first
        // call.
        dotCenters = new PointF[pageCount];
        for (int i = 0; i < dotCenters.length; i++) {
            dotCenters[i] = new PointF(startX + (stepWidth * i), centerY);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        readAttributes(context, attrs);
        initPaints(context);
    }

    private void drawIndicator(Canvas canvas) {
        // The layer starts transparent and holds only the dots, so the SRC_ATOP highlight is kept
        // just where a dot was drawn. restoreToCount then puts the result onto the view.
        int saved = canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);
        drawDots(canvas);
        drawHighlight(canvas);
        canvas.restoreToCount(saved);
    }

    private void initPaints(Context context) {
        // **************************************************
        // Indicator
        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(indicatorColor);
        // SRC_ATOP draws the source only over pixels already present in the destination, keeping
        // the destination's alpha.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

        // **************************************************
        // Indicator background
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(dotColor);
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FragmentIndicator);

        // pageCount is 2 until setPageCount is called.
        dotSpacing = array.getDimensionPixelOffset(R.styleable.FragmentIndicator_fi_spacing, dpToPx(context, 10));
        dotSize = array.getDimensionPixelOffset(R.styleable.FragmentIndicator_fi_radius, dpToPx(context, 5));
        indicatorColor = array.getColor(R.styleable.FragmentIndicator_fi_highlightColor, Color.WHITE);
        dotColor = array.getColor(R.styleable.FragmentIndicator_fi_dotColor, ContextCompat.getColor(context, R.color.colorAccent));
        pageCount = 2;

        // Returns the TypedArray to the system; it must come after the last attribute read.
        array.recycle();
    }

    private void drawDots(Canvas canvas) {
        for (PointF dotCenter : dotCenters) {
            canvas.drawCircle(dotCenter.x, dotCenter.y, dotSize, dotPaint);
        }
    }

    private void drawHighlight(Canvas canvas) {
        this.indicatorPaint.setXfermode(xfermode);

        // The highlight moves one step per unit of position. With startX 60 and step 40, position
        // 1.5 draws it at 120, half over the second dot and half over the third, so only those
        // halves light up.
        canvas.drawCircle(
                startX + this.indicatorPosition * (stepWidth),
                centerY,
                dotSize,
                this.indicatorPaint);

        // Cleared so later uses of the paint do not inherit the transfer mode.
        this.indicatorPaint.setXfermode(null);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawIndicator(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dot positions depend on the view centre, so they are recomputed for each new size.
        computeLayout(w, h);
    }

    public void setIndicatorPosition(float position) {
        this.indicatorPosition = position;
        // postInvalidate schedules a redraw and may be called from a thread other than the UI
        // thread.
        postInvalidate();
    }

    public void setPageCount(int count) {
        this.pageCount = count;
        // Uses the last known size. Before the first layout that is 0 by 0, and onSizeChanged
        // later recomputes with the real size.
        computeLayout(viewWidth, viewHeight);
    }
}
