package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.weldeno.storage.SdkSession;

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
    public SdkServer server;

    @Override
    protected void before() throws Throwable {
        server = SdkServer.start();
        Application app = RuntimeEnvironment.getApplication();
        android.content.pm.ApplicationInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        if (info.metaData == null) info.metaData = new Bundle();
        info.metaData.putString("CH_SERVER_URL", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        SdkSession.reset();
    }

    /** Runs the main looper until the condition holds (replies arrive from worker threads); fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
