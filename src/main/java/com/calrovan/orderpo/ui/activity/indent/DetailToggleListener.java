/*
 * Expands or collapses the order detail section and swaps the arrow image to match.
 */
package com.calrovan.orderpo.ui.activity.indent;

import android.view.View;

import com.calrovan.orderpo.R;

class DetailToggleListener implements View.OnClickListener{
    final IndentDetailActivity activity;
    DetailToggleListener(IndentDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick( View v )
    {
        // isShown is also false when a parent view is hidden, so in that case the click makes the
        // section visible and shows the up arrow.
        if ( activity.detailLayout.isShown() )
        {
            activity.detailLayout.setVisibility(View.GONE);
            activity.moreImageView.setBackgroundResource(R.drawable.down);
        } else {
            activity.moreImageView.setBackgroundResource(R.drawable.up);
            activity.detailLayout.setVisibility(View.VISIBLE);
        }
    }
}
