/*
 * Builds the editor's main window around one CL_Panel canvas. Every menu item is routed through
 * actionPerformed to a canvas operation, to file input and output, or to a side dialog. The dark
 * preview and colour-replace dialogs are built before the canvas and kept for the window's life,
 * and the canvas reaches them through the getters. open and saveAs share the .icr layout: one grid
 * array, then two 16-colour arrays. The m_isEsquisseChanged flag is cleared after a read or a
 * successful save, and it decides whether New, Open and Exit ask before dropping the sketch.
 */
package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Translations;
import Application.View.CL_Cancel;
import Application.View.CL_DarkDlg;
import Application.View.CL_Panel;
import Application.View.CL_ReplaceDlg;

import Constants.CL_Constants;

import Help.CL_AboutDialog;

import Options.CL_SizeDialog;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import net.sf.image4j.codec.ico.ICODecoder;
import net.sf.image4j.codec.ico.ICOEncoder;

/**
 * MAIN WINDOW: THE EDITING PANEL AND THE MENUS
 * 
 * @package Application.Controller
 */
public class CL_Controller extends JFrame implements ActionListener, MenuListener, CL_Constants {

	private static final long	serialVersionUID	= 8113626190744592611L;

	// THE 16 SWATCHES OF THE PALETTE: ENTRY 0 IS TRANSPARENT
	private static final byte[]	PALETTE_RED			= { (byte) 255, 0, (byte) 255, (byte) 128, (byte) 192, (byte) 255, (byte) 128, (byte) 255, (byte) 128, 0, 0, 0, 0, 0, 0, (byte) 255 };
	private static final byte[]	PALETTE_GREEN		= { (byte) 255, 0, (byte) 255, (byte) 128, (byte) 192, 0, 0, (byte) 255, (byte) 128, (byte) 255, (byte) 128, (byte) 255, (byte) 128, 0, 0, 0 };
	private static final byte[]	PALETTE_BLUE		= { (byte) 255, 0, (byte) 255, (byte) 128, (byte) 192, 0, 0, 0, 0, 0, 0, (byte) 255, (byte) 128, (byte) 255, (byte) 128, (byte) 255 };
	/**
	 * Four bits per pixel give 16 indexes, so each of the three component arrays must hold at
	 * least 16 values, matched to each other by index.
	 */
	private static final ColorModel	COLOR_MODEL		= new IndexColorModel(4, 16, PALETTE_RED, PALETTE_GREEN, PALETTE_BLUE, 0);

	private CL_Panel			m_canvas			= null;
	private CL_DarkDlg			m_darkDlg			= null;
	private CL_ReplaceDlg		m_replaceDlg		= null;
	private CL_SizeDialog		m_sizeDialog		= null;
	/**
	 * Set only through setEsquisseChanged and read only by confirmDrop; false lets New, Open and
	 * Exit go ahead without asking.
	 */
	private boolean				m_isEsquisseChanged	= false;

	private JMenu				m_mnuEdit			= null;
	private JMenuItem			m_mniNew, m_mniOpen, m_mniSaveAs, m_mniExit;
	private JMenuItem			m_mniUndo, m_mniGray, m_mniLighter, m_mniDarker, m_mniReplace;
	private JMenuItem			m_mniZoomOut, m_mniZoomIn, m_mniMirror, m_mniRotate, m_mniLeft, m_mniRight, m_mniUp, m_mniDown, m_mniDark;
	private JMenuItem			m_mniSizes, m_mniAbout, m_mniUpgrade;

