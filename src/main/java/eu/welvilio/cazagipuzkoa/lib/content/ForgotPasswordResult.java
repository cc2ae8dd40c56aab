/*
 * Gson model that carries only the "result" string of a response.
 */
package eu.welvilio.cazagipuzkoa.lib.content;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResult {
    @SerializedName("result") public String result;
}
