/*
 * Full-screen counter screen: key presses raise, lower, save or clear count, and paint hands the
 * value to DigitRenderer for drawing. count is written to the "currentNumber" NumberStore only
 * when the user saves, and is read back with the load command. stopTarget is static and shared
 * with the Tasbih MIDlet, which writes it when a new target is saved. When a key press leaves
 * count equal to it, an alert is shown, the phone vibrates and count restarts at 0. midlet must be
 * set before any key or command that changes the screen is used.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import main.Tasbih;

public final class CounterCanvas extends Canvas implements CommandListener {

	/**
	 * The down keys never take this below 0, and it has no upper bound, though only its last four
	 * digits are drawn.
	 */
	private int count;
	public static int stopTarget;
	private Command loadCommand;
	private Command resetCommand;
	private Command saveCommand;
	private Command exitCommand;
	private Command backCommand;
	public Tasbih midlet;
	private Alert alert;
	private NumberStore currentStore;
	private NumberStore stopStore;
	private DigitRenderer digitRenderer;

	public CounterCanvas() {
		try {
			setCommandListener(this);
			setFullScreenMode(true);

			currentStore = new NumberStore("currentNumber");
			stopStore = new NumberStore("stopNumber");
			// Reads the saved target, or 33 when none is stored, so a target is in place before
			// the first key press.
			stopTarget = stopStore.loadNumber();

			loadCommand = new Command(Localizer.getMessage("LOADCOMMAND1"), Command.ITEM, 0);
			saveCommand = new Command(Localizer.getMessage("SAVECOMMAND1"), Command.ITEM, 0);
			exitCommand = new Command(Localizer.getMessage("EXITCOMMAND1"), Command.EXIT, 1);
			backCommand = new Command(Localizer.getMessage("BACKCOMMAND2"), Command.BACK, 0);
			resetCommand = new Command(Localizer.getMessage("RESETCOMMAND"), Command.BACK, 0);

			addCommand(exitCommand);
			addCommand(resetCommand);
			addCommand(backCommand);
			addCommand(saveCommand);
			addCommand(loadCommand);

			// Size is read after full-screen mode is requested, so the renderer lays out for the
			// whole screen.
			final int width = getWidth();
			final int height = getHeight();
			System.out.println("Width=" + width + " Height=" + height);

			digitRenderer = new DigitRenderer(width, height);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public final void paint(Graphics graphics) {

		Font f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		graphics.setFont(f);
		graphics.setColor(0x00, 0x00, 0x00); //siyah arka plan
		graphics.fillRect(0, 0, getWidth(), getHeight());
		graphics.setColor(0xFF, 0xFF, 0xFF); //beyaz yazı
		try {
			digitRenderer.drawCount(graphics, count);

		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}

	protected final void keyPressed(int keyCode) {
		int pressAction = getGameAction(keyCode);
		System.out.println(keyCode + "pressAction" + pressAction);
		// Game actions are checked before the key codes.
		if (pressAction == RIGHT || pressAction == UP || keyCode == KEY_NUM6 || keyCode == KEY_NUM2) {
			// yukari, sag, '6' veya '2'
			count++;
		} else if (pressAction == LEFT || pressAction == DOWN || keyCode == KEY_NUM8) {
			// sol, asagi veya '8'
			if (count > 0) {
				count--;
			}
		} else if (pressAction == FIRE || keyCode == KEY_NUM5) {
			// ates veya '5'
			currentStore.saveNumber(count);
		} else if (keyCode == KEY_NUM0 || keyCode == KEY_STAR) {
			// '0' veya '*'
			count = 0;
		} else if (keyCode == KEY_POUND) {
			// '#' degeri
			Display.getDisplay(midlet).setCurrent(midlet.getUygulamalar());
		}

		// Checked after every key, including '0' and '*', so a target of 0 is met whenever a key
		// leaves count at 0. Commands do not run this check.
		if (stopTarget == count) {
			alert = new Alert(Localizer.getMessage("STOPMESSAGE"));
			alert.setType(AlertType.WARNING);
			alert.setTimeout(Alert.FOREVER);
			Display.getDisplay(midlet).vibrate(1000);
			Display.getDisplay(midlet).setCurrent(alert, midlet.getCounterCanvas());
			// count restarts at once; the alert only reports the hit.
			count = 0;
			setFullScreenMode(true);
		}

		repaint();
	}

	public final void commandAction(Command command, Displayable displayable) {
		if (command == saveCommand) {
			currentStore.saveNumber(count);
		} else if (command == resetCommand) {
			count = 0;
		} else if (command == loadCommand) {
			// Replaces count with the saved value, or 0 when nothing has been saved yet.
			count = currentStore.loadNumber();
			System.out.print(count);
		} else if (command == exitCommand) {
			midlet.exitMIDlet();
		} else if (command == backCommand) {
			Display.getDisplay(midlet).setCurrent(midlet.getUygulamalar());
		}

		repaint();

	}
}
