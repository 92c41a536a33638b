/*
 * Modal about box showing the version, a masked registered name, a translated information text,
 * two link labels and an uninstall button. The constructor builds a single-column GridBagLayout
 * and keeps the user label and both buttons as fields; initialize must run afterwards to show the
 * name and set the uninstall button's state. actionPerformed hides the dialog on close. On
 * uninstall it checks the stored licence and then the remote list through forceTest, and depending
 * on the outcome resets the stored keys, reports the result or shows the blocking dialog, ending
 * the process in most branches.
 */
package Help;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;
import IP.CL_IPPirates;

import Licence.CL_Licence;
import Licence.CL_RegistryUser;

import Pirates.CL_PiratesDlg;

import Util.CL_AWT;
import Util.CL_LinkLabel;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * <h1>CL_AboutDialog</h1>
 *
 * <p>CL_AboutDialog est la fenetre A propos du logiciel.</p>
 *
 */

public class CL_AboutDialog extends JDialog implements ActionListener, CL_Constants {

	private static final long serialVersionUID = -7821497888177722419L;
	
	// *************************************************************************************************************
	// * PRIVATE ATTRIBUTS
	// *************************************************************************************************************
	
	private JLabel m_lblUser = null;
	
	/**
	 * Enabled by initialize only when a registered name is stored.
	 */
	private JButton m_btnUninstall = null;
	private JButton m_btnClose = null;

    // *************************************************************************************************************
	// * CONSTRUCTOR
	// *************************************************************************************************************
    
	/**
	 * Constructor
	 * 
	 * @param _controller
	 */
	public CL_AboutDialog(CL_Controller _controller) {
		
		/**
		 * Initialisations de la fenetre
		 */
		this.setFont(FONT_ARIAL_PLAIN_12);
        // Each text ID is looked up in the current language held in CL_Application.m_sLang, and
        // every label below uses the same lookup.
        this.setTitle(CL_Translations.translateByID(15, CL_Application.m_sLang));
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/easyiconmaker.gif"));
        this.setModal(true);
		
		/**
         * Options d'affichage
         */
        JPanel pnl = new JPanel();
        pnl.setLayout(new GridBagLayout());
        // One constraints object is reused for every row; fill and padding are set again each
        // time, so only gridy differs and the rows stay alike.
        GridBagConstraints c = new GridBagConstraints();
        
        /**
         * Enregistrement de la version du logiciel
         */
        
        c.fill = GridBagConstraints.HORIZONTAL;    	
    	c.ipadx = 15; c.ipady = 10; c.gridx = 0; c.gridy = 0;
    	pnl.add(CL_AWT.createLabelB(CL_Translations.translateByID(61, CL_Application.m_sLang) + " " + VERSION), c);
    	
    	/**
         * Enregistrement de l'utilisateur du logiciel
         */
        
        c.fill = GridBagConstraints.HORIZONTAL;    	
    	c.ipadx = 15; c.ipady = 10; c.gridx = 0; c.gridy = 1;
    	// Kept in a field so initialize can append the masked name; until then it shows only the
    	// caption and a trailing space.
    	pnl.add(m_lblUser = CL_AWT.createLabelB(CL_Translations.translateByID(63, CL_Application.m_sLang) + " "), c);
    	        
        /**
         * Enregistrement du texte d'information du logiciel
         */
        
        c.fill = GridBagConstraints.HORIZONTAL;    	
    	c.ipadx = 15; c.ipady = 10; c.gridx = 0; c.gridy = 2;
    	JTextArea txtArea = new JTextArea(CL_Translations.translateByID(62, CL_Application.m_sLang));
    	JScrollPane scroll = new JScrollPane(txtArea);
		// Fixes the text area at 400 by 100 pixels; with line wrap on, long text scrolls
		// vertically instead of widening the dialog.
		scroll.setPreferredSize(new Dimension(400, 100));    			
		txtArea.setFont(FONT_ARIAL_PLAIN_12);
		txtArea.setLineWrap(true);
        txtArea.setEditable(false);
        pnl.add(scroll, c);
        
        /**
         * Enregistrement du lien vers le site Internet de l'éditeur
         */
        
        c.fill = GridBagConstraints.HORIZONTAL;    	
    	c.ipadx = 15; c.ipady = 10; c.gridx = 0; c.gridy = 3;
    	// The shown text and the target differ; the target carries the language code so the site
    	// opens in the current language.
    	pnl.add(new CL_LinkLabel("http://www.softvendor.example/", URL_EUROPESOFTWARES + CL_Application.m_sLang), c);
    	    	    	        
        /**
         * Enregistrement du lien de suggestion ou support sur le logiciel
         */
        
        c.fill = GridBagConstraints.HORIZONTAL;    	
    	c.ipadx = 15; c.ipady = 10; c.gridx = 0; c.gridy = 4;
    	pnl.add(new CL_LinkLabel("support@softvendor.example", "mailto:support@softvendor.example"), c);
        
	    c.fill = GridBagConstraints.HORIZONTAL;    	
	    c.ipadx = 15; c.ipady = 10; c.gridx = 0; c.gridy = 5;
	    // The blank labels in rows 5 and 7 act as vertical spacers around the uninstall button.
	    pnl.add(new JLabel(" "), c);
	    
	    c.fill = GridBagConstraints.HORIZONTAL;    	
	    c.ipadx = 15; c.ipady = 10; c.gridx = 0; c.gridy = 6;
	    pnl.add(m_btnUninstall = CL_AWT.createButton300(this, CL_Translations.translateByID(74, CL_Application.m_sLang)), c);

	    c.fill = GridBagConstraints.HORIZONTAL;    	
	    c.ipadx = 15; c.ipady = 10; c.gridx = 0; c.gridy = 7;
	    pnl.add(new JLabel(" "), c);
        	    
        getContentPane().add(pnl, BorderLayout.CENTER);
        
    	/**
		 * Options de la barre des boutons
		 */
    	JPanel buttonPane = new JPanel();
    	    	    	
    	// Close sits alone in a panel on the south edge, outside the grid.
    	buttonPane.add(m_btnClose = CL_AWT.createButton120(this, CL_Translations.translateByID(64, CL_Application.m_sLang)));
    	    	
    	getContentPane().add(buttonPane, BorderLayout.SOUTH);
    	        
		// pack runs first so the size comes from the components, and setLocationRelativeTo(null)
		// then centres that measured window on screen.
		this.pack();
		this.setResizable(false);
        this.setLocationRelativeTo(null);
        
	}

