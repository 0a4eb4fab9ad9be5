package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * White full-screen canvas that ignores every key and pointer event.
 */
public final class BlankCanvas extends Canvas implements CommandListener {

	/**
	 * Creates a new instance of BlankCanvas
	 */
	public BlankCanvas() {
		setFullScreenMode(true);
		try {
			setCommandListener(this);
			// This class's commandAction does nothing, so commands on this canvas act only through
			// a listener set by its owner.
			addCommand(new Command("Exit", Command.EXIT, 1));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void paint(Graphics graphics) {


		graphics.setColor(0xFF, 0xFF, 0xFF);
		graphics.fillRect(0, 0, getWidth(), getHeight());
	}

	protected final void keyPressed(int keyCode) {
	}

	protected final void keyReleased(int keyCode) {
	}

	protected final void keyRepeated(int keyCode) {
	}

	/**
	 * Called when the pointer is dragged.
	 * @param x - the x coordinate of the dragging
	 * @param y - the y coordinate of the dragging
	 */
	protected final void pointerDragged(final int x, final int y) {
	}

	protected final void pointerPressed(int x, int y) {
	}

	/**
	 * Called when the pointer is released.
	 * @param x - the x coordinate of the release point
	 * @param y - the y coordinate of the release point
	 */
	protected final void pointerReleased(final int x, final int y) {
	}

	/**
	 * Called by a system to indicated that a command has been invoked on a particular displayable.
	 * @param command the Command that was invoked
	 * @param displayable the Displayable where the command was invoked
	 */
	public final void commandAction(final Command command, final Displayable displayable) {
	}
}
