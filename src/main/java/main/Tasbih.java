package main;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import unnamed.BlankCanvas;
import unnamed.CounterCanvas;
import unnamed.Localizer;
import unnamed.NumberStore;

/**
 * Main MIDlet: a list of four entries leading to the counter, the stop-target form, a plain white
 * canvas and a help text. Every screen, command and image is built on first request by its getter
 * and then reused, so settings made inside a getter apply only once.
 */
public class Tasbih extends MIDlet implements CommandListener {
	/**
	 * Set by pauseApp so that the next startApp resumes the current screen instead of returning to
	 * the main list.
	 */
	private boolean midletPaused = false;
	/**
	 * Rebuilt as a new NumberStore("stopNumber") before each use; it keeps no state between uses.
	 */
	private NumberStore numberStore;

//<editor-fold defaultstate="collapsed" desc="Generated Fields">//GEN-BEGIN:|fields|0|
	private List Uygulamalar;
	private BlankCanvas fenerCanvas;
	private CounterCanvas counterCanvas;
	private TextBox helpTextBox;
	private Form stopNumberForm;
	private TextField numberField;
	private Alert saveAlert;
	private Command fenerBackCommand;
	private Command exitCommand;
	private Command backCommand;
	private Command saveCommand;
	private Image torchImage;
	private Image tesbih2Image;
	private Image stopImage;
	private Image helpImage;
//</editor-fold>//GEN-END:|fields|0|

	/**
	 * The Tasbih constructor.
	 */
	public Tasbih() {
	}

	//<editor-fold defaultstate="collapsed" desc="Generated Method: startMIDlet">//GEN-BEGIN:|3-startMIDlet|0|3-preAction
	/**
	 * Performs an action assigned to the Mobile Device - MIDlet Started point.
	 */
	public void startMIDlet() {//GEN-END:|3-startMIDlet|0|3-preAction
		// Called only on the first startApp, so the app always opens on the main list.
		switchDisplayable(null, getUygulamalar());//GEN-LINE:|3-startMIDlet|1|3-postAction
	}//GEN-BEGIN:|3-startMIDlet|2|
	//</editor-fold>//GEN-END:|3-startMIDlet|2|

	//<editor-fold defaultstate="collapsed" desc="Generated Method: resumeMIDlet">//GEN-BEGIN:|4-resumeMIDlet|0|4-preAction
	/**
	 * Performs an action assigned to the Mobile Device - MIDlet Resumed point.
	 */
	public void resumeMIDlet() {//GEN-END:|4-resumeMIDlet|0|4-preAction
	}//GEN-BEGIN:|4-resumeMIDlet|2|
	//</editor-fold>//GEN-END:|4-resumeMIDlet|2|

