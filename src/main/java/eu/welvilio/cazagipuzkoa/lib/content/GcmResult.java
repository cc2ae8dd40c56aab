package eu.welvilio.cazagipuzkoa.lib.content;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model that carries a response's "result" and "message" strings.
 */
public class GcmResult {
    @SerializedName("result") public String result;
    @SerializedName("message") public String message;
}
