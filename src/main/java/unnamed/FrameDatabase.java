/*
 * Persists saved frames in SQLite across three tables: frames holds each frame's image URI,
 * thumbnail URI and type, while items and texts hold the shapes, stickers and texts placed on a
 * frame and refer to it by frame_id. A caller gets the helper from getInstance, adds a frame to
 * learn its id, then adds items and texts carrying that id. Reads rebuild FrameItem, StickerInfo
 * and TextInfo objects one frame at a time, and deleteFrame clears all three tables for an id.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores frames, their shapes and stickers (items) and their texts. There is one instance per
 * process. Every method is synchronized and opens the database itself, so a close() from another
 * thread falls between calls and the next call reopens it.
 */
public class FrameDatabase extends SQLiteOpenHelper {
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static FrameDatabase instance;

    /**
     * Private, so getInstance is the only way in; the null cursor factory gives the default
     * cursor.
     */
    private FrameDatabase(Context context) {
        super(context, "frames.db", null, 1);
    }

    /**
     * Synchronized on the class, so two threads calling first together still build one helper; the
     * application context keeps the helper from holding on to a calling activity.
     */
    public static synchronized FrameDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new FrameDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when frames.db does not exist yet. id is INTEGER PRIMARY KEY, so it is the
        // rowid and insert hands it back.
        db.execSQL("CREATE TABLE frames (id INTEGER PRIMARY KEY, image_uri TEXT, thumbnail_uri TEXT, type TEXT)");
        // items and texts have no key of their own; they point at a frame only through frame_id,
        // and their rowid keeps insertion order.
        db.execSQL("CREATE TABLE items (frame_id INTEGER, x REAL, y REAL, width INTEGER, height INTEGER, rotation REAL,"
                + " flag INTEGER, resource_name TEXT, type TEXT, item_id INTEGER, color INTEGER, opacity INTEGER)");
        db.execSQL("CREATE TABLE texts (frame_id INTEGER, text TEXT, font_name TEXT, text_color INTEGER,"
                + " text_alpha INTEGER, shadow_color INTEGER, shadow_progress INTEGER, bg_drawable TEXT,"
                + " bg_color INTEGER, bg_alpha INTEGER, x REAL, y REAL, width INTEGER, height INTEGER,"
                + " rotation REAL, type TEXT, text_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    /**
     * Returns the new row id, which is the frame's id.
     */
    public synchronized long addFrame(FrameItem frame) {
        ContentValues values = new ContentValues();
        values.put("image_uri", frame.getImageUri());
        values.put("thumbnail_uri", frame.getThumbnailUri());
        values.put("type", frame.getType());
        // insert returns -1 instead of throwing when the row cannot be written.
        return getWritableDatabase().insert("frames", null, values);
    }

    public synchronized void addSticker(StickerInfo sticker) {
        ContentValues values = new ContentValues();
        values.put("frame_id", sticker.getFrameId());
        values.put("x", sticker.getX());
        values.put("y", sticker.getY());
        values.put("width", sticker.getWidth());
        values.put("height", sticker.getHeight());
        values.put("rotation", sticker.getRotation());
        values.put("flag", sticker.getFlag());
        values.put("resource_name", sticker.getResourceName());
        values.put("type", sticker.getType());
        values.put("item_id", sticker.getId());
        values.put("color", sticker.getColor());
        values.put("opacity", sticker.getOpacity());
        // Column names here, the projection in getItems and the StickerInfo constructor's argument
        // order must stay in step, because getItems reads by position.
        getWritableDatabase().insert("items", null, values);
    }

    public synchronized void addText(TextInfo text) {
        ContentValues values = new ContentValues();
        values.put("frame_id", text.getFrameId());
        values.put("text", text.getText());
        values.put("font_name", text.getFontName());
        values.put("text_color", text.getTextColor());
        values.put("text_alpha", text.getTextAlpha());
        values.put("shadow_color", text.getShadowColor());
        values.put("shadow_progress", text.getShadowProgress());
        values.put("bg_drawable", text.getBgDrawable());
        values.put("bg_color", text.getBgColor());
        values.put("bg_alpha", text.getBgAlpha());
        values.put("x", text.getX());
        values.put("y", text.getY());
        values.put("width", text.getWidth());
        values.put("height", text.getHeight());
        values.put("rotation", text.getRotation());
        values.put("type", text.getType());
        values.put("text_id", text.getId());
        // Seventeen columns, matched by position in getTexts; a new field needs the schema, this
        // method and that projection changed together.
        getWritableDatabase().insert("texts", null, values);
    }

    /**
     * Frames of the given type ("DEFAULT" or "USER") in the order they were added.
     */
    public synchronized ArrayList<FrameItem> getFrames(String type) {
        ArrayList<FrameItem> frames = new ArrayList<FrameItem>();
        // An unknown type matches no row and yields an empty list rather than null.
        Cursor cursor = getReadableDatabase().query("frames",
                new String[] {"id", "image_uri", "thumbnail_uri", "type"},
                "type = ?", new String[] {type}, null, null, "id");
        while (cursor.moveToNext()) {
            // Indexes follow the projection: 1 image, 2 thumbnail and 3 type go to the
            // constructor, and 0 becomes the id.
            FrameItem frame = new FrameItem(cursor.getString(1), cursor.getString(2), cursor.getString(3));
            frame.setId(cursor.getInt(0));
            frames.add(frame);
        }
        cursor.close();
        return frames;
    }

    /**
     * The frame's items of the given type ("SHAPE" or "STICKER") in the order they were added.
     */
    public synchronized ArrayList<StickerInfo> getItems(int frameId, String type) {
        ArrayList<StickerInfo> items = new ArrayList<StickerInfo>();
        // frameId goes in as text because selectionArgs are strings; SQLite's column affinity
        // still compares it numerically against the INTEGER column.
        Cursor cursor = getReadableDatabase().query("items",
                new String[] {"frame_id", "x", "y", "width", "height", "rotation", "flag",
                        "resource_name", "type", "item_id", "color", "opacity"},
                "frame_id = ? AND type = ?", new String[] {String.valueOf(frameId), type},
                null, null, "rowid");
        while (cursor.moveToNext()) {
            // Positions 0 to 11 follow the projection, so item_id at 9 becomes the sticker's id
            // and opacity at 11 its last argument.
            items.add(new StickerInfo(cursor.getInt(0), cursor.getFloat(1), cursor.getFloat(2),
                    cursor.getInt(3), cursor.getInt(4), cursor.getFloat(5), cursor.getInt(6),
                    cursor.getString(7), cursor.getString(8), cursor.getInt(9), cursor.getInt(10),
                    cursor.getInt(11)));
        }
        cursor.close();
        return items;
    }

    /**
     * The frame's texts in the order they were added.
     */
    public synchronized ArrayList<TextInfo> getTexts(int frameId) {
        ArrayList<TextInfo> texts = new ArrayList<TextInfo>();
        Cursor cursor = getReadableDatabase().query("texts",
                new String[] {"frame_id", "text", "font_name", "text_color", "text_alpha",
                        "shadow_color", "shadow_progress", "bg_drawable", "bg_color", "bg_alpha",
                        "x", "y", "width", "height", "rotation", "type", "text_id"},
                "frame_id = ?", new String[] {String.valueOf(frameId)}, null, null, "rowid");
        while (cursor.moveToNext()) {
            // Same positional mapping as addText's column order; text_id at 16 is the last
            // constructor argument.
            texts.add(new TextInfo(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                    cursor.getInt(3), cursor.getInt(4), cursor.getInt(5), cursor.getInt(6),
                    cursor.getString(7), cursor.getInt(8), cursor.getInt(9), cursor.getFloat(10),
                    cursor.getFloat(11), cursor.getInt(12), cursor.getInt(13), cursor.getFloat(14),
                    cursor.getString(15), cursor.getInt(16)));
        }
        cursor.close();
        return texts;
    }

    /**
     * Removes the frame with its items and texts; true when the frame row was there.
     */
    public synchronized boolean deleteFrame(int id) {
        // Items and texts are removed before the frame; the result reflects only the frames
        // delete, so an id with leftover items but no frame row still clears them and returns
        // false.
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {String.valueOf(id)};
        db.delete("items", "frame_id = ?", args);
        db.delete("texts", "frame_id = ?", args);
        return db.delete("frames", "id = ?", args) > 0;
    }
}
