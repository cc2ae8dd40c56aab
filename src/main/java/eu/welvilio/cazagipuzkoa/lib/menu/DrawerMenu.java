/*
 * Fixed navigation drawer entries, each holding the string resource id of its label; declaration
 * order sets the row order DrawerAdapter shows.
 */
package eu.welvilio.cazagipuzkoa.lib.menu;

import eu.welvilio.cazagipuzkoa.R;

public enum DrawerMenu {
    INICIO(R.string.inicio),
    NOTIFICACIONES(R.string.notifications),
    CONTACTO(R.string.contacto),
    AJUSTES(R.string.settings);

    private int resId;

    private DrawerMenu(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
