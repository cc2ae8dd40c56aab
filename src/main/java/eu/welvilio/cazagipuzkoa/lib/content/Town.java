/*
 * Holds the fixed towns offered on the towns screen. Each Town pairs a display name with a
 * filename key, and getTowns builds the whole list in code, with nothing loaded at run time.
 */
package eu.welvilio.cazagipuzkoa.lib.content;

import java.util.ArrayList;
import java.util.List;

public class Town {
    /**
     * Shown in each list row and matched by the search filter in TownsListFragment.
     */
    public String name;
    /**
     * Sent as the "filename" extra when a town is tapped. It is mostly the name in capitals, but
     * accented letters are written plain, as "Oñati" becomes "ONATI".
     */
    public String filename;

    /**
     * Stores both strings as given, with no null or format checks.
     */
    public Town(String name, String filename) {
        this.name = name;
        this.filename = filename;
    }

    /**
     * Builds a new ArrayList on each call, so a caller can change its copy without affecting
     * anyone else's. It holds sixty towns in the order the screen lists them, since the adapter
     * adds them as given.
     */
    public static List<Town> getTowns() {
        ArrayList<Town> towns = new ArrayList<Town>();

        towns.add(new Town("Abaltzisketa", "ABALTZISKETA"));
        towns.add(new Town("Aduna", "ADUNA"));
        towns.add(new Town("Aia", "AIA"));
        towns.add(new Town("Albistur", "ALBISTUR"));
        towns.add(new Town("Alkiza", "ALKIZA"));
        towns.add(new Town("Altzaga", "ALTZAGA"));
        towns.add(new Town("Altzo", "ALTZO"));
        // Places with several areas appear once per area, with the area in parentheses. Each is a
        // separate entry with its own filename.
        towns.add(new Town("Amasa (Belabieta)", "AMASA (BELABIETA)"));
        towns.add(new Town("Andoain", "ANDOAIN"));
        towns.add(new Town("Anoeta", "ANOETA"));
        towns.add(new Town("Antzuola", "ANTZUOLA"));
        towns.add(new Town("Astigarraga", "ASTIGARRAGA"));
        towns.add(new Town("Ataun", "ATAUN"));
        towns.add(new Town("Belauntza", "BELAUNTZA"));
        towns.add(new Town("Berastegi", "BERASTEGI"));
        towns.add(new Town("Bidegoyan", "BIDEGOYAN"));
        towns.add(new Town("Billabona (Arrieta)", "BILLABONA (ARRIETA)"));
        towns.add(new Town("Donostia (Alza)", "DONOSTIA (ALZA)"));
        towns.add(new Town("Donostia (Igeldo)", "DONOSTIA (IGELDO)"));
        towns.add(new Town("Elduaien", "ELDUAIEN"));
        towns.add(new Town("Errezil", "ERREZIL"));
        towns.add(new Town("Eskoriatza", "ESKORIATZA"));
        towns.add(new Town("Etxegarate", "ETXEGARATE"));
        towns.add(new Town("Ezkio Itxaso", "EZKIO ITXASO"));
        towns.add(new Town("Gaintza", "GAINTZA"));
        towns.add(new Town("Gaztelu", "GAZTELU"));
        towns.add(new Town("Hernani (Azketa)", "HERNANI (AZKETA)"));
        towns.add(new Town("Hernani (Larregain)", "HERNANI (LARREGAIN)"));
        towns.add(new Town("Hernani (Oriamendi)", "HERNANI (ORIAMENDI)"));
        towns.add(new Town("Hernialde", "HERNIALDE"));
        towns.add(new Town("Hondarribia", "HONDARRIBIA"));
        towns.add(new Town("Irun", "IRUN"));
        towns.add(new Town("Irura", "IRURA"));
        towns.add(new Town("Itsasondo", "ITSASONDO"));
        towns.add(new Town("Lasarte", "LASARTE"));
        towns.add(new Town("Lazkao", "LAZKAO"));
        towns.add(new Town("Leaburu", "LEABURU"));
        towns.add(new Town("Legazpia", "LEGAZPIA"));
        towns.add(new Town("Lezo", "LEZO"));
        towns.add(new Town("Lizartza", "LIZARTZA"));
        towns.add(new Town("Mendaro", "MENDARO"));
        towns.add(new Town("Mondragon", "MONDRAGON"));
        towns.add(new Town("Oiartzun (Aritxulegi)", "OIARTZUN (ARITXULEGI)"));
        towns.add(new Town("Oiartzun (Oainleku)", "OIARTZUN (OIANLEKU)"));
        towns.add(new Town("Oñati", "ONATI"));
        towns.add(new Town("Orereta", "ORERETA"));
        towns.add(new Town("Orexa", "OREXA"));
        towns.add(new Town("Pasaia (Jaizkibel)", "PASAIA (JAIZKIBEL)"));
        towns.add(new Town("Pasaia", "PASAIA"));
        towns.add(new Town("Tolosa (Monteskue)", "TOLOSA (MONTESKUE)"));
        towns.add(new Town("Tolosa (Santa Lucia)", "TOLOSA (SANTA LUCIA)"));
        towns.add(new Town("Tolosa (Urkizua)", "TOLOSA (URKIZUA)"));
        towns.add(new Town("Urnieta (Goibieta)", "URNIETA (GOIBIETA)"));
        towns.add(new Town("Urnieta (Otsolepo)", "URNIETA (OTSOLEPO)"));
        towns.add(new Town("Urnieta (Xoxoka)", "URNIETA (XOXOKA)"));
        towns.add(new Town("Zegama", "ZEGAMA"));
        towns.add(new Town("Zerain", "ZERAIN"));
        towns.add(new Town("Zestoa", "ZESTOA"));
        towns.add(new Town("Zumaia", "ZUMAIA"));
        towns.add(new Town("Zumarraga", "ZUMARRAGA"));

        return towns;
    }
}
