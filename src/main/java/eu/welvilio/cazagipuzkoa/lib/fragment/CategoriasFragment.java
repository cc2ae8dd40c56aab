/*
 * Lists the calendar categories that ServiceListFragment fetches in the chosen language, showing
 * each one's name. A tap opens ModalidadActivity with the tapped CategoryResult as its "categoria"
 * extra.
 */
package eu.welvilio.cazagipuzkoa.lib.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import eu.welvilio.cazagipuzkoa.lib.ModalidadActivity;
import eu.welvilio.cazagipuzkoa.lib.content.CategoryResult;
import eu.welvilio.cazagipuzkoa.lib.service.ServiceFactory;

/**
 * The calendar's categories; tapping one opens its events.
 */
public class CategoriasFragment extends ServiceListFragment<CategoryResult> {
    @Override
    protected void load(String language) {
        ServiceFactory.getCategoriasService().getCategorias(language, this);
    }

    @Override
    protected void bind(TextView title, TextView text, CategoryResult category) {
        title.setText(category.name);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The whole CategoryResult travels as a Parcelable, so the next screen gets its id and
        // name without another request.
        startActivity(new Intent(getActivity(), ModalidadActivity.class).putExtra("categoria", mAdapter.getItem(position)));
    }
}
