/*
 * Holds the platform attribute ids for name, id and tag, at indexes 0, 1 and 2.
 */
package unnamed;

class AttributeIds {
	public static final int[] attrs = { android.R.attr.name, android.R.attr.id, android.R.attr.tag };
}
