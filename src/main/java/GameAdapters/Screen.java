package GameAdapters;

/**
 * Size of the display in pixels, set by GameAdapter.StartGame.
 */
public class Screen {
	public static double Width, Height;
}
