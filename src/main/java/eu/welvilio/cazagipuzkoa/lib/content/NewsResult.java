package eu.welvilio.cazagipuzkoa.lib.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson mapping of one news item and its images.
 */
public class NewsResult {
    @SerializedName("title") public String title;
    @SerializedName("date") public String date;
    @SerializedName("body") public String body;
    @SerializedName("images") public List<ImageData> images;
}
