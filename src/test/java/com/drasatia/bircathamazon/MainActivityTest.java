/*
 * Checks on Robolectric that the package's launch intent names MainActivity, and that a launch
 * starts the screen for the nosach saved in nosach.txt. The launch helper saves a nosach, builds
 * the activity with the given intent, checks the file, then returns the next started intent, or
 * null when none was started.
 */
package com.drasatia.bircathamazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's screen, which reopens the nosach chosen last. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SaveAndLoadUserPreference files = new SaveAndLoadUserPreference();

    private Intent launch(Intent intent, String savedNosach) {
        files.save("nosach.txt", savedNosach, context);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Whatever was saved before, setup must leave EdotHamizrach in the file, so every launch
        // ends with that same saved value.
        assertEquals("EdotHamizrach", files.load("nosach.txt", context));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchReopensTheLastNosachUnlessComingBack() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        String[] saved = {"Ashcenaz", "Sfard", "Teman", "EdotHamizrach"};
        Class<?>[] screens = {AshcenazActivity.class, SfardActivity.class, TemanActivity.class,
                MainActivity.class};
        for (int i = 0; i < saved.length; i++) {
            // EdotHamizrach maps to MainActivity itself, so a second copy of the launch screen is
            // started.
            assertEquals(screens[i].getName(), launch(launch, saved[i]).getComponent().getClassName());
        }
        // The copy that EdotHamizrach starts reopens nothing again.
        assertNull(launch(launch(launch, "EdotHamizrach"), "EdotHamizrach"));
        // A lowercase name starts nothing, so the saved name must match exactly.
        assertNull(launch(launch, "teman"));
        // The drawer puts wasHere on the intent it sends to MainActivity, and that extra blocks
        // the reopen even with Teman saved.
        assertNull(launch(new Intent(launch).putExtra("wasHere", "wasHere"), "Teman"));
    }
}
