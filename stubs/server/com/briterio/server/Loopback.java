// Help of the stand-in servers (stubs/server): binds an HTTP server on 127.0.0.1. The stand-ins the app finds at a
// fixed port (its resources and manifest meta-data) share it with another test run on this machine, whose test may
// hold the port for a while: the bind waits for it.
package com.briterio.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class Loopback {

	private Loopback() {
	}

	/** An HTTP server on 127.0.0.1 at the port (0: any free port), not started yet. */
	public static HttpServer bind(int port) throws IOException {
		for (long end = System.currentTimeMillis() + 120000; ; ) {
			try {
				return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			} catch (BindException e) {
				if (System.currentTimeMillis() > end) throw e;
				try { Thread.sleep(200); } catch (InterruptedException interrupted) { throw e; }
			}
		}
	}
}
