/*
 * Checks that the stop number and a saved count persist across a MIDlet restart, which keeps the
 * record stores that startTasbih empties.
 */
package main;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;

public class NumberStoreTest {

	@Before
	public void start() throws Exception {
		Phone.startTasbih();
	}

	@Test
	public void numbersSurviveARestart() throws Exception {
		Phone.select(1);
		((TextField) ((Form) Phone.current()).get(0)).setString("12");
		Phone.command("Save");
		Phone.command("OK");
		Phone.select(0);
		// One press makes the count 1 and key 5 saves it, so Load after the restart must bring
		// back 1.
		Phone.key(Canvas.KEY_NUM2);
		Phone.key(Canvas.KEY_NUM5);
		Phone.command("Exit");

		Phone.restartTasbih();
		Phone.select(1);
		assertEquals("12", ((TextField) ((Form) Phone.current()).get(0)).getString());
		Phone.command("Back");
		Phone.select(0);
		Phone.command("Load");
		assertEquals(1, Phone.field(Phone.current(), "count"));
	}
}
