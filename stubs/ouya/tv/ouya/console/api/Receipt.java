/*
 * Stand-in for the OUYA billing API's receipt (see OuyaFacade).
 */
package tv.ouya.console.api;

public class Receipt
{
	private final String m_identifier;

	public Receipt(String identifier)
	{
		m_identifier = identifier;
	}

	public String getIdentifier()
	{
		return m_identifier;
	}
}
