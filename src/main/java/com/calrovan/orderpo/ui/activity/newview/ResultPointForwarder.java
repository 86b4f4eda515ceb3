/*
 * Adapter that lets the barcode decoder report candidate points straight to a ViewfinderView,
 * which collects them and draws them on its next frame.
 */
package com.calrovan.orderpo.ui.activity.newview;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ResultPointForwarder
            implements ResultPointCallback
{
    private final ViewfinderView viewfinderView;

    public ResultPointForwarder(ViewfinderView viewfinderView)
    {
        this.viewfinderView = viewfinderView;
    }

    public void foundPossibleResultPoint(ResultPoint point)
    {
        this.viewfinderView.addPossibleResultPoint(point);
    }
}
