/*
 * Checks the main list and the screens reached from it: the stop-number form, torch, help, exit
 * and pause-resume. Each test restarts the MIDlet on empty record stores, so the stop number
 * starts at its default of 33.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.app.launcher.Launcher;

public class TasbihTest {

	@Before
	public void start() throws Exception {
		Phone.startTasbih();
	}

	@Test
	public void opensOnMainListWithFourEntriesAndExit() throws Exception {
		List list = (List) Phone.current();
		assertEquals("Tasbih", list.getTitle());
		String[] entries = {"Counter", "Stop number", "Torch", "Help"};
		assertEquals(entries.length, list.size());
		for (int i = 0; i < entries.length; i++) {
			assertEquals(entries[i], list.getString(i));
			assertNotNull(list.getImage(i));
		}
		// The command type is checked as well as the label.
		assertEquals(Command.EXIT, Phone.findCommand(list, "Exit").getCommandType());
	}

	@Test
	public void stopNumberFormSavesTheTargetTheCounterStopsAt() throws Exception {
		Phone.select(1);
		Form form = (Form) Phone.current();
		assertEquals("Stop number", form.getTitle());
		TextField field = (TextField) form.get(0);
		assertEquals("33", field.getString());

		// Saving 7 before 5 shows that a later save replaces record 1 rather than adding to it.
		field.setString("7");
		Phone.command("Save");
		Phone.command("OK");
		Phone.select(1);
		// Writing to the field fetched earlier works only because selecting the entry again shows
		// the same form instance, which the later form assertion also requires.
		field.setString("5");
		Phone.command("Save");
		Alert saved = (Alert) Phone.current();
		assertEquals("Kayit yapildi", saved.getTitle());
		assertEquals(Integer.valueOf(5), Phone.storedNumber("stopNumber"));
		Phone.command("OK");
		assertTrue(Phone.current() instanceof List);

		Phone.select(0);
		// With the stop number now 5, the fifth press brings up the stop alert.
		for (int i = 0; i < 5; i++) {
			Phone.key(Canvas.KEY_NUM2);
		}
		assertEquals("Stop number reached", Phone.current().getTitle());

		Phone.command("OK");
		Phone.key(Canvas.KEY_POUND);
		Phone.select(1);
		// An empty entry is not saved: the form stays current and the store still holds 5.
		field.setString("");
		Phone.command("Save");
		assertEquals(form, Phone.current());
		assertEquals(Integer.valueOf(5), Phone.storedNumber("stopNumber"));
		Phone.command("Back");
		assertTrue(Phone.current() instanceof List);
	}

	@Test
	public void torchIsWhiteAndGoesBack() throws Exception {
		Phone.select(2);
		// paintScreen starts from black, so all-white pixels mean the torch paints the whole
		// screen.
		for (int pixel : Phone.paintScreen()) {
			assertEquals(0xFFFFFF, pixel);
		}
		Phone.command("Back");
		assertTrue(Phone.current() instanceof List);
	}

	@Test
	public void helpShowsTextAndGoesBack() throws Exception {
		Phone.select(3);
		TextBox help = (TextBox) Phone.current();
		assertEquals("Help", help.getTitle());
		assertEquals(Phone.message("HELPTASBIH"), help.getString());
		Phone.command("Back");
		assertTrue(Phone.current() instanceof List);
	}

	@Test
	public void exitEndsTheMidlet() throws Exception {
		Phone.command("Exit");
		assertTrue(Phone.midlet() instanceof Launcher);
	}

	@Test
	public void resumeKeepsTheCurrentScreen() throws Exception {
		Phone.select(3);
		// Pausing and starting through MIDletAccess skips Phone's helpers, so settle is called by
		// hand before the check.
		Phone.midletAccess().pauseApp();
		Phone.midletAccess().startApp();
		Phone.settle();
		assertTrue(Phone.current() instanceof TextBox);
	}
}
