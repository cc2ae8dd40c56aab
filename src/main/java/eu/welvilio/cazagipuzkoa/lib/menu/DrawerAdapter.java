/*
 * Shows every DrawerMenu constant as a navigation drawer row, in enum declaration order, with each
 * row's text taken from the constant's string resource.
 */
package eu.welvilio.cazagipuzkoa.lib.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.welvilio.cazagipuzkoa.R;

public class DrawerAdapter extends ArrayAdapter<DrawerMenu> {

    /**
     * The adapter is filled once, at construction, from DrawerMenu.values(), so positions match
     * the enum's ordinals.
     */
    public DrawerAdapter(Context context) {
        super(context, R.layout.navigation_drawer_item);
        for (DrawerMenu item : DrawerMenu.values()) {
            add(item);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is replaced by a newly inflated row on every call, so rows are never
        // recycled.
        convertView = vi.inflate(R.layout.navigation_drawer_item, null);

        TextView text = (TextView) convertView.findViewById(R.id.text);
        // getResId returns a resource id, so setText(int) resolves the label in the current
        // locale.
        text.setText(getItem(position).getResId());

        return convertView;
    }
}
