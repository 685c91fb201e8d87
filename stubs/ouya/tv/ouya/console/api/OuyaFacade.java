/*
 * Stand-in for the OUYA billing API (the ODK's OuyaFacade), which no package registry serves.
 * It holds only the members the app calls. There is no store behind it: a purchase is answered
 * as unpaid, and the receipts list stays empty unless a test's own call adds to g_receipts.
 */
package tv.ouya.console.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OuyaFacade
{
	public static final int ERROR_UNPAID = 1;

	private static final OuyaFacade g_instance = new OuyaFacade();

	/**
	 * The receipts the store would hold for this user; only tests add to it.
	 */
	public static final List<Receipt> g_receipts = new ArrayList<Receipt>();

	public static OuyaFacade getInstance()
	{
		return g_instance;
	}

	public void requestReceipts(OuyaResponseListener<Collection<Receipt>> listener)
	{
		listener.onSuccess(new ArrayList<Receipt>(g_receipts));
	}

	/**
	 * Succeeds only for a product that a receipt already covers; anything else is unpaid.
	 */
	public void requestPurchase(Purchasable purchasable, OuyaResponseListener<String> listener)
	{
		for (Receipt receipt : g_receipts)
		{
			if (receipt.getIdentifier().equals(purchasable.getProductId()))
			{
				listener.onSuccess(purchasable.getProductId());
				return;
			}
		}
		listener.onFailure(ERROR_UNPAID, "unpaid", null);
	}
}
