/*
 * Base overlay that draws nothing; GameEngine draws overlays beneath every sprite layer.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Overlay
{
	public void render(Graphics g) {
	}
}
