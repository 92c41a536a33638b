package Bean;

/**
 * A LANGUAGE OF THE PROGRAM
 * 
 * @package Bean
 */
public class CL_BeanLanguage {

	private int		m_iID		= 0;
	private String	m_strCode	= null;
	private String	m_strCountry	= null;

	/**
	 * CONSTRUCTOR
	 * 
	 * @param _iID
	 * @param _strCode
	 * @param _strCountry
	 *            the name shown to the user
	 */
	public CL_BeanLanguage(final int _iID, final String _strCode, final String _strCountry) {
		m_iID = _iID;
		m_strCode = _strCode;
		m_strCountry = _strCountry;
	}

	public int getID() {
		return m_iID;
	}

	public String getCode() {
		return m_strCode;
	}

	public String getCountry() {
		return m_strCountry;
	}
}
