package main;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDevice;

/**
 * Runs the MIDlet main.Tasbih in MicroEmulator with no window, as org.microemu.app.Headless does
 * (memory record stores, the emulator's own MIDlet class loader), and presses its keys and commands
 * as the phone would.
 */
final class Phone {

	/** The emulator's device, which also notes each vibration the MIDlet asks for. */
	public static final class VibrationRecordingDevice extends J2SEDevice {
		static final List<Integer> vibrations = new ArrayList<Integer>();

		public boolean vibrate(int duration) {
			vibrations.add(duration);
			return true;
		}
	}

	private static boolean emulatorStarted;

	private Phone() {
	}

	/** Starts main.Tasbih afresh, on empty record stores. */
	static void startTasbih() throws Exception {
		if (!emulatorStarted) {
			Headless.main(new String[]{"--device", VibrationRecordingDevice.class.getName(), "main.Tasbih"});
			emulatorStarted = true;
		}
		for (String name : new String[]{"stopNumber", "currentNumber"}) {
			try {
				RecordStore.deleteRecordStore(name);
			} catch (Exception noSuchStore) {
			}
		}
		VibrationRecordingDevice.vibrations.clear();
		restartTasbih();
	}

	/** Starts main.Tasbih again, keeping the record stores, as the emulator's launcher does. */
	static void restartTasbih() {
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		settle();
	}

	static MIDlet midlet() {
		return MIDletBridge.getCurrentMIDlet();
	}

	static MIDletAccess midletAccess() {
		return MIDletBridge.getMIDletAccess();
	}

	static DisplayAccess display() {
		return midletAccess().getDisplayAccess();
	}

	static Displayable current() {
		return display().getCurrent();
	}

	static void key(int keyCode) {
		display().keyPressed(keyCode);
		settle();
	}

	/** Invokes the command with this label on the current screen. */
	static void command(String label) throws Exception {
		Displayable screen = current();
		display().commandAction(findCommand(screen, label), screen);
		settle();
	}

	static void select(int index) {
		javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) current();
		list.setSelectedIndex(index, true);
		display().commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, list);
		settle();
	}

	static Command findCommand(Displayable screen, String label) throws Exception {
		Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
		getCommands.setAccessible(true);
		for (Object command : (Vector<?>) getCommands.invoke(screen)) {
			if (((Command) command).getLabel().equals(label)) {
				return (Command) command;
			}
		}
		return null;
	}

	/** Waits until the display's event thread has handled everything queued so far. */
	static void settle() {
		Display display = display().getDisplay();
		for (int round = 0; round < 3; round++) {
			final CountDownLatch done = new CountDownLatch(1);
			display.callSerially(new Runnable() {
				public void run() {
					done.countDown();
				}
			});
			try {
				done.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** Localizer.getMessage, as the MIDlet's own classes see it. */
	static String message(String key) throws Exception {
		Class<?> localizer = midlet().getClass().getClassLoader().loadClass("unnamed.Localizer");
		return (String) localizer.getMethod("getMessage", String.class).invoke(null, key);
	}

	/** Paints the current screen over black and returns its pixels as 0xRRGGBB, row by row. */
	static int[] paintScreen() {
		Displayable screen = current();
		int width = screen.getWidth();
		int height = screen.getHeight();
		Image image = Image.createImage(width, height);
		Graphics graphics = image.getGraphics();
		graphics.setColor(0);
		graphics.fillRect(0, 0, width, height);
		display().paint(graphics);
		int[] pixels = new int[width * height];
		image.getRGB(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] &= 0xFFFFFF;
		}
		return pixels;
	}

	/** The int kept as record 1 of the store. */
	static Integer storedNumber(String name) throws Exception {
		RecordStore store = RecordStore.openRecordStore(name, false);
		try {
			return new DataInputStream(new ByteArrayInputStream(store.getRecord(1))).readInt();
		} finally {
			store.closeRecordStore();
		}
	}
}
