package Bean;

/**
 * A BLOCKED LICENCE
 * 
 * @package Bean
 */
public class CL_BeanPirate {

	private String	m_strUser	= null;

	/**
	 * CONSTRUCTOR
	 * 
	 * @param _strUser
	 */
	public CL_BeanPirate(final String _strUser) {
		m_strUser = _strUser;
	}

	public String getUser() {
		return m_strUser;
	}
}
