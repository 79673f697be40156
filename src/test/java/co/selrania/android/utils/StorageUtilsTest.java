/*
 * Serves fixed bytes from an in-process HttpServer on a free loopback port and checks
 * StorageUtils.download against it. A served path is expected to write exactly those bytes, even
 * into a subfolder that does not exist yet, while a 404 path or a closed port returns false and
 * leaves no file. TemporaryFolder gives each test a directory that is removed afterwards, and the
 * server is started before and stopped after every test.
 */
package co.selrania.android.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

/** Downloads go to the target file; a failed one leaves no file behind. */
@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    private static final byte[] IMAGE = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port, read back into base; a backlog of 0 leaves the queue length to
        // the system.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/splash.png", exchange -> {
            // The fixed content length tells the client exactly how many bytes make up the body.
            exchange.sendResponseHeaders(200, IMAGE.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(IMAGE);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void downloadWritesTheServedBytesToTheFile() throws Exception {
        File target = new File(folder.getRoot(), "cache/splash.png");
        assertTrue(StorageUtils.download(base + "/splash.png", target));
        assertArrayEquals(IMAGE, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void failedDownloadReturnsFalseAndWritesNothing() throws Exception {
        // Only /splash.png has a handler, so this path gets the server's 404.
        File missing = new File(folder.getRoot(), "missing.png");
        assertFalse(StorageUtils.download(base + "/missing.png", missing));
        assertFalse(missing.exists());

        int closedPort;
        // Closing the socket frees a port that nothing listens on, so the connection is refused
        // rather than left to time out.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        File unreachable = new File(folder.getRoot(), "unreachable.png");
        assertFalse(StorageUtils.download("http://127.0.0.1:" + closedPort + "/splash.png", unreachable));
        assertFalse(unreachable.exists());
    }
}
