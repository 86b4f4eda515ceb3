/*
 * Supplies the rows for the popup choice list. The caller's items come first, then an optional
 * title row is added at the front and optional message and cancel rows at the end. A parallel
 * types array marks each row's kind. Items are 0, the title is 1, the message is 2 and cancel is
 * 3. getView picks a layout from that kind.
 */
package waco.calrovan.orderpro.ui.tools.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrovan.orderpo.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

class DialogListAdapter extends BaseAdapter {
    /**
     * The title is inserted at index 0 and the message and cancel text are appended, so indexes
     * here match list positions.
     */
    private List<String> items;
    /**
     * Row kinds indexed by list position: 0 for items, 1 for the title, 2 for the message and 3
     * for cancel.
     */
    private int[] types;
    private boolean hasHeader = false;
    private Context context;

    public DialogListAdapter(final Context context, final String title, final String[] items, final String msg, final String cancel) {
        if (items == null || items.length == 0) {
            this.items = new ArrayList<String>();
        } else {
            this.items = toList(items);
        }
        // Three spare slots cover the title, message and cancel rows. Example: with 2 items and
        // all three extras, the length is 5 and the final types are {1,0,0,2,3}.
        types = new int[this.items.size() + 3];
        this.context = context;
        if (title != null && !title.equals("")) {
            // Slot 0 is marked before the title is inserted. Inserting it shifts the items to
            // positions 1 and up, whose slots remain 0.
            types[0] = 1;
            hasHeader = true;
            this.items.add(0, title);
        }
        if (msg != null && !msg.equals("")) {
            // The current size is the position the appended row will take, counted after any
            // title.
            types[this.items.size()] = 2;
            this.items.add(msg);
        }
        if (cancel != null && !cancel.equals("")) {
            types[this.items.size()] = 3;
            this.items.add(cancel);
        }
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int location) {
        return items.get(location);
    }

    public long getItemId(int position) {
        // Every row reports id 0, so click handlers rely on position rather than id.
        return 0;
    }

    /**
     * The title row is disabled, so it cannot be clicked. The other rows keep BaseAdapter's
     * default of enabled.
     */
    public boolean isEnabled(int position) {
        if (position == 0 && hasHeader) {
            return false;
        }
        return super.isEnabled(position);
    }

    private List<String> toList(final String[] source) {
        List<String> dest = new LinkedList<String>();
        for (final String s : source) {
            dest.add(s);
        }
        return dest;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        String data = (String) getItem(position);
        int type = types[position];
        ViewHolder holder = null;
        // A recycled view is reused only when its holder has the same row kind, so title and text
        // layouts are never mixed. Types 0, 2 and 3 all share the text layout.
        if (convertView == null || ((ViewHolder) convertView.getTag()).type != type) {
            holder = new ViewHolder();
            if (type == 1) {
                convertView = View.inflate(context, R.layout.mmalert_dialog_title, null);
            } else {
                convertView = View.inflate(context, R.layout.mmalert_dialog_text, null);
            }
            holder.textView = (TextView) convertView.findViewById(R.id.my_dialog_text);
            holder.type = type;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.textView.setText(data);
        return convertView;
    }

    static class ViewHolder {
        TextView textView;
        int type;
    }
}
