/*
 * Properties recorded per order; each name becomes part of a stored settings key.
 */
package dk.lantevik.slideandfly.billing;

public enum OrderProperty
{
	Item,
	OrderDate,
	MarketOrderId;
}
