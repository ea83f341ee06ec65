/*
 * Pairs a stored preference name with a default value, whose runtime type chooses
 * PreferenceStore's getter.
 */
package core;

/**
 * A typed preference key with its default value.
 */
public final class SettingKeys<T> {
	public static final SettingKeys<String> LANGUAGE = new SettingKeys<String>("language", "");
	/**
	 * Unset means not claimed; PromotionCallback sets it to true.
	 */
	public static final SettingKeys<Boolean> OFFER_CLAIMED = new SettingKeys<Boolean>("offerClaimed", false);
	/** Days between reminders; 0 means none. */
	public static final SettingKeys<Integer> REMINDER_INTERVAL = new SettingKeys<Integer>("reminderInterval", 3);

	public final String name;
	public final T defaultValue;

	public SettingKeys(String name, T defaultValue) {
		this.name = name;
		this.defaultValue = defaultValue;
	}
}
