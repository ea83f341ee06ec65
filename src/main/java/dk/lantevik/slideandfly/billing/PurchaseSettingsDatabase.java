/*
 * Stores purchase data in the shared settings store, both single order properties and string lists
 * that can be appended to and searched.
 */
package dk.lantevik.slideandfly.billing;

import dk.lantevik.resources.SettingsHolder;

public final class PurchaseSettingsDatabase
{

	public static void saveOrderProperty(String orderId, OrderProperty property, String value)
	{
		// Key joins prefix, enum name and order id, so Item with order 42 gives
		// PREF_KEY_PROPItem42.
		SettingsHolder.getInstance().putString("PREF_KEY_PROP" + property + orderId, value);
	}

	// Lists are stored as a single comma-separated setting.
	public static void appendToList(String key, String value)
	{
		String list = SettingsHolder.getInstance().getString(key, "");
		// Comma only goes between entries, so a first value is stored alone.
		if (!list.equals(""))
		{
			list += ",";
		}
		list += value;
		SettingsHolder.getInstance().putString(key, list);
	}

	public static boolean containsValue(String key, String value)
	{
		String list = SettingsHolder.getInstance().getString(key, "");
		for (String v : list.split(","))
		{
			if (v.equals(value))
				return true;
		}
		return false;
	}
}
