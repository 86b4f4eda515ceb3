/*
 * Scanner overlay drawn over the camera preview. Each onDraw takes the framing rectangle from the
 * CameraManager singleton and shades everything outside a box inset from it. It then draws the box
 * border, a pulsing laser and the candidate points fed in through addPossibleResultPoint, and
 * schedules its own redraw 100 ms later.
 */
package com.calrovan.orderpo.ui.activity.newview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.calrovan.orderpo.R;
import com.calrovan.orderpo.ui.activity.scan.CameraManager;
import com.google.zxing.ResultPoint;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import waco.calrovan.orderpro.ui.tools.DimenUtil;

public final class ViewfinderView extends View
{
    /**
     * Alpha steps for the laser line, one step per redraw, so at 100 ms per frame a full pulse
     * takes 800 ms.
     */
    private static final int[] laserAlphas = { 0, 64, 128, 192, 255, 192, 128, 64 };
    private final String logTag = "ViewfinderView";
    private final Paint paint;
    private Bitmap resultBitmap;
    private int frameInset;
    private final int maskColor;
    private final int resultColor;
    private final int frameColor;
    private final int laserColor;
    private final int pointColor;
    private int laserIndex;
    private Collection<ResultPoint> possibleResultPoints;
    private Collection<ResultPoint> lastPossibleResultPoints;

    public ViewfinderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.frameInset = DimenUtil.dip2px(context, 60.0F);
        this.paint = new Paint();
        Resources resources = getResources();
        this.maskColor = resources.getColor(R.color.viewfinder_mask);
        this.resultColor = resources.getColor(R.color.result_view);
        this.frameColor = resources.getColor(R.color.viewfinder_frame);
        this.laserColor = resources.getColor(R.color.viewfinder_laser);
        this.pointColor = resources.getColor(R.color.possible_result_points);
        this.laserIndex = 0;
        this.possibleResultPoints = new HashSet(5);
    }

    public void onDraw(Canvas canvas)
    {
        // A null framing rectangle skips the whole draw, including the delayed redraw at the end,
        // so the view stays blank until something else invalidates it.
        Rect frame = CameraManager.getInstance().getFramingRect();
        if (frame == null)
            return;

        int width = canvas.getWidth();
        int height = canvas.getHeight();
        this.paint.setColor(this.resultBitmap != null ? this.resultColor : this.maskColor);

        // 绘制 屏幕上所有的 焦点周边的 阴影区域
        canvas.drawRect(0.0F, 0.0F, width, frame.top+this.frameInset, this.paint);
        // Four bands cover the canvas outside the inset box. With frame.left 100 and frameInset
        // 180, the left band spans x 0 to 280, where the border starts.
        canvas.drawRect(0.0F, frame.top+this.frameInset, frame.left+this.frameInset, frame.bottom + 1 - this.frameInset, this.paint);
        canvas.drawRect(frame.right + 1 - this.frameInset, frame.top+this.frameInset, width, frame.bottom + 1 - this.frameInset, this.paint);
        canvas.drawRect(0.0F, frame.bottom + 1 - this.frameInset, width, height, this.paint);

        // While a result bitmap is held, it is drawn at the frame's corner and no further redraw
        // is queued, so the animation stops.
        if (this.resultBitmap != null) {
            this.paint.setAlpha(255);
            canvas.drawBitmap(this.resultBitmap, frame.left, frame.top, this.paint);
        } else {

            // 绘制 焦点处的检测框
            this.paint.setColor(this.frameColor);
            canvas.drawRect(frame.left + this.frameInset, frame.top + this.frameInset, frame.right + 1 - this.frameInset, frame.top + 2 + this.frameInset, this.paint);
            canvas.drawRect(frame.left + this.frameInset, frame.top + 2 + this.frameInset, frame.left + 2 + this.frameInset, frame.bottom - 1 - this.frameInset, this.paint);
            canvas.drawRect(frame.right - 1 - this.frameInset, frame.top + this.frameInset, frame.right + 1 - this.frameInset, frame.bottom - 1 - this.frameInset, this.paint);
            canvas.drawRect(frame.left + this.frameInset, frame.bottom - 1 - this.frameInset, frame.right + 1 - this.frameInset, frame.bottom + 1 - this.frameInset, this.paint);

            // 绘制二维码界面 扫描线
            this.paint.setColor(this.laserColor);
            this.paint.setAlpha(laserAlphas[this.laserIndex]);
            this.laserIndex = ((1 + this.laserIndex) % laserAlphas.length);
            // The laser sits at the vertical centre of the full framing rectangle and spans the
            // inset box horizontally.
            int middle = frame.height() / 2 + frame.top;
            canvas.drawRect(frame.left + 2 + this.frameInset, middle - 1, frame.right - 1 - this.frameInset, middle + 2, this.paint);

            // 绘制可能点坐标
            Collection currentPoints = this.possibleResultPoints;
            Collection lastPoints = this.lastPossibleResultPoints;
            // An empty set still lets this frame draw the previous points faded, but clears them
            // so they are gone from the next frame.
            if (currentPoints.isEmpty()) {
                this.lastPossibleResultPoints = null;
            } else {
                // A fresh set receives points arriving from now on, while the one just drawn
                // becomes the faded set for the next frame.
                this.possibleResultPoints = new HashSet(5);
                this.lastPossibleResultPoints = currentPoints;
                this.paint.setAlpha(255);
                this.paint.setColor(this.pointColor);
                Iterator iterator = currentPoints.iterator();
                while (iterator.hasNext()) {
                    ResultPoint point = (ResultPoint)iterator.next();
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0F, this.paint);
                }
            }
            if (lastPoints != null) {
                this.paint.setAlpha(127);
                this.paint.setColor(this.pointColor);
                Iterator iterator = lastPoints.iterator();
                while (iterator.hasNext()) {
                    ResultPoint point = (ResultPoint)iterator.next();
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0F, this.paint);
                }
            }
            // Only the frame area is redrawn, 100 ms from now, which drives both the laser pulse
            // and the ageing of points.
            postInvalidateDelayed(100L, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /**
     * Drops the result bitmap and redraws, which restores the mask colour and restarts the
     * animated loop.
     */
    public void clearResultBitmap()
    {
        this.resultBitmap = null;
        invalidate();
    }

    /**
     * Adds a candidate point to the set shown on the next draw; the set ignores a point equal to
     * one it already holds.
     */
    public void addPossibleResultPoint(ResultPoint point)
    {
        this.possibleResultPoints.add(point);
    }
}
