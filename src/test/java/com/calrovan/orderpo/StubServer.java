/*
 * Controls the stub server over plain HTTP. start launches it as a child Java process and polls
 * __ping until it answers; reset, forgetSessions and lastSmsCode call its other double-underscore
 * paths through require, which throws when nothing answers.
 */
package com.calrovan.orderpo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Runs the app's server stand-in (stubs/server, main class stubserver.Main) for the tests and the
 * start launcher: in its own process, reached through the app's own host names, which
 * stubs/hosts maps to this machine.
 */
public final class StubServer {
	private static final String BASE = "http://api.example/";

	/** Starts the server unless one already answers, and stops it when this JVM ends. */
	public static synchronized void start() {
		// A server that already answers, from an earlier test or another run, is reused as it is.
		if (get("__ping") != null) {
			return;
		}
		try {
			// Runs the same java binary as this JVM; the classpath comes from the server.classpath
			// property, and stub.ip defaults to 127.0.0.1.
			final Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=UTF-8",
					"-Dstub.ip=" + System.getProperty("stub.ip", "127.0.0.1"), "-cp",
					System.getProperty("server.classpath"), "stubserver.Main", "stubs/server/seed.json",
					"target/server.jks", "target/server.log").redirectErrorStream(true)
					.redirectOutput(ProcessBuilder.Redirect.appendTo(new File("target/server.out"))).start();
			// The hook destroys only a process this JVM launched; a reused server keeps running.
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
			// Polls up to 150 times at 100 ms intervals, about 15 s plus request time, and stops
			// early if the process exits.
			for (int i = 0; i < 150 && server.isAlive(); i++) {
				if (get("__ping") != null) {
					return;
				}
				Thread.sleep(100);
			}
			// A process that never answered is killed before the failure is thrown.
			server.destroy();
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException("the server stand-in did not start", e);
		}
		throw new IllegalStateException("the server stand-in did not start: see target/server.out");
	}

	/** Reloads the seed: the data goes back to stubs/server/seed.json; sessions stay. */
	public static void reset() {
		require("__reset");
	}

	/** Forgets every session, so the app's next call gets Code -1 and logs in again. */
	public static void forgetSessions() {
		require("__forget");
	}

	/** The SMS code the server last "sent" to the phone, or null when it sent none. */
	public static String lastSmsCode(String phone) {
		// The phone number is URL-encoded for the query; an empty body means no code was sent.
		String code = require("__sms?tel=" + URLEncoder.encode(phone, StandardCharsets.UTF_8));
		return code.isEmpty() ? null : code;
	}

	private static String require(String path) {
		String body = get(path);
		if (body == null) {
			throw new IllegalStateException("the server stand-in does not answer " + path);
		}
		return body;
	}

	private static String get(String path) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(BASE + path).openConnection();
			// One second to connect keeps each startup ping short while nothing listens yet; reads
			// get 5 s.
			con.setConnectTimeout(1000);
			con.setReadTimeout(5000);
			try (InputStream in = con.getInputStream()) {
				// getInputStream throws for error statuses, so those and any connection failure
				// come back as null, just like a success code other than 200.
				return con.getResponseCode() == 200 ? new String(in.readAllBytes(), StandardCharsets.UTF_8) : null;
			}
		} catch (IOException e) {
			return null;
		}
	}
}
