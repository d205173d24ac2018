/*
 * Makes every SDK request in a test reach a fresh SdkServer. It edits the application's package
 * info through Robolectric's package manager shadow, so the app's CH_SERVER_URL meta-data carries
 * the server's base URL. before() must run first: server stays null until then. savedAccount seeds
 * the server, AccountStore and SdkSession together. waitFor pumps the main looper because the SDK
 * delivers replies there.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.weldeno.moduel.login.AccountInfo;
import com.weldeno.storage.AccountStore;
import com.weldeno.storage.SdkSession;
import com.weldeno.xml.CryptoUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import standin.SdkServer;

/**
 * Starts the stand-in SDK server for one test and points the CH_SERVER_URL meta-data at it:
 * {@code @Rule public ServerRule server = new ServerRule();} then {@code server.server} is the SdkServer.
 * SdkSession is reset after each test.
 */
public class ServerRule extends ExternalResource {
    /**
     * Null until before() runs, and a new server for each test.
     */
    public SdkServer server;

    @Override
    protected void before() throws Throwable {
        server = SdkServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // This is the package info that Robolectric hands to the app, so the meta-data written
        // here is seen by code that reads it later in the test.
        android.content.pm.ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // metaData is null when the manifest declares none, and putString needs a Bundle.
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString("CH_SERVER_URL", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        SdkSession.reset();
    }

    /** An account on the server and saved on the device, as a previous login leaves it. */
    public AccountInfo savedAccount(Context context, String name, String password) {
        // The server keeps the encrypted password, and the device record copies that same value,
        // so the two agree as they would after a login.
        SdkServer.Account a = server.createAccount(name, CryptoUtils.encrypt(password));
        AccountInfo info = new AccountInfo();
        info.username = name;
        info.password = a.password;
        // A token issued by the server, so later calls made with this saved account are accepted.
        info.token = server.newToken(a);
        AccountStore.saveAccount(context, info);
        // Reloads the session's account list from the store, as a completed login would leave it.
        SdkSession.getInstance().setAccounts(AccountStore.getAccounts(context));
        return info;
    }

    /** Runs the main looper until the condition holds (replies arrive from worker threads); fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is 10,000 ms from the first call.
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any pumping, so a condition that already holds returns
        // at once.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Runs the tasks queued on the main looper, which is where replies from worker threads
            // are handed to callbacks.
            shadowOf(Looper.getMainLooper()).idle();
            // Yields for 5 ms so that worker threads can finish before the next check.
            Thread.sleep(5);
        }
    }
}
