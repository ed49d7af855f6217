/*
 * Holds the names, SQL and addresses for a local app database: table and column names, one CREATE
 * TABLE statement per table, an integer code per table and per column, content URIs built from the
 * same names, and a file path for the database. Everything is static and built from the name
 * constants during class initialisation, so every SQL string and URI picks up the exact spelling
 * of the names above it. Eleven tables get a full set of statement, codes and URIs. The two
 * profile appreciation tables get only names, and ten of the tables get a declared projection map
 * field.
 */
package com.symbol.zapp.database;

import android.net.Uri;
import android.os.Environment;

import java.util.HashMap;

/**
 * Works only as a namespace for constants. It has no instance state, and every member is read
 * through the class name.
 */
public class Contract {
    /**
     * The host segment of every content URI below, so a change here changes all of those URIs
     * together.
     */
    public static final String AUTHORITY = "com.symbol.zapp.database";

    /**
     * Not final, unlike the other names, so code can reassign it. DB_NAME_WITH_PATH copies its
     * value once at class initialisation, so a later reassignment does not reach that path.
     */
    public static String DB_NAME = "ZAppMobile.db";
    /**
     * The schema version number. The CREATE statements use IF NOT EXISTS and nothing here changes
     * an existing table, so an edited statement does not alter a table already present in a
     * database file.
     */
    public static final int DB_VERSION = 1;
    /**
     * Each table's constants follow one pattern: the table name, an "_id" column, its own id
     * column, then the data columns.
     */
    public static final String POST_TABLE = "post";
    /**
     * The same "_id" name recurs in every table below, so a URI or query can only tell these
     * columns apart by the table it names.
     */
    public static final String COLUMN_POST_ID_AUTO = "_id";
    /**
     * Declared as the primary key of the post table in CREATE_POST_TABLE, so at most one row can
     * carry a given post_id.
     */
    public static final String COLUMN_POST_ID = "post_id";
    public static final String COLUMN_POST_TITLE = "post_title";
    public static final String COLUMN_POST_DESCRIPTION = "post_description";
    public static final String COLUMN_POST_CREATOR = "post_creator_id";

    /**
     * Links posts to groups and stores a status text for each link.
     */
    public static final String POST_ID_GROUPS_TABLE = "post_id_groups";
    public static final String COLUMN_POST_ID_GROUPS_ID_AUTO = "_id";
    /**
     * Reuses the post table's "post_id" column name. This is the key of this table as well, so it
     * holds at most one row per post_id.
     */
    public static final String COLUMN_POST_ID_GROUPS_POSTID = "post_id";
    public static final String COLUMN_POST_ID_GROUPS_GROUPID = "group_id";
    public static final String COLUMN_POST_ID_GROUPS_STATUS = "status";

    /**
     * The groups table. The group id column name "group_id" is shared with post_id_groups and
     * group_users.
     */
    public static final String GROUPS_TABLE = "groups";
    public static final String COLUMN_GROUPS_ID_AUTO = "_id";
    public static final String COLUMN_GROUPS_ID = "group_id";
    public static final String COLUMN_GROUPS_NAME = "groups_name";
    public static final String COLUMN_GROUPS_TYPE = "groups_type";
    public static final String COLUMN_GROUPS_CREATOR = "groups_creator";

    /**
     * Ties users to groups with a role. Its user id column is the table's primary key in
     * CREATE_GROUP_USERS_TABLE.
     */
    public static final String GROUP_USERS_TABLE = "group_users";
    public static final String COLUMN_GROUP_USERS_ID_AUTO = "_id";
    /**
     * Named COLUMN_GROUP_USERS_ID but holds "user_id". Being the key, each user_id can appear in
     * at most one row of this table.
     */
    public static final String COLUMN_GROUP_USERS_ID = "user_id";
    public static final String COLUMN_GROUP_USERS_GROUP_ID = "group_id";
    public static final String COLUMN_GROUP_USERS_GROUP_ROLE = "group_role";

    /**
     * The training table. Dates and times are held in four separate text columns.
     */
    public static final String TRAINING_TABLE = "training";
    public static final String COLUMN_TRAINING_ID_AUTO = "_id";
    /**
     * The only id declared INTEGER PRIMARY KEY among the training tables. Under SQLite that makes
     * it the table's rowid, so an insert that leaves it null gets the next rowid.
     */
    public static final String COLUMN_TRAINING_ID = "training_id";
    public static final String COLUMN_TRAINING_NAME = "training_name";
    public static final String COLUMN_TRAINING_TRAINER_NAME = "trainer_name";
    public static final String COLUMN_TRAINING_DESCRIPTION = "training_description";
    public static final String COLUMN_TRAINING_START_DATE = "start_date";
    public static final String COLUMN_TRAINING_END_DATE = "end_date";
    public static final String COLUMN_TRAINING_START_TIME = "start_time";
    public static final String COLUMN_TRAINING_END_TIME = "end_time";
    public static final String COLUMN_TRAINING_CREATOR_ID = "training_creator_id";
    public static final String COLUMN_TRAINING_SEATS = "no_of_seats";
    public static final String COLUMN_TRAINING_VENUE = "venue";
    public static final String COLUMN_TRAINING_TARGET_ATTENDEES = "target_attendees";
    public static final String COLUMN_TRAINING_RATINGS = "training_rating";

    /**
     * Per-user training records with status, a numeric rating and comments.
     */
    public static final String TRAINING_ID_USERS_TABLE = "training_id_users";
    public static final String COLUMN_TRAINING_ID_USERS_ID_AUTO = "_id";
    /**
     * Named like a row id but holds "training_id", the same name as the training table's key. It
     * is this table's primary key, so each training_id appears at most once here.
     */
    public static final String COLUMN_TRAINING_ID_USERS_ID = "training_id";
    public static final String COLUMN_TRAINING_ID_USERS_USER_ID = "user_id";
    public static final String COLUMN_TRAINING_ID_USERS_STATUS = "status";
    public static final String COLUMN_TRAINING_ID_USERS_RATING = "rating";
    public static final String COLUMN_TRAINING_ID_USERS_COMMENTS = "comments";

