/*
 * Maps each of three product ids to an amount-based catalog entry, filled once when constructed.
 */
package dk.lantevik.slideandfly.billing;

import catalog.AmountCatalogEntry;
import catalog.CatalogEntry;
import catalog.ProductIds;

import java.util.HashMap;

public final class CatalogMap
	extends HashMap<String, CatalogEntry>
{
	/**
	 * Needed because HashMap is Serializable.
	 */
	private static final long serialVersionUID = 1;

	public CatalogMap()
	{
		put(ProductIds.SMALL, new AmountCatalogEntry(8000));
		put(ProductIds.MEDIUM, new AmountCatalogEntry(80000));
		put(ProductIds.LARGE, new AmountCatalogEntry(800000));
	}
}
