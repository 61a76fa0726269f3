/*
 * Exercises small library pieces on their own: BitMatrix storage and printing, CompletionRunnable
 * finishing a TaskRunner with or without a fade-out, thread naming by the pending-executor
 * factory, reading a Base64 token into pages of longs, and Toaster's single reused toast. The
 * tests share nothing except the application context that the support class supplies.
 */
package com.obvivio.freemusicapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.async.CompletionRunnable;
import app.async.PendingExecutorThreadFactory;
import app.async.TaskRunner;
import app.util.Toaster;
import bitmatrix.BitMatrix;

public class LibraryTest extends AppTestSupport {

    @Test
    public void bitMatrixSetsGetsAndPrints() {
        // Three columns wide and two rows high, so toString prints two lines of three cells, each
        // cell preceded by a space.
        BitMatrix matrix = new BitMatrix(3, 2);
        // 257 reads back as 1, the same as its low byte (257 & 0xFF = 1).
        matrix.set(0, 0, 257);
        matrix.setBit(2, 1, true);
        matrix.set(1, 1, 7);
        assertEquals(1, matrix.get(0, 0));
        assertEquals(1, matrix.get(2, 1));
        // Row 1 shows the cell set to 7 as two spaces, not as a digit, while cells holding 0 or 1
        // print that digit.
        assertEquals(" 1 0 0\n 0   1\n", matrix.toString());
    }

    @Test
    public void completionRunnableFinishesOwnerAndCallsBack() {
        AtomicInteger calls = new AtomicInteger();
        TaskRunner idle = new TaskRunner();
        idle.active = true;
        // With no target, the run marks the owner inactive and calls back at once; a null callback
        // (next run) must not throw.
        new CompletionRunnable(idle, calls::incrementAndGet).run();
        assertFalse(idle.active);
        assertEquals(1, calls.get());
        new CompletionRunnable(idle, null).run();

        TaskRunner animated = new TaskRunner();
        animated.active = true;
        android.app.Activity screen = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        View target = new View(screen);
        screen.setContentView(target);
        animated.target = target;
        // With a target, the callback is held back until the view has faded: after one call so
        // far, idling the main looper for a second lets alpha reach 0 and then clears active and
        // target and makes the second call.
        new CompletionRunnable(animated, calls::incrementAndGet).run();
        assertEquals(1, calls.get());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0f, target.getAlpha(), 0f);
        assertFalse(animated.active);
        assertNull(animated.target);
        assertEquals(2, calls.get());
    }

    @Test
    public void pendingExecutorThreadsAreNamedByTheirId() {
        Thread thread = new PendingExecutorThreadFactory().newThread(() -> { });
        assertEquals("OS_PENDING_EXECUTOR_" + thread.getId(), thread.getName());
    }

    static class TokenReader extends com.startapp.a.a.e.d_2 {
        @Override
        public com.startapp.a.a.a.c_2 a(DataInput in) throws IOException {
            com.startapp.a.a.a.c_2 filter = new com.startapp.a.a.a.c_2(in.readInt());
            a(in, filter, in.readLong());
            return filter;
        }
    }

    @Test
    public void bloomTokenIsReadIntoPagesOfLongs() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(2);
        out.writeLong(5000);
        for (int i = 0; i < 5000; i++) {
            out.writeLong(i + 1);
        }
        com.startapp.a.a.a.c_2 filter = new TokenReader().a(Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        // 5000 longs are written, value i+1 at overall index i, in pages of 4096. Page 0 ends with
        // 4096, and page 1 index 903 is overall index 4999, holding 5000.
        assertEquals(4096, filter.a(0)[4095]);
        assertEquals(5000, filter.a(1)[903]);
        // Index 904 lies past the written data, so it keeps its default of 0.
        assertEquals(0, filter.a(1)[904]);

        // Bad Base64, a payload cut short after its int (five bytes, so the long count cannot be
        // read) and a null string all give null, not an exception.
        assertNull(new TokenReader().a("not base64 !!"));
        assertNull(new TokenReader().a(Base64.encodeToString(new byte[] {0, 0, 0, 1, 0}, Base64.DEFAULT)));
        assertNull(new TokenReader().a((String) null));
    }

    @Test
    public void toasterReusesOneToastAndHoldsPreferences() {
        Toaster.init(app());
        Toaster.setContext(app());
        Toaster.showToast("first");
        Toast toast = ShadowToast.getLatestToast();
        Toaster.showToast("second");
        // The second message reuses the first Toast object and only replaces its text.
        assertSame(toast, ShadowToast.getLatestToast());
        assertEquals("second", ShadowToast.getTextOfLatestToast());
        // getPreferences writes to the default shared preferences file, the one PreferenceManager
        // opens.
        Toaster.getPreferences().edit().putInt("k", 3).commit();
        assertEquals(3, android.preference.PreferenceManager.getDefaultSharedPreferences(app()).getInt("k", 0));
    }
}
