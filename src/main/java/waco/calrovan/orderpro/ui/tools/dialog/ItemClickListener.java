/*
 * Turns a tap on a list row into a ChoiceListener call. It then dismisses the dialog and gives
 * focus back to the list.
 */
package waco.calrovan.orderpro.ui.tools.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ItemClickListener implements AdapterView.OnItemClickListener{
	private final String title;
	private final AlertDialogUtil.ChoiceListener listener;
	private final Dialog dialog;
    private final ListView listView;
    
    ItemClickListener(String title, AlertDialogUtil.ChoiceListener listener, Dialog dialog, ListView listView) {
        this.title = title;
        this.listener = listener;
        this.dialog = dialog;
        this.listView = listView;
    }

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// With a title, row 0 is the header, so positions shift down by one; for example, position
		// 2 becomes choice 1. Without a title, the position is passed on unchanged.
		if (title != null && !title.equals("") && position - 1 >= 0) {
            listener.choose(position - 1);
            dialog.dismiss();
            listView.requestFocus();
        } else {
            listener.choose(position);
            dialog.dismiss();
            listView.requestFocus();
        }
		
	}
}
