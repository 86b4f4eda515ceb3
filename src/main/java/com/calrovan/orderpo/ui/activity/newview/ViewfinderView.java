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

    public ViewfinderView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        this.frameInset = DimenUtil.dip2px(paramContext, 60.0F);
        this.paint = new Paint();
        Resources localResources = getResources();
        this.maskColor = localResources.getColor(R.color.viewfinder_mask);
        this.resultColor = localResources.getColor(R.color.result_view);
        this.frameColor = localResources.getColor(R.color.viewfinder_frame);
        this.laserColor = localResources.getColor(R.color.viewfinder_laser);
        this.pointColor = localResources.getColor(R.color.possible_result_points);
        this.laserIndex = 0;
        this.possibleResultPoints = new HashSet(5);
    }

    public void onDraw(Canvas paramCanvas)
    {
        Rect localRect = CameraManager.getInstance().getFramingRect();
        if (localRect == null)
            return;

        int i = paramCanvas.getWidth();
        int j = paramCanvas.getHeight();
        this.paint.setColor(this.resultBitmap != null ? this.resultColor : this.maskColor);

        // 绘制 屏幕上所有的 焦点周边的 阴影区域
        paramCanvas.drawRect(0.0F, 0.0F, i, localRect.top+this.frameInset, this.paint);
        paramCanvas.drawRect(0.0F, localRect.top+this.frameInset, localRect.left+this.frameInset, localRect.bottom + 1 - this.frameInset, this.paint);
        paramCanvas.drawRect(localRect.right + 1 - this.frameInset, localRect.top+this.frameInset, i, localRect.bottom + 1 - this.frameInset, this.paint);
        paramCanvas.drawRect(0.0F, localRect.bottom + 1 - this.frameInset, i, j, this.paint);

        if (this.resultBitmap != null) {
            this.paint.setAlpha(255);
            paramCanvas.drawBitmap(this.resultBitmap, localRect.left, localRect.top, this.paint);
        } else {

            // 绘制 焦点处的检测框
            this.paint.setColor(this.frameColor);
            paramCanvas.drawRect(localRect.left + this.frameInset, localRect.top + this.frameInset, localRect.right + 1 - this.frameInset, localRect.top + 2 + this.frameInset, this.paint);
            paramCanvas.drawRect(localRect.left + this.frameInset, localRect.top + 2 + this.frameInset, localRect.left + 2 + this.frameInset, localRect.bottom - 1 - this.frameInset, this.paint);
            paramCanvas.drawRect(localRect.right - 1 - this.frameInset, localRect.top + this.frameInset, localRect.right + 1 - this.frameInset, localRect.bottom - 1 - this.frameInset, this.paint);
            paramCanvas.drawRect(localRect.left + this.frameInset, localRect.bottom - 1 - this.frameInset, localRect.right + 1 - this.frameInset, localRect.bottom + 1 - this.frameInset, this.paint);

            // 绘制二维码界面 扫描线
            this.paint.setColor(this.laserColor);
            this.paint.setAlpha(laserAlphas[this.laserIndex]);
            this.laserIndex = ((1 + this.laserIndex) % laserAlphas.length);
            int k = localRect.height() / 2 + localRect.top;
            paramCanvas.drawRect(localRect.left + 2 + this.frameInset, k - 1, localRect.right - 1 - this.frameInset, k + 2, this.paint);

            // 绘制可能点坐标
            Collection localCollection1 = this.possibleResultPoints;
            Collection localCollection2 = this.lastPossibleResultPoints;
            if (localCollection1.isEmpty()) {
                this.lastPossibleResultPoints = null;
            } else {
                this.possibleResultPoints = new HashSet(5);
                this.lastPossibleResultPoints = localCollection1;
                this.paint.setAlpha(255);
                this.paint.setColor(this.pointColor);
                Iterator localIterator = localCollection1.iterator();
                while (localIterator.hasNext()) {
                    ResultPoint localResultPoint2 = (ResultPoint)localIterator.next();
                    paramCanvas.drawCircle(localRect.left + localResultPoint2.getX(), localRect.top + localResultPoint2.getY(), 6.0F, this.paint);
                }
            }
            if (localCollection2 != null) {
                this.paint.setAlpha(127);
                this.paint.setColor(this.pointColor);
                Iterator localIterator = localCollection2.iterator();
                while (localIterator.hasNext()) {
                    ResultPoint localResultPoint1 = (ResultPoint)localIterator.next();
                    paramCanvas.drawCircle(localRect.left + localResultPoint1.getX(), localRect.top + localResultPoint1.getY(), 3.0F, this.paint);
                }
            }
            postInvalidateDelayed(100L, localRect.left, localRect.top, localRect.right, localRect.bottom);
        }
    }

    public void clearResultBitmap()
    {
        this.resultBitmap = null;
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint paramResultPoint)
    {
        this.possibleResultPoints.add(paramResultPoint);
    }
}
