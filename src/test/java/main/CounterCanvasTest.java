/*
 * Drives the counter canvas through the emulated phone and checks its count, saved numbers, stop
 * alert, painting and commands. Before each test, openCounter restarts the MIDlet on empty record
 * stores and selects the first main-list entry, so the count starts at zero and the stop number at
 * its default.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.app.launcher.Launcher;

public class CounterCanvasTest {

	private Canvas counter;

	@Before
	public void openCounter() throws Exception {
		Phone.startTasbih();
		Phone.select(0);
		counter = (Canvas) Phone.current();
	}

	/**
	 * Reads the canvas's private count field by reflection, so this depends on that field keeping
	 * its name and int type.
	 */
	private int count() throws Exception {
		return (Integer) Phone.field(counter, "count");
	}

	private void press(int keyCode, int times) {
		for (int i = 0; i < times; i++) {
			Phone.key(keyCode);
		}
	}

	@Test
	public void keysCountUpAndDownNeverBelowZeroResetAndGoBack() throws Exception {
		// Game-action keys are looked up through getKeyCode because their codes depend on the
		// device, while digit keys have fixed codes; each of these four adds one, giving 4.
		int[] up = {counter.getKeyCode(Canvas.UP), counter.getKeyCode(Canvas.RIGHT), Canvas.KEY_NUM2, Canvas.KEY_NUM6};
		for (int key : up) {
			Phone.key(key);
		}
		assertEquals(4, count());
		// Each down key takes one off, so 4 becomes 1.
		int[] down = {counter.getKeyCode(Canvas.DOWN), counter.getKeyCode(Canvas.LEFT), Canvas.KEY_NUM8};
		for (int key : down) {
			Phone.key(key);
		}
		assertEquals(1, count());
		// From 1 the first press reaches 0 and the second leaves it there, so the count never goes
		// negative.
		press(Canvas.KEY_NUM8, 2);
		assertEquals(0, count());

		// Counting up to 2 before each reset key makes the drop back to 0 observable.
		for (int reset : new int[]{Canvas.KEY_NUM0, Canvas.KEY_STAR}) {
			press(Canvas.KEY_NUM2, 2);
			Phone.key(reset);
			assertEquals(0, count());
		}
		Phone.key(Canvas.KEY_POUND);
		assertTrue(Phone.current() instanceof List);
	}

	@Test
	public void fireAndFiveSaveTheCount() throws Exception {
		press(Canvas.KEY_NUM2, 3);
		// FIRE writes the count, 3, as record 1 of currentNumber; key 5 saves again after one more
		// press, so the record becomes 4.
		Phone.key(counter.getKeyCode(Canvas.FIRE));
		assertEquals(Integer.valueOf(3), Phone.storedNumber("currentNumber"));
		Phone.key(Canvas.KEY_NUM2);
		Phone.key(Canvas.KEY_NUM5);
		assertEquals(Integer.valueOf(4), Phone.storedNumber("currentNumber"));
	}

	@Test
	public void reachingTheDefaultTargetWarnsVibratesAndStartsAgain() throws Exception {
		// With the default stop number of 33, 32 presses stay on the counter and the 33rd raises
		// the alert.
		press(Canvas.KEY_NUM2, 32);
		assertEquals(counter, Phone.current());
		Phone.key(Canvas.KEY_NUM2);
		Alert alert = (Alert) Phone.current();
		assertEquals("Stop number reached", alert.getTitle());
		assertEquals(AlertType.WARNING, alert.getType());
		// The device records each vibrate call, and startup cleared the list, so exactly one
		// vibration of 1000 is expected.
		assertEquals(Arrays.asList(1000), Phone.VibrationRecordingDevice.vibrations);
		assertEquals(0, count());
		Phone.command("OK");
		assertEquals(counter, Phone.current());
	}

	@Test
	public void paintsFullScreenDigitsInAFrame() throws Exception {
		assertTrue(Phone.display().isFullScreenMode());
		// paintScreen fills black before painting, so the grey at row 1, column 1 comes from the
		// canvas itself.
		int[] pixels = Phone.paintScreen();
		int width = counter.getWidth();
		int top = counter.getHeight() / 2 - 10;
		assertEquals(0xD3D3D3, pixels[width + 1]);
		// the frame's left edge, then the thousands digit (a blank white placeholder) inside it
		assertEquals(0x000000, pixels[top * width + width / 2 - 60]);
		assertEquals(0xFFFFFF, pixels[top * width + width / 2 - 50]);

		// past 9999, under a higher stop number, the frame is still painted
		Phone.key(Canvas.KEY_POUND);
		Phone.select(1);
		((TextField) ((Form) Phone.current()).get(0)).setString("20000");
		Phone.command("Save");
		Phone.command("OK");
		Phone.select(0);
		// Raising the stop number to 20000 lets 10000 presses run without the alert, giving a
		// five-digit count.
		press(Canvas.KEY_NUM2, 10000);
		assertEquals(0x000000, Phone.paintScreen()[top * width + width / 2 - 60]);
	}

	@Test
	public void commandsSaveResetLoadBackAndExit() throws Exception {
		press(Canvas.KEY_NUM2, 3);
		Phone.command("Save");
		assertEquals(Integer.valueOf(3), Phone.storedNumber("currentNumber"));
		Phone.command("Reset");
		assertEquals(0, count());
		Phone.command("Load");
		assertEquals(3, count());
		Phone.command("Back");
		assertTrue(Phone.current() instanceof List);

		Phone.select(0);
		Phone.command("Exit");
		// After Exit the emulator falls back to its launcher MIDlet.
		assertTrue(Phone.midlet() instanceof Launcher);
	}
}
