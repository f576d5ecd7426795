/*
 * Takes a ".fnt" path, names the image after it with ".png" in place of the extension, then passes
 * the path and itself to FontLoader.
 */
package unnamed;

public final class BitmapFont extends Texture
{
	public int lineHeight;

	public float lineAdvance;

	public int[] glyphIndices;

	public short[] glyphX;

	public short[] glyphY;

	public short[] glyphWidth;

	public short[] glyphHeight;

	public short[] glyphOffsetX;

	public short[] glyphOffsetY;

	public short[] glyphAdvance;


	public BitmapFont(String fontName)
	{
		// Without ".fnt" in the name, indexOf gives -1 and substring throws; "a.fnt" becomes
		// "a.png".
		int fontNo = fontName.indexOf(".fnt");
		final String cleanFontName = fontName.substring(0,fontNo);
		String fontPng = cleanFontName + ".png";
		System.out.println("!!!!!!!! font image : " + fontPng);
		name = fontPng;
		new FontLoader(fontName, this);
	}
}