	/**
	 * CONSTRUCTOR
	 */
	public CL_Controller() {

		/** SET PROPERTIES **/
		this.setFont(FONT_ARIAL_PLAIN_12);
		this.setTitle(SOFTWARE + " " + VERSION);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/easyiconmaker.gif"));
		// Closing is left to the listener below, so a refused confirmation in exit leaves the
		// window open instead of hiding it.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(final WindowEvent _evt) {
				exit();
			}
		});

		/** DIALOGS AND CANVAS **/
		// The canvas paints through both dialogs, so they exist before it.
		m_darkDlg = new CL_DarkDlg(this);
		m_replaceDlg = new CL_ReplaceDlg(this);
		m_canvas = new CL_Panel(this);
		this.getContentPane().add(m_canvas, BorderLayout.CENTER);
		// The same dialog object serves every later save, which reads the sizes ticked in it and
		// its image size.
		m_sizeDialog = new CL_SizeDialog(this);

		/** MENUS **/
		final JMenuBar bar = new JMenuBar();
		final JMenu mnuFile = createMenu(bar, 100);
		m_mniNew = createItem(mnuFile, 101);
		m_mniOpen = createItem(mnuFile, 102);
		m_mniSaveAs = createItem(mnuFile, 103);
		mnuFile.addSeparator();
		m_mniExit = createItem(mnuFile, 104);
		m_mnuEdit = createMenu(bar, 105);
		// Only the Edit menu listens for being opened, so menuSelected can refresh its items just
		// before they are shown.
		m_mnuEdit.addMenuListener(this);
		m_mniUndo = createItem(m_mnuEdit, 106);
		m_mniGray = createItem(m_mnuEdit, 107);
		m_mniLighter = createItem(m_mnuEdit, 108);
		m_mniDarker = createItem(m_mnuEdit, 109);
		m_mniReplace = createItem(m_mnuEdit, 110);
		final JMenu mnuImage = createMenu(bar, 111);
		m_mniZoomOut = createItem(mnuImage, 112);
		m_mniZoomIn = createItem(mnuImage, 113);
		m_mniMirror = createItem(mnuImage, 114);
		m_mniRotate = createItem(mnuImage, 115);
		m_mniLeft = createItem(mnuImage, 116);
		m_mniRight = createItem(mnuImage, 117);
		m_mniUp = createItem(mnuImage, 118);
		m_mniDown = createItem(mnuImage, 119);
		m_mniDark = createItem(mnuImage, 120);
		m_mniSizes = createItem(createMenu(bar, 121), 122);
		final JMenu mnuHelp = createMenu(bar, 123);
		m_mniAbout = createItem(mnuHelp, 124);
		m_mniUpgrade = createItem(mnuHelp, 125);
		this.setJMenuBar(bar);

		/** DISPLAY **/
		this.pack();
		// The window is packed to the canvas and menu bar and then fixed; actionPerformed places
		// the side dialogs from these bounds.
		this.setResizable(false);
		this.setLocationRelativeTo(null);
	}

	/**
	 * CREATE A MENU OF THE BAR
	 * 
	 * @param _bar
	 * @param _iID
	 *            translation of its text
	 * @return JMenu
	 */
	private JMenu createMenu(final JMenuBar _bar, final int _iID) {
		// The text is looked up in the language current when the window is built, and an ID with
		// no entry gives an empty label; CL_Translations parses its XML file again for each
		// lookup.
		final JMenu mnu = new JMenu(CL_Translations.translateByID(_iID, CL_Application.m_sLang));
		mnu.setFont(FONT_ARIAL_PLAIN_12);
		_bar.add(mnu);
		return mnu;
	}

	/**
	 * CREATE AN ITEM OF A MENU
	 * 
	 * @param _mnu
	 * @param _iID
	 *            translation of its text
	 * @return JMenuItem
	 */
	private JMenuItem createItem(final JMenu _mnu, final int _iID) {
		final JMenuItem mni = new JMenuItem(CL_Translations.translateByID(_iID, CL_Application.m_sLang));
		mni.setFont(FONT_ARIAL_PLAIN_12);
		mni.addActionListener(this);
		_mnu.add(mni);
		return mni;
	}

	/**
	 * RETURN THE EDITING PANEL
	 * 
	 * @return CL_Panel
	 */
	public CL_Panel getCanvas() {
		return m_canvas;
	}

	/**
	 * RETURN THE 16 SWATCHES OF THE PALETTE
	 * 
	 * @return ColorModel
	 */
	public ColorModel generateColorModel() {
		// The palette is fixed: one model, built once, serves each of the canvas's many calls.
		return COLOR_MODEL;
	}

	public CL_DarkDlg getDarkDlg() {
		return m_darkDlg;
	}

	public CL_ReplaceDlg getReplaceDlg() {
		return m_replaceDlg;
	}

	/**
	 * SET IF THE SKETCH HAS UNSAVED CHANGES
	 * 
	 * @param _b
	 */
	public void setEsquisseChanged(final boolean _b) {
		m_isEsquisseChanged = _b;
	}

	/**
	 * IF THE SKETCH MAY BE DROPPED: UNCHANGED, OR THE USER AGREES
	 * 
	 * @return boolean
	 */
	private boolean confirmDrop() {
		// The question with text 126 is asked only when the sketch has changed, because of the
		// short-circuit; any answer other than YES_OPTION keeps the sketch.
		return !m_isEsquisseChanged
			|| CL_OptionPane.showConfirmDialog(this, CL_AWT.createLabel(CL_Translations.translateByID(126, CL_Application.m_sLang)), SOFTWARE, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}

	/**
	 * EXIT, AFTER A CONFIRMATION WHEN THE SKETCH HAS CHANGED
	 */
	private void exit() {
		// On a refusal it returns without effect, and the window stays because the frame itself
		// does nothing on close.
		if (confirmDrop())
			System.exit(0);
	}

	/**
	 * SHOW A MESSAGE OF ERROR
	 * 
	 * @param _iID
	 *            translation of the message
	 */
	private void showError(final int _iID) {
		CL_OptionPane.showMessageDialog(this, CL_AWT.createLabel(CL_Translations.translateByID(_iID, CL_Application.m_sLang)), SOFTWARE, JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * OPEN A SKETCH (.icr), AN ICON (.ico) OR AN IMAGE
	 */
	private void open() {
		// The question comes before the chooser, so a user who agrees and then cancels the chooser
		// keeps the current sketch and its changed flag.
		if (!confirmDrop())
			return;
		final JFileChooser chooser = new JFileChooser(CL_Path.getDefault());
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		final File file = chooser.getSelectedFile();
		// Lower-casing makes the extension test ignore case, so ICON.ICO is read as an icon.
		final String strName = file.getName().toLowerCase();
		try {
			if (strName.endsWith(".icr")) {
				readSketch(file);
				return;
			}
			BufferedImage image = null;
			// Only the image with the largest pixel area is kept: between 16x16 (256) and 32x32
			// (1024) the 32x32 wins, and on equal areas the first one read stays.
			if (strName.endsWith(".ico")) {
				// The largest image of the icon
				for (final BufferedImage bi : ICODecoder.read(file))
					if (image == null || bi.getWidth() * bi.getHeight() > image.getWidth() * image.getHeight())
						image = bi;
			} else
				image = ImageIO.read(file);
			// ImageIO.read returns null for a format it has no reader for, and an icon with no
			// images leaves image null too; both become an IOException, so the single catch below
			// reports them.
			if (image == null)
				throw new IOException(file.getName());
			m_canvas.setImage(image, true);
		} catch (final Exception e) {
			// Any exception from the decoders or readSketch ends here with message 127.
			showError(127);
		}
	}

	/**
	 * READ A SKETCH: THE GRID, THEN THE 16 CHOOSER AND THE 16 ICON SWATCHES
	 * 
	 * @param _file
	 * @throws Exception
	 */
	private void readSketch(final File _file) throws Exception {
		// The three readObject calls must follow the order in which saveAs writes: the grid, then
		// the 16 chooser colours, then the 16 icon colours; the casts throw ClassCastException on
		// any other content.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(_file))) {
			final Color[][] colors = (Color[][]) in.readObject();
			final Color[] c = (Color[]) in.readObject();
			final Color[] i = (Color[]) in.readObject();
			m_canvas.setColors(colors);
			// Element k of each array goes to the setter numbered k+1, for example c[0] to
			// setColorChooser1 and i[15] to setColorFromIcon16.
			m_canvas.setColorChooser1(c[0]); m_canvas.setColorChooser2(c[1]); m_canvas.setColorChooser3(c[2]); m_canvas.setColorChooser4(c[3]);
			m_canvas.setColorChooser5(c[4]); m_canvas.setColorChooser6(c[5]); m_canvas.setColorChooser7(c[6]); m_canvas.setColorChooser8(c[7]);
			m_canvas.setColorChooser9(c[8]); m_canvas.setColorChooser10(c[9]); m_canvas.setColorChooser11(c[10]); m_canvas.setColorChooser12(c[11]);
			m_canvas.setColorChooser13(c[12]); m_canvas.setColorChooser14(c[13]); m_canvas.setColorChooser15(c[14]); m_canvas.setColorChooser16(c[15]);
			m_canvas.setColorFromIcon1(i[0]); m_canvas.setColorFromIcon2(i[1]); m_canvas.setColorFromIcon3(i[2]); m_canvas.setColorFromIcon4(i[3]);
			m_canvas.setColorFromIcon5(i[4]); m_canvas.setColorFromIcon6(i[5]); m_canvas.setColorFromIcon7(i[6]); m_canvas.setColorFromIcon8(i[7]);
			m_canvas.setColorFromIcon9(i[8]); m_canvas.setColorFromIcon10(i[9]); m_canvas.setColorFromIcon11(i[10]); m_canvas.setColorFromIcon12(i[11]);
			m_canvas.setColorFromIcon13(i[12]); m_canvas.setColorFromIcon14(i[13]); m_canvas.setColorFromIcon15(i[14]); m_canvas.setColorFromIcon16(i[15]);
		}
		// The sketch read is the only undo step, and unchanged.
		CL_Cancel.reset();
		// After the reset this is the only snapshot, so getCancelSize is 1 and menuSelected keeps
		// Undo disabled until the next edit.
		m_canvas.incCancel();
		// The flag is cleared after the snapshot so that the sketch just read counts as unchanged,
		// even if taking a snapshot marks it changed, as CL_Cancel.incCancel does.
		setEsquisseChanged(false);
		m_canvas.repaint();
	}

	/**
	 * SAVE THE SKETCH (.icr), AN ICON (.ico) OF THE SIZES TICKED, OR AN IMAGE OF THE SIZE CHOSEN
	 */
	private void saveAs() {
		final JFileChooser chooser = new JFileChooser(CL_Path.getDefault());
		chooser.setSelectedFile(new File(CL_Path.getDefault() + DEFAULT_FILENAME));
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		final File file = chooser.getSelectedFile();
		final String strName = file.getName().toLowerCase();
		// The extension is everything after the last dot, so "Logo.PNG" gives "png". With no dot,
		// lastIndexOf returns -1, the whole name becomes the extension, and the file falls to the
		// ImageIO branch.
		final String strExtension = strName.substring(strName.lastIndexOf('.') + 1);
		try {
			if (strExtension.equals("icr")) {
				// Written in the order readSketch reads back: the grid, the 16 chooser colours,
				// then the 16 icon colours.
				try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
					out.writeObject(m_canvas.getColors());
					out.writeObject(new Color[] { m_canvas.getColorChooser1(), m_canvas.getColorChooser2(), m_canvas.getColorChooser3(), m_canvas.getColorChooser4(),
						m_canvas.getColorChooser5(), m_canvas.getColorChooser6(), m_canvas.getColorChooser7(), m_canvas.getColorChooser8(), m_canvas.getColorChooser9(),
						m_canvas.getColorChooser10(), m_canvas.getColorChooser11(), m_canvas.getColorChooser12(), m_canvas.getColorChooser13(), m_canvas.getColorChooser14(),
						m_canvas.getColorChooser15(), m_canvas.getColorChooser16() });
					out.writeObject(new Color[] { m_canvas.getColorFromIcon1(), m_canvas.getColorFromIcon2(), m_canvas.getColorFromIcon3(), m_canvas.getColorFromIcon4(),
						m_canvas.getColorFromIcon5(), m_canvas.getColorFromIcon6(), m_canvas.getColorFromIcon7(), m_canvas.getColorFromIcon8(), m_canvas.getColorFromIcon9(),
						m_canvas.getColorFromIcon10(), m_canvas.getColorFromIcon11(), m_canvas.getColorFromIcon12(), m_canvas.getColorFromIcon13(),
						m_canvas.getColorFromIcon14(), m_canvas.getColorFromIcon15(), m_canvas.getColorFromIcon16() });
				}
			} else if (strExtension.equals("ico")) {
				// Parallel to pixels below: sizes[i] ticks the image of pixels[i] px. With only
				// 16x16 and 32x32 ticked, the icon holds two images, 16 then 32.
				final boolean[] sizes = { m_sizeDialog.get8x8(), m_sizeDialog.get16x16(), m_sizeDialog.get24x24(), m_sizeDialog.get32x32(), m_sizeDialog.get48x48(),
					m_sizeDialog.get64x64(), m_sizeDialog.get72x72(), m_sizeDialog.get96x96(), m_sizeDialog.get128x128(), m_sizeDialog.get256x256() };
				final int[] pixels = { 8, 16, 24, 32, 48, 64, 72, 96, 128, 256 };
				final ArrayList<BufferedImage> images = new ArrayList<BufferedImage>();
				for (int i = 0; i < sizes.length; i++)
					if (sizes[i])
						images.add(m_canvas.generateImageARGB(pixels[i]));
				ICOEncoder.write(images, file);
			} else {
				// bmp and jpg have no alpha
				final boolean isAlpha = strExtension.equals("png") || strExtension.equals("gif");
				final int iSize = m_sizeDialog.getImageSize();
				// ImageIO.write returns false when it has no writer for the format, as with
				// "icon.xyz"; that becomes an exception so the user sees message 128.
				if (!ImageIO.write(isAlpha ? m_canvas.generateImageARGB(iSize) : m_canvas.generateImageRGB(iSize), strExtension, file))
					throw new IOException(strExtension);
			}
			// Reached only when the write finished without an exception; after any failure the
			// flag stays set, so a later Exit still asks.
			setEsquisseChanged(false);
		} catch (final Exception e) {
			showError(128);
		}
	}

	/**
	 * ACTION EVENT LISTENER
	 * 
	 * @param _evt
	 */
	@Override
	public void actionPerformed(final ActionEvent _evt) {
		// Items are told apart by reference; a source that no branch matches only gets the repaint
		// at the end.
		final Object source = _evt.getSource();
		// The replace and dark dialogs open below the window, leaving the grid and the palette free.
		if (source == m_mniNew) {
			if (confirmDrop())
				m_canvas.newImage();
		} else if (source == m_mniOpen)
			open();
		else if (source == m_mniSaveAs)
			saveAs();
		else if (source == m_mniExit)
			exit();
		else if (source == m_mniUndo)
			m_canvas.decCancels();
		else if (source == m_mniGray)
			m_canvas.makeGray();
		else if (source == m_mniLighter)
			m_canvas.plusLight();
		else if (source == m_mniDarker)
			m_canvas.minusLight();
		else if (source == m_mniReplace) {
			// Placed with its top-left corner at the window's bottom-left corner.
			m_replaceDlg.setLocation(getX(), getY() + getHeight());
			m_replaceDlg.setVisible(true);
		} else if (source == m_mniZoomOut)
			m_canvas.zoomM();
		else if (source == m_mniZoomIn)
			m_canvas.zoomP();
		else if (source == m_mniMirror)
			m_canvas.mirror();
		else if (source == m_mniRotate)
			m_canvas.rotate();
		else if (source == m_mniLeft)
			m_canvas.moveLeft();
		else if (source == m_mniRight)
			m_canvas.moveRight();
		else if (source == m_mniUp)
			m_canvas.moveTop();
		else if (source == m_mniDown)
			m_canvas.moveBottom();
		else if (source == m_mniDark) {
			// Right-aligned under the window: with the window at x 100 and 500 wide, a dialog 170
			// wide opens at x 430.
			m_darkDlg.setLocation(getX() + getWidth() - m_darkDlg.getWidth(), getY() + getHeight());
			m_darkDlg.setVisible(true);
			// initialize sets the icon only while the dialog is visible, so this call has to
			// follow setVisible.
			m_darkDlg.initialize();
		} else if (source == m_mniSizes)
			m_sizeDialog.setVisible(true);
		else if (source == m_mniAbout) {
			final CL_AboutDialog aboutDialog = new CL_AboutDialog(this);
			aboutDialog.initialize();
			aboutDialog.setVisible(true);
		} else if (source == m_mniUpgrade)
			new CL_AutomaticUpgradeThread(false);
		// Every branch ends with a repaint, so changes made to the canvas show at once.
		m_canvas.repaint();
	}

	/**
	 * MENU LISTENER: THE EDIT ITEMS ARE ENABLED ONLY WHEN THEY CAN ACT
	 * 
	 * @param _evt
	 */
	@Override
	public void menuSelected(final MenuEvent _evt) {
		// Undo needs two snapshots, because CL_Cancel.decCancel drops the newest and returns a
		// copy of the one now newest; with one left it would read index -1 of an empty list.
		// Lighter and Darker follow what the canvas's initializePlus and initializeMinus answer.
		m_mniUndo.setEnabled(m_canvas.getCancelSize() > 1);
		m_mniLighter.setEnabled(m_canvas.initializePlus());
		m_mniDarker.setEnabled(m_canvas.initializeMinus());
	}

	@Override
	public void menuDeselected(final MenuEvent _evt) {
	}

	@Override
	public void menuCanceled(final MenuEvent _evt) {
	}
}