    /**
     * Appreciation entries. Both sender and recipient are stored by email and first/last name in
     * this one row rather than by user id.
     */
    public static final String APPRECIATION_TABLE = "appreciation";
    public static final String COLUMN_APPRECIATION_ID_AUTO = "_id";
    public static final String COLUMN_APPRECIATION_ID = "appreciation_id";
    public static final String COLUMN_APPRECIATION_TITLE = "title";
    public static final String COLUMN_APPRECIATION_DESCRIPTION = "description";
    public static final String COLUMN_APPRECIATION_FROM_EMAIL = "appreciation_from_email";
    public static final String COLUMN_APPRECIATION_FROM_FNAME = "appreciation_from_fname";
    public static final String COLUMN_APPRECIATION_FROM_LNAME = "appreciation_from_lname";
    public static final String COLUMN_APPRECIATION_TO_EMAIL = "appreciation_to_email";
    public static final String COLUMN_APPRECIATION_TO_FNAME = "appreciation_to_fname";
    public static final String COLUMN_APPRECIATION_TO_LNAME = "appreciation_to_lname";

    /**
     * Links an appreciation id to a user id with a status. The Java names drop "ID"
     * (COLUMN_APPRECIATION_USER_*) while the table name keeps it.
     */
    public static final String APPRECIATION_ID_USER_TABLE = "appreciation_id_users";
    public static final String COLUMN_APPRECIATION_USER_ID_AUTO = "_id";
    public static final String COLUMN_APPRECIATION_USER_ID = "appreciation_id";
    public static final String COLUMN_APPRECIATION_USER_USER_ID = "user_id";
    public static final String COLUMN_APPRECIATION_USER_STATUS = "status";

    /**
     * Comments. Each comment points at what it belongs to through a type id and a type text, not a
     * per-table column.
     */
    public static final String COMMENT_TABLE = "comment";
    public static final String COLUMN_COMMENT_ID_AUTO = "_id";
    public static final String COLUMN_COMMENT_ID = "comment_id";
    public static final String COLUMN_COMMENT_USER_ID = "comment_user_id";
    public static final String COLUMN_COMMENT_DESC = "comment_desc";
    public static final String COLUMN_COMMENT_FNAME = "first_name";
    public static final String COLUMN_COMMENT_LNAME = "last_name";
    public static final String COLUMN_COMMENT_EMAIL = "email";
    /**
     * Together with comment_type, identifies the commented item, for example a type of "post" with
     * that post's id. Both columns are nullable.
     */
    public static final String COLUMN_COMMENT_TYPE_ID = "comment_type_id";
    public static final String COLUMN_COMMENT_TYPE = "comment_type";

    /**
     * Enrolment records linking a user to a training.
     */
    public static final String ENROLL_TABLE = "enroll";
    public static final String COLUMN_ENROLL_ID_AUTO = "_id";
    public static final String COLUMN_ENROLL_ID = "enroll_id";
    /**
     * The Java name says training, but the SQL column is "enroll_type_id". Queries built from this
     * constant use the SQL name.
     */
    public static final String COLUMN_ENROLL_TRAINING_ID = "enroll_type_id";
    public static final String COLUMN_ENROLL_USER_ID = "enroll_user_id";

    /**
     * Users table. Its "email" column name also appears in the comment table.
     */
    public static final String USERS_TABLE = "users";
    public static final String COLUMN_USERS_ID_AUTO = "_id";
    public static final String COLUMN_USERS_ID = "user_id";
    public static final String COLUMN_USERS_NAME = "name";
    public static final String COLUMN_USERS_EMAIL = "email";

    /**
     * These two table names have no CREATE statement, integer codes or URIs in this class.
     */
    public static final String PROFILE_APPRECIATION_TABLE = "profile_appreciation";
    public static final String PROFILE_APPRECIATION_ID_USER_TABLE = "profile_appreciation_id_users";


    /**
     * Yields: CREATE TABLE IF NOT EXISTS post(_id INTEGER AUTOINCREAMENT, post_id PRIMARY KEY NOT
     * NULL, ...). post_id has no declared type, so SQLite stores its values with no type
     * conversion. Inserting a second row with an existing post_id fails the key constraint.
     */
    public static final String CREATE_POST_TABLE =
            "CREATE TABLE IF NOT EXISTS " + POST_TABLE + "("
                    + COLUMN_POST_ID_AUTO + " INTEGER AUTOINCREAMENT, "
                    + COLUMN_POST_ID + " PRIMARY KEY NOT NULL, "
                    + COLUMN_POST_TITLE + " TEXT NOT NULL, "
                    + COLUMN_POST_DESCRIPTION + " TEXT NOT NULL, "
                    + COLUMN_POST_CREATOR + " TEXT NOT NULL" + ")";
    /**
     * The "+" concatenation adds a space before ")" after the status column; SQLite ignores that
     * whitespace. post_id is the key, so a second group link for the same post_id is rejected
     * rather than added.
     */
    public static final String CREATE_POST_ID_GROUPS_TABLE =
            "CREATE TABLE IF NOT EXISTS "+ POST_ID_GROUPS_TABLE +"(" +
            COLUMN_POST_ID_GROUPS_ID_AUTO + " INTEGER AUTOINCREAMENT, "
            + COLUMN_POST_ID_GROUPS_POSTID + " PRIMARY KEY NOT NULL, "
            + COLUMN_POST_ID_GROUPS_GROUPID + " TEXT NOT NULL, "
            + COLUMN_POST_ID_GROUPS_STATUS + " TEXT NOT NULL "+ ")";

