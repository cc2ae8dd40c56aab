/*
 * Names the calendar columns. Each pairs a string resource for its heading with the view id that
 * shows its value in an item layout. Category picks which columns a row uses, and Event.get
 * supplies each value.
 */
package eu.welvilio.cazagipuzkoa.lib.content;

import eu.welvilio.cazagipuzkoa.R;

public enum CalendarColumn {
    EGUNA(R.string.eguna, R.id.fecha),
    ORDUA(R.string.ordua, R.id.hora),
    PROBA(R.string.proba, R.id.prueba),
    PLATERAK(R.string.platerak, R.id.platos),
    ELKARTEA(R.string.elkartea, R.id.organizador),
    LEKUA(R.string.lekua, R.id.lugar);

    private final int resId;
    private final int itemId;

    CalendarColumn(int resId, int itemId) {
        this.resId = resId;
        this.itemId = itemId;
    }

    public int getResId() {
        return resId;
    }

    public int getItemId() {
        return itemId;
    }
}
