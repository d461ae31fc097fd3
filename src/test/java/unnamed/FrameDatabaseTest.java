/*
 * Robolectric tests for FrameDatabase: frames listed by type, shape and sticker items and texts
 * attached to a frame id, and deleting a frame together with its rows. Before each test,
 * reflection clears the singleton field so getInstance builds a new database for that test's
 * application. The helpers insert rows that differ only in the fields under test, and names()
 * turns an item list into one string for order checks.
 */
package unnamed;

import android.graphics.Color;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class FrameDatabaseTest {

    private FrameDatabase db;

    @Before
    public void freshDatabase() throws Exception {
        // One instance per process; each test has its own app data folder.
        Field instance = FrameDatabase.class.getDeclaredField("instance");
        // The field is private, so it is made accessible before being set to null. Without this,
        // the next getInstance would return the instance built in an earlier test.
        instance.setAccessible(true);
        instance.set(null, null);
        db = FrameDatabase.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void framesAndTheirItemsAreKeptApartByTypeInInsertionOrder() {
        // addFrame returns the new frame's id as a long, cast here to int.
        int a = frame("a", "DEFAULT");
        int u = frame("u", "USER");
        int b = frame("b", "DEFAULT");
        // Shapes and stickers are interleaved across frames a and b, so each lookup must filter by
        // both frame and type while keeping insertion order.
        item(a, "sh_2", "SHAPE", 0);
        item(b, "k_1", "STICKER", 0);
        item(a, "k_9", "STICKER", 1);
        item(a, "sh_1", "SHAPE", 2);
        item(a, "k_3", "STICKER", 3);
        text(a, "first", 4);
        text(b, "other", 0);
        text(a, "second", 5);

        // Frames come back filtered by type in insertion order: a before b, with u excluded.
        List<FrameItem> defaults = db.getFrames("DEFAULT");
        assertEquals(2, defaults.size());
        assertEquals("a", defaults.get(0).getImageUri());
        assertEquals(a, defaults.get(0).getId());
        assertEquals("b", defaults.get(1).getImageUri());
        assertEquals(1, db.getFrames("USER").size());
        assertEquals(u, db.getFrames("USER").get(0).getId());

        // Each name is followed by a space, so "sh_2 sh_1 " means sh_2 came first. The order
        // follows insertion, not name.
        assertEquals("sh_2 sh_1 ", names(db.getItems(a, "SHAPE")));
        assertEquals("k_9 k_3 ", names(db.getItems(a, "STICKER")));
        ArrayList<TextInfo> texts = db.getTexts(a);
        assertEquals(2, texts.size());
        assertEquals("first", texts.get(0).getText());
        // The second text of frame a is "second", and it keeps the id 5 that it was given.
        assertEquals(5, texts.get(1).getId());
        // A frame with no items gives an empty list, not null.
        assertTrue(db.getItems(u, "SHAPE").isEmpty());
    }

    @Test
    public void deleteFrameRemovesTheFrameWithItsItemsAndTextsOnce() {
        int a = frame("a", "DEFAULT");
        int b = frame("b", "DEFAULT");
        item(a, "sh_1", "SHAPE", 0);
        item(a, "k_1", "STICKER", 1);
        text(a, "gone", 2);
        item(b, "sh_5", "SHAPE", 0);
        text(b, "kept", 1);

        // Deleting frame a removes its shapes, stickers and texts, and leaves frame b's rows in
        // place.
        assertTrue(db.deleteFrame(a));
        assertEquals(1, db.getFrames("DEFAULT").size());
        assertEquals(b, db.getFrames("DEFAULT").get(0).getId());
        assertTrue(db.getItems(a, "SHAPE").isEmpty());
        assertTrue(db.getItems(a, "STICKER").isEmpty());
        assertTrue(db.getTexts(a).isEmpty());
        assertEquals(1, db.getItems(b, "SHAPE").size());
        assertEquals(1, db.getTexts(b).size());

        // Once the frame is gone, deleting the same id again returns false.
        assertFalse(db.deleteFrame(a));
    }

    private int frame(String image, String type) {
        return (int) db.addFrame(new FrameItem(image, image + "_thumb", type));
    }

    private void item(int frameId, String resource, String type, int id) {
        // Only the frame id, resource name, type and id vary; the other arguments stay fixed.
        db.addSticker(new StickerInfo(frameId, 10, 20, 100, 100, 0, 0, resource, type, id, Color.GRAY, 100));
    }

    private void text(int frameId, String text, int id) {
        db.addText(new TextInfo(frameId, text, "font3.ttf", Color.WHITE, 100, Color.BLACK, 0, "0",
                Color.TRANSPARENT, 255, 10, 20, 300, 90, 0, "TEXT", id));
    }

    /**
     * Joins the resource names in list order, each followed by one space; an empty list gives "".
     */
    private static String names(List<StickerInfo> items) {
        StringBuilder sb = new StringBuilder();
        for (StickerInfo item : items) {
            sb.append(item.getResourceName()).append(' ');
        }
        return sb.toString();
    }
}