    /**
     * group_id is untyped and keyed. name, type and creator are all NOT NULL, so an insert missing
     * any of them fails.
     */
    public static final String CREATE_GROUPS_TABLE =
            "CREATE TABLE IF NOT EXISTS "+ GROUPS_TABLE +"(" +
                    COLUMN_GROUPS_ID_AUTO + " INTEGER AUTOINCREAMENT, "
                    + COLUMN_GROUPS_ID + " PRIMARY KEY NOT NULL, "
                    + COLUMN_GROUPS_NAME + " TEXT NOT NULL, "
                    + COLUMN_GROUPS_TYPE + " TEXT NOT NULL, "
                    + COLUMN_GROUPS_CREATOR+ " TEXT NOT NULL" +
                    ")";

    /**
     * group_id here is INTEGER while groups.group_id has no declared type. A value stored in one
     * may therefore come back with a different storage class than the other holds.
     */
    public static final String CREATE_GROUP_USERS_TABLE =
            "CREATE TABLE IF NOT EXISTS " +GROUP_USERS_TABLE+"("+
                    COLUMN_GROUP_USERS_ID_AUTO + " INTEGER AUTOINCREAMENT, "
                    + COLUMN_GROUP_USERS_ID + " PRIMARY KEY NOT NULL, "
                    + COLUMN_GROUP_USERS_GROUP_ID + " INTEGER NOT NULL, "
                    + COLUMN_GROUP_USERS_GROUP_ROLE + " TEXT NOT NULL"+
                    ")";

    /**
     * Column order in this SQL differs from the constant order above: ratings comes before venue
     * and seats. Every column but training_id is NOT NULL, so an insert must supply all thirteen
     * values. Seats and rating are stored as TEXT.
     */
    public static final String CREATE_TRAINING_TABLE =
            "CREATE TABLE IF NOT EXISTS "+TRAINING_TABLE+"("+
                    COLUMN_TRAINING_ID_AUTO+" INTEGER AUTOINCREAMENT, "+
                    COLUMN_TRAINING_ID + " INTEGER PRIMARY KEY, "+
                    COLUMN_TRAINING_NAME+" TEXT NOT NULL, "+
                    COLUMN_TRAINING_TRAINER_NAME+" TEXT NOT NULL, "+
                    COLUMN_TRAINING_DESCRIPTION+" TEXT NOT NULL, "+
                    COLUMN_TRAINING_START_DATE+" TEXT NOT NULL, "+
                    COLUMN_TRAINING_END_DATE+" TEXT NOT NULL, "+
                    COLUMN_TRAINING_START_TIME+" TEXT NOT NULL, "+
                    COLUMN_TRAINING_END_TIME+" TEXT NOT NULL, "+
                    COLUMN_TRAINING_CREATOR_ID+" TEXT NOT NULL, "+
                    COLUMN_TRAINING_RATINGS+" TEXT NOT NULL, "+
                    COLUMN_TRAINING_VENUE+" TEXT NOT NULL, "+
                    COLUMN_TRAINING_SEATS+" TEXT NOT NULL, "+
                    COLUMN_TRAINING_TARGET_ATTENDEES+" TEXT NOT NULL" +
                    ")";

    /**
     * rating is INTEGER NOT NULL here, unlike the TEXT rating of the training table, so a row
     * cannot be inserted without a rating value. training_id is untyped and is the key.
     */
    public static final String CREATE_TRAINING_ID_USERS_TABLE =
            "CREATE TABLE IF NOT EXISTS "+TRAINING_ID_USERS_TABLE+"("+
            COLUMN_TRAINING_ID_USERS_ID_AUTO+" INTEGER AUTOINCREAMENT, " +
            COLUMN_TRAINING_ID_USERS_ID+" PRIMARY KEY NOT NULL, "+
            COLUMN_TRAINING_ID_USERS_USER_ID+" TEXT NOT NULL, "+
            COLUMN_TRAINING_ID_USERS_STATUS+" TEXT NOT NULL, "+
            COLUMN_TRAINING_ID_USERS_RATING+" INTEGER NOT NULL, "+
            COLUMN_TRAINING_ID_USERS_COMMENTS+" TEXT NOT NULL"+
            ")";

    /**
     * appreciation_id is INTEGER PRIMARY KEY, so like training_id it becomes the rowid and may be
     * left null on insert. All ten other named data columns are NOT NULL.
     */
    public static final String CREATE_APPRECIATION_TABLE =
            "CREATE TABLE IF NOT EXISTS "+APPRECIATION_TABLE+"("+
            COLUMN_APPRECIATION_ID_AUTO+" INTEGER AUTOINCREAMENT, "+
            COLUMN_APPRECIATION_ID+" INTEGER PRIMARY KEY, "+
            COLUMN_APPRECIATION_TITLE+" TEXT NOT NULL, "+
            COLUMN_APPRECIATION_DESCRIPTION+" TEXT NOT NULL, "+
            COLUMN_APPRECIATION_FROM_EMAIL+" TEXT NOT NULL, "+
            COLUMN_APPRECIATION_FROM_FNAME+" TEXT NOT NULL, "+
            COLUMN_APPRECIATION_FROM_LNAME+" TEXT NOT NULL, "+
            COLUMN_APPRECIATION_TO_EMAIL+" TEXT NOT NULL, "+
            COLUMN_APPRECIATION_TO_FNAME+" TEXT NOT NULL, "+
            COLUMN_APPRECIATION_TO_LNAME+" TEXT NOT NULL"+
            ")";
    /**
     * The key is appreciation_id, so each appreciation links to at most one user row here. user_id
     * is declared INTEGER.
     */
    public static final String CREATE_APPRECIATION_ID_USER_TABLE =
            "CREATE TABLE IF NOT EXISTS "+APPRECIATION_ID_USER_TABLE+"("+
            COLUMN_APPRECIATION_USER_ID_AUTO+" INTEGER AUTOINCREAMENT, "+
            COLUMN_APPRECIATION_USER_ID+" PRIMARY KEY NOT NULL, "+
            COLUMN_APPRECIATION_USER_USER_ID+" INTEGER NOT NULL, "+
            COLUMN_APPRECIATION_USER_STATUS+" TEXT NOT NULL"+
            ")";

