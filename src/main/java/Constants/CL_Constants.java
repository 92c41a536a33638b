/*
 * Central set of shared constants: version and name text, prebuilt fonts, date patterns, a default
 * file name, remote addresses, a local upgrade path and key names. Classes implement the interface
 * so they can use these names unqualified, as the about dialog does with its fonts, VERSION,
 * SOFTWARE and URL_EUROPESOFTWARES.
 */
package Constants;

import Util.CL_Path;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * Implementing the interface makes every constant an inherited static of the implementing class;
 * PATH_UPGRADE is the only value built by a method call and is computed once, when the interface
 * is initialized.
 */
public interface CL_Constants {

	/**
	 * Appended after a translated caption in the first row of the about dialog.
	 */
	public static final String VERSION = "2017.14.0"; //VERISION
	
	/**
	 * Used as the title of the message boxes shown during uninstallation.
	 */
	public static final String SOFTWARE = "EasyIconMaker";
	
	/**
	 * Every key name below begins with the same two letters as this prefix.
	 */
	public static final String PREFIX1 = "IM";
	public static final String PREFIX2 = "EI";
	
	/**
	 * Polices de caractères
	 */
    public static final Font FONT_ARIAL_PLAIN_11 = new Font("Arial Unicode MS", Font.PLAIN, 11);
    /**
     * All fonts share one family and differ only in style and point size; if that family is not
     * installed, AWT substitutes a default logical font rather than failing.
     */
    public static final Font FONT_ARIAL_PLAIN_12 = new Font("Arial Unicode MS", Font.PLAIN, 12);
    public static final Font FONT_ARIAL_PLAIN_14 = new Font("Arial Unicode MS", Font.PLAIN, 14);
    public static final Font FONT_ARIAL_PLAIN_16 = new Font("Arial Unicode MS", Font.PLAIN, 16);

    public static final Font FONT_ARIAL_BOLD_11  = new Font("Arial Unicode MS", Font.BOLD, 11);
    public static final Font FONT_ARIAL_BOLD_12  = new Font("Arial Unicode MS", Font.BOLD, 12);    
    public static final Font FONT_ARIAL_BOLD_14  = new Font("Arial Unicode MS", Font.BOLD, 14);
    public static final Font FONT_ARIAL_BOLD_16  = new Font("Arial Unicode MS", Font.BOLD, 16);    
    public static final Font FONT_ARIAL_BOLD_18  = new Font("Arial Unicode MS", Font.BOLD, 18);    
    public static final Font FONT_ARIAL_BOLD_20  = new Font("Arial Unicode MS", Font.BOLD, 20);    
    public static final Font FONT_ARIAL_BOLD_24  = new Font("Arial Unicode MS", Font.BOLD, 24);    
    
    /**
     * The only fixed-width font in the set.
     */
    public static final Font FONT_COURIER_PLAIN_12 = new Font("Courier", Font.PLAIN, 12);
    
    /**
     * Formats de dates
     */
	public static final DateFormat DATEFORMATHHmm = new SimpleDateFormat("HH:mm");
	/**
	 * Pattern letters follow SimpleDateFormat: HH is the hour from 0 to 23, mm minutes, ss
	 * seconds, MM month, dd day and yyyy year.
	 */
	public static final DateFormat DATEFORMATHHmmss = new SimpleDateFormat("HH:mm:ss");
	
	public static final DateFormat DATEFORMATMMyyyy = new SimpleDateFormat("MMyyyy");
	
	public static final DateFormat DATEFORMATyyyyMMdd = new SimpleDateFormat("yyyyMMdd");
	/**
	 * Puts the day before the month, so for any day whose number differs from its month number
	 * this gives a different string from the pattern above.
	 */
	public static final DateFormat DATEFORMATyyyyddMM = new SimpleDateFormat("yyyyddMM");
	
	/**
	 * Slash-separated month-first and day-first variants; the same pairing repeats below with
	 * minutes and then seconds appended.
	 */
	public static final DateFormat DATEFORMATMMddyyyy = new SimpleDateFormat("MM/dd/yyyy");	
	public static final DateFormat DATEFORMATddMMyyyy = new SimpleDateFormat("dd/MM/yyyy");

	public static final DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm");	
	public static final DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
	
	public static final DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");	
	public static final DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	/**
	 * The yyyyMMdd forms sort as plain text in time order; the yyyyddMM forms do not, because day
	 * precedes month.
	 */
	public static final DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm");
	public static final DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat("yyyyddMMHHmm");
	
	public static final DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
	public static final DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat("yyyyddMMHHmmss");

	
    public static final String DEFAULT_FILENAME = "easyiconmaker.icr";	
    
    /**
     * Liens URL utilisés dans le logiciel
     */
    public static final String URL_SOFTWARE = "http://www.softvendor.example/shareware-windows-macintosh-linux-solaris-easyiconmaker/easyiconmaker.aspx?l=";    
    /**
     * Addresses ending in "l=" expect a language code after them, as the about dialog appends
     * CL_Application.m_sLang.
     */
    public static final String URL_DOWNLOADS_EUROPESOFTWARES = "http://www.softvendor.example/downloads.aspx?l=";
    public static final String URL_EUROPESOFTWARES = "http://www.softvendor.example/default.aspx?l=";
    
    /**
     * These end in "?" so only a query string needs to be appended.
     */
    public static final String URL_INSTALLED = "http://www.softvendor-data.example/IP/installations.aspx?";
    public static final String URL_EXPIRES = "http://www.softvendor-data.example/IP/expires.aspx?";
    
    public static final String URL_UPGRADE = "http://www.softvendor.example/UPGRADE/easyiconmaker.txt";
    /**
     * forceTest downloads this list into XML/CONFIGURATIONS.XML under the default path, making up
     * to three attempts.
     */
    public static final String URL_PIRATES = "http://www.softvendor-data.example/PIRATES/EIPIRATES.XML";    
    /**
     * Keeps the directory CL_Path.getDefault() returned at interface initialization; the local
     * file name matches the one in URL_UPGRADE.
     */
    public static final String PATH_UPGRADE = CL_Path.getDefault() + "Upgrade/easyiconmaker.txt";
    
    /**
     * Clés de registre utilisées dans le logiciel
     */
    public static final String KEY = "IMKEY";
    /**
     * Entry names for stored values, each a word prefixed with the same two letters as PREFIX1.
     */
    public static final String YEARKEY = "IMYEARKEY";
    public static final String OKKEY = "IMOKKEY";
    public static final String NAMEKEY = "IMNAMEKEY";
    public static final String LICENCEKEY = "IMLICENCEKEY";
    public static final String HTTPKEY = "IMHTTPKEY";
    public static final String DECLAREDKEY = "IMDECLAREDKEY";
    public static final String PIRATEKEY = "IMPIRATEKEY";

}
