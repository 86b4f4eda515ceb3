package com.calrovan.orderpo.ui.activity.newview;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

public final class ResultPointForwarder
            implements ResultPointCallback
{
    private final ViewfinderView viewfinderView;

    public ResultPointForwarder(ViewfinderView paramViewfinderView)
    {
        this.viewfinderView = paramViewfinderView;
    }

    public void foundPossibleResultPoint(ResultPoint paramResultPoint)
    {
        this.viewfinderView.addPossibleResultPoint(paramResultPoint);
    }
}
