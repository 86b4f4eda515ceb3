/*
 * Row delete-button handler that keeps the row position captured when the row was bound and asks
 * the adapter to open the delete confirmation dialog for that position.
 */
package com.calrovan.orderpo.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    private final int position;
    final SetTableListAdapter adapter;

    DeleteClickListener(SetTableListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View arg0) {
        adapter.showDeleteDialog(position);
    }
}
