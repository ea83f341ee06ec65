/*
 * Outcomes a purchase can end in, decoded from numeric codes.
 */
package dk.lantevik.slideandfly.billing;

public enum PurchaseState
{
	PURCHASED,
	CANCELED,
	REFUNDED;

	public static PurchaseState fromCode(int code)
	{
		switch (code)
		{
			case 0:
				return PURCHASED;
			case 1:
				return CANCELED;
			case 2:
				return REFUNDED;
			// Any code other than 0, 1 or 2 is rejected with an exception.
			default:
				throw new IllegalArgumentException("Undefined purchase state: " + code);
		}
	}
}
