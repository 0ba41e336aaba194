/*
 * Tests SaveAndLoadUserPreference alone. Before any save, size.txt does not exist and loads as an
 * empty string, and a later save replaces the content rather than appending to it.
 */
package com.drasatia.bircathamazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveAndLoadUserPreferenceTest {

    @Test
    public void saveReplacesTheContentAndAMissingFileLoadsEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        SaveAndLoadUserPreference files = new SaveAndLoadUserPreference();
        assertFalse(files.fileExists(context, "size.txt"));
        assertEquals("", files.load("size.txt", context));

        files.save("size.txt", "40 30", context);
        // Saving "40 30" and then "25" must read back "25" with nothing left from the longer first
        // value.
        files.save("size.txt", "25", context);
        assertTrue(files.fileExists(context, "size.txt"));
        assertEquals("25", files.load("size.txt", context));
    }
}
