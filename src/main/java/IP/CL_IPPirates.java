package IP;

import Application.Model.CL_Pirates;

import Bean.CL_BeanPirate;

import Constants.CL_Constants;

import Licence.CL_Registry;

import Upgrade.CL_HTTPGetFile;

import Util.CL_Path;

import java.io.File;
import java.util.ArrayList;

public class CL_IPPirates implements CL_Constants {

	/**
	 * Contrôle l'utilisateur dans la liste des pirates
	 * 
	 * @return 0 : utilisateur autorisé, 1 : liste non téléchargée, 2 : utilisateur pirate
	 */
	public static int forceTest(String _sText) {
		
		/**
         * Suppression de la liste des pirates
         */		 	
		if (new File(CL_Path.getDefault() + "XML/CONFIGURATIONS.XML").exists()) {
			
			new File(CL_Path.getDefault() + "XML/CONFIGURATIONS.XML").delete();
			
		}
		
		/**
		 * Téléchargement de la liste des pirates
		 */				
		boolean bOK = false; int iCount = 0;
		
		while ((bOK == false) && (iCount < 3)) {
		
			bOK = CL_HTTPGetFile.getFile(URL_PIRATES, CL_Path.getDefault() + "XML/CONFIGURATIONS.XML");
			iCount++;
			
			try {
				
				Thread.sleep(5000);
				
			} catch (InterruptedException ex) {}		
			
		}		
		
		if (bOK == false) {
    		
    		/**
             * Si le fichier ne se charge pas, on supprime le fichier téléchargé
             */		 	
    		if (new File(CL_Path.getDefault() + "XML/CONFIGURATIONS.XML").exists()) {
    			
    			new File(CL_Path.getDefault() + "XML/CONFIGURATIONS.XML").delete();
    			
    		}
			
    		return 1;
    		
		} else {
			
			ArrayList<CL_BeanPirate> alPirates = CL_Pirates.selectAll();
			
			for (int i = 0; i < alPirates.size(); i++) {
				
				if (alPirates.get(i).getUser().equals(_sText)) {
									
					CL_Registry.blockPirate();
					
					CL_IP.insertIP(_sText, "PIRATE");

					bOK = false;
					
				}
				
			}
			
		}
		
		if (bOK) {
			
			CL_Registry.unblockPirate();
						
			return 0;
			
    	} else {
    		
    		CL_Registry.blockPirate();
    		
    		return 2;
    		    		
    	}
						
	}
	
}
