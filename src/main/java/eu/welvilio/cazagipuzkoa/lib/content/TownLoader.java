/*
 * Reads a JSON asset named by filename and turns it into a list of Sociedad with Gson. The file is
 * read line by line into one string, the stream is closed, and then the whole text is parsed
 * against a TypeToken for ArrayList<Sociedad>.
 */
package eu.welvilio.cazagipuzkoa.lib.content;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TownLoader {
    public static List<Sociedad> load(Context context, String filename) {
        InputStream is = null;
        StringBuilder builder = new StringBuilder();
        List<Sociedad> sociedades;

        try {
            is = context.getAssets().open(filename);
            // Decodes with the platform default charset. Line breaks are dropped when appending,
            // which JSON allows between tokens.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;

            while ((line = reader.readLine()) != null) builder.append(line);
        } catch (IOException e) {
            // Parse whatever has been read so far
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                // This return replaces the method's normal result: if closing fails, the caller
                // gets null and nothing is parsed.
                return null;
            }
        }

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type that erasure would lose,
        // so Gson builds Sociedad objects.
        Type listType = new TypeToken<ArrayList<Sociedad>>() {}.getType();
        // Empty text, as when the asset cannot be opened, makes Gson return null. Malformed JSON
        // throws JsonSyntaxException.
        sociedades = gson.fromJson(builder.toString(), listType);

        return sociedades;
    }
}
