package eu.welvilio.cazagipuzkoa.lib.content;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model pairing an image's name with its url string.
 */
public class ImageData {
    @SerializedName("name") public String name;
    @SerializedName("url") public String url;
}
