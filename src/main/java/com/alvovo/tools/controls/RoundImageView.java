/*
 * Draws the ImageView with rounded corners by rendering it into an offscreen ARGB_8888 bitmap,
 * erasing a wedge outside each corner's arc with a DST_OUT paint, and then drawing that bitmap
 * onto the real canvas. The radii come from XML attributes at construction, and any corner left at
 * 0 falls back to cornerRadius. cornerAble switches between this path and plain drawing.
 * setTopCornerRadius replaces all four radii at runtime and requests a redraw.
 */
package com.alvovo.tools.controls;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alvovo.commontools.R;

public class RoundImageView extends ImageView {
    private float leftBottomCornerRadius;//左下角圆弧的半径
    private float rightBottomCornerRadius;//右下角圆弧的半径
    private float leftTopCornerRadius;//左上角圆弧的半径
    private float rightTopCornerRadius;//右上角圆弧的半径
    /**
     * Default in dp. It is used only when attrs is null, where it is scaled by density. With attrs
     * present it is overwritten by the attribute, which defaults to 0.
     */
    private float cornerRadius = 2;
    private Paint paint;
    private Paint paint2;
    /**
     * Left at its Java default false when attrs is null, so a view built without attributes draws
     * no rounded corners.
     */
    private boolean cornerAble;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * 初始化，获取自定义属性值
     */
    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            leftBottomCornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_leftBottomCornerRadius, 0);
            rightBottomCornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_rightBottomCornerRadius, 0);
            leftTopCornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_leftTopCornerRadius, 0);
            rightTopCornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_rightTopCornerRadius, 0);
            cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_cornerRadius, 0);
            cornerAble = typedArray.getBoolean(R.styleable.RoundImageView_cornerAble, true);
            typedArray.recycle();
        } else {
            float density = context.getResources().getDisplayMetrics().density;
            cornerRadius *= density;
        }

        // Fallback per corner: with cornerRadius 8px, a corner set to 0 becomes 8, and a corner
        // set to 4 stays 4. If both are 0, that corner is skipped when drawing.
        leftTopCornerRadius = leftTopCornerRadius > 0 ? leftTopCornerRadius : cornerRadius;
        leftBottomCornerRadius = leftBottomCornerRadius > 0 ? leftBottomCornerRadius : cornerRadius;
        rightBottomCornerRadius = rightBottomCornerRadius > 0 ? rightBottomCornerRadius : cornerRadius;
        rightTopCornerRadius = rightTopCornerRadius > 0 ? rightTopCornerRadius : cornerRadius;
        paint = new Paint();
        paint.setColor(0xFFFFFFFF);
        paint.setAntiAlias(true);
        // DST_OUT keeps the destination at dst*(1-srcAlpha), so the opaque fill clears every pixel
        // the path covers; only its alpha matters, not its colour.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint2 = new Paint();
        paint2.setXfermode(null);
    }

    @Override
    public void draw(Canvas canvas) {
        if (cornerAble) {
            // Needs a laid-out view, because createBitmap requires a positive width and height. A
            // new bitmap is allocated on every draw.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas2 = new Canvas(bitmap);
            // The view is drawn offscreen so that DST_OUT erases only this view's pixels, not
            // whatever the parent canvas already holds beneath it.
            super.draw(canvas2);
            drawLiftUp(canvas2);
            drawRightUp(canvas2);
            drawLiftDown(canvas2);
            drawRightDown(canvas2);
            canvas.drawBitmap(bitmap, 0, 0, paint2);
            bitmap.recycle();
        } else {
            super.draw(canvas);
        }
    }

    private void drawLiftUp(Canvas canvas) {
        if (leftTopCornerRadius > 0) {
            Path path = new Path();
            // The wedge runs (0,r) → corner (0,0) → (r,0), then arcs back to (0,r) on the circle
            // centred at (r,r). With r=10 the oval is 0..20 and the arc goes from (10,0) to
            // (0,10); closing the path fills only the area outside the arc.
            path.moveTo(0, leftTopCornerRadius);
            path.lineTo(0, 0);
            path.lineTo(leftTopCornerRadius, 0);
            path.arcTo(new RectF(
                    0,
                    0,
                    leftTopCornerRadius * 2,
                    0 + leftTopCornerRadius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    private void drawLiftDown(Canvas canvas) {
        if (leftBottomCornerRadius > 0) {
            Path path = new Path();
            path.moveTo(0, getHeight() - leftBottomCornerRadius);
            path.lineTo(0, getHeight());
            path.lineTo(leftBottomCornerRadius, getHeight());
            // Starts at 90° (the bottom point, (r,h)) and sweeps clockwise to 180° (the left
            // point, (0,h-r)), which ends where moveTo began.
            path.arcTo(new RectF(
                    0,
                    getHeight() - leftBottomCornerRadius * 2,
                    0 + leftBottomCornerRadius * 2,
                    getHeight()), 90, 90);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    private void drawRightDown(Canvas canvas) {
        if (rightBottomCornerRadius > 0) {
            Path path = new Path();
            path.moveTo(getWidth() - rightBottomCornerRadius, getHeight());
            path.lineTo(getWidth(), getHeight());
            path.lineTo(getWidth(), getHeight() - rightBottomCornerRadius);
            // Starts at 0° (the right point, (w,h-r)) and sweeps to 90° (the bottom point,
            // (w-r,h)), closing back to the start of the wedge.
            path.arcTo(new RectF(
                    getWidth() - rightBottomCornerRadius * 2,
                    getHeight() - rightBottomCornerRadius * 2,
                    getWidth(),
                    getHeight()), 0, 90);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    private void drawRightUp(Canvas canvas) {
        if (rightTopCornerRadius > 0) {
            Path path = new Path();
            path.moveTo(getWidth(), rightTopCornerRadius);
            path.lineTo(getWidth(), 0);
            path.lineTo(getWidth() - rightTopCornerRadius, 0);
            // Starts at -90° (the top point, (w-r,0)) and sweeps to 0° (the right point, (w,r)).
            path.arcTo(new RectF(
                    getWidth() - rightTopCornerRadius * 2,
                    0,
                    getWidth(),
                    0 + rightTopCornerRadius * 2), -90, 90);
            path.close();
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Sets all four corners in pixels. Unlike initView, it applies no cornerRadius fallback, so a
     * 0 here leaves that corner square.
     */
    public void setTopCornerRadius(int leftTopCornerRadius, int leftBottomCornerRadius, int rightTopCornerRadius, int rightBottomCornerRadius) {
        this.leftTopCornerRadius = leftTopCornerRadius;
        this.leftBottomCornerRadius = leftBottomCornerRadius;
        this.rightTopCornerRadius = rightTopCornerRadius;
        this.rightBottomCornerRadius = rightBottomCornerRadius;
        invalidate();
    }
}