	//<editor-fold defaultstate="collapsed" desc="Generated Method: switchDisplayable">//GEN-BEGIN:|5-switchDisplayable|0|5-preSwitch
	/**
	 * Switches a current displayable in a display. The <code>display</code> instance is taken from <code>getDisplay</code> method. This method is used by all actions in the design for switching displayable.
	 * @param alert the Alert which is temporarily set to the display; if <code>null</code>, then <code>nextDisplayable</code> is set immediately
	 * @param nextDisplayable the Displayable to be set
	 */
	public void switchDisplayable(Alert alert, Displayable nextDisplayable) {//GEN-END:|5-switchDisplayable|0|5-preSwitch
		Display display = getDisplay();//GEN-BEGIN:|5-switchDisplayable|1|5-postSwitch
		// With an alert, the display shows it first and moves to nextDisplayable once the alert is
		// dismissed or times out.
		if (alert == null) {
			display.setCurrent(nextDisplayable);
		} else {
			display.setCurrent(alert, nextDisplayable);
		}
	}//GEN-END:|5-switchDisplayable|1|5-postSwitch
	//<editor-fold defaultstate="collapsed" desc="Generated Method: commandAction">//GEN-BEGIN:|7-commandAction|0|7-preCommandAction
	/**
	 * Called by a system to indicated that a command has been invoked on a particular displayable.
	 * @param command the Command that was invoked
	 * @param displayable the Displayable where the command was invoked
	 */
	public void commandAction(Command command, Displayable displayable) {//GEN-END:|7-commandAction|0|7-preCommandAction
		// Commands are routed by the screen they came from. The counter canvas is its own
		// listener, so its commands never arrive here.
		if (displayable == fenerCanvas) {//GEN-BEGIN:|7-commandAction|1|53-preAction
			if (command == fenerBackCommand) {//GEN-END:|7-commandAction|1|53-preAction
				switchDisplayable(null, getUygulamalar());//GEN-LINE:|7-commandAction|2|53-postAction
			}//GEN-BEGIN:|7-commandAction|3|91-preAction
		} else if (displayable == stopNumberForm) {
			if (command == backCommand) {//GEN-END:|7-commandAction|3|91-preAction
				switchDisplayable(null, getUygulamalar());//GEN-LINE:|7-commandAction|4|91-postAction
			} else if (command == saveCommand) {//GEN-LINE:|7-commandAction|5|98-preAction
				// getAlert stores the number only while building a new alert, so clearing it here
				// is what makes every save, not just the first, reach the record store.
				saveAlert = null;
				try {
					switchDisplayable(getAlert(), getUygulamalar());//GEN-LINE:|7-commandAction|6|98-postAction
				} catch (NumberFormatException e) {
					// An empty field, or a number too big for an int, saves nothing and keeps the form.
				}
			}//GEN-BEGIN:|7-commandAction|7|36-preAction
		} else if (displayable == helpTextBox) {
			if (command == backCommand) {//GEN-END:|7-commandAction|7|36-preAction
				switchDisplayable(null, getUygulamalar());//GEN-LINE:|7-commandAction|8|36-postAction
			}//GEN-BEGIN:|7-commandAction|9|25-preAction
		} else if (displayable == Uygulamalar) {
			// An IMPLICIT list reports a selection as List.SELECT_COMMAND.
			if (command == List.SELECT_COMMAND) {//GEN-END:|7-commandAction|9|25-preAction
				uygulamalarAction();//GEN-LINE:|7-commandAction|10|25-postAction
			} else if (command == exitCommand) {//GEN-LINE:|7-commandAction|11|26-preAction
				exitMIDlet();//GEN-LINE:|7-commandAction|12|26-postAction
			}//GEN-BEGIN:|7-commandAction|13|7-postCommandAction
		}//GEN-END:|7-commandAction|13|7-postCommandAction
	}//GEN-BEGIN:|7-commandAction|14|
	//</editor-fold>//GEN-END:|7-commandAction|14|

	//<editor-fold defaultstate="collapsed" desc="Generated Method: Uygulamalar">//GEN-BEGIN:|24-getter|0|24-preInit
	/**
	 * Returns an initiliazed instance of Uygulamalar component.
	 * @return the initialized component instance
	 */
	public List getUygulamalar() {
		if (Uygulamalar == null) {//GEN-END:|24-getter|0|24-preInit
			// Entry order decides the list index, but uygulamalarAction matches entries by their
			// text, not by index.
			Uygulamalar = new List(Localizer.getMessage("LISTITEM1"), List.IMPLICIT); //GEN-BEGIN:|24-getter|1|24-postInit
			Uygulamalar.append(Localizer.getMessage("LISTELEMENT2"), getTesbih2Image());
			Uygulamalar.append(Localizer.getMessage("RESETNUMBER"), getStopImage());
			Uygulamalar.append(Localizer.getMessage("LISTELEMENT1"), getTorchImage());
			Uygulamalar.append(Localizer.getMessage("HELPELEMENT"), getHelpImage());
			Uygulamalar.addCommand(getExitCommand());
			Uygulamalar.setCommandListener(this);
			// One flag per appended entry; the array must cover all four.
			Uygulamalar.setSelectedFlags(new boolean[]{false, false, false, false});//GEN-END:|24-getter|1|24-postInit
		}//GEN-BEGIN:|24-getter|2|
		return Uygulamalar;
	}//GEN-END:|24-getter|2|

