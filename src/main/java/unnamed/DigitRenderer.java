/*
 * Draws a four-digit counter, cut from a strip image of the ten digits, on a light grey
 * background, with key hints along the bottom edge. Each digit is cut from the strip afresh, so
 * the strip resource is read four times per drawCount. width and height are the screen size passed
 * in at construction, and all layout uses them.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DigitRenderer {

	private int width;//ekran genişliği
	private int height;//ekran uzunluğu
	private Image digitImage;
	private Font font;

	public DigitRenderer(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final void drawCount(Graphics graphics, int count) throws IOException {

		// Splits count into four decimal digits; for example 1234 gives 1, 2, 3 and 4. Above 9999
		// only the last four digits are shown, so 12345 shows as 2345.
		count = count % 10000;
		int binler = count / 1000;
		int yuzler = (count - 1000 * binler) / 100;
		int onlar = (count - 1000 * binler - 100 * yuzler) / 10;
		int birler = count - 1000 * binler - 100 * yuzler - 10 * onlar;

		graphics.setColor(0xD3, 0xD3, 0xD3);
		graphics.fillRect(0, 0, width, height);

		Image digitImage = loadDigitImage(birler);
		int digitWidth = digitImage.getWidth();
		int digitHeight = digitImage.getHeight();

		// Digits sit around the centre line. Thousands ends one digit width left of centre,
		// hundreds ends at centre, tens starts at centre and units starts one width right. With
		// 20-pixel digits on a 240-wide screen, they start at x 80, 100, 120 and 140.
		graphics.drawImage(digitImage, width / 2 + digitWidth, height / 2, Graphics.LEFT | Graphics.VCENTER);
		graphics.drawImage(loadDigitImage(onlar), width / 2, height / 2, Graphics.LEFT | Graphics.VCENTER);
		graphics.drawImage(loadDigitImage(yuzler), width / 2, height / 2, Graphics.RIGHT | Graphics.VCENTER);
		graphics.drawImage(loadDigitImage(binler), width / 2 - digitWidth, height / 2, Graphics.RIGHT | Graphics.VCENTER);
		graphics.setColor(0, 0, 0);
		// The frame spans all four digits, centred, using the units digit's size for every digit.
		graphics.drawRect((width - 4 * digitWidth) / 2, (height - digitHeight) / 2, 4 * digitWidth, digitHeight);

		font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		graphics.setFont(font);

		graphics.drawString("#" + Localizer.getMessage("BACKCOMMAND2"), width, height, Graphics.RIGHT | Graphics.BOTTOM);
		graphics.drawString("*" + Localizer.getMessage("RESETCOMMAND"), 0, height, Graphics.LEFT | Graphics.BOTTOM);
		graphics.drawString("OK:" + Localizer.getMessage("SAVECOMMAND1"), width / 2, height, Graphics.HCENTER | Graphics.BOTTOM);
	}

	// cuts the given digit out of a strip of ten digit images
	private Image loadDigitImage(int index) throws IOException {
		Image digitStrip = Image.createImage("/res/digits.png");
		int height = digitStrip.getHeight();
		int width = digitStrip.getWidth();
		// Each digit is one tenth of the strip, so with a 200-pixel strip digit 7 is the 20-pixel
		// slice starting at x 140.
		digitImage = Image.createImage(digitStrip, index * (width / 10), 0, (width / 10), height, 0);
		return digitImage;
	}
}
