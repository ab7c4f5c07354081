/*
 * Checks M's settings, download and split helpers, each after launch so that start gives the
 * context and files directory, with the loopback server answering every request.
 */
package com.pribezo.game.soccerjumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Test;

/** J15: the file and network helpers in M, against the loopback server. */
public class MTest extends GameTest {
	@Test
	public void settingsRoundTripAndAMissingFileReadsZero() {
		assertEquals("0", M.ReadSettings(start, "missing.dat"));
		M.WriteSettings(start, "t.dat", "long text");
		// Writing a shorter text after a longer one must replace the file: an overlay would read
		// back 987g text.
		M.WriteSettings(start, "t.dat", "987");
		assertEquals("987", M.ReadSettings(start, "t.dat"));
	}

	@Test
	public void downloadSavesTheBodyOrAnswersFalse() throws Exception {
		assertTrue(M.DownloadFromUrl(base + "/body"));
		assertEquals("hello", new String(Files.readAllBytes(new File(start.getFilesDir(), M.localfile).toPath())));
		int port;
		// Port 0 takes a free port; closing the socket leaves nothing listening there, so the
		// connection fails and the download must answer false.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		assertFalse(M.DownloadFromUrl("http://127.0.0.1:" + port + "/body"));
	}

	@Test
	public void downloadImageAnswersTheImageOrNull() {
		// 320 is the width of the PNG the server builds; /body is text, not an image, and
		// /none.png answers 404.
		assertEquals(320, M.DownloadImgFromUrl(base + "/banner.png").getWidth());
		assertNull(M.DownloadImgFromUrl(base + "/body"));
		assertNull(M.DownloadImgFromUrl(base + "/none.png"));
	}

	@Test
	public void splitFindsTheFirstCharOrTheLength() {
		// The first comma of ab,c,d is at index 2; abc has none, so its length comes back.
		assertEquals(2, M.split("ab,c,d", ','));
		assertEquals(3, M.split("abc", ','));
	}
}
