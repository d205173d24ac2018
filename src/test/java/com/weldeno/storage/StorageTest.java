/*
 * Drives AccountStore, LegacyDbReader and PrefsStore through a Robolectric Application and checks
 * both what they answer and what they leave behind on disk and in preferences. The account test
 * relies on listing order following save time. The migration test builds an old-format SQLite file
 * on external storage and runs the reader twice. The records test writes "ch_records" entries
 * directly and lets collectValidUsers judge them against an explicit now. tearDown resets the
 * SdkSession singleton because the records test sets its account list.
 */
package com.weldeno.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.weldeno.moduel.login.AccountInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Local storage: the account database, the legacy migration and the valid-user records. */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The records test sets accounts on the shared SdkSession, and without this reset they
        // would leak into the next test.
        SdkSession.reset();
    }

    /**
     * Fills only the three fields that the stores and assertions use.
     */
    private static AccountInfo account(String name, String password, String token) {
        AccountInfo a = new AccountInfo();
        a.username = name;
        a.password = password;
        a.token = token;
        return a;
    }

    /**
     * Keeps the order that getAccounts returns, so assertions on this list also check the sort
     * order.
     */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (AccountInfo a : AccountStore.getAccounts(app)) names.add(a.username);
        return names;
    }

    @Test
    public void accountsAreSavedUpdatedListedNewestFirstAndRemoved() throws Exception {
        AccountStore.saveAccount(app, account("alice", "p1", "t1"));
        // The 5 ms gap gives the two saves distinct times, so newest-first ordering cannot tie.
        Thread.sleep(5);
        AccountStore.saveAccount(app, account("bob", "p2", "t2"));
        // bob was saved last, so bob is listed first.
        assertEquals(Arrays.asList("bob", "alice"), names());
        // Saving writes no copy to this external-storage path.
        assertFalse(new File(Environment.getExternalStorageDirectory(), ".com.weldeno.db/us_db.dat").exists());

        Thread.sleep(5);
        // Updating alice with token t3 moves her back in front (alice, bob), so an update also
        // renews the time used for ordering.
        AccountStore.updateAccount(app, account("alice", "p1", "t3"));
        assertEquals(Arrays.asList("alice", "bob"), names());
        assertEquals("t3", AccountStore.getAccount(app, "alice").token);

        // After removal getAccount answers null for the name, and only bob is listed.
        AccountStore.removeAccount(app, "alice");
        assertNull(AccountStore.getAccount(app, "alice"));
        assertEquals(Arrays.asList("bob"), names());
    }

    @Test
    public void legacyAccountsAreMigratedOnce() {
        File legacy = new File(Environment.getExternalStorageDirectory(), "database/acme_Liter_data.db");
        // The external storage directory starts empty, so the parent folder must exist before
        // SQLite can create the file.
        legacy.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(legacy, null);
        db.execSQL("CREATE TABLE user_info (name TEXT, pwd TEXT, logindate INTEGER)");
        // Three old rows, one with an empty name. The empty-named row is skipped, which is why
        // exactly two accounts arrive.
        db.execSQL("INSERT INTO user_info VALUES ('old1', 'x1', 1), ('', 'x2', 2), ('old2', 'x3', 3)");

        // The first run copies the rows and answers true.
        assertTrue(new LegacyDbReader(app).migrateLegacyAccounts());
        assertEquals(2, AccountStore.getAccounts(app).size());
        assertEquals("x3", AccountStore.getAccount(app, "old2").password);

        // A row added after migration is never copied: the second reader answers false and old3
        // stays unknown, so migration happens once however the old table changes. Closing db first
        // releases the file before the second reader opens it.
        db.execSQL("INSERT INTO user_info VALUES ('old3', 'x4', 4)");
        db.close();
        assertFalse(new LegacyDbReader(app).migrateLegacyAccounts());
        assertNull(AccountStore.getAccount(app, "old3"));
    }

    @Test
    public void validUserRecordsDropExpiredAndUnknownAndKeepRegistrationsOnlyForTheirDay() {
        // day is 86,400,000 ms, and the L suffix keeps the arithmetic in long.
        long now = System.currentTimeMillis(), day = 24 * 3600 * 1000L;
        SharedPreferences records = app.getSharedPreferences("ch_records", Context.MODE_PRIVATE);
        // Keys are "<id>_<account>" and values "<expiry>_<type>_<time>". u1 (type 1) and u2 (type
        // 2, stamped today) stay valid. u3 is type 2 but stamped two days ago. u4 expired 1 ms
        // before now. u5 belongs to an account the session does not know.
        records.edit()
                .putString("u1_alice", (now + day) + "_1_" + now)
                .putString("u2_alice", (now + day) + "_2_" + now)
                .putString("u3_alice", (now + day) + "_2_" + (now - 2 * day))
                .putString("u4_alice", (now - 1) + "_1_" + now)
                .putString("u5_ghost", (now + day) + "_1_" + now)
                .commit();
        // Only alice is a known account, which is what makes u5's owner unknown.
        SdkSession.getInstance().setAccounts(Arrays.asList(account("alice", "p", "t")));

        // now is passed in rather than read inside, so the expiry comparisons are exact and
        // repeatable.
        Map<String, List<String>> users = PrefsStore.collectValidUsers(app, now);
        List<String> alice = users.get("alice");
        // The order within the list is not asserted, so it is sorted before comparing.
        alice.sort(null);
        assertEquals(Arrays.asList("u1", "u2"), alice);
        assertEquals(1, users.size());
        Map<String, ?> left = records.getAll();
        // u3 is not returned yet is kept in the records, while the expired u4 and the unknown u5
        // are deleted.
        assertTrue(left.containsKey("u3_alice"));
        assertFalse(left.containsKey("u4_alice"));
        assertFalse(left.containsKey("u5_ghost"));

        // With no known accounts, collectValidUsers answers null and clears every record.
        SdkSession.getInstance().setAccounts(null);
        assertNull(PrefsStore.collectValidUsers(app, now));
        assertTrue(records.getAll().isEmpty());
    }
}
