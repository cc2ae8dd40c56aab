package eu.welvilio.cazagipuzkoa.lib.content;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contract constants for the {@link #AUTHORITY} content provider.
 */
public class CazaGipuzkoa {
    /**
     * Shared by every URI in this contract. It has to equal the authority the provider is
     * registered under, or resolver calls with these URIs find no provider.
     */
    public static final String AUTHORITY = "eu.welvilio.cazagipuzkoa.cazagipuzkoa";

    /**
     * Tables.
     */
    public static final class Items implements BaseColumns {
        /**
         * _ID comes from BaseColumns and is the INTEGER PRIMARY KEY in CREATE_TABLE that
         * DEFAULT_SORT_ORDER sorts on. CREATE_MOCK_DATA inserts seven rows with fixed ids 1 to 7,
         * so running it twice on one table fails on the duplicate keys.
         */
        public static final String TABLE_NAME = "items";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
                + "/" + TABLE_NAME);

        /**
         * The MIME type of {@link #CONTENT_URI} providing a directory of items.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE
                + "/vnd.welvilio.item";

        /**
         * The MIME type of a {@link #CONTENT_URI} sub-directory of a single
         * item.
         */
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE
                + "/vnd.welvilio.item";

        /**
         * The default sort order for this table
         */
        public static final String DEFAULT_SORT_ORDER = "_id ASC";

        /**
         * <P>
         * Type: TEXT
         * </P>
         */
        public static final String TITLE = "title";

        /**
         * <P>
         * Type: TEXT
         * </P>
         */
        public static final String DESCRIPTION = "description";

        /**
         * <P>
         * Type: TEXT
         * </P>
         */
        public static final String IMAGE = "image";

        /**
         * The SQL statement to create a new table.
         */
        public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " ("
                + _ID + " INTEGER PRIMARY KEY,"
                + TITLE + " TEXT,"
                + DESCRIPTION + " TEXT,"
                + IMAGE + " TEXT"
                + ");";

        /**
         * The SQL statement to initialize the table with test values.
         */
        public static final String CREATE_MOCK_DATA = "INSERT INTO " + TABLE_NAME + "(" + _ID + "," + TITLE + "," + DESCRIPTION + "," + IMAGE + ")"
                + " VALUES "
                + "(1, 'List item title', 'List item description', 'http://i.imgur.com/CqmBjo5.jpg'),"
                + "(2, 'List item title', 'List item description', 'http://i.imgur.com/zkaAooq.jpg'),"
                + "(3, 'List item title', 'List item description', 'http://i.imgur.com/0gqnEaY.jpg'),"
                + "(4, 'List item title', 'List item description', 'http://i.imgur.com/9gbQ7YR.jpg'),"
                + "(5, 'List item title', 'List item description', 'http://i.imgur.com/aFhEEby.jpg'),"
                + "(6, 'List item title', 'List item description', 'http://i.imgur.com/0E2tgV7.jpg'),"
                + "(7, 'List item title', 'List item description', 'http://i.imgur.com/P5JLfjk.jpg');";
    }

}