	//<editor-fold defaultstate="collapsed" desc="Generated Method: uygulamalarAction">//GEN-BEGIN:|24-action|0|24-preAction
	/**
	 * Performs an action assigned to the selected list element in the Uygulamalar component.
	 */
	public void uygulamalarAction() {//GEN-END:|24-action|0|24-preAction
		// Matching is by localized text, so the four labels must differ. If the messages cannot be
		// loaded, every label becomes "???" and any selection opens the counter.
		String __selectedString = getUygulamalar().getString(getUygulamalar().getSelectedIndex());//GEN-BEGIN:|24-action|1|56-preAction
		if (__selectedString != null) {
			if (__selectedString.equals(Localizer.getMessage("LISTELEMENT2"))) {//GEN-END:|24-action|1|56-preAction
				// The target is re-read from the record store each time the counter opens, so a
				// value saved from the form is picked up even by an already built canvas.
				numberStore = new NumberStore("stopNumber");
				CounterCanvas.stopTarget = numberStore.loadNumber();

				switchDisplayable(null, getCounterCanvas());//GEN-LINE:|24-action|2|56-postAction
				// Reapplied on every entry, after the canvas is made current.
				counterCanvas.setFullScreenMode(true);
			} else if (__selectedString.equals(Localizer.getMessage("RESETNUMBER"))) {//GEN-LINE:|24-action|3|64-preAction
				switchDisplayable(null, getForm());//GEN-LINE:|24-action|4|64-postAction
			} else if (__selectedString.equals(Localizer.getMessage("LISTELEMENT1"))) {//GEN-LINE:|24-action|5|54-preAction
				switchDisplayable(null, getFenerCanvas());//GEN-LINE:|24-action|6|54-postAction
			} else if (__selectedString.equals(Localizer.getMessage("HELPELEMENT"))) {//GEN-LINE:|24-action|7|38-preAction
				switchDisplayable(null, getTextBox());//GEN-LINE:|24-action|8|38-postAction
			}//GEN-BEGIN:|24-action|9|24-postAction
		}//GEN-END:|24-action|9|24-postAction
	}//GEN-BEGIN:|24-action|10|
	//</editor-fold>//GEN-END:|24-action|10|

	//<editor-fold defaultstate="collapsed" desc="Generated Method: fenerCanvas">//GEN-BEGIN:|49-getter|0|49-preInit
	/**
	 * Returns an initiliazed instance of fenerCanvas component.
	 * @return the initialized component instance
	 */
	public BlankCanvas getFenerCanvas() {
		if (fenerCanvas == null) {//GEN-END:|49-getter|0|49-preInit
			fenerCanvas = new BlankCanvas();//GEN-BEGIN:|49-getter|1|49-postInit
			fenerCanvas.setTitle("fenerCanvas");
			// This command and the listener set below replace the canvas's own listener, so its
			// back key is handled in commandAction.
			fenerCanvas.addCommand(getFenerBackCommand());
			fenerCanvas.setCommandListener(this);
			fenerCanvas.setFullScreenMode(true);//GEN-END:|49-getter|1|49-postInit
		}//GEN-BEGIN:|49-getter|2|
		return fenerCanvas;
	}//GEN-END:|49-getter|2|