    /**
     * Only comment_id is constrained. Every other column may be null, so a comment row can be
     * stored with only its id.
     */
    public static final String CREATE_COMMENT_TABLE =
            "CREATE TABLE IF NOT EXISTS "+COMMENT_TABLE+"("+
            COLUMN_COMMENT_ID_AUTO+" INTEGER AUTOINCREAMENT, "+
            COLUMN_COMMENT_ID+" PRIMARY KEY NOT NULL, "+
            COLUMN_COMMENT_USER_ID+" INTEGER, "+
            COLUMN_COMMENT_DESC+" TEXT, "+
            COLUMN_COMMENT_FNAME+" TEXT, "+
            COLUMN_COMMENT_LNAME+" TEXT, "+
            COLUMN_COMMENT_EMAIL+" TEXT, "+
            COLUMN_COMMENT_TYPE_ID+" INTEGER, "+
            COLUMN_COMMENT_TYPE+" TEXT"+
            ")";

    /**
     * Only enroll_id is required and unique. The training and user reference columns are nullable
     * and untyped against their source tables' keys.
     */
    public static final String CREATE_ENROLL_TABLE =
            "CREATE TABLE IF NOT EXISTS "+ENROLL_TABLE+"("+
            COLUMN_ENROLL_ID_AUTO+" INTEGER AUTOINCREAMENT, "+
            COLUMN_ENROLL_ID+" PRIMARY KEY NOT NULL, "+
            COLUMN_ENROLL_TRAINING_ID+" INTEGER, "+
            COLUMN_ENROLL_USER_ID+" TEXT"+
            ")";

    /**
     * user_id is INTEGER PRIMARY KEY, making it the rowid; name and email are nullable.
     */
    public static final String CREATE_USERS_TABLE =
            "CREATE TABLE IF NOT EXISTS "+USERS_TABLE+"("+
            COLUMN_USERS_ID_AUTO+" INTEGER AUTOINCREAMENT, "+
            COLUMN_USERS_ID+" INTEGER PRIMARY KEY, "+
            COLUMN_USERS_NAME+" TEXT, "+
            COLUMN_USERS_EMAIL+" TEXT"+
            ")";

    /**
     * Integer codes run 1 to 80 across all eleven tables, one for each table followed by one per
     * column, with no repeats. A new code has to avoid every existing value for the codes to stay
     * distinct.
     */
    public static final int INTEGER_POST_TABLE = 1;
    public static final int INTEGER_POST_ID_AUTO = 2;
    public static final int INTEGER_POST_ID = 3;
    public static final int INTEGER_POST_TITLE = 4;
    public static final int INTEGER_POST_DESCRIPTION = 5;
    public static final int INTEGER_POST_CREATOR = 6;

    /**
     * The training codes list seats, venue, target attendees and then ratings (18 to 21), which is
     * not the order of those columns in CREATE_TRAINING_TABLE. The codes do not give column
     * positions.
     */
    public static final int INTEGER_TRAINING_TABLE = 7;
    public static final int INTEGER_TRAINING_ID_AUTO = 8;
    public static final int INTEGER_TRAINING_ID = 9;
    public static final int INTEGER_TRAINING_NAME = 10;
    public static final int INTEGER_TRAINING_TRAINER_NAME = 11;
    public static final int INTEGER_TRAINING_DESCRIPTION = 12;
    public static final int INTEGER_TRAINING_START_DATE = 13;
    public static final int INTEGER_TRAINING_END_DATE = 14;
    public static final int INTEGER_TRAINING_START_TIME = 15;
    public static final int INTEGER_TRAINING_END_TIME = 16;
    public static final int INTEGER_TRAINING_CREATOR_ID = 17;
    /**
     * For example, 18 stands for "no_of_seats", the twelfth column created, not the eighteenth.
     */
    public static final int INTEGER_TRAINING_SEATS = 18;
    public static final int INTEGER_TRAINING_VENUE = 19;
    public static final int INTEGER_TRAINING_TARGET_ATTENDEES = 20;
    public static final int INTEGER_TRAINING_RATINGS = 21;

    /**
     * Codes 22 to 28 cover training_id_users. INTEGER_TRAINING_ID_USERS (24) is its training_id
     * column.
     */
    public static final int INTEGER_TRAINING_ID_USERS_TABLE = 22;
    public static final int INTEGER_TRAINING_ID_USERS_ID_AUTO = 23;
    public static final int INTEGER_TRAINING_ID_USERS = 24;
    public static final int INTEGER_TRAINING_ID_USERS_USER_ID = 25;
    public static final int INTEGER_TRAINING_ID_USERS_STATUS = 26;
    public static final int INTEGER_TRAINING_ID_USERS_RATING = 27;
    public static final int INTEGER_TRAINING_ID_USERS_COMMENTS = 28;

