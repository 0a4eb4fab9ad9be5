/*
 * Checks the MIDlet's message lookup: a known key gives its English text, an unknown one three
 * question marks.
 */
package main;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class LocalizerTest {

	@Before
	public void start() throws Exception {
		Phone.startTasbih();
	}

	@Test
	public void keyGivesItsTextAndUnknownKeyGivesQuestionMarks() throws Exception {
		assertEquals("Stop number reached", Phone.message("STOPMESSAGE"));
		assertEquals("???", Phone.message("NO_SUCH_KEY"));
	}
}
