package eu.welvilio.cazagipuzkoa.lib.content;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model grouping a linea label with its list of Puesto entries.
 */
public class Linea {
    @SerializedName("linea") public String linea;
    @SerializedName("puestos") public List<Puesto> puestos;
}