    /**
     * The post_id_groups block comes after the training blocks in the numbering, though its name
     * constants come before them.
     */
    public static final int INTEGER_POST_ID_GROUPS_TABLE = 29;
    public static final int INTEGER_POST_ID_GROUPS_ID_AUTO = 30;
    public static final int INTEGER_POST_ID_GROUPS_POSTID = 31;
    public static final int INTEGER_POST_ID_GROUPS_GROUPID = 32;
    public static final int INTEGER_POST_ID_GROUPS_STATUS = 33;

    /**
     * Codes 34 to 39 for the groups table and its five columns.
     */
    public static final int INTEGER_GROUPS_TABLE = 34;
    public static final int INTEGER_GROUPS_ID_AUTO = 35;
    public static final int INTEGER_GROUPS_ID = 36;
    public static final int INTEGER_GROUPS_NAME = 37;
    public static final int INTEGER_GROUPS_TYPE = 38;
    public static final int INTEGER_GROUPS_CREATOR = 39;

    /**
     * Codes 40 to 44 for group_users. 42 is the user_id key column.
     */
    public static final int INTEGER_GROUP_USERS_TABLE = 40;
    public static final int INTEGER_GROUP_USERS_ID_AUTO = 41;
    public static final int INTEGER_GROUP_USERS_ID = 42;
    public static final int INTEGER_GROUP_USERS_GROUP_ID = 43;
    public static final int INTEGER_GROUP_USERS_GROUP_ROLE = 44;

    /**
     * Codes 45 to 55 cover the appreciation table and its ten columns.
     */
    public static final int INTEGER_APPRECIATION_TABLE = 45;
    public static final int INTEGER_APPRECIATION_ID_AUTO = 46;
    public static final int INTEGER_APPRECIATION_ID = 47;
    public static final int INTEGER_APPRECIATION_TITLE = 48;
    public static final int INTEGER_APPRECIATION_DESCRIPTION = 49;
    public static final int INTEGER_APPRECIATION_FROM_EMAIL = 50;
    public static final int INTEGER_APPRECIATION_FROM_FNAME = 51;
    public static final int INTEGER_APPRECIATION_FROM_LNAME = 52;
    public static final int INTEGER_APPRECIATION_TO_EMAIL = 53;
    public static final int INTEGER_APPRECIATION_TO_FNAME = 54;
    public static final int INTEGER_APPRECIATION_TO_LNAME = 55;

    /**
     * Codes 56 to 60 for appreciation_id_users.
     */
    public static final int INTEGER_APPRECIATION_ID_USER_TABLE = 56;
    public static final int INTEGER_APPRECIATION_ID_USER_ID_AUTO = 57;
    public static final int INTEGER_APPRECIATION_ID_USER_ID = 58;
    public static final int INTEGER_APPRECIATION_ID_USER_USER_ID = 59;
    public static final int INTEGER_APPRECIATION_ID_USER_STATUS = 60;

    /**
     * Codes 61 to 70 for the comment table and its nine columns.
     */
    public static final int INTEGER_COMMENT_TABLE = 61;
    public static final int INTEGER_COMMENT_ID_AUTO = 62;
    public static final int INTEGER_COMMENT_ID = 63;
    public static final int INTEGER_COMMENT_USER_ID = 64;
    public static final int INTEGER_COMMENT_DESC = 65;
    public static final int INTEGER_COMMENT_FNAME = 66;
    public static final int INTEGER_COMMENT_LNAME = 67;
    public static final int INTEGER_COMMENT_EMAIL = 68;
    public static final int INTEGER_COMMENT_TYPE_ID = 69;
    public static final int INTEGER_COMMENT_TYPE = 70;

    /**
     * Codes 71 to 75. 74 stands for the column stored as "enroll_type_id".
     */
    public static final int INTEGER_ENROLL_TABLE = 71;
    public static final int INTEGER_ENROLL_ID_AUTO = 72;
    public static final int INTEGER_ENROLL_ID = 73;
    public static final int INTEGER_ENROLL_TRAINING_ID = 74;
    public static final int INTEGER_ENROLL_USER_ID = 75;

    /**
     * Codes 76 to 80 for users; 80 is the highest code in use.
     */
    public static final int INTEGER_USERS_TABLE = 76;
    public static final int INTEGER_USERS_ID_AUTO = 77;
    public static final int INTEGER_USERS_ID = 78;
    public static final int INTEGER_USERS_NAME = 79;
    public static final int INTEGER_USERS_EMAIL = 80;

    /**
     * Evaluated once during class initialisation by calling
     * Environment.getExternalStorageDirectory(). DB_NAME is declared earlier, so it is already
     * set: with the default name the result is the external storage root path + "/ZAppMobile.db".
     */
    public static final String DB_NAME_WITH_PATH = Environment.getExternalStorageDirectory().getPath()+"/"+DB_NAME;

    public static final Uri CONTENT_URI_POST_TABLE = Uri.parse("content://"+AUTHORITY+"/"+POST_TABLE);
    public static final Uri CONTENT_URI_POST_ID_AUTO = Uri.parse("content://"+AUTHORITY+"/"+POST_TABLE+"/"+COLUMN_POST_ID_AUTO);
    public static final Uri CONTENT_URI_POST_ID = Uri.parse("content://"+AUTHORITY+"/"+POST_TABLE+"/"+COLUMN_POST_ID);
    public static final Uri CONTENT_URI_POST_TITLE = Uri.parse("content://"+AUTHORITY+"/"+POST_TABLE+"/"+COLUMN_POST_TITLE);
    public static final Uri CONTENT_URI_POST_DESCRIPTION = Uri.parse("content://"+AUTHORITY+"/"+POST_TABLE+"/"+COLUMN_POST_DESCRIPTION);
    public static final Uri CONTENT_URI_POST_CREATOR = Uri.parse("content://"+AUTHORITY+"/"+POST_TABLE+"/"+COLUMN_POST_CREATOR);

