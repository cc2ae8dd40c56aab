package eu.welvilio.cazagipuzkoa.lib.content;

import com.google.gson.annotations.SerializedName;

/**
 * Gson mapping of one notification: its date and text.
 */
public class Notificacion {
    @SerializedName("date") public String date;
    @SerializedName("body") public String body;
}
