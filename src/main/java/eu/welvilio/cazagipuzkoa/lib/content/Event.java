/*
 * Gson model for one calendar event. Each date string has a long seconds field beside it. get
 * returns the text for one CalendarColumn, so a row laid out per Category can be filled column by
 * column. The date text comes from getDate, which combines the two date strings.
 */
package eu.welvilio.cazagipuzkoa.lib.content;

import com.google.gson.annotations.SerializedName;

public class Event {
    @SerializedName("id") public int id;
    @SerializedName("start_date") public String startDate;
    @SerializedName("start_date_seconds") public long startDateSeconds;
    @SerializedName("end_date") public String endDate;
    @SerializedName("end_date_seconds") public long endDateSeconds;
    @SerializedName("description") public String description;
    @SerializedName("platos") public String platos;
    @SerializedName("organizador") public String organizador;
    @SerializedName("place") public String place;
    @SerializedName("hour") public String hour;
    @SerializedName("name") public String name;
    @SerializedName("longitude") public double longitude;
    @SerializedName("latitude") public double latitude;

    /**
     * Value for one calendar column; PROBA shows the description and ELKARTEA the organiser. Returns null
     * only for a column without a case.
     */
    public String get(CalendarColumn column) {
        String out;

        switch (column) {
            case EGUNA:
                out = getDate();
                break;
            case ORDUA:
                // Calls toString on hour, so hour must be non-null whenever ORDUA is requested.
                out = hour.toString();
                break;
            case PROBA:
                out = description;
                break;
            case PLATERAK:
                out = platos;
                break;
            case ELKARTEA:
                out = organizador;
                break;
            case LEKUA:
                out = place;
                break;
            default:
                out = null;
        }

        return out;
    }

    private String getDate() {
        String out;

        // Both dates must be non-null. Equal strings give one date; otherwise a range is built, so
        // "05/10" and "06/10" yield "05/10 - 06/10".
        if (startDate.compareTo(endDate) == 0) {
            out = startDate.toString();
        } else {
            out = startDate.toString() + " - " + endDate.toString();
        }

        return out;
    }
}