    /**
     * Because the table name is the first path segment, .../post_id_groups/post_id and
     * .../post/post_id are different URIs even though the column name matches.
     */
    public static final Uri CONTENT_URI_POST_ID_GROUPS_TABLE = Uri.parse("content://"+AUTHORITY+"/"+POST_ID_GROUPS_TABLE);
    public static final Uri CONTENT_URI_POST_ID_GROUPS_ID_AUTO = Uri.parse("content://"+AUTHORITY+"/"+POST_ID_GROUPS_TABLE+"/"+COLUMN_POST_ID_GROUPS_ID_AUTO);
    public static final Uri CONTENT_URI_POST_ID_GROUPS_POSTID = Uri.parse("content://"+AUTHORITY+"/"+POST_ID_GROUPS_TABLE+"/"+COLUMN_POST_ID_GROUPS_POSTID);
    public static final Uri CONTENT_URI_POST_ID_GROUPS_GROUPID = Uri.parse("content://"+AUTHORITY+"/"+POST_ID_GROUPS_TABLE+"/"+COLUMN_POST_ID_GROUPS_GROUPID);
    public static final Uri CONTENT_URI_POST_ID_GROUPS_STATUS = Uri.parse("content://"+AUTHORITY+"/"+POST_ID_GROUPS_TABLE+"/"+COLUMN_POST_ID_GROUPS_STATUS);

    public static final Uri CONTENT_URI_GROUPS_TABLE = Uri.parse("content://"+AUTHORITY+"/"+GROUPS_TABLE);
    public static final Uri CONTENT_URI_GROUPS_ID_AUTO = Uri.parse("content://"+AUTHORITY+"/"+GROUPS_TABLE+"/"+COLUMN_GROUPS_ID_AUTO);
    public static final Uri CONTENT_URI_GROUPS_ID = Uri.parse("content://"+AUTHORITY+"/"+GROUPS_TABLE+"/"+COLUMN_GROUPS_ID);
    public static final Uri CONTENT_URI_GROUPS_NAME = Uri.parse("content://"+AUTHORITY+"/"+GROUPS_TABLE+"/"+COLUMN_GROUPS_NAME);
    public static final Uri CONTENT_URI_GROUPS_TYPE = Uri.parse("content://"+AUTHORITY+"/"+GROUPS_TABLE+"/"+COLUMN_GROUPS_TYPE);
    public static final Uri CONTENT_URI_GROUPS_CREATOR = Uri.parse("content://"+AUTHORITY+"/"+GROUPS_TABLE+"/"+COLUMN_GROUPS_CREATOR);

    /**
     * The user id URI here ends in /group_users/user_id, since COLUMN_GROUP_USERS_ID holds
     * "user_id".
     */
    public static final Uri CONTENT_URI_GROUP_USERS_TABLE = Uri.parse("content://"+AUTHORITY+"/"+GROUP_USERS_TABLE);
    public static final Uri CONTENT_URI_GROUP_USERS_ID_AUTO = Uri.parse("content://"+AUTHORITY+"/"+GROUP_USERS_TABLE+"/"+COLUMN_GROUP_USERS_ID_AUTO);
    public static final Uri CONTENT_URI_GROUP_USERS_ID = Uri.parse("content://"+AUTHORITY+"/"+GROUP_USERS_TABLE+"/"+COLUMN_GROUP_USERS_ID);
    public static final Uri CONTENT_URI_GROUP_USERS_GROUP_ID = Uri.parse("content://"+AUTHORITY+"/"+GROUP_USERS_TABLE+"/"+COLUMN_GROUP_USERS_GROUP_ID);
    public static final Uri CONTENT_URI_GROUP_USERS_GROUP_ROLE = Uri.parse("content://"+AUTHORITY+"/"+GROUP_USERS_TABLE+"/"+COLUMN_GROUP_USERS_GROUP_ROLE);

