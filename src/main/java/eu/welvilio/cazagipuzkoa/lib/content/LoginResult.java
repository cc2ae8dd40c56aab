package eu.welvilio.cazagipuzkoa.lib.content;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model that carries only the "result" string of a response.
 */
public class LoginResult {
    @SerializedName("result") public String result;
}
