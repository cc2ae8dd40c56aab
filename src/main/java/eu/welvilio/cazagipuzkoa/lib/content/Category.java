/*
 * Lists the calendar categories. Each ties a numeric id to an item layout and the ordered
 * CalendarColumn set that layout fills. makeWithId turns an id back into its constant. getLayoutId
 * and getColumns then tell a caller which row layout to use and which Event values to place in it,
 * and in what order. The first two constants use calendar_item_5 with four columns. Every other
 * constant uses calendar_item_4 with date, organiser and place.
 */
package eu.welvilio.cazagipuzkoa.lib.content;

import eu.welvilio.cazagipuzkoa.R;

public enum Category {
    /**
     * Ids are set by hand and do not follow declaration order. The thirteen ids run from 3 to 15
     * and each is used once, so makeWithId finds at most one match.
     */
    EHIZA_IBILALDIAK(
            12,
            R.layout.calendar_item_5,
            new CalendarColumn[] {
                    CalendarColumn.EGUNA,
                    CalendarColumn.ORDUA,
                    CalendarColumn.PROBA,
                    CalendarColumn.PLATERAK
            }
    ),
    /**
     * Same layout and columns as the constant above; only the id differs.
     */
    COMPAK_SPORTING(
            8,
            R.layout.calendar_item_5,
            new CalendarColumn[] {
                    CalendarColumn.EGUNA,
                    CalendarColumn.ORDUA,
                    CalendarColumn.PROBA,
                    CalendarColumn.PLATERAK
            }
    ),
    /**
     * From here on every constant shares the three-column layout and the same column set.
     */
    MUESTRA_TXAKURRAK(
            9,
            R.layout.calendar_item_4,
            new CalendarColumn[] {
                    CalendarColumn.EGUNA,
                    CalendarColumn.ELKARTEA,
                    CalendarColumn.LEKUA
            }
    ),
    SAN_HUBERTO(
            14,
            R.layout.calendar_item_4,
            new CalendarColumn[] {
                    CalendarColumn.EGUNA,
                    CalendarColumn.ELKARTEA,
                    CalendarColumn.LEKUA
            }
    ),
    BASURDE_ARRASTOA(
            11,
            R.layout.calendar_item_4,
            new CalendarColumn[] {
                    CalendarColumn.EGUNA,
                    CalendarColumn.ELKARTEA,
                    CalendarColumn.LEKUA
            }
    ),
    OILAGOR_EHIZA(
            3,
            R.layout.calendar_item_4,
            new CalendarColumn[] {
                    CalendarColumn.EGUNA,
                    CalendarColumn.ELKARTEA,
                    CalendarColumn.LEKUA
            }
    ),
    EHIZA_TXIKIA_TXAKURRAREKIN(
            4,
            R.layout.calendar_item_4,
            new CalendarColumn[] {
                    CalendarColumn.EGUNA,
                    CalendarColumn.ELKARTEA,
                    CalendarColumn.LEKUA
            }
    ),
    USAKUMEA_KOLONBAIRE_ERAN(
            10,
            R.layout.calendar_item_4,
            new CalendarColumn[] {
                    CalendarColumn.EGUNA,
                    CalendarColumn.ELKARTEA,
                    CalendarColumn.LEKUA
            }
    ),
    GALEPERRA_KAIOLA_ERAN(
            6,
            R.layout.calendar_item_4,
            new CalendarColumn[] {
                    CalendarColumn.EGUNA,
                    CalendarColumn.ELKARTEA,
                    CalendarColumn.LEKUA
            }
    ),
    GALEPERRA_KOLONBAIRE_ERAN(
            7,
            R.layout.calendar_item_4,
            new CalendarColumn[] {
                    CalendarColumn.EGUNA,
                    CalendarColumn.ELKARTEA,
                    CalendarColumn.LEKUA
            }
    ),
    SILVESTRISMO(
            15,
            R.layout.calendar_item_4,
            new CalendarColumn[] {
                    CalendarColumn.EGUNA,
                    CalendarColumn.ELKARTEA,
                    CalendarColumn.LEKUA
            }
    ),
    EHIZA_IBILALDIAK_ARKUAREKIN(
            13,
            R.layout.calendar_item_4,
            new CalendarColumn[] {
                    CalendarColumn.EGUNA,
                    CalendarColumn.ELKARTEA,
                    CalendarColumn.LEKUA
            }
    ),
    JAUZI_GAILURREKO_EHIZA_ARKUAREKIN(
            5,
            R.layout.calendar_item_4,
            new CalendarColumn[] {
                    CalendarColumn.EGUNA,
                    CalendarColumn.ELKARTEA,
                    CalendarColumn.LEKUA
            }
    );

    /**
     * makeWithId matches on this value, not on ordinal(). For example, MUESTRA_TXAKURRAK has
     * ordinal 2 but id 9.
     */
    private final int id;
    private final int layoutId;
    /**
     * getColumns hands out this same array instance, so callers must not write into it, or every
     * later user of the constant sees the change.
     */
    private final CalendarColumn[] columns;

    Category(int id, int layoutId, CalendarColumn[] columns) {
        this.id = id;
        this.layoutId = layoutId;
        this.columns = columns;
    }

    /**
     * Scans values() in declaration order. makeWithId(3) returns OILAGOR_EHIZA, while 1, 2 or 16
     * match nothing and throw IllegalArgumentException.
     */
    public static Category makeWithId(int id) {
        for (Category category : values()) {
            if (category.id == id) {
                return category;
            }
        }
        throw new IllegalArgumentException("No category with id " + id);
    }

    public int getId() {
        return id;
    }

    /**
     * Returns calendar_item_5 for the two four-column categories and calendar_item_4 for the rest.
     */
    public int getLayoutId() {
        return layoutId;
    }

    public CalendarColumn[] getColumns() {
        return columns;
    }
}
