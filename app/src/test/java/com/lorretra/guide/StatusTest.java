/*
 * Checks Status against the application's shared preferences, where the stored value decides
 * whether getstatus reports a first run.
 */
package com.lorretra.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusTest {
    @Test
    public void firstReadOnlyIsTheFirstRun() {
        Context context = RuntimeEnvironment.getApplication();
        Status status = new Status(context);
        // True only on the first read, then false here and for a new Status on the same context,
        // so that first read must persist its result.
        assertTrue(status.getstatus());
        assertFalse(status.getstatus());
        assertFalse(new Status(context).getstatus());

        // Writing 111 stores it under First_Time_Guide in Guide_new, after which a new Status
        // reports true again.
        status.setstatus(111);
        assertEquals(111, context.getSharedPreferences("Guide_new", Context.MODE_PRIVATE).getInt("First_Time_Guide", 0));
        assertTrue(new Status(context).getstatus());
    }
}