	//<editor-fold defaultstate="collapsed" desc="Generated Method: counterCanvas">//GEN-BEGIN:|59-getter|0|59-preInit
	/**
	 * Returns an initiliazed instance of counterCanvas component.
	 * @return the initialized component instance
	 */
	public CounterCanvas getCounterCanvas() {
		if (counterCanvas == null) {//GEN-END:|59-getter|0|59-preInit
			counterCanvas = new CounterCanvas();//GEN-BEGIN:|59-getter|1|59-postInit
			counterCanvas.setTitle("");
			// keyPressed and commandAction in the canvas call back through this field, so it must
			// be set before the canvas is shown.
			counterCanvas.midlet = this;
			// The canvas handles its own commands; none of them pass through this class.
			counterCanvas.setCommandListener(counterCanvas);//GEN-END:|59-getter|1|59-postInit
		}//GEN-BEGIN:|59-getter|2|
		return counterCanvas;
	}//GEN-END:|59-getter|2|

	//<editor-fold defaultstate="collapsed" desc="Generated Method: backCommand3">//GEN-BEGIN:|55-getter|0|55-preInit
	/**
	 * Returns an initiliazed instance of fenerBackCommand component.
	 * @return the initialized component instance
	 */
	public Command getFenerBackCommand() {
		if (fenerBackCommand == null) {//GEN-END:|55-getter|0|55-preInit
			fenerBackCommand = new Command(Localizer.getMessage("BACKCOMMAND2"), Command.BACK, 0);//GEN-LINE:|55-getter|1|55-postInit
		}//GEN-BEGIN:|55-getter|2|
		return fenerBackCommand;
	}//GEN-END:|55-getter|2|

	//<editor-fold defaultstate="collapsed" desc="Generated Method: exitCommand">//GEN-BEGIN:|28-getter|0|28-preInit
	/**
	 * Returns an initiliazed instance of exitCommand component.
	 * @return the initialized component instance
	 */
	public Command getExitCommand() {
		if (exitCommand == null) {//GEN-END:|28-getter|0|28-preInit
			exitCommand = new Command(Localizer.getMessage("EXITCOMMAND1"), Command.EXIT, 0);//GEN-LINE:|28-getter|1|28-postInit
		}//GEN-BEGIN:|28-getter|2|
		return exitCommand;
	}//GEN-END:|28-getter|2|

	//<editor-fold defaultstate="collapsed" desc="Generated Method: helpTextBox">//GEN-BEGIN:|33-getter|0|33-preInit
	/**
	 * Returns an initiliazed instance of helpTextBox component.
	 * @return the initialized component instance
	 */
	public TextBox getTextBox() {
		if (helpTextBox == null) {//GEN-END:|33-getter|0|33-preInit
			// MIDP rejects initial text longer than the maximum size, so the help message must
			// stay within 1000 characters.
			helpTextBox = new TextBox(Localizer.getMessage("HELPELEMENT"), Localizer.getMessage("HELPTASBIH"), 1000, TextField.ANY);//GEN-BEGIN:|33-getter|1|33-postInit
			helpTextBox.addCommand(getBackCommand());
			helpTextBox.setCommandListener(this);//GEN-END:|33-getter|1|33-postInit
		}//GEN-BEGIN:|33-getter|2|
		return helpTextBox;
	}//GEN-END:|33-getter|2|

	//<editor-fold defaultstate="collapsed" desc="Generated Method: backCommand">//GEN-BEGIN:|35-getter|0|35-preInit
	/**
	 * Returns an initiliazed instance of backCommand component.
	 * @return the initialized component instance
	 */
	public Command getBackCommand() {
		if (backCommand == null) {//GEN-END:|35-getter|0|35-preInit
			// Shared by the help text box and the stop-target form; commandAction tells them apart
			// by screen.
			backCommand = new Command("Back", Command.BACK, 0);//GEN-LINE:|35-getter|1|35-postInit
		}//GEN-BEGIN:|35-getter|2|
		return backCommand;
	}//GEN-END:|35-getter|2|

