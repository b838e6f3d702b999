/*
 * Animates five squares on looping paths around a drifting center over a blue background that
 * brightens as an angle advances. A thread started in init advances radianPosition and the center
 * x, y every 20 ms, then calls repaint. update hands straight to paint, which draws into an
 * off-screen image before copying it to the screen. destroy clears t, which run checks each pass
 * to stop.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

public class TestApplet extends Applet implements Runnable
{
	private int x, y;
	private double radianPosition;
	/**
	 * run loops only while this holds its own thread, so nulling it ends the loop after the
	 * current tick.
	 */
	private volatile Thread t;
	private Graphics gBuffer;
	private Image iBuffer;

	public void init() {
		x = 120; y = 120; radianPosition = 0;

		// off-screen buffer for double buffering
		iBuffer = createImage(this.getSize().width, this.getSize().height);

		t = new Thread(this);
		t.start();
	}

	public void destroy() {
		t = null;
	}

	public void paint(Graphics g)
	{
		if (gBuffer == null)
			gBuffer = iBuffer.getGraphics();

		// The blue component climbs from 0 toward 1 as radianPosition goes from 0 to about 6.28.
		gBuffer.setColor(new Color(0, 0, (float)(radianPosition / (2*3.14))));
		gBuffer.fillRect(0, 0, this.getSize().width, this.getSize().height);
		
		// Each square sits up to 100 pixels from (x, y), and each call's own cos and sin
		// multipliers give it a different path.
		drawMyObject(gBuffer, x + (int)(100.0*Math.cos(3*radianPosition)), y + (int)(100.0*Math.sin(2*radianPosition)));
		
		drawMyObject(gBuffer, x + (int)(100.0*Math.cos(1*radianPosition)), y + (int)(100.0*Math.sin(2*radianPosition)));
		
		drawMyObject(gBuffer, x + (int)(100.0*Math.cos(5*radianPosition)), y + (int)(100.0*Math.sin(1*radianPosition)));
		
		drawMyObject(gBuffer, x + (int)(100.0*Math.cos(2*radianPosition)), y + (int)(100.0*Math.sin(3*radianPosition)));

		
		drawMyObject(gBuffer, x + (int)(100.0*Math.cos(3*radianPosition)), y + (int)(100.0*Math.sin(4*radianPosition)));

		g.drawImage(iBuffer, 0, 0, this);
	}
	
	// skip the default background clear to avoid flicker
	public void update(Graphics g) {
		paint(g);
	}
	
	public void drawMyObject(Graphics g, int x, int y)
	{
		// Red fades from 1 toward 0 over a cycle as the background's blue rises.
		g.setColor(new Color((float)(1 - (radianPosition / (2*3.14))), 0.0F, 1.0F));
		g.fillRect(x-15, y-15, 30, 30);
		
		g.setColor(Color.white);
		// The white tick is at most 15 pixels long and turns with the angle, since cos(angle +
		// 3.14/2) is close to -sin(angle).
		g.drawLine(x, y, x + (int)(15.0 * Math.cos(radianPosition + (3.14 / 2.0))), y + (int)(15.0 * Math.sin(radianPosition)));
	}

	public void run() {
		while(t == Thread.currentThread()) {
			try {
				Thread.sleep(20);
				// At 0.03 per 20 ms tick, one cycle takes about 210 ticks, roughly 4.2 seconds.
				// Wrapping keeps radianPosition / (2*3.14) within 0..1, the range the float Color
				// constructor accepts.
				radianPosition = radianPosition + 0.03 > 2*3.14 ? 0 : radianPosition + 0.03;
				// The int cast truncates toward zero, so each step moves the center by -3 to 3
				// pixels.
				x += (int)(3.0 * Math.cos(3.0*radianPosition));
				y += (int)(3.0 * Math.sin(2.0*radianPosition));
						
				repaint();
			}
			catch(Exception e) { System.out.println(e); }
		}
	}
}
