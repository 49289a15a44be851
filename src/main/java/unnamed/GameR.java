package unnamed;

/**
 * Image ids of the store screen, by their art names.
 */
public final class GameR {
	/**
	 * These are plain constants, so changing one changes the image every user of it draws.
	 */
	public static final short upgrade_back_1_png = 71;
	public static final short select_back1_btn = 73;
	public static final short store_select_png = 75;
	public static final short store_select1_png = 74;
	public static final short btn_blank1_png = 62;
}