	//<editor-fold defaultstate="collapsed" desc="Generated Method: image2">//GEN-BEGIN:|44-getter|0|44-preInit
	/**
	 * Returns an initiliazed instance of torchImage component.
	 * @return the initialized component instance
	 */
	public Image getTorchImage() {
		if (torchImage == null) {//GEN-END:|44-getter|0|44-preInit
			try {//GEN-BEGIN:|44-getter|1|44-@java.io.IOException
				// On failure the stack trace is printed and null is returned, which List.append
				// accepts as no icon. The field stays null, so the next call tries again; the
				// other image getters behave the same.
				torchImage = Image.createImage("/res/torch.png");
			} catch (IOException e) {//GEN-END:|44-getter|1|44-@java.io.IOException
				e.printStackTrace();
			}//GEN-LINE:|44-getter|2|44-postInit
		}//GEN-BEGIN:|44-getter|3|
		return torchImage;
	}//GEN-END:|44-getter|3|

	//<editor-fold defaultstate="collapsed" desc="Generated Method: Form">//GEN-BEGIN:|87-getter|0|87-preInit
	/**
	 * Returns an initiliazed instance of Form component.
	 * @return the initialized component instance
	 */
	public Form getForm() {
		if (stopNumberForm == null) {//GEN-END:|87-getter|0|87-preInit
			// Holds only the number field; its commands are back and save.
			stopNumberForm = new Form(Localizer.getMessage("RESETNUMBER"), new Item[]{getTextField()});//GEN-BEGIN:|87-getter|1|87-postInit
			stopNumberForm.addCommand(getBackCommand());
			stopNumberForm.addCommand(getSaveCommand());
			stopNumberForm.setCommandListener(this);//GEN-END:|87-getter|1|87-postInit
		}//GEN-BEGIN:|87-getter|2|
		return stopNumberForm;
	}//GEN-END:|87-getter|2|

	//<editor-fold defaultstate="collapsed" desc="Generated Method: textField">//GEN-BEGIN:|94-getter|0|94-preInit
	/**
	 * Returns an initiliazed instance of textField component.
	 * @return the initialized component instance
	 */
	public TextField getTextField() {
		if (numberField == null) {//GEN-END:|94-getter|0|94-preInit
			// At most 32 characters. The initial "33" is overwritten at once by the stored target,
			// which itself falls back to 33 when nothing is stored.
			numberField = new TextField(Localizer.getMessage("RESETNUMBER"), "33", 32, TextField.NUMERIC);//GEN-BEGIN:|94-getter|1|94-postInit
			numberStore = new NumberStore("stopNumber");
			// The stored value is read only when the field is first built.
			numberField.setString(numberStore.loadNumber()+"");//GEN-END:|94-getter|1|94-postInit
		}//GEN-BEGIN:|94-getter|2|
		return numberField;
	}//GEN-END:|94-getter|2|

	//<editor-fold defaultstate="collapsed" desc="Generated Method: item">//GEN-BEGIN:|95-getter|0|95-preInit
	/**
	 * Returns an initiliazed instance of saveCommand component.
	 * @return the initialized component instance
	 */
	public Command getSaveCommand() {
		if (saveCommand == null) {//GEN-END:|95-getter|0|95-preInit
			saveCommand = new Command(Localizer.getMessage("SAVECOMMAND1"), Command.OK, 0);//GEN-LINE:|95-getter|1|95-postInit
		}//GEN-BEGIN:|95-getter|2|


		return saveCommand;
	}//GEN-END:|95-getter|2|

	//<editor-fold defaultstate="collapsed" desc="Generated Method: image3">//GEN-BEGIN:|147-getter|0|147-preInit
	/**
	 * Returns an initiliazed instance of stopImage component.
	 * @return the initialized component instance
	 */
	public Image getStopImage() {
		if (stopImage == null) {//GEN-END:|147-getter|0|147-preInit
			try {//GEN-BEGIN:|147-getter|1|147-@java.io.IOException
				stopImage = Image.createImage("/res/stop.png");
			} catch (IOException e) {//GEN-END:|147-getter|1|147-@java.io.IOException
				e.printStackTrace();
			}//GEN-LINE:|147-getter|2|147-postInit
		}//GEN-BEGIN:|147-getter|3|
		return stopImage;
	}//GEN-END:|147-getter|3|

