package unnamed;

import javax.microedition.lcdui.Graphics;

/** Defines an overlay surface using a bitmap texture */
public final class ImageOverlay extends Overlay{
	private Texture source;


	public ImageOverlay(Texture source)
	{
		this.source = source;
	}
	
	/**
	 * Draws the source image anchored at 0,0.
	 */
	public final void render(Graphics g)
	{
		g.drawImage(source.image, 0, 0,  0);
		
	}
	
}
