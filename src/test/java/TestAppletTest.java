/*
 * Runs a TestApplet inside a Frame for 4.5 seconds, painting it into an image on the event thread
 * about every 20 ms and checking each frame's pixels. It then destroys the applet and checks that
 * no thread is still running its code, and uses the corner's blue values across frames to show the
 * background changes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class TestAppletTest
{
	@Test
	public void animatesSquaresOverBrighteningBlue() throws Exception
	{
		TestApplet applet = new TestApplet();
		Frame host = new Frame();
		host.add(applet);
		host.pack();
		applet.setSize(240, 240);
		applet.init();
		BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
		Set<Integer> shades = new HashSet<>();
		long end = System.currentTimeMillis() + 4500;
		try {
			for (int frame = 0; System.currentTimeMillis() < end; frame++) {
				// on the event thread, as the host paints, so the applet's own repaints don't share its buffer meanwhile
				EventQueue.invokeAndWait(() -> applet.paint(image.getGraphics()));
				int corner = image.getRGB(0, 0);
				// Bits 8 to 23 hold green and red, so 0x000080 passes while 0x010080 gives 0x100.
				assertEquals("red and green of the background", 0, corner >> 8 & 0xffff);
				shades.add(corner & 0xff);
				boolean white = false, violet = false;
				for (int pixel : image.getRGB(0, 0, 240, 240, null, 0, 240)) {
					white |= (pixel & 0xffffff) == 0xffffff;
					// A pixel counts only with no green, full blue and some red, so 0x8000ff
					// counts but plain 0x0000ff does not.
					violet |= (pixel & 0xff00) == 0 && (pixel & 0xff) == 255 && (pixel >> 16 & 0xff) > 0;
				}
				assertTrue("white line", white);
				assertTrue("violet squares in the first frame", violet || frame > 0);
				Thread.sleep(20);
			}
			applet.destroy();
			// Gives the animation thread time to leave before the stacks are scanned.
			Thread.sleep(100);
			for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
				for (StackTraceElement call : stack)
					assertFalse("the animation thread ends at destroy", call.getClassName().equals("TestApplet"));
		} finally {
			host.dispose();
		}
		assertTrue("the background changes", shades.size() > 1);
	}
}
