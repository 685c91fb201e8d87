/*
 * Stand-in for the OUYA billing API's purchase request (see OuyaFacade).
 */
package tv.ouya.console.api;

public class Purchasable
{
	private final String m_productId;

	public Purchasable(String productId)
	{
		m_productId = productId;
	}

	public String getProductId()
	{
		return m_productId;
	}
}