	//<editor-fold defaultstate="collapsed" desc="Generated Method: image">//GEN-BEGIN:|149-getter|0|149-preInit
	/**
	 * Returns an initiliazed instance of helpImage component.
	 * @return the initialized component instance
	 */
	public Image getHelpImage() {
		if (helpImage == null) {//GEN-END:|149-getter|0|149-preInit
			try {//GEN-BEGIN:|149-getter|1|149-@java.io.IOException
				helpImage = Image.createImage("/res/help.png");
			} catch (IOException e) {//GEN-END:|149-getter|1|149-@java.io.IOException
				e.printStackTrace();
			}//GEN-LINE:|149-getter|2|149-postInit
		}//GEN-BEGIN:|149-getter|3|
		return helpImage;
	}//GEN-END:|149-getter|3|

	//<editor-fold defaultstate="collapsed" desc="Generated Method: alert">//GEN-BEGIN:|100-getter|0|100-preInit
	/**
	 * Returns an initiliazed instance of alert component.
	 * @return the initialized component instance
	 */
	public Alert getAlert() {
		if (saveAlert == null) {//GEN-END:|100-getter|0|100-preInit
			// Shown until the user dismisses it.
			saveAlert = new Alert("Kayit yapildi");//GEN-BEGIN:|100-getter|1|100-postInit
			saveAlert.setTimeout(Alert.FOREVER);//GEN-END:|100-getter|1|100-postInit
			// store the entered number as the new stop target
			int stopTarget = Integer.parseInt(numberField.getString());
			numberStore = new NumberStore("stopNumber");
			numberStore.saveNumber(stopTarget);
			// Updating the static field as well lets an existing counter canvas use the new target
			// without reloading.
			CounterCanvas.stopTarget = stopTarget;
		}//GEN-BEGIN:|100-getter|2|
		return saveAlert;
	}//GEN-END:|100-getter|2|

	//<editor-fold defaultstate="collapsed" desc="Generated Method: image4">//GEN-BEGIN:|162-getter|0|162-preInit
	/**
	 * Returns an initiliazed instance of tesbih2Image component.
	 * @return the initialized component instance
	 */
	public Image getTesbih2Image() {
		if (tesbih2Image == null) {//GEN-END:|162-getter|0|162-preInit
			try {//GEN-BEGIN:|162-getter|1|162-@java.io.IOException
				tesbih2Image = Image.createImage("/res/tesbih2.png");
			} catch (IOException e) {//GEN-END:|162-getter|1|162-@java.io.IOException
				e.printStackTrace();
			}//GEN-LINE:|162-getter|2|162-postInit
		}//GEN-BEGIN:|162-getter|3|
		return tesbih2Image;
	}//GEN-END:|162-getter|3|

	/**
	 * Returns a display instance.
	 * @return the display instance.
	 */
	public Display getDisplay() {
		// Display.getDisplay returns the single Display belonging to this MIDlet, so every screen
		// change goes through the same object.
		return Display.getDisplay(this);
	}

	/**
	 * Exits MIDlet.
	 */
	public void exitMIDlet() {
		// The platform does not call destroyApp after notifyDestroyed, so it is called here first.
		switchDisplayable(null, null);
		destroyApp(true);
		notifyDestroyed();
	}

	/**
	 * Called when MIDlet is started; resumes instead of restarting after a pause.
	 */
	public void startApp() {
		// startApp runs at launch and again after every pause; only the first run resets the
		// screen.
		if (midletPaused) {
			resumeMIDlet();
		} else {
			startMIDlet();
		}
		midletPaused = false;
	}

	/**
	 * Called when MIDlet is paused.
	 */
	public void pauseApp() {
		midletPaused = true;
	}

	/**
	 * Called to signal the MIDlet to terminate.
	 * @param unconditional if true, then the MIDlet has to be unconditionally terminated and all resources has to be released.
	 */
	public void destroyApp(boolean unconditional) {
	}
}
