/*
 * Draws a string from a BitmapFont's glyph atlas. setText measures the text into width, height and
 * alignment offsets, and render walks the same characters, drawing each glyph region. Characters
 * other than newline index the glyph arrays at their code minus 32, so 'A' uses index 33, and each
 * character must be at least a space and fit within the font's arrays.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class TextSprite extends Sprite
{
	private int lineWidth;
	private int totalHeight;

	private String text;
	private char[] chars;
	public BitmapFont font;

	// alignment field options
	private byte alignment = 0;
	public final static byte ALIGN_LEFT = 0;
	public final static byte ALIGN_RIGHT = 1;
	public final static byte ALIGN_CENTER = 2;

	private float lineHeight;

	private int textLength;
	private int maxLineWidth;
	private int offsetX;
	private int offsetY;
	private int lineStartX;

	public TextSprite(String text, BitmapFont font)
	{
		this(text,font,0,0,(byte)0);
	}
	public TextSprite(String text, BitmapFont font, byte align)
	{
		this(text,font,0,0,align);
	}
	public TextSprite(String text, BitmapFont font, int x, int y, byte align)
	{
		this(text,font,x,y,align,text.length());
	}
	/**
	 * setText runs last because it reads both font and alignment.
	 */
	private TextSprite(String text, BitmapFont font, int x, int y, byte align, int maxChars)
	{
		super(x, y, 10f, 10f);

		this.text = text;
		this.font = font;
		this.x=x;
		this.y=y;
		alignment = align;

		lineHeight = font.lineHeight;
		
		final int l = text.length();
		textLength = l;
		maxChars = Math.max(maxChars, l);
		setText(text);
	}

	public static void init()
	{
	}

	public static void flush()
	{
	}

	public final BitmapFont getFont()
	{
		return font;
	}

	public final void setText(String text)
	{

		this.text = text;

		chars = this.text.toCharArray();

		lineWidth = 0;
		maxLineWidth = 0;
		// Height starts at one lineHeight, and each newline adds lineAdvance; width is the widest
		// line's sum of glyphAdvance. Example: lineHeight 12 and lineAdvance 14 give "ab\ncd" a
		// height of 26.
		totalHeight = font.lineHeight;

		for (int i = 0; i < chars.length; i++)
		{


			switch(chars[i])
			{

			case '\n':
				// new line
				maxLineWidth = lineWidth > maxLineWidth ? lineWidth : maxLineWidth;

				lineWidth = 0;

				totalHeight += font.lineAdvance;
				break;
			default:
				int glyphIndex = chars[i] - 32;
				lineWidth += font.glyphAdvance[glyphIndex];
				break;
			}

		}
		lineWidth = lineWidth > maxLineWidth ? lineWidth : maxLineWidth;
		width = lineWidth;

		height = totalHeight;

		// Offsets come from the widest line, so right and center alignment shift the whole block,
		// and every line starts at the same x; a width of 41 centered gives offsetX -20. Any other
		// alignment value keeps the previous offsets.
		switch(alignment)
		{
		case ALIGN_LEFT:
			// align left
			offsetX = 0;
			offsetY = -font.lineHeight;
			break;
		case ALIGN_RIGHT:
			//align right
			offsetX = -lineWidth;
			offsetY = -font.lineHeight;

			break;
		case ALIGN_CENTER:
			// align center
			offsetX = -(lineWidth>>1);
			offsetY = -font.lineHeight;
			break;
		}

	}

	public final float getLineHeight()
	{

		return font.lineHeight;
	}


	public final void render(Graphics graphics) {
		if ((hidden) || (!visible)) {

			return;

		}

		// Each newline returns to the first line's start x and steps down by lineHeight.
		int drawStartX = (int)x+offsetX;
		int drawStartY = (int)y+offsetY;
		lineStartX = drawStartX;
		int texture_width;
		int texture_height;

		int texture_x;
		int texture_y;

		int offset_x;
		int offset_y;

		int glyphIndex;
		int len = chars.length;
		for (int i = 0; i < len; i++) {
			switch (chars[i]) {
			case '\n':
				// new line
				drawStartX = lineStartX;
				drawStartY += font.lineHeight;
				break;
			default:
				glyphIndex = chars[i] - 32;
				texture_width = font.glyphWidth[glyphIndex];
				texture_height = font.glyphHeight[glyphIndex];
				texture_x = font.glyphX[glyphIndex];
				texture_y = font.glyphY[glyphIndex];
				offset_x = font.glyphOffsetX[glyphIndex];
				offset_y = font.glyphOffsetY[glyphIndex];

				// If the font has no loaded image, drawing stops at the first glyph after the font
				// name is printed.
				if (font.image == null) {
					System.out.println("(_font._image == null");
					System.out.println("_font._assetName: " + font.name);
					 return;
				}

			graphics.drawRegion(font.image, texture_x, texture_y, texture_width, texture_height, 0, drawStartX
			 + offset_x, drawStartY
			 + offset_y, 0);


				drawStartX += font.glyphAdvance[glyphIndex];

				break;
			}
		}



		
	}




	// update the draw of the text
	public void update(long deltaTime)
	{

		// Dead or hidden text skips the Movable and modifier updates, so its tweens stop while it
		// is hidden.
		if ((dead) || (hidden))
		{
			return;
		}
		super.update(deltaTime);

	}




}