	// *************************************************************************************************************
	// * METHODES
	// *************************************************************************************************************
	
	/**
	 * Initialise la fenetre
	 */
    public void initialize() {
    	
    	/**
         * Affichage de l'utilisateur enregistré
         */    	
    	String sUser = CL_RegistryUser.getName();
    	
    	// An empty stored name means no registration, so uninstall stays disabled and the caption
    	// is left bare.
    	m_btnUninstall.setEnabled(!sUser.equals(""));
    	
    	if (!sUser.equals("")) {
    		
    		// Keeps the text before the first hyphen and after the last, joined by an asterisk:
    		// "AB-CD-EF" gives "AB*EF". The name must contain a hyphen, because otherwise indexOf
    		// returns -1 and substring(0, -1) throws.
    		m_lblUser.setText(CL_Translations.translateByID(63, CL_Application.m_sLang) + " " + sUser.substring(0, sUser.indexOf("-")) + "*" + sUser.substring(sUser.lastIndexOf("-") + 1, sUser.length()));
    		
    	}
  	
    }
    
	// **********************************************************************************************************
	// * EVENTS
	// **********************************************************************************************************
	
	/**
	 * Gestion des évènements boutons
	 */
	public void actionPerformed(ActionEvent e) {
		
		if (e.getSource() == m_btnClose) {
			
			// Hides rather than disposes, so the same instance can be shown again.
			this.setVisible(false);
						
		} else if (e.getSource() == m_btnUninstall) {

			// Read again at click time so the licence check uses the full stored values, not the
			// masked label text.
			String sName = CL_RegistryUser.getName();
			String sLicence = CL_RegistryUser.getLicence();
			
			// An empty name ends the process with no further check.
			if (sName.equals("")) {				
				
				System.exit(0);
				
			} else if (CL_Licence.controlLicence(null, sName, sLicence)) {

				// forceTest returns 0 when the downloaded list lacks this name, 1 when the list
				// could not be downloaded in three attempts, and 2 when the name is listed. It
				// waits five seconds after each attempt, so this call blocks between five and
				// fifteen seconds.
				int result = CL_IPPirates.forceTest(sName);
				
				if (result == 0) {
			
					// A result of 9999 leaves the keys untouched and the dialog open; any other
					// value is shown to the user in the second message.
					int iResult = CL_IP.insertIP3(sName, sLicence);
					
					if (iResult != 9999) {
						
						/**
						 * Réinitialisation des clés de registre
						 */								
						
						CL_RegistryUser.resetKEYS();
						
						/**
						 * Messages de fin de désinstallation
						 */
		             	
		    			CL_OptionPane.showMessageDialog(CL_Application.m_controller, 	
		                                                CL_AWT.createLabel(CL_Translations.translateByID(78, CL_Application.m_sLang)),
			                                            SOFTWARE,
			                                            JOptionPane.INFORMATION_MESSAGE);
			        		           						
						// The second message appends the returned number after the translated
						// text.
						CL_OptionPane.showMessageDialog(CL_Application.m_controller, 	
		                                                CL_AWT.createLabel(CL_Translations.translateByID(79, CL_Application.m_sLang) + " " + iResult),
			                                            SOFTWARE,
			                                            JOptionPane.INFORMATION_MESSAGE);
						
						System.exit(0);
						
					}

				} else if (result == 1) {
					
					// The list could not be downloaded, so the user is told and the process exits
					// without resetting keys.
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, 	
		                                            CL_AWT.createLabel(CL_Translations.translateByID(71, CL_Application.m_sLang)),
		                                            SOFTWARE,
		                                            JOptionPane.INFORMATION_MESSAGE);

					System.exit(0);
					
				} else if (result == 2) {
					
					this.setVisible(false);
					
					// Sets TRYS to "true" before the blocking dialog appears.
					CL_Parameters.set("TRYS", "true");
					
	        		     		
	        		CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
	        		piratesDlg.setVisible(true);
					// Forces an immediate paint, because the sleep below holds this event thread
					// and the dialog would otherwise not be drawn.
					piratesDlg.update(piratesDlg.getGraphics());
					
	     		   	 try {
						
			     		    // Keeps the dialog on screen for thirty seconds; an interruption only
			     		    // ends the wait early.
			     		    Thread.sleep(30000);
	
						} catch (InterruptedException ex) {}
	        		  
					 piratesDlg.setVisible(false);
					
					System.exit(0);
					
				}				
				
			} else {
				
				// A licence that fails controlLicence also ends the process.
				System.exit(0);
				
			}
			
		}
				
	}
	
}
