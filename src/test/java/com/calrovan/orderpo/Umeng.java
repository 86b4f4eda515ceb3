/*
 * Builds a settings file for one test: the example file's lines, then the given lines, written to
 * a new temporary file whose path goes into the umeng.settings property. TestOrderproApplication
 * clears that property after each test.
 */
package com.calrovan.orderpo;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * What Umeng serves the app in a test: the README's example settings file
 * (stubs/umeng/settings.properties) with the test's own lines after it, named by the umeng.settings
 * property until the test ends.
 */
public final class Umeng {
	private Umeng() {
	}

	public static void serve(String... lines) {
		try {
			List<String> settings = new ArrayList<>(
					Files.readAllLines(Path.of("stubs/umeng/settings.properties"), StandardCharsets.UTF_8));
			// The test's lines come after the example's, so a key such as isforceupdate=1 appears
			// later than any example value for it.
			settings.addAll(Arrays.asList(lines));
			// Each call makes a new file, so serving twice in one test points the property at the
			// second file.
			Path file = Files.createTempFile("umeng", ".properties");
			Files.write(file, settings, StandardCharsets.UTF_8);
			System.setProperty("umeng.settings", file.toString());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
