/*
 * Unit tests for small helper classes, each checked in isolation under Robolectric. They cover
 * parsing a wait time from JSON, set-once and memoized values, suppressed-throwable bookkeeping,
 * per-call config building, cursor and field mapping, loose JSON flag parsing, deferred dispatch,
 * a background flag task, lazy database opening and looper-bound message handling. Each test
 * builds its own objects and fakes, typically lambdas or anonymous subclasses that record what
 * they receive.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * Parses a JSON document and returns its nextRequestWaitMillis value.
     */
    private static long waitOf(String json) throws IOException {
        return WaitTimeResponse.parse(new StringReader(json)).getNextRequestWaitMillis();
    }

    @Test
    public void waitTimeFromStringOrNumberAndMissingField() throws Exception {
        // Other fields, arrays included, are skipped, and the value may be a number or a numeric
        // string; a missing field is an IOException, while a non-numeric string fails in the
        // number parse.
        assertEquals(42, waitOf("{\"a\":[1],\"nextRequestWaitMillis\":\"42\"}"));
        assertEquals(7, waitOf("{\"nextRequestWaitMillis\":7}"));
        assertThrows(IOException.class, () -> waitOf("{\"a\":1}"));
        assertThrows(NumberFormatException.class, () -> waitOf("{\"nextRequestWaitMillis\":\"7s\"}"));
    }

    @Test
    public void futureIsSetOnceAndTimesOutUnset() throws Exception {
        ValueFuture<String> f = new ValueFuture<>();
        // An unset future times out; the first set fixes the value, and a second set throws
        // without replacing it.
        assertThrows(TimeoutException.class, () -> f.get(1, TimeUnit.MILLISECONDS));
        f.set("v");
        assertEquals("v", f.get());
        assertThrows(IllegalStateException.class, () -> f.set("w"));
        assertEquals("v", f.get());
    }

    @Test
    public void memoizingSupplierCallsDelegateOnce() {
        int[] calls = {0};
        ValueProvider<String> delegate = new ValueProvider<String>() {
            public String get() {
                calls[0]++;
                return null;
            }

            public String toString() {
                return "delegate";
            }
        };
        // toString names the delegate until the first get; after get returns null it shows a
        // placeholder, and that null is cached so the delegate runs once.
        MemoizingSupplier<String> s = new MemoizingSupplier<>(delegate);
        assertEquals("Suppliers.memoize(delegate)", s.toString());
        assertNull(s.get());
        assertNull(s.get());
        assertEquals(1, calls[0]);
        assertEquals("Suppliers.memoize(<supplier that returned null>)", s.toString());
    }

    @Test
    public void suppressionRefusesSelfAndNull() {
        Throwable t = new Throwable();
        ThrowableSuppressor s = new ThrowableSuppressor();
        // Passing the same object twice is refused with IllegalArgumentException, even when both
        // are null; a null suppressed throwable alone is a NullPointerException.
        s.addSuppressed(t, new Throwable());
        assertThrows(IllegalArgumentException.class, () -> s.addSuppressed(t, t));
        assertThrows(IllegalArgumentException.class, () -> s.addSuppressed(null, null));
        assertThrows(NullPointerException.class, () -> s.addSuppressed(t, null));

        ThrowableSet set = new ThrowableSet();
        // With false the lookup never creates a list; true creates one, and later lookups return
        // that same list. Lists are kept per throwable instance.
        assertNull(set.suppressedFor(t, false));
        List<Throwable> list = set.suppressedFor(t, true);
        assertSame(list, set.suppressedFor(t, false));
        assertNull(set.suppressedFor(new Throwable(), false));
    }

    @Test
    public void factoryBuildsFreshConfigPerCall() {
        int[] calls = {0};
        JobSchedulerConfigFactory factory = JobSchedulerConfigFactory.create(() -> {
            calls[0]++;
            return (SchedulingContext) () -> 0;
        });
        // Each get calls the supplied context factory again and builds a new SchedulerConfig.
        SchedulerConfig first = factory.get();
        assertNotNull(first);
        assertNotSame(first, factory.get());
        assertEquals(2, calls[0]);
    }

    @Test
    public void cursorMapperReadsRowsAndRefusesNonCursor() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"id", "name"});
        cursor.addRow(new Object[] {1, "a"});
        cursor.addRow(new Object[] {2, null});
        // Each row becomes a String array in column order, with numbers in their text form and SQL
        // nulls kept as null; a non-Cursor argument fails on the cast.
        List<?> rows = (List<?>) CursorMapper.getInstance().apply(cursor);
        assertArrayEquals(new String[] {"1", "a"}, (String[]) rows.get(0));
        assertArrayEquals(new String[] {"2", null}, (String[]) rows.get(1));
        cursor.close();
        assertThrows(ClassCastException.class, () -> CursorMapper.getInstance().apply("rows"));
    }

    @Test
    public void encoderAddsPresentFields() throws Exception {
        List<String> added = new ArrayList<>();
        EncoderContext context = (name, value) -> added.add(name + "=" + value);
        // The subtype field is added before the type, and a null subtype is not added at all.
        new NetworkInfoEncoder().encode(new ConnectionInfo(ConnectionInfo.NetworkType.MOBILE,
                ConnectionInfo.MobileSubtype.LTE), context);
        new NetworkInfoEncoder().encode(new ConnectionInfo(ConnectionInfo.NetworkType.WIFI, null), context);
        assertEquals(Arrays.asList("mobileSubtype=LTE", "networkType=MOBILE", "networkType=WIFI"), added);
    }

    private static List<Object> flags(String json) throws Exception {
        ChannelConfig c = new ChannelConfig(new JSONObject(json));
        return Arrays.asList(c.hidden, c.muted, c.hasFakeView, c.channel, c.count);
    }

    @Test
    public void channelConfigFlagsAndDefaults() throws Exception {
        // With no keys, muted is true and the rest take their zero values; fakeview is set by a
        // positive number such as 5 but not by -2.
        assertEquals(Arrays.asList(false, true, false, "", 0), flags("{}"));
        assertEquals(Arrays.asList(true, false, true, "ch", 3),
                flags("{hide:'false',mute:'no',fakeview:5,channel:'ch',count:3}"));
        assertEquals(Arrays.asList(true, false, false, "", 0), flags("{hide:1,mute:0,fakeview:-2}"));
        assertEquals(Arrays.asList(false, true, false, "", 0), flags("{hide:true,mute:false}"));
    }

    @Test
    public void forwardingRunnableHandsOnWhenRun() {
        Object[] got = new Object[3];
        // Records the three arguments so the test can see when handle is called and with what.
        RequestHandler owner = new RequestHandler() {
            void handle(PendingRequest r, RequestSession s, RequestOptions o) {
                got[0] = r;
                got[1] = s;
                got[2] = o;
            }
        };
        PendingRequest r = new PendingRequest() {};
        RequestSession s = new RequestSession() {};
        RequestOptions o = new RequestOptions() {};
        // create only captures the arguments; handle runs when the runnable is run.
        Runnable task = ForwardingRunnable.create(owner, r, s, o);
        assertNull(got[0]);
        task.run();
        assertArrayEquals(new Object[] {r, s, o}, got);
    }

    @Test
    public void dataCollectionTaskSetsFlag() throws Exception {
        List<Boolean> set = new ArrayList<>();
        // By the time execute returns, the service callback has received the constructor's boolean
        // exactly once.
        new DataCollectionTask(new RemoteService(set::add), false).execute();
        assertEquals(Arrays.asList(false), set);
    }

    @Test
    public void databaseSupplierOpensOnGet() {
        Context context = RuntimeEnvironment.getApplication();
        // Opening is deferred: the database file does not exist until get opens it through the
        // helper.
        ValueProvider<Object> supplier = DatabaseSupplier.create(new DatabaseOpenHelper(context, "lib.db", 1));
        assertFalse(context.getDatabasePath("lib.db").exists());
        SQLiteDatabase db = (SQLiteDatabase) supplier.get();
        db.execSQL("CREATE TABLE t (v TEXT)");
        db.execSQL("INSERT INTO t VALUES (?)", new Object[] {"x"});
        assertTrue(context.getDatabasePath("lib.db").exists());
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "t"));
        db.close();
    }

    @Test
    public void looperHandlerDispatchesOnItsLooper() {
        List<Integer> handled = new ArrayList<>();
        // sendEmptyMessage only queues the message; the callback sees what 5 once the main looper
        // is idled.
        new LooperHandler(Looper.getMainLooper(), msg -> handled.add(msg.what)).sendEmptyMessage(5);
        assertTrue(handled.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(5), handled);
    }
}