    /**
     * Fifteen URIs for the training table and its fourteen columns, in the same order as the
     * integer codes.
     */
    public static final Uri CONTENT_URI_TRAINING_TABLE = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_TABLE);
    public static final Uri CONTENT_URI_TRAINING_ID_AUTO = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_TABLE+"/"+COLUMN_TRAINING_ID_AUTO);
    public static final Uri CONTENT_URI_TRAINING_ID = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_TABLE+"/"+COLUMN_TRAINING_ID);
    public static final Uri CONTENT_URI_TRAINING_NAME = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_TABLE+"/"+COLUMN_TRAINING_NAME);
    public static final Uri CONTENT_URI_TRAINING_TRAINER_NAME = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_TABLE+"/"+COLUMN_TRAINING_TRAINER_NAME);
    public static final Uri CONTENT_URI_TRAINING_DESCRIPTION = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_TABLE+"/"+COLUMN_TRAINING_DESCRIPTION);
    public static final Uri CONTENT_URI_TRAINING_START_DATE = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_TABLE+"/"+COLUMN_TRAINING_START_DATE);
    public static final Uri CONTENT_URI_TRAINING_END_DATE = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_TABLE+"/"+COLUMN_TRAINING_END_DATE);
    public static final Uri CONTENT_URI_TRAINING_START_TIME = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_TABLE+"/"+COLUMN_TRAINING_START_TIME);
    public static final Uri CONTENT_URI_TRAINING_END_TIME = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_TABLE+"/"+COLUMN_TRAINING_END_TIME);
    public static final Uri CONTENT_URI_TRAINING_CREATOR_ID = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_TABLE+"/"+COLUMN_TRAINING_CREATOR_ID);
    public static final Uri CONTENT_URI_TRAINING_SEATS = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_TABLE+"/"+COLUMN_TRAINING_SEATS);
    public static final Uri CONTENT_URI_TRAINING_VENUE = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_TABLE+"/"+COLUMN_TRAINING_VENUE);
    public static final Uri CONTENT_URI_TRAINING_TARGET_ATTENDEES = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_TABLE+"/"+COLUMN_TRAINING_TARGET_ATTENDEES);
    public static final Uri CONTENT_URI_TRAINING_RATINGS = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_TABLE+"/"+COLUMN_TRAINING_RATINGS);

    /**
     * These training_id_users URIs are built from the TRAINING_ID_USERS_TABLE name.
     * CONTENT_URI_TRAINING_ID_USERS points at its training_id column.
     */
    public static final Uri CONTENT_URI_TRAINING_ID_USERS_TABLE = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_ID_USERS_TABLE);
    public static final Uri CONTENT_URI_TRAINING_ID_USERS_ID_AUTO = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_ID_USERS_TABLE+"/"+COLUMN_TRAINING_ID_USERS_ID_AUTO);
    public static final Uri CONTENT_URI_TRAINING_ID_USERS = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_ID_USERS_TABLE+"/"+COLUMN_TRAINING_ID_USERS_ID);
    public static final Uri CONTENT_URI_TRAINING_USER_ID = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_ID_USERS_TABLE+"/"+COLUMN_TRAINING_ID_USERS_USER_ID);
    public static final Uri CONTENT_URI_TRAINING_STATUS = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_ID_USERS_TABLE+"/"+COLUMN_TRAINING_ID_USERS_STATUS);
    public static final Uri CONTENT_URI_TRAINING_RATING = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_ID_USERS_TABLE+"/"+COLUMN_TRAINING_ID_USERS_RATING);
    public static final Uri CONTENT_URI_TRAINING_COMMENTS = Uri.parse("content://"+AUTHORITY+"/"+TRAINING_ID_USERS_TABLE+"/"+COLUMN_TRAINING_ID_USERS_COMMENTS);

    /**
     * URIs for the appreciation table and each of its columns.
     */
    public static final Uri CONTENT_URI_APPRECIATION_TABLE = Uri.parse("content://"+AUTHORITY+"/"+APPRECIATION_TABLE);
    public static final Uri CONTENT_URI_APPRECIATION_ID_AUTO = Uri.parse("content://"+AUTHORITY+"/"+APPRECIATION_TABLE+"/"+COLUMN_APPRECIATION_ID_AUTO);
    public static final Uri CONTENT_URI_APPRECIATION_ID = Uri.parse("content://"+AUTHORITY+"/"+APPRECIATION_TABLE+"/"+COLUMN_APPRECIATION_ID);
    public static final Uri CONTENT_URI_APPRECIATION_TITLE = Uri.parse("content://"+AUTHORITY+"/"+APPRECIATION_TABLE+"/"+COLUMN_APPRECIATION_TITLE);
    public static final Uri CONTENT_URI_APPRECIATION_DESCRIPTION = Uri.parse("content://"+AUTHORITY+"/"+APPRECIATION_TABLE+"/"+COLUMN_APPRECIATION_DESCRIPTION);
    public static final Uri CONTENT_URI_APPRECIATION_FROM_EMAIL = Uri.parse("content://"+AUTHORITY+"/"+APPRECIATION_TABLE+"/"+COLUMN_APPRECIATION_FROM_EMAIL);
    public static final Uri CONTENT_URI_APPRECIATION_FROM_FNAME = Uri.parse("content://"+AUTHORITY+"/"+APPRECIATION_TABLE+"/"+COLUMN_APPRECIATION_FROM_FNAME);
    public static final Uri CONTENT_URI_APPRECIATION_FROM_LNAME = Uri.parse("content://"+AUTHORITY+"/"+APPRECIATION_TABLE+"/"+COLUMN_APPRECIATION_FROM_LNAME);
    public static final Uri CONTENT_URI_APPRECIATION_TO_EMAIL = Uri.parse("content://"+AUTHORITY+"/"+APPRECIATION_TABLE+"/"+COLUMN_APPRECIATION_TO_EMAIL);
    public static final Uri CONTENT_URI_APPRECIATION_TO_FNAME = Uri.parse("content://"+AUTHORITY+"/"+APPRECIATION_TABLE+"/"+COLUMN_APPRECIATION_TO_FNAME);
    public static final Uri CONTENT_URI_APPRECIATION_TO_LNAME = Uri.parse("content://"+AUTHORITY+"/"+APPRECIATION_TABLE+"/"+COLUMN_APPRECIATION_TO_LNAME);

    /**
     * All five URIs in this block address the appreciation_id_users table.
     */
    public static final Uri CONTENT_URI_APPRECIATION_ID_USER_TABLE = Uri.parse("content://"+AUTHORITY+"/"+APPRECIATION_ID_USER_TABLE);
    public static final Uri CONTENT_URI_APPRECIATION_ID_USER_AUTO = Uri.parse("content://"+AUTHORITY+"/"+APPRECIATION_ID_USER_TABLE+"/"+COLUMN_APPRECIATION_USER_ID_AUTO);
    public static final Uri CONTENT_URI_APPRECIATION_USER_ID = Uri.parse("content://"+AUTHORITY+"/"+APPRECIATION_ID_USER_TABLE+"/"+COLUMN_APPRECIATION_USER_ID);
    /**
     * CONTENT_URI_USER_ID and CONTENT_URI_STATUS carry no table in their Java names, but they
     * resolve to .../appreciation_id_users/user_id and .../appreciation_id_users/status.
     */
    public static final Uri CONTENT_URI_USER_ID = Uri.parse("content://"+AUTHORITY+"/"+APPRECIATION_ID_USER_TABLE+"/"+COLUMN_APPRECIATION_USER_USER_ID);
    public static final Uri CONTENT_URI_STATUS = Uri.parse("content://"+AUTHORITY+"/"+APPRECIATION_ID_USER_TABLE+"/"+COLUMN_APPRECIATION_USER_STATUS);

    /**
     * URIs for the comment table and its columns.
     */
    public static final Uri CONTENT_URI_COMMENT_TABLE = Uri.parse("content://"+AUTHORITY+"/"+COMMENT_TABLE);
    public static final Uri CONTENT_URI_COMMENT_ID_AUTO = Uri.parse("content://"+AUTHORITY+"/"+COMMENT_TABLE+"/"+COLUMN_COMMENT_ID_AUTO);
    public static final Uri CONTENT_URI_COMMENT_ID = Uri.parse("content://"+AUTHORITY+"/"+COMMENT_TABLE+"/"+COLUMN_COMMENT_ID);
    public static final Uri CONTENT_URI_COMMENT_USER_ID = Uri.parse("content://"+AUTHORITY+"/"+COMMENT_TABLE+"/"+COLUMN_COMMENT_USER_ID);
    public static final Uri CONTENT_URI_COMMENT_DESC = Uri.parse("content://"+AUTHORITY+"/"+COMMENT_TABLE+"/"+COLUMN_COMMENT_DESC);
    public static final Uri CONTENT_URI_COMMENT_FNAME = Uri.parse("content://"+AUTHORITY+"/"+COMMENT_TABLE+"/"+COLUMN_COMMENT_FNAME);
    public static final Uri CONTENT_URI_COMMENT_LNAME = Uri.parse("content://"+AUTHORITY+"/"+COMMENT_TABLE+"/"+COLUMN_COMMENT_LNAME);
    public static final Uri CONTENT_URI_COMMENT_EMAIL = Uri.parse("content://"+AUTHORITY+"/"+COMMENT_TABLE+"/"+COLUMN_COMMENT_EMAIL);
    public static final Uri CONTENT_URI_COMMENT_TYPE_ID = Uri.parse("content://"+AUTHORITY+"/"+COMMENT_TABLE+"/"+COLUMN_COMMENT_TYPE_ID);
    /**
     * This constant's Java name has a double underscore; the URI itself ends in
     * /comment/comment_type.
     */
    public static final Uri CONTENT_URI__COMMENT_TYPE = Uri.parse("content://"+AUTHORITY+"/"+COMMENT_TABLE+"/"+COLUMN_COMMENT_TYPE);

    /**
     * The training URI ends in /enroll/enroll_type_id, following the SQL column name rather than
     * the Java name.
     */
    public static final Uri CONTENT_URI_ENROLL_TABLE = Uri.parse("content://"+AUTHORITY+"/"+ENROLL_TABLE);
    public static final Uri CONTENT_URI_ENROLL_ID_AUTO = Uri.parse("content://"+AUTHORITY+"/"+ENROLL_TABLE+"/"+COLUMN_ENROLL_ID_AUTO);
    public static final Uri CONTENT_URI_ENROLL_ID = Uri.parse("content://"+AUTHORITY+"/"+ENROLL_TABLE+"/"+COLUMN_ENROLL_ID);
    public static final Uri CONTENT_URI_ENROLL_TRAINING_ID = Uri.parse("content://"+AUTHORITY+"/"+ENROLL_TABLE+"/"+COLUMN_ENROLL_TRAINING_ID);
    public static final Uri CONTENT_URI_ENROLL_USER_ID = Uri.parse("content://"+AUTHORITY+"/"+ENROLL_TABLE+"/"+COLUMN_ENROLL_USER_ID);

    /**
     * URIs for the users table. Its email URI differs from the comment email URI only in the table
     * segment.
     */
    public static final Uri CONTENT_URI_USERS_TABLE = Uri.parse("content://"+AUTHORITY+"/"+USERS_TABLE);
    public static final Uri CONTENT_URI_USERS_ID_AUTO = Uri.parse("content://"+AUTHORITY+"/"+USERS_TABLE+"/"+COLUMN_USERS_ID_AUTO);
    public static final Uri CONTENT_URI_USERS_ID = Uri.parse("content://"+AUTHORITY+"/"+USERS_TABLE+"/"+COLUMN_USERS_ID);
    public static final Uri CONTENT_URI_USERS_NAME = Uri.parse("content://"+AUTHORITY+"/"+USERS_TABLE+"/"+COLUMN_USERS_NAME);
    public static final Uri CONTENT_URI_USERS_EMAIL = Uri.parse("content://"+AUTHORITY+"/"+USERS_TABLE+"/"+COLUMN_USERS_EMAIL);


    /**
     * These maps have no initialiser here, so each is null until other code assigns it. Reading
     * one before that throws NullPointerException.
     */
    public static HashMap<String, String> POST_PROJ_MAP;
    public static HashMap<String, String> POSTID_GROUPS_PROJ_MAP;
    public static HashMap<String, String> GROUPS_PROJ_MAP;
    public static HashMap<String, String> GROUP_USERS_PROJ_MAP;
    public static HashMap<String, String> TRAINING_PROJ_MAP;
    public static HashMap<String, String> TRAINING_ID_USERS_PROJ_MAP;

    /**
     * Maps exist for ten of the eleven created tables; the users table has none.
     */
    public static HashMap<String, String> APPRECIATION_PROJ_MAP;
    public static HashMap<String, String> APPRECIATION_ID_USER_PROJ_MAP;
    public static HashMap<String, String> COMMENT_PROJ_MAP;
    /**
     * Like the others, this is a plain mutable HashMap in a static field with no synchronisation.
     * Any thread that reaches the class sees the same instance once it is assigned.
     */
    public static HashMap<String, String> ENROLL_PROJ_MAP;

}
