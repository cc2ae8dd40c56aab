/*
 * Gson model for one list entry, read from the JSON keys title, description and image.
 */
package eu.welvilio.cazagipuzkoa.lib.content;

import com.google.gson.annotations.SerializedName;

public class ApiListItem {
    @SerializedName("title") public String title;
    @SerializedName("description") public String description;
    @SerializedName("image") public String image;
}
