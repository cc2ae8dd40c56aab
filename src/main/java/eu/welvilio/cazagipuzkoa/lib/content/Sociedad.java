/*
 * Gson model for one sociedad record read from JSON. The keys are upper-case headers, including
 * the accented "DIRECCIÓN" and the dotted "C.P.", so the SerializedName strings must match them
 * exactly. Coordinates are kept as strings here, unlike Puesto's doubles. getLugar picks lugarEs
 * or lugarEu by Language.
 */
package eu.welvilio.cazagipuzkoa.lib.content;

import com.google.gson.annotations.SerializedName;

import eu.welvilio.cazagipuzkoa.lib.preferences.Language;

import java.util.List;

public class Sociedad {
    @SerializedName("SOCIEDAD") public String sociedad;
    @SerializedName("LOCALIDAD") public String localidad;
    @SerializedName("DIRECCIÓN") public String direccion;
    @SerializedName("C.P.") public String cp;
    @SerializedName("LUGAR DE SORTEO") public String lugarEs;
    @SerializedName("LUGAR DE SORTEO (EUS)") public String lugarEu;
    @SerializedName("FECHA INICIO") public String fechaInicio;
    @SerializedName("FECHA FIN") public String fechaFin;
    @SerializedName("HORARIO") public String horario;
    @SerializedName("LONGITUD") public String longitud;
    @SerializedName("LATITUD") public String latitud;
    @SerializedName("LINEAS") public List<Linea> lineas;

    public String getLugar(Language language) {
        // A Language other than the two cases returns this empty string. A null language throws
        // NullPointerException at the switch.
        String out = "";

        switch (language) {
            case CASTELLANO:
                out = lugarEs;
                break;
            case EUSKARA:
                out = lugarEu;
                break;
        }

        return out;
    }
}
