/*
 * Keeps a 48-by-48 grid of Color cells, indexed [x][y]. It paints the grid magnified twelve times
 * beside a sidebar and applies whole-grid edits: shifts, a quarter turn, a mirror, graying,
 * brightening, darkening, zooming and tolerance-based color replacement. The sidebar spans x 580
 * to 644 and holds sixteen palette entries from the controller's color model, sixteen chooser
 * swatches and sixteen icon swatches. The two setColor/getColor hit-tests map mouse coordinates
 * onto these items. Grid edits push a snapshot through the static CL_Cancel history, and
 * decCancels puts an earlier one back. Images come in through setImage, which resamples them to 48
 * pixels per side, and go out through generateImageRGB or generateImageARGB, which render the grid
 * at 576 px and rescale it.
 */
package Application.View;

import Application.Controller.CL_Controller;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.PixelGrabber;

/**
 * The panel owns the grid, the swatches and the current color. The controller supplies the undo
 * hooks, the changed flag, the dialogs, the palette color model and the canvas that drawPreview
 * reads, so many methods here need a live controller.
 */
public class CL_Panel extends CL_DoubleBufferPanel implements CL_Constants
{
	private static final long serialVersionUID = 3307290273117723833L;

	/**
	 * Set from the constructor argument. newImage calls setEsquisseChanged on it during
	 * construction, so it must be non-null.
	 */
	private CL_Controller		m_controller;

	/**
	 * Color model reported by the last PixelGrabber run in setImage, getOnePixel or generateImage.
	 * getColorModel returns it as is.
	 */
	private ColorModel		m_cmImageImported;
	/**
	 * The first index is the column, drawn at x = 12 * i, and the second is the row. It is 48 by
	 * 48, and painting calls getAlpha on every entry, so no cell may be null.
	 */
	private Color			m_colors[][];
	/**
	 * Packed ARGB ints from the last pixel grab. After setImage or getOnePixel it holds 2304
	 * values (48 * 48); after generateImage it holds 331776 values (576 * 576). Its length
	 * therefore depends on which of these ran last.
	 */
	private int				m_pixels[];

	/**
	 * One adapter instance serves both plain mouse events and motion events, so clicks and drags
	 * reach the same handler.
	 */
	private CL_MouseAdapter	m_mouseListener;

	/**
	 * Current drawing color. setColor(int, int) picks it from the sidebar and colorBackground
	 * spreads it over the grid; it starts as black.
	 */
	private Color			m_color;
	/**
	 * Chooser swatches: odd numbers sit in the left column (x 580), even numbers in the right (x
	 * 612), in 20 px rows from y 165.
	 */
	private Color			m_colorChooser1,	m_colorChooser2,	m_colorChooser3,	m_colorChooser4,	m_colorChooser5,	m_colorChooser6,	m_colorChooser7,	m_colorChooser8,
							m_colorChooser9,	m_colorChooser10,	m_colorChooser11,	m_colorChooser12,	m_colorChooser13,	m_colorChooser14,	m_colorChooser15,	m_colorChooser16;
	/**
	 * Icon swatches, laid out like the chooser ones but starting at y 330. A fully transparent one
	 * is shown white with a center dot.
	 */
	private Color			m_colorFromIcon1,	m_colorFromIcon2,	m_colorFromIcon3,	m_colorFromIcon4,	m_colorFromIcon5,	m_colorFromIcon6,	m_colorFromIcon7,	m_colorFromIcon8,
							m_colorFromIcon9,	m_colorFromIcon10,	m_colorFromIcon11,	m_colorFromIcon12,	m_colorFromIcon13,	m_colorFromIcon14,	m_colorFromIcon15,	m_colorFromIcon16;

	/**
	 * Only stored and read here, through getPrevious and setPrevious.
	 */
	private boolean			m_isPrevious;
	/**
	 * Only stored and read here, through getNext and setNext.
	 */
	private boolean			m_isNext;
	
	//	-----------------------------------------------------------------------------------------------------------------
	//	Constructeur
	//	-----------------------------------------------------------------------------------------------------------------
	public CL_Panel(CL_Controller _controller)
	{
		super();

		m_controller	= null;
		m_cmImageImported= null;
		m_colors		= null;
		m_pixels		= null;

		m_color			= Color.BLACK;

		m_isPrevious	= false;
		m_isNext		= false;

		m_controller	= _controller;
		// 576 / 12 gives 48 cells per side. The array must exist before newImage runs, because
		// newImage writes into m_colors rather than allocating it.
		m_colors		= new Color[576 / 12][576 / 12];
		m_mouseListener	= new CL_MouseAdapter(m_controller);
		// Registering the adapter as both motion and plain listener lets one object follow a
		// press, the drag and the release.
		addMouseMotionListener(m_mouseListener);
		addMouseListener(m_mouseListener);

		// 645 px wide fits the 576 px grid plus the sidebar, which ends at x 644. 578 px tall fits
		// the grid and the current-color bar, which runs from y 560 to 576.
		setPreferredSize(new Dimension(645, 578));

		// Fills the grid with opaque white, whitens every swatch, empties the undo history and
		// stores the first snapshot.
		newImage();
	}

	//	-----------------------------------------------------------------------------------------------------------------
	//	Paint
	//	-----------------------------------------------------------------------------------------------------------------
	public void myPaint(Graphics g)
	{
		Graphics2D	g2D= (Graphics2D)g;

		// Order matters. The white backdrop goes first, then cells, the preview and the
		// white-with-dot overlay for transparent cells. Grid lines come last so they stay visible
		// over every cell.
		drawBlank(g2D);
		drawIcon(g2D);
		drawPreview(g2D);
		drawAlpha(g2D);
		drawLines(g2D);

		// Palette entries are pixel values 0 to 15 of the controller's color model, each 32 by 20
		// px. Values 0 to 7 stack down the left column (x 580) from y 0 to 160; 8 to 15 fill the
		// right column (x 612). A new color model is fetched for each channel.
		g2D.setColor(new Color(m_controller.generateColorModel().getRed(0), m_controller.generateColorModel().getGreen(0), m_controller.generateColorModel().getBlue(0), m_controller.generateColorModel().getAlpha(0)));
		g2D.fillRect(580, 0, 32, 20);
		g2D.setColor(Color.BLACK);
		// Only entry 0 gets a small dot at its center (596, 10), drawn in black whatever color the
		// entry holds.
		g2D.drawOval(596, 10, 2, 2);
		g2D.setColor(new Color(m_controller.generateColorModel().getRed(1), m_controller.generateColorModel().getGreen(1), m_controller.generateColorModel().getBlue(1), m_controller.generateColorModel().getAlpha(1)));
		g2D.fillRect(580, 20, 32, 20);
		g2D.setColor(new Color(m_controller.generateColorModel().getRed(2), m_controller.generateColorModel().getGreen(2), m_controller.generateColorModel().getBlue(2), m_controller.generateColorModel().getAlpha(2)));
		g2D.fillRect(580, 40, 32, 20);
		g2D.setColor(new Color(m_controller.generateColorModel().getRed(3), m_controller.generateColorModel().getGreen(3), m_controller.generateColorModel().getBlue(3), m_controller.generateColorModel().getAlpha(3)));
		g2D.fillRect(580, 60, 32, 20);
		g2D.setColor(new Color(m_controller.generateColorModel().getRed(4), m_controller.generateColorModel().getGreen(4), m_controller.generateColorModel().getBlue(4), m_controller.generateColorModel().getAlpha(4)));
		g2D.fillRect(580, 80, 32, 20);
		g2D.setColor(new Color(m_controller.generateColorModel().getRed(5), m_controller.generateColorModel().getGreen(5), m_controller.generateColorModel().getBlue(5), m_controller.generateColorModel().getAlpha(5)));
		g2D.fillRect(580, 100, 32, 20);
		g2D.setColor(new Color(m_controller.generateColorModel().getRed(6), m_controller.generateColorModel().getGreen(6), m_controller.generateColorModel().getBlue(6), m_controller.generateColorModel().getAlpha(6)));
		g2D.fillRect(580, 120, 32, 20);
		g2D.setColor(new Color(m_controller.generateColorModel().getRed(7), m_controller.generateColorModel().getGreen(7), m_controller.generateColorModel().getBlue(7), m_controller.generateColorModel().getAlpha(7)));
		g2D.fillRect(580, 140, 32, 20);
		g2D.setColor(new Color(m_controller.generateColorModel().getRed(8), m_controller.generateColorModel().getGreen(8), m_controller.generateColorModel().getBlue(8), m_controller.generateColorModel().getAlpha(8)));
		// Pixel value 8 starts the right column back at y 0, so entry n sits in column n / 8, row
		// n % 8.
		g2D.fillRect(612, 0, 32, 20);
		g2D.setColor(new Color(m_controller.generateColorModel().getRed(9), m_controller.generateColorModel().getGreen(9), m_controller.generateColorModel().getBlue(9), m_controller.generateColorModel().getAlpha(9)));
		g2D.fillRect(612, 20, 32, 20);
		g2D.setColor(new Color(m_controller.generateColorModel().getRed(10), m_controller.generateColorModel().getGreen(10), m_controller.generateColorModel().getBlue(10), m_controller.generateColorModel().getAlpha(10)));
		g2D.fillRect(612, 40, 32, 20);
		g2D.setColor(new Color(m_controller.generateColorModel().getRed(11), m_controller.generateColorModel().getGreen(11), m_controller.generateColorModel().getBlue(11), m_controller.generateColorModel().getAlpha(11)));
		g2D.fillRect(612, 60, 32, 20);
		g2D.setColor(new Color(m_controller.generateColorModel().getRed(12), m_controller.generateColorModel().getGreen(12), m_controller.generateColorModel().getBlue(12), m_controller.generateColorModel().getAlpha(12)));
		g2D.fillRect(612, 80, 32, 20);
		g2D.setColor(new Color(m_controller.generateColorModel().getRed(13), m_controller.generateColorModel().getGreen(13), m_controller.generateColorModel().getBlue(13), m_controller.generateColorModel().getAlpha(13)));
		g2D.fillRect(612, 100, 32, 20);
		g2D.setColor(new Color(m_controller.generateColorModel().getRed(14), m_controller.generateColorModel().getGreen(14), m_controller.generateColorModel().getBlue(14), m_controller.generateColorModel().getAlpha(14)));
		g2D.fillRect(612, 120, 32, 20);
		g2D.setColor(new Color(m_controller.generateColorModel().getRed(15), m_controller.generateColorModel().getGreen(15), m_controller.generateColorModel().getBlue(15), m_controller.generateColorModel().getAlpha(15)));
		g2D.fillRect(612, 140, 32, 20);

		// Each chooser swatch is filled, outlined in black, then crossed by a diagonal from its
		// top-right to its bottom-left corner. Swatch n sits in row (n - 1) / 2, at y = 165 + 20 *
		// row.
		g2D.setColor(m_colorChooser1);
		g2D.fillRect(580, 165, 32, 20);
		g2D.setColor(Color.BLACK);
		g2D.drawRect(580, 165, 32, 20);
		g2D.drawLine(612, 165, 580, 165 + 20);
		g2D.setColor(m_colorChooser2);
		g2D.fillRect(612, 165, 32, 20);
		g2D.setColor(Color.BLACK);
		g2D.drawRect(612, 165, 32, 20);
		g2D.drawLine(612 + 32, 165, 612, 165 + 20);

		// Second chooser row, y 185 to 205. The later rows repeat this with one more 20 px step
		// each.
		g2D.setColor(m_colorChooser3);
		g2D.fillRect(580, 165 + 20, 32, 20);
		g2D.setColor(Color.BLACK);
		g2D.drawRect(580, 165 + 20, 32, 20);
		g2D.drawLine(612, 165 + 20, 580, 165 + (2 * 20));
		g2D.setColor(m_colorChooser4);
		g2D.fillRect(612, 165 + 20, 32, 20);
		g2D.setColor(Color.BLACK);
		g2D.drawRect(612, 165 + 20, 32, 20);
		g2D.drawLine(612 + 32, 165 + 20, 612, 165 + (2 * 20));

		g2D.setColor(m_colorChooser5);
		g2D.fillRect(580, 165 + (2 * 20), 32, 20);
		g2D.setColor(Color.BLACK);
		g2D.drawRect(580, 165 + (2 * 20), 32, 20);
		g2D.drawLine(612, 165 + (2 * 20), 580, 165 + (3 * 20));
		g2D.setColor(m_colorChooser6);
		g2D.fillRect(612, 165 + (2 * 20), 32, 20);
		g2D.setColor(Color.BLACK);
		g2D.drawRect(612, 165 + (2 * 20), 32, 20);
		g2D.drawLine(612 + 32, 165 + (2 * 20), 612, 165 + (3 * 20));

		g2D.setColor(m_colorChooser7);
		g2D.fillRect(580, 165 + (3 * 20), 32, 20);
		g2D.setColor(Color.BLACK);
		g2D.drawRect(580, 165 + (3 * 20), 32, 20);
		g2D.drawLine(612, 165 + (3 * 20), 580, 165 + (4 * 20));
		g2D.setColor(m_colorChooser8);
		g2D.fillRect(612, 165 + (3 * 20), 32, 20);
		g2D.setColor(Color.BLACK);
		g2D.drawRect(612, 165 + (3 * 20), 32, 20);
		g2D.drawLine(612 + 32, 165 + (3 * 20), 612, 165 + (4 * 20));

		g2D.setColor(m_colorChooser9);
		g2D.fillRect(580, 165 + (4 * 20), 32, 20);
		g2D.setColor(Color.BLACK);
		g2D.drawRect(580, 165 + (4 * 20), 32, 20);
		g2D.drawLine(612, 165 + (4 * 20), 580, 165 + (5 * 20));
		g2D.setColor(m_colorChooser10);
		g2D.fillRect(612, 165 + (4 * 20), 32, 20);
		g2D.setColor(Color.BLACK);
		g2D.drawRect(612, 165 + (4 * 20), 32, 20);
		g2D.drawLine(612 + 32, 165 + (4 * 20), 612, 165 + (5 * 20));

		g2D.setColor(m_colorChooser11);
		g2D.fillRect(580, 165 + (5 * 20), 32, 20);
		g2D.setColor(Color.BLACK);
		g2D.drawRect(580, 165 + (5 * 20), 32, 20);
		g2D.drawLine(612, 165 + (5 * 20), 580, 165 + (6 * 20));
		g2D.setColor(m_colorChooser12);
		g2D.fillRect(612, 165 + (5 * 20), 32, 20);
		g2D.setColor(Color.BLACK);
		g2D.drawRect(612, 165 + (5 * 20), 32, 20);
		g2D.drawLine(612 + 32, 165 + (5 * 20), 612, 165 + (6 * 20));

		g2D.setColor(m_colorChooser13);
		g2D.fillRect(580, 165 + (6 * 20), 32, 20);
		g2D.setColor(Color.BLACK);
		g2D.drawRect(580, 165 + (6 * 20), 32, 20);
		g2D.drawLine(612, 165 + (6 * 20), 580, 165 + (7 * 20));
		g2D.setColor(m_colorChooser14);
		g2D.fillRect(612, 165 + (6 * 20), 32, 20);
		g2D.setColor(Color.BLACK);
		g2D.drawRect(612, 165 + (6 * 20), 32, 20);
		g2D.drawLine(612 + 32, 165 + (6 * 20), 612, 165 + (7 * 20));

		// The last chooser row ends at 165 + 8 * 20 = 325, leaving a 5 px gap before the icon
		// swatches at 330.
		g2D.setColor(m_colorChooser15);
		g2D.fillRect(580, 165 + (7 * 20), 32, 20);
		g2D.setColor(Color.BLACK);
		g2D.drawRect(580, 165 + (7 * 20), 32, 20);
		g2D.drawLine(612, 165 + (7 * 20), 580, 165 + (8 * 20));
		g2D.setColor(m_colorChooser16);
		g2D.fillRect(612, 165 + (7 * 20), 32, 20);
		g2D.setColor(Color.BLACK);
		g2D.drawRect(612, 165 + (7 * 20), 32, 20);
		g2D.drawLine(612 + 32, 165 + (7 * 20), 612, 165 + (8 * 20));

		// Each icon swatch is filled first. If it is fully transparent it is overdrawn white with
		// a 2 px dot at its center. It is then outlined and crossed from top-left to bottom-right,
		// the opposite slant of the chooser swatches.
		g2D.setColor(m_colorFromIcon1);
		g2D.fillRect(580, 330, 32, 20);
		if ( m_colorFromIcon1.getAlpha() == 0 )
		{
			g2D.setColor(Color.WHITE);
			g2D.fillRect(580, 330, 32, 20);
			g2D.setColor(Color.BLACK);
			// Center of a 32 by 20 swatch: 580 + 16 = 596 and 330 + 10 = 340.
			g2D.drawOval(580 + (32 / 2), 330 + (20 / 2), 2, 2);
		}
		g2D.setColor(Color.BLACK);
		g2D.drawRect(580, 330, 32, 20);
		g2D.drawLine(580, 330, 580 + 32, 330 + 20);
		g2D.setColor(m_colorFromIcon2);
		g2D.fillRect(612, 330, 32, 20);
		if ( m_colorFromIcon2.getAlpha() == 0 )
		{
			g2D.setColor(Color.WHITE);
			g2D.fillRect(612, 330, 32, 20);
			g2D.setColor(Color.BLACK);
			g2D.drawOval(612 + (32 / 2), 330 + (20 / 2), 2, 2);
		}
		g2D.setColor(Color.BLACK);
		g2D.drawRect(612, 330, 32, 20);
		g2D.drawLine(612, 330, 612 + 32, 330 + 20);

		g2D.setColor(m_colorFromIcon3);
		g2D.fillRect(580, 330 + 20, 32, 20);
		if ( m_colorFromIcon3.getAlpha() == 0 )
		{
			g2D.setColor(Color.WHITE);
			g2D.fillRect(580, 330 + 20, 32, 20);
			g2D.setColor(Color.BLACK);
			// Later rows add their 20 px step to both the rectangle and the dot; here 330 + 10 +
			// 20 = 360.
			g2D.drawOval(580 + (32 / 2), 330 + (20 / 2) + 20, 2, 2);
		}
		g2D.setColor(Color.BLACK);
		g2D.drawRect(580, 330 + 20, 32, 20);
		g2D.drawLine(580, 330 + 20, 580 + 32, 330 + 20 + 20);
		g2D.setColor(m_colorFromIcon4);
		g2D.fillRect(612, 330 + 20, 32, 20);
		if ( m_colorFromIcon4.getAlpha() == 0 )
		{
			g2D.setColor(Color.WHITE);
			g2D.fillRect(612, 330 + 20, 32, 20);
			g2D.setColor(Color.BLACK);
			g2D.drawOval(612 + (32 / 2), 330 + (20 / 2) + 20, 2, 2);
		}
		g2D.setColor(Color.BLACK);
		g2D.drawRect(612, 330 + 20, 32, 20);
		g2D.drawLine(612, 330 + 20, 612 + 32, 330 + 20 + 20);

		g2D.setColor(m_colorFromIcon5);
		g2D.fillRect(580, 330 + 40, 32, 20);
		if ( m_colorFromIcon5.getAlpha() == 0 )
		{
			g2D.setColor(Color.WHITE);
			g2D.fillRect(580, 330 + 40, 32, 20);
			g2D.setColor(Color.BLACK);
			g2D.drawOval(580 + (32 / 2), 330 + (20 / 2) + 40, 2, 2);
		}
		g2D.setColor(Color.BLACK);
		g2D.drawRect(580, 330 + 40, 32, 20);
		g2D.drawLine(580, 330 + 40, 580 + 32, 330 + 20 + 40);
		g2D.setColor(m_colorFromIcon6);
		g2D.fillRect(612, 330 + 40, 32, 20);
		if ( m_colorFromIcon6.getAlpha() == 0 )
		{
			g2D.setColor(Color.WHITE);
			g2D.fillRect(612, 330 + 40, 32, 20);
			g2D.setColor(Color.BLACK);
			g2D.drawOval(612 + (32 / 2), 330 + (20 / 2) + 40, 2, 2);
		}
		g2D.setColor(Color.BLACK);
		g2D.drawRect(612, 330 + 40, 32, 20);
		g2D.drawLine(612, 330 + 40, 612 + 32, 330 + 20 + 40);

		g2D.setColor(m_colorFromIcon7);
		g2D.fillRect(580, 330 + 60, 32, 20);
		if ( m_colorFromIcon7.getAlpha() == 0 )
		{
			g2D.setColor(Color.WHITE);
			g2D.fillRect(580, 330 + 60, 32, 20);
			g2D.setColor(Color.BLACK);
			g2D.drawOval(580 + (32 / 2), 330 + (20 / 2) + 60, 2, 2);
		}
		g2D.setColor(Color.BLACK);
		g2D.drawRect(580, 330 + 60, 32, 20);
		g2D.drawLine(580, 330 + 60, 580 + 32, 330 + 20 + 60);
		g2D.setColor(m_colorFromIcon8);
		g2D.fillRect(612, 330 + 60, 32, 20);
		if ( m_colorFromIcon8.getAlpha() == 0 )
		{
			g2D.setColor(Color.WHITE);
			g2D.fillRect(612, 330 + 60, 32, 20);
			g2D.setColor(Color.BLACK);
			g2D.drawOval(612 + (32 / 2), 330 + (20 / 2) + 60, 2, 2);
		}
		g2D.setColor(Color.BLACK);
		g2D.drawRect(612, 330 + 60, 32, 20);
		g2D.drawLine(612, 330 + 60, 612 + 32, 330 + 20 + 60);

		g2D.setColor(m_colorFromIcon9);
		g2D.fillRect(580, 330 + 80, 32, 20);
		if ( m_colorFromIcon9.getAlpha() == 0 )
		{
			g2D.setColor(Color.WHITE);
			g2D.fillRect(580, 330 + 80, 32, 20);
			g2D.setColor(Color.BLACK);
			g2D.drawOval(580 + (32 / 2), 330 + (20 / 2) + 80, 2, 2);
		}
		g2D.setColor(Color.BLACK);
		g2D.drawRect(580, 330 + 80, 32, 20);
		g2D.drawLine(580, 330 + 80, 580 + 32, 330 + 20 + 80);
		g2D.setColor(m_colorFromIcon10);
		g2D.fillRect(612, 330 + 80, 32, 20);
		if ( m_colorFromIcon10.getAlpha() == 0 )
		{
			g2D.setColor(Color.WHITE);
			g2D.fillRect(612, 330 + 80, 32, 20);
			g2D.setColor(Color.BLACK);
			g2D.drawOval(612 + (32 / 2), 330 + (20 / 2) + 80, 2, 2);
		}
		g2D.setColor(Color.BLACK);
		g2D.drawRect(612, 330 + 80, 32, 20);
		g2D.drawLine(612, 330 + 80, 612 + 32, 330 + 20 + 80);

		g2D.setColor(m_colorFromIcon11);
		g2D.fillRect(580, 330 + 100, 32, 20);
		if ( m_colorFromIcon11.getAlpha() == 0 )
		{
			g2D.setColor(Color.WHITE);
			g2D.fillRect(580, 330 + 100, 32, 20);
			g2D.setColor(Color.BLACK);
			g2D.drawOval(580 + (32 / 2), 330 + (20 / 2) + 100, 2, 2);
		}
		g2D.setColor(Color.BLACK);
		g2D.drawRect(580, 330 + 100, 32, 20);
		g2D.drawLine(580, 330 + 100, 580 + 32, 330 + 20 + 100);
		g2D.setColor(m_colorFromIcon12);
		g2D.fillRect(612, 330 + 100, 32, 20);
		if ( m_colorFromIcon12.getAlpha() == 0 )
		{
			g2D.setColor(Color.WHITE);
			g2D.fillRect(612, 330 + 100, 32, 20);
			g2D.setColor(Color.BLACK);
			g2D.drawOval(612 + (32 / 2), 330 + (20 / 2) + 100, 2, 2);
		}
		g2D.setColor(Color.BLACK);
		g2D.drawRect(612, 330 + 100, 32, 20);
		g2D.drawLine(612, 330 + 100, 612 + 32, 330 + 20 + 100);

		g2D.setColor(m_colorFromIcon13);
		g2D.fillRect(580, 330 + 120, 32, 20);
		if ( m_colorFromIcon13.getAlpha() == 0 )
		{
			g2D.setColor(Color.WHITE);
			g2D.fillRect(580, 330 + 120, 32, 20);
			g2D.setColor(Color.BLACK);
			g2D.drawOval(580 + (32 / 2), 330 + (20 / 2) + 120, 2, 2);
		}
		g2D.setColor(Color.BLACK);
		g2D.drawRect(580, 330 + 120, 32, 20);
		g2D.drawLine(580, 330 + 120, 580 + 32, 330 + 20 + 120);
		g2D.setColor(m_colorFromIcon14);
		g2D.fillRect(612, 330 + 120, 32, 20);
		if ( m_colorFromIcon14.getAlpha() == 0 )
		{
			g2D.setColor(Color.WHITE);
			g2D.fillRect(612, 330 + 120, 32, 20);
			g2D.setColor(Color.BLACK);
			g2D.drawOval(612 + (32 / 2), 330 + (20 / 2) + 120, 2, 2);
		}
		g2D.setColor(Color.BLACK);
		g2D.drawRect(612, 330 + 120, 32, 20);
		g2D.drawLine(612, 330 + 120, 612 + 32, 330 + 20 + 120);

		g2D.setColor(m_colorFromIcon15);
		g2D.fillRect(580, 330 + 140, 32, 20);
		if ( m_colorFromIcon15.getAlpha() == 0 )
		{
			g2D.setColor(Color.WHITE);
			g2D.fillRect(580, 330 + 140, 32, 20);
			g2D.setColor(Color.BLACK);
			g2D.drawOval(580 + (32 / 2), 330 + (20 / 2) + 140, 2, 2);
		}
		g2D.setColor(Color.BLACK);
		g2D.drawRect(580, 330 + 140, 32, 20);
		g2D.drawLine(580, 330 + 140, 580 + 32, 330 + 20 + 140);
		g2D.setColor(m_colorFromIcon16);
		g2D.fillRect(612, 330 + 140, 32, 20);
		if ( m_colorFromIcon16.getAlpha() == 0 )
		{
			g2D.setColor(Color.WHITE);
			g2D.fillRect(612, 330 + 140, 32, 20);
			g2D.setColor(Color.BLACK);
			g2D.drawOval(612 + (32 / 2), 330 + (20 / 2) + 140, 2, 2);
		}
		g2D.setColor(Color.BLACK);
		g2D.drawRect(612, 330 + 140, 32, 20);
		g2D.drawLine(612, 330 + 140, 612 + 32, 330 + 20 + 140);

		// The current-color bar spans both columns (64 px) and is 16 px tall, so it ends at y 576,
		// inside the 578 px preferred height.
		g2D.setColor(m_color);
		g2D.fillRect(580, 560, 32 * 2, 20 - 4);
		if ( m_color.getAlpha() == 0 )
		{
			g2D.setColor(Color.WHITE);
			g2D.fillRect(580, 560, 32 * 2, 20 - 4);
			g2D.setColor(Color.BLACK);
			// Dot at the bar's center: 580 + 32 = 612 and 560 + 8 = 568.
			g2D.drawOval(580 + (32), 560 + 8, 2, 2);
		}

		// Runs on every paint, after all drawing in this method is done.
		m_controller.getDarkDlg().initialize();
	}

	//	-----------------------------------------------------------------------------------------------------------------
	//	Set
	//	-----------------------------------------------------------------------------------------------------------------
	public void setColor(int _x, int _y)
	{
		// The hit-test uses strict inequalities. A point on a border (x of 580, 612 or 644, or a
		// row boundary such as y 20 or 185) matches no branch and leaves m_color unchanged. So do
		// the gaps at y 160–165 and 325–330, anything below 490 and the grid area. For example,
		// (600, 45) satisfies 580 < 600 < 612 and 40 < 45 < 60, so m_color becomes palette entry
		// 2. Palette picks build a new Color from the model, while swatch picks share the swatch's
		// object.
		if ( _x > 580 && _x < 612 && _y > 0 && _y < 20 )
			m_color = new Color(m_controller.generateColorModel().getRed(0), m_controller.generateColorModel().getGreen(0), m_controller.generateColorModel().getBlue(0), m_controller.generateColorModel().getAlpha(0));
		else if ( _x > 580 && _x < 612 && _y > 20 && _y < 40 )
			m_color = new Color(m_controller.generateColorModel().getRed(1), m_controller.generateColorModel().getGreen(1), m_controller.generateColorModel().getBlue(1), m_controller.generateColorModel().getAlpha(1));
		else if ( _x > 580 && _x < 612 && _y > 40 && _y < 60 )
			m_color = new Color(m_controller.generateColorModel().getRed(2), m_controller.generateColorModel().getGreen(2), m_controller.generateColorModel().getBlue(2), m_controller.generateColorModel().getAlpha(2));
		else if ( _x > 580 && _x < 612 && _y > 60 && _y < 80 )
			m_color = new Color(m_controller.generateColorModel().getRed(3), m_controller.generateColorModel().getGreen(3), m_controller.generateColorModel().getBlue(3), m_controller.generateColorModel().getAlpha(3));
		else if ( _x > 580 && _x < 612 && _y > 80 && _y < 100 )
			m_color = new Color(m_controller.generateColorModel().getRed(4), m_controller.generateColorModel().getGreen(4), m_controller.generateColorModel().getBlue(4), m_controller.generateColorModel().getAlpha(4));
		else if ( _x > 580 && _x < 612 && _y > 100 && _y < 120 )
			m_color = new Color(m_controller.generateColorModel().getRed(5), m_controller.generateColorModel().getGreen(5), m_controller.generateColorModel().getBlue(5), m_controller.generateColorModel().getAlpha(5));
		else if ( _x > 580 && _x < 612 && _y > 120 && _y < 140 )
			m_color = new Color(m_controller.generateColorModel().getRed(6), m_controller.generateColorModel().getGreen(6), m_controller.generateColorModel().getBlue(6), m_controller.generateColorModel().getAlpha(6));
		else if ( _x > 580 && _x < 612 && _y > 140 && _y < 160 )
			m_color = new Color(m_controller.generateColorModel().getRed(7), m_controller.generateColorModel().getGreen(7), m_controller.generateColorModel().getBlue(7), m_controller.generateColorModel().getAlpha(7));

		else if ( _x > 612 && _x < 644 && _y > 0 && _y < 20 )
			m_color = new Color(m_controller.generateColorModel().getRed(8), m_controller.generateColorModel().getGreen(8), m_controller.generateColorModel().getBlue(8), m_controller.generateColorModel().getAlpha(8));
		else if ( _x > 612 && _x < 644 && _y > 20 && _y < 40 )
			m_color = new Color(m_controller.generateColorModel().getRed(9), m_controller.generateColorModel().getGreen(9), m_controller.generateColorModel().getBlue(9), m_controller.generateColorModel().getAlpha(9));
		else if ( _x > 612 && _x < 644 && _y > 40 && _y < 60 )
			m_color = new Color(m_controller.generateColorModel().getRed(10), m_controller.generateColorModel().getGreen(10), m_controller.generateColorModel().getBlue(10), m_controller.generateColorModel().getAlpha(10));
		else if ( _x > 612 && _x < 644 && _y > 60 && _y < 80 )
			m_color = new Color(m_controller.generateColorModel().getRed(11), m_controller.generateColorModel().getGreen(11), m_controller.generateColorModel().getBlue(11), m_controller.generateColorModel().getAlpha(11));
		else if ( _x > 612 && _x < 644 && _y > 80 && _y < 100 )
			m_color = new Color(m_controller.generateColorModel().getRed(12), m_controller.generateColorModel().getGreen(12), m_controller.generateColorModel().getBlue(12), m_controller.generateColorModel().getAlpha(12));
		else if ( _x > 612 && _x < 644 && _y > 100 && _y < 120 )
			m_color = new Color(m_controller.generateColorModel().getRed(13), m_controller.generateColorModel().getGreen(13), m_controller.generateColorModel().getBlue(13), m_controller.generateColorModel().getAlpha(13));
		else if ( _x > 612 && _x < 644 && _y > 120 && _y < 140 )
			m_color = new Color(m_controller.generateColorModel().getRed(14), m_controller.generateColorModel().getGreen(14), m_controller.generateColorModel().getBlue(14), m_controller.generateColorModel().getAlpha(14));
		else if ( _x > 612 && _x < 644 && _y > 140 && _y < 160 )
			m_color = new Color(m_controller.generateColorModel().getRed(15), m_controller.generateColorModel().getGreen(15), m_controller.generateColorModel().getBlue(15), m_controller.generateColorModel().getAlpha(15));

		else if ( _x > 580 && _x < 612 && _y > 165 && _y < 165 + 20 )
			m_color = m_colorChooser1;
		else if ( _x > 612 && _x < 644 && _y > 165 && _y < 165 + 20 )
			m_color = m_colorChooser2;
		else if ( _x > 580 && _x < 612 && _y > 165 + 20 && _y < 165 + (2 * 20) )
			m_color = m_colorChooser3;
		else if ( _x > 612 && _x < 644 && _y > 165 + 20 && _y < 165 + (2 * 20) )
			m_color = m_colorChooser4;
		else if ( _x > 580 && _x < 612 && _y > 165 + (2 * 20) && _y < 165 + (3 * 20) )
			m_color = m_colorChooser5;
		else if ( _x > 612 && _x < 644 && _y > 165 + (2 * 20) && _y < 165 + (3 * 20) )
			m_color = m_colorChooser6;
		else if ( _x > 580 && _x < 612 && _y > 165 + (3 * 20) && _y < 165 + (4 * 20) )
			m_color = m_colorChooser7;
		else if ( _x > 612 && _x < 644 && _y > 165 + (3 * 20) && _y < 165 + (4 * 20) )
			m_color = m_colorChooser8;
		else if ( _x > 580 && _x < 612 && _y > 165 + (4 * 20) && _y < 165 + (5 * 20) )
			m_color = m_colorChooser9;
		else if ( _x > 612 && _x < 644 && _y > 165 + (4 * 20) && _y < 165 + (5 * 20) )
			m_color = m_colorChooser10;
		else if ( _x > 580 && _x < 612 && _y > 165 + (5 * 20) && _y < 165 + (6 * 20) )
			m_color = m_colorChooser11;
		else if ( _x > 612 && _x < 644 && _y > 165 + (5 * 20) && _y < 165 + (6 * 20) )
			m_color = m_colorChooser12;
		else if ( _x > 580 && _x < 612 && _y > 165 + (6 * 20) && _y < 165 + (7 * 20) )
			m_color = m_colorChooser13;
		else if ( _x > 612 && _x < 644 && _y > 165 + (6 * 20) && _y < 165 + (7 * 20) )
			m_color = m_colorChooser14;
		else if ( _x > 580 && _x < 612 && _y > 165 + (7 * 20) && _y < 165 + (8 * 20) )
			m_color = m_colorChooser15;
		else if ( _x > 612 && _x < 644 && _y > 165 + (7 * 20) && _y < 165 + (8 * 20) )
			m_color = m_colorChooser16;

		else if ( _x > 580 && _x < 612 && _y > 330 && _y < 330 + 20 )
			m_color = m_colorFromIcon1;
		else if ( _x > 612 && _x < 644 && _y > 330 && _y < 330 + 20 )
			m_color = m_colorFromIcon2;
		else if ( _x > 580 && _x < 612 && _y > 330 + 20 && _y < 330 + (2 * 20) )
			m_color = m_colorFromIcon3;
		else if ( _x > 612 && _x < 644 && _y > 330 + 20 && _y < 330 + (2 * 20) )
			m_color = m_colorFromIcon4;
		else if ( _x > 580 && _x < 612 && _y > 330 + (2 * 20) && _y < 330 + (3 * 20) )
			m_color = m_colorFromIcon5;
		else if ( _x > 612 && _x < 644 && _y > 330 + (2 * 20) && _y < 330 + (3 * 20) )
			m_color = m_colorFromIcon6;
		else if ( _x > 580 && _x < 612 && _y > 330 + (3 * 20) && _y < 330 + (4 * 20) )
			m_color = m_colorFromIcon7;
		else if ( _x > 612 && _x < 644 && _y > 330 + (3 * 20) && _y < 330 + (4 * 20) )
			m_color = m_colorFromIcon8;

		else if ( _x > 580 && _x < 612 && _y > 330 + (4 * 20) && _y < 330 + (5 * 20) )
			m_color = m_colorFromIcon9;
		else if ( _x > 612 && _x < 644 && _y > 330 + (4 * 20) && _y < 330 + (5 * 20) )
			m_color = m_colorFromIcon10;
		else if ( _x > 580 && _x < 612 && _y > 330 + (5 * 20) && _y < 330 + (6 * 20) )
			m_color = m_colorFromIcon11;
		else if ( _x > 612 && _x < 644 && _y > 330 + (5 * 20) && _y < 330 + (6 * 20) )
			m_color = m_colorFromIcon12;

		else if ( _x > 580 && _x < 612 && _y > 330 + (6 * 20) && _y < 330 + (7 * 20) )
			m_color = m_colorFromIcon13;
		else if ( _x > 612 && _x < 644 && _y > 330 + (6 * 20) && _y < 330 + (7 * 20) )
			m_color = m_colorFromIcon14;
		else if ( _x > 580 && _x < 612 && _y > 330 + (7 * 20) && _y < 330 + (8 * 20) )
			m_color = m_colorFromIcon15;
		else if ( _x > 612 && _x < 644 && _y > 330 + (7 * 20) && _y < 330 + (8 * 20) )
			m_color = m_colorFromIcon16;
	}

	//	-----------------------------------------------------------------------------------------------------------------
	//	Get
	//	-----------------------------------------------------------------------------------------------------------------
	public Color getColor(int _x, int _y)
	{
		// Uses the same regions and strict bounds as setColor(int, int) but returns the color
		// instead of storing it. For example, (620, 200) satisfies 612 < 620 < 644 and 185 < 200 <
		// 205, so chooser swatch 4 comes back.
		if ( _x > 580 && _x < 612 && _y > 0 && _y < 20 )
			return new Color(m_controller.generateColorModel().getRed(0), m_controller.generateColorModel().getGreen(0), m_controller.generateColorModel().getBlue(0), m_controller.generateColorModel().getAlpha(0));
		else if ( _x > 580 && _x < 612 && _y > 20 && _y < 40 )
			return new Color(m_controller.generateColorModel().getRed(1), m_controller.generateColorModel().getGreen(1), m_controller.generateColorModel().getBlue(1), m_controller.generateColorModel().getAlpha(1));
		else if ( _x > 580 && _x < 612 && _y > 40 && _y < 60 )
			return new Color(m_controller.generateColorModel().getRed(2), m_controller.generateColorModel().getGreen(2), m_controller.generateColorModel().getBlue(2), m_controller.generateColorModel().getAlpha(2));
		else if ( _x > 580 && _x < 612 && _y > 60 && _y < 80 )
			return new Color(m_controller.generateColorModel().getRed(3), m_controller.generateColorModel().getGreen(3), m_controller.generateColorModel().getBlue(3), m_controller.generateColorModel().getAlpha(3));
		else if ( _x > 580 && _x < 612 && _y > 80 && _y < 100 )
			return new Color(m_controller.generateColorModel().getRed(4), m_controller.generateColorModel().getGreen(4), m_controller.generateColorModel().getBlue(4), m_controller.generateColorModel().getAlpha(4));
		else if ( _x > 580 && _x < 612 && _y > 100 && _y < 120 )
			return new Color(m_controller.generateColorModel().getRed(5), m_controller.generateColorModel().getGreen(5), m_controller.generateColorModel().getBlue(5), m_controller.generateColorModel().getAlpha(5));
		else if ( _x > 580 && _x < 612 && _y > 120 && _y < 140 )
			return new Color(m_controller.generateColorModel().getRed(6), m_controller.generateColorModel().getGreen(6), m_controller.generateColorModel().getBlue(6), m_controller.generateColorModel().getAlpha(6));
		else if ( _x > 580 && _x < 612 && _y > 140 && _y < 160 )
			return new Color(m_controller.generateColorModel().getRed(7), m_controller.generateColorModel().getGreen(7), m_controller.generateColorModel().getBlue(7), m_controller.generateColorModel().getAlpha(7));

		else if ( _x > 612 && _x < 644 && _y > 0 && _y < 20 )
			return new Color(m_controller.generateColorModel().getRed(8), m_controller.generateColorModel().getGreen(8), m_controller.generateColorModel().getBlue(8), m_controller.generateColorModel().getAlpha(8));
		else if ( _x > 612 && _x < 644 && _y > 20 && _y < 40 )
			return new Color(m_controller.generateColorModel().getRed(9), m_controller.generateColorModel().getGreen(9), m_controller.generateColorModel().getBlue(9), m_controller.generateColorModel().getAlpha(9));
		else if ( _x > 612 && _x < 644 && _y > 40 && _y < 60 )
			return new Color(m_controller.generateColorModel().getRed(10), m_controller.generateColorModel().getGreen(10), m_controller.generateColorModel().getBlue(10), m_controller.generateColorModel().getAlpha(10));
		else if ( _x > 612 && _x < 644 && _y > 60 && _y < 80 )
			return new Color(m_controller.generateColorModel().getRed(11), m_controller.generateColorModel().getGreen(11), m_controller.generateColorModel().getBlue(11), m_controller.generateColorModel().getAlpha(11));
		else if ( _x > 612 && _x < 644 && _y > 80 && _y < 100 )
			return new Color(m_controller.generateColorModel().getRed(12), m_controller.generateColorModel().getGreen(12), m_controller.generateColorModel().getBlue(12), m_controller.generateColorModel().getAlpha(12));
		else if ( _x > 612 && _x < 644 && _y > 100 && _y < 120 )
			return new Color(m_controller.generateColorModel().getRed(13), m_controller.generateColorModel().getGreen(13), m_controller.generateColorModel().getBlue(13), m_controller.generateColorModel().getAlpha(13));
		else if ( _x > 612 && _x < 644 && _y > 120 && _y < 140 )
			return new Color(m_controller.generateColorModel().getRed(14), m_controller.generateColorModel().getGreen(14), m_controller.generateColorModel().getBlue(14), m_controller.generateColorModel().getAlpha(14));
		else if ( _x > 612 && _x < 644 && _y > 140 && _y < 160 )
			return new Color(m_controller.generateColorModel().getRed(15), m_controller.generateColorModel().getGreen(15), m_controller.generateColorModel().getBlue(15), m_controller.generateColorModel().getAlpha(15));

		else if ( _x > 580 && _x < 612 && _y > 165 && _y < 165 + 20 )
			return m_colorChooser1;
		else if ( _x > 612 && _x < 644 && _y > 165 && _y < 165 + 20 )
			return m_colorChooser2;
		else if ( _x > 580 && _x < 612 && _y > 165 + 20 && _y < 165 + (2 * 20) )
			return m_colorChooser3;
		else if ( _x > 612 && _x < 644 && _y > 165 + 20 && _y < 165 + (2 * 20) )
			return m_colorChooser4;
		else if ( _x > 580 && _x < 612 && _y > 165 + (2 * 20) && _y < 165 + (3 * 20) )
			return m_colorChooser5;
		else if ( _x > 612 && _x < 644 && _y > 165 + (2 * 20) && _y < 165 + (3 * 20) )
			return m_colorChooser6;
		else if ( _x > 580 && _x < 612 && _y > 165 + (3 * 20) && _y < 165 + (4 * 20) )
			return m_colorChooser7;
		else if ( _x > 612 && _x < 644 && _y > 165 + (3 * 20) && _y < 165 + (4 * 20) )
			return m_colorChooser8;
		else if ( _x > 580 && _x < 612 && _y > 165 + (4 * 20) && _y < 165 + (5 * 20) )
			return m_colorChooser9;
		else if ( _x > 612 && _x < 644 && _y > 165 + (4 * 20) && _y < 165 + (5 * 20) )
			return m_colorChooser10;
		else if ( _x > 580 && _x < 612 && _y > 165 + (5 * 20) && _y < 165 + (6 * 20) )
			return m_colorChooser11;
		else if ( _x > 612 && _x < 644 && _y > 165 + (5 * 20) && _y < 165 + (6 * 20) )
			return m_colorChooser12;
		else if ( _x > 580 && _x < 612 && _y > 165 + (6 * 20) && _y < 165 + (7 * 20) )
			return m_colorChooser13;
		else if ( _x > 612 && _x < 644 && _y > 165 + (6 * 20) && _y < 165 + (7 * 20) )
			return m_colorChooser14;
		else if ( _x > 580 && _x < 612 && _y > 165 + (7 * 20) && _y < 165 + (8 * 20) )
			return m_colorChooser15;
		else if ( _x > 612 && _x < 644 && _y > 165 + (7 * 20) && _y < 165 + (8 * 20) )
			return m_colorChooser16;

		else if ( _x > 580 && _x < 612 && _y > 330 && _y < 330 + 20 )
			return m_colorFromIcon1;
		else if ( _x > 612 && _x < 644 && _y > 330 && _y < 330 + 20 )
			return m_colorFromIcon2;
		else if ( _x > 580 && _x < 612 && _y > 330 + 20 && _y < 330 + (2 * 20) )
			return m_colorFromIcon3;
		else if ( _x > 612 && _x < 644 && _y > 330 + 20 && _y < 330 + (2 * 20) )
			return m_colorFromIcon4;
		else if ( _x > 580 && _x < 612 && _y > 330 + (2 * 20) && _y < 330 + (3 * 20) )
			return m_colorFromIcon5;
		else if ( _x > 612 && _x < 644 && _y > 330 + (2 * 20) && _y < 330 + (3 * 20) )
			return m_colorFromIcon6;
		else if ( _x > 580 && _x < 612 && _y > 330 + (3 * 20) && _y < 330 + (4 * 20) )
			return m_colorFromIcon7;
		else if ( _x > 612 && _x < 644 && _y > 330 + (3 * 20) && _y < 330 + (4 * 20) )
			return m_colorFromIcon8;
		else if ( _x > 580 && _x < 612 && _y > 330 + (4 * 20) && _y < 330 + (5 * 20) )
			return m_colorFromIcon9;
		else if ( _x > 612 && _x < 644 && _y > 330 + (4 * 20) && _y < 330 + (5 * 20) )
			return m_colorFromIcon10;
		else if ( _x > 580 && _x < 612 && _y > 330 + (5 * 20) && _y < 330 + (6 * 20) )
			return m_colorFromIcon11;
		else if ( _x > 612 && _x < 644 && _y > 330 + (5 * 20) && _y < 330 + (6 * 20) )
			return m_colorFromIcon12;
		else if ( _x > 580 && _x < 612 && _y > 330 + (6 * 20) && _y < 330 + (7 * 20) )
			return m_colorFromIcon13;
		else if ( _x > 612 && _x < 644 && _y > 330 + (6 * 20) && _y < 330 + (7 * 20) )
			return m_colorFromIcon14;
		else if ( _x > 580 && _x < 612 && _y > 330 + (7 * 20) && _y < 330 + (8 * 20) )
			return m_colorFromIcon15;
		else if ( _x > 612 && _x < 644 && _y > 330 + (7 * 20) && _y < 330 + (8 * 20) )
			return m_colorFromIcon16;

		// Reached on borders, in the gaps, below y 490 and over the grid. Callers cannot tell this
		// fallback from a genuinely black swatch.
		return Color.BLACK;
	}

	public Color getColor()
	{
		// Returns the shared reference to the color last chosen by setColor(int, int) or left from
		// construction.
		return m_color;
	}

	public void drawPreview(Graphics2D _g2D)
	{
		_g2D.setColor(Color.BLACK);
		// The frame is one pixel larger than the 48 px thumbnail, so it runs from 587 to 636
		// around the fill at 588 to 635.
		_g2D.drawRect(587, 500, 49, 49);
		_g2D.setColor(Color.WHITE);
		_g2D.fillRect(588, 501, 48, 48);
		for( int i = 0; i < 48; i++ )
		for( int j = 0; j < 48; j++ )
		{
			// Reads the grid from the controller's canvas, not from this panel's m_colors field.
			// Cell [i][j] lands on the single pixel (588 + i, 501 + j).
			_g2D.setColor(m_controller.getCanvas().getColors()[i][j]);
			_g2D.fillRect(588 + i, 501 + j, 1, 1);
		}
	}

	public void replaceColor(Color _c1, Color _c2, int _iDelta)
	{
		for( int i = 0; i < 48; i++ )
		for( int j = 0; j < 48; j++ )
		{
			// Red, green and blue must each lie within _iDelta of _c1, inclusive; alpha is not
			// compared, so transparent cells can match too. With _c1 = (100, 100, 100) and _iDelta
			// = 5, any cell with all channels in 95..105 is replaced; _iDelta = 0 needs an exact
			// RGB match. All matching cells share the one _c2 object.
			if ( m_colors[i][j].getRed() >= _c1.getRed() - _iDelta && m_colors[i][j].getRed() <= _c1.getRed() + _iDelta &&
				m_colors[i][j].getGreen() >= _c1.getGreen() - _iDelta && m_colors[i][j].getGreen() <= _c1.getGreen() + _iDelta &&
				m_colors[i][j].getBlue() >= _c1.getBlue() - _iDelta && m_colors[i][j].getBlue() <= _c1.getBlue() + _iDelta  )
				m_colors[i][j] = _c2;
		}

		// The grid array itself is pushed as the undo step. The changed flag is not set here.
		CL_Cancel.incCancel(m_controller, m_colors);

		repaint();
	}

	public void zoomM()
	{
		try
		{
			// Shrinks the drawing to 528 / 576 = 11/12 of its size, centered. The canvas is filled
			// with the top-left cell's color, and the grid rendered at 528 px is drawn at offset
			// 24. setImage then resamples the result to 48 cells, so about 24 / 12 = 2 cells of
			// border on each side take the top-left color.
			BufferedImage	nbi= new BufferedImage(576, 576, BufferedImage.TYPE_INT_ARGB);
			Graphics2D		g2D= (Graphics2D)nbi.getGraphics();
			g2D.setColor(m_colors[0][0]);
			g2D.fillRect(0, 0, 576, 576);
			BufferedImage bi = generateImageARGB(528);
			g2D.drawImage(bi, 24, 24, 528, 528, null);
			// false keeps the undo history, so the zoom becomes one more undo step. Any exception
			// from rendering or grabbing is swallowed and the method returns without notice.
			setImage(nbi, false);
		}
		catch (Exception e) {}
	}

	public void zoomP()
	{
		try
		{
			// Enlarges the drawing to 624 / 576 = 13/12 of its size. The grid is rendered at 624
			// px and the central 576 px square at offset 24 is cut out, dropping 24 px, just under
			// two source cells, from each edge. setImage then resamples the cut-out to 48 cells.
			BufferedImage bi = generateImageARGB(624).getSubimage(24, 24, 576, 576);
			setImage(bi, false);
		}
		catch (Exception e) {}
	}

	public void mirror()
	{
		// A fresh array is filled and then swapped in, so no source cell is overwritten before it
		// is read.
		Color	tempColors[][]= new Color[48][48];

		for( int i = 0; i < 48; i++ )
		for( int j = 0; j < 48; j++ )
			tempColors[48 - 1 - i][j]= m_colors[i][j];

		m_colors= tempColors;

		// Neither a repaint nor the changed flag follows, so callers must do both after mirror and
		// after each method below that ends the same way.
		CL_Cancel.incCancel(m_controller, m_colors);
	}

	public void rotate()
	{
		Color	tempColors[][]= new Color[48][48];

		for( int i = 0; i < 48; i++ )
		for( int j = 0; j < 48; j++ )
			tempColors[48 - 1 - j][i]= m_colors[i][j];

		m_colors= tempColors;

		CL_Cancel.incCancel(m_controller, m_colors);
	}

	public void moveLeft()
	{
		Color tempColors[][]= new Color[48][48];

		// Column 0 wraps to column 47 first. The loop below then copies columns 1 to 47 one step
		// left (x 5 becomes 4), so each target column is written once.
		for(int j= 0; j < 48; j++)
			tempColors[47][j]= m_colors[0][j];
		for(int i= 1; i < 48; i++)
		for(int j= 0; j < 48; j++)
			tempColors[i - 1][j]= m_colors[i][j];

		m_colors= tempColors;

		CL_Cancel.incCancel(m_controller, m_colors);
	}

	public void moveRight()
	{
		Color tempColors[][]= new Color[48][48];

		// Column 47 wraps to column 0, and columns 0 to 46 each move one step right.
		for(int j= 0; j < 48; j++)
			tempColors[0][j]= m_colors[47][j];
		for(int i= 0; i < 47; i++)
		for(int j= 0; j < 48; j++)
			tempColors[i + 1][j]= m_colors[i][j];

		m_colors= tempColors;

		CL_Cancel.incCancel(m_controller, m_colors);
	}

	public void moveTop()
	{
		Color tempColors[][]= new Color[48][48];

		// Shifts along the second (row) index, where j in this loop counts columns. Row 0 wraps to
		// row 47, and rows 1 to 47 each move up one.
		for(int j= 0; j < 48; j++)
			tempColors[j][47]= m_colors[j][0];
		for(int i= 0; i < 48; i++)
		for(int j= 1; j < 48; j++)
			tempColors[i][j - 1]= m_colors[i][j];

		m_colors= tempColors;

		CL_Cancel.incCancel(m_controller, m_colors);
	}

	public void moveBottom()
	{
		Color tempColors[][]= new Color[48][48];

		// Row 47 wraps to row 0, and rows 0 to 46 each move down one. As with the other moves,
		// m_colors is replaced and pushed without a repaint.
		for(int j= 0; j < 48; j++)
			tempColors[j][0]= m_colors[j][47];
		for(int i= 0; i < 48; i++)
		for(int j= 0; j < 47; j++)
			tempColors[i][j + 1]= m_colors[i][j];

		m_colors= tempColors;

		CL_Cancel.incCancel(m_controller, m_colors);
	}

	public int getCancelSize()
	{
		// A static call on CL_Cancel, so the count is not tied to this panel instance.
		return CL_Cancel.getCancelSize();
	}

	public void incCancel()
	{
		// Pushes a copy of the grid rather than m_colors itself. Later in-place writes, such as
		// setColor(x, y, c) or the loops in plusLight, therefore do not reach the stored array.
		// The Color objects are shared, which is enough because Color is immutable.
		Color	tempColors[][]= new Color[576 / 12][576 / 12];

		for( int i = 0; i < 48; i++ )
		for( int j = 0; j < 48; j++ )
			tempColors[i][j]= m_colors[i][j];
		CL_Cancel.incCancel(m_controller, tempColors);
		// Every push through this method marks the drawing changed. Callers that want a clean
		// state, such as newImage and setImage, clear the flag afterwards.
		m_controller.setEsquisseChanged(true);
	}

	public void decCancels()
	{
		// Undoes only while the history holds more than one entry, so the base snapshot pushed by
		// newImage or setImage is never popped. The popped grid becomes m_colors directly, and
		// nothing is repainted here.
		if ( CL_Cancel.getCancelSize() > 1 )
		{
			m_colors= CL_Cancel.decCancel();
			m_controller.setEsquisseChanged(true);
		}
	}

	public void drawIcon(Graphics2D _g2D)
	{
		// 576 / 48 = 12 px per cell; cell (3, 4) covers x 36 to 47 and y 48 to 59. Translucent
		// cells blend with the white backdrop from drawBlank.
		int			iInterval= 576 / 48;

		for( int i = 0; i < 48; i++ )
		for( int j = 0; j < 48; j++ )
		{
			_g2D.setColor(m_colors[i][j]);
			_g2D.fillRect(iInterval * i, iInterval * j, iInterval, iInterval);
		}
	}

	public void drawAlpha(Graphics2D _g2D)
	{
		int			iInterval= 576 / 48;

		_g2D.setColor(Color.BLACK);
		for( int i = 0; i < 48; i++ )
		for( int j = 0; j < 48; j++ )
		{
			// Only alpha exactly 0 gets the white square and a 2 px dot at the cell center; for
			// cell (3, 4) the dot sits at (42, 54). Cells with alpha 1 to 254 keep their blended
			// look with no dot.
			if ( m_colors[i][j].getAlpha() == 0 )
			{
				_g2D.setColor(Color.WHITE);
				_g2D.fillRect(iInterval * i, iInterval * j, iInterval, iInterval);
				_g2D.setColor(Color.BLACK);
				_g2D.drawOval(iInterval * i + (iInterval / 2), iInterval * j + (iInterval / 2), 2, 2);
			}
		}
	}

	public void drawLines(Graphics2D _g)
	{
		int			iInterval= 576 / 48;

		_g.setColor(Color.GRAY);
		// <= 48 draws 49 lines in each direction, so the closing right and bottom edges at 576 are
		// included.
		for( int i = 0; i <= 48; i++ )
		{
			_g.drawLine(iInterval * i, 0, iInterval * i, 576);
			_g.drawLine(0, iInterval * i, 576, iInterval * i);
		}
	}

	public void drawBlank(Graphics2D _g)
	{
		_g.setColor(Color.WHITE);
		// White backdrop under the grid, so transparent and translucent cells show against white.
		_g.fillRect(0, 0, 576, 576);
	}

	//	-----------------------------------------------------------------------------------------------------------------
	//	Nouvelle image
	//	-----------------------------------------------------------------------------------------------------------------
	public void newImage()
	{
		// 576 / 12 = 48 cells per side. The existing cells are overwritten in place, so m_colors
		// must already be allocated.
		int		iNbSquares	= 576 / 12;
		Color	tempColors[][]= new Color[iNbSquares][iNbSquares];

		for( int i = 0; i < iNbSquares; i++ )
		for( int j = 0; j < iNbSquares; j++ )
			m_colors[i][j]= new Color(255, 255, 255, 255);
		for( int i = 0; i < iNbSquares; i++ )
		for( int j = 0; j < iNbSquares; j++ )
			tempColors[i][j]= m_colors[i][j];

		// Every chooser and icon swatch goes back to opaque white.
		m_colorChooser1		= new Color(255, 255, 255, 255);	m_colorChooser2		= new Color(255, 255, 255, 255);	m_colorChooser3		= new Color(255, 255, 255, 255);	m_colorChooser4		= new Color(255, 255, 255, 255);
		m_colorChooser5		= new Color(255, 255, 255, 255);	m_colorChooser6		= new Color(255, 255, 255, 255);	m_colorChooser7		= new Color(255, 255, 255, 255);	m_colorChooser8		= new Color(255, 255, 255, 255);
		m_colorChooser9		= new Color(255, 255, 255, 255);	m_colorChooser10	= new Color(255, 255, 255, 255);	m_colorChooser11	= new Color(255, 255, 255, 255);	m_colorChooser12	= new Color(255, 255, 255, 255);
		m_colorChooser13	= new Color(255, 255, 255, 255);	m_colorChooser14	= new Color(255, 255, 255, 255);	m_colorChooser15	= new Color(255, 255, 255, 255);	m_colorChooser16	= new Color(255, 255, 255, 255);

		m_colorFromIcon1	= new Color(255, 255, 255, 255);	m_colorFromIcon2	= new Color(255, 255, 255, 255);	m_colorFromIcon3	= new Color(255, 255, 255, 255);	m_colorFromIcon4	= new Color(255, 255, 255, 255);
		m_colorFromIcon5	= new Color(255, 255, 255, 255);	m_colorFromIcon6	= new Color(255, 255, 255, 255);	m_colorFromIcon7	= new Color(255, 255, 255, 255);	m_colorFromIcon8	= new Color(255, 255, 255, 255);
		m_colorFromIcon9	= new Color(255, 255, 255, 255);	m_colorFromIcon10	= new Color(255, 255, 255, 255);	m_colorFromIcon11	= new Color(255, 255, 255, 255);	m_colorFromIcon12	= new Color(255, 255, 255, 255);
		m_colorFromIcon13	= new Color(255, 255, 255, 255);	m_colorFromIcon14	= new Color(255, 255, 255, 255);	m_colorFromIcon15	= new Color(255, 255, 255, 255);	m_colorFromIcon16	= new Color(255, 255, 255, 255);

		// The history is emptied before the white grid is pushed as its only entry, which is the
		// entry decCancels keeps.
		CL_Cancel.reset();

		incCancel();

		// incCancel has just set the changed flag; it is cleared because a fresh image has no
		// edits.
		m_controller.setEsquisseChanged(false);

		repaint();
	}

	//	-----------------------------------------------------------------------------------------------------------------
	//	Assignation d'image
	//	-----------------------------------------------------------------------------------------------------------------
	public void setImage(Image _img, boolean _bReset) throws Exception
	{
		/*******************************/
		//  calcul du facteur d'echelle
		/*******************************/
		double scaleWidth  = 48.0 / _img.getWidth(null);
		// Both factors are 48 over the source size, so scaledW and scaledH come out as 48 for any
		// shape. A 96 by 48 image is squeezed to 48 by 48, not letterboxed. _img must already
		// report its width and height.
		double scaleHeight = 48.0 / _img.getHeight(null);

		/*******************************/
		// Application de l'echelle a l'image
		/*******************************/
		double scaledW = scaleWidth * _img.getWidth(null);
		double scaledH = scaleHeight * _img.getHeight(null);
		// Smooth scaling blends source pixels, so a 576 px rendering such as the one zoomM builds
		// becomes 48 px, with each 12 px block merged into one pixel.
		Image  img = _img.getScaledInstance((int)scaledW, (int)scaledH, Image.SCALE_SMOOTH);

		/*******************************/
		// recuperation des pixels
		/*******************************/
		PixelGrabber pixelGrabber = new PixelGrabber( img, 0, 0, 48, 48, true );
		// With forceRGB true, PixelGrabber returns default-model ARGB ints row by row. grabPixels
		// blocks until done and throws if interrupted; that exception propagates through the
		// throws clause.
		pixelGrabber.grabPixels();

		img = null;

		/*******************************/
		// Stockage des pixels
		/*******************************/
		m_pixels= (int[])pixelGrabber.getPixels();
		// Replaces the values that getPixels and getColorModel report.
		m_cmImageImported= pixelGrabber.getColorModel();
		pixelGrabber	= null;

		/*******************************/  
		// Re-initialisations
		/*******************************/
		int	alpha, red, green, blue, pIx= 0;

		// pIx runs row by row, so pIx = i * 48 + j, with i as the row and j as the column. Writing
		// m_colors[j][i] converts this to the grid's [x][y] order; pIx 50 is row 1, column 2 and
		// lands in m_colors[2][1].
		for( int i = 0; i < 48; i++ )
		for( int j = 0; j < 48; j++ )
		{
			// The mask keeps the alpha byte in the top bits, and ">>" is a signed shift. So alpha
			// 128–255 comes out negative (0xFF gives -1, 0x80 gives -128). The check below adds
			// 256 back, so every alpha keeps its value.
			alpha	= ((m_pixels[pIx] & 0xff000000) >> 24);
			// The red, green and blue masks stay below bit 31, so these shifts always give 0 to
			// 255 without any sign correction.
			red		= ((m_pixels[pIx] & 0x00ff0000) >> 16);
			green	= ((m_pixels[pIx] & 0x0000ff00) >> 8);
			blue	= ((m_pixels[pIx] & 0x000000ff)     );
			if ( alpha < 0 )
				alpha+= 256;

			// Cells are rewritten in place, so references previously obtained from getColors see
			// the new image.
			m_colors[j][i]= new Color(red, green, blue, alpha);
			pIx++;
		}

		// true wipes the undo history, as for a fresh load. false keeps it, which turns zoomM and
		// zoomP into undoable steps.
		if ( _bReset )
			CL_Cancel.reset();
		incCancel();
		// Cleared after incCancel has set it, so a just-loaded image counts as unchanged.
		m_controller.setEsquisseChanged(false);
		repaint();
	}

	//	-----------------------------------------------------------------------------------------------------------------
	//	Get one pixel color
	//	-----------------------------------------------------------------------------------------------------------------
	public Color getOnePixel(Image _img) throws Exception
	{
		/*******************************/
		//  calcul du facteur d'echelle
		/*******************************/
		double scaleWidth  = 48.0 / _img.getWidth(null);
		// Uses the same 48 by 48 scaling and grab as setImage, but decodes only pixel 0, the
		// top-left of the scaled image. The grid and undo history stay untouched.
		double scaleHeight = 48.0 / _img.getHeight(null);

		/*******************************/
		// Application de l'echelle a l'image
		/*******************************/
		double scaledW = scaleWidth * _img.getWidth(null);
		double scaledH = scaleHeight * _img.getHeight(null);
		Image  img = _img.getScaledInstance((int)scaledW, (int)scaledH, Image.SCALE_SMOOTH);

		/*******************************/
		// recuperation des pixels
		/*******************************/
		PixelGrabber pixelGrabber = new PixelGrabber( img, 0, 0, 48, 48, true );
		pixelGrabber.grabPixels();

		/*******************************/
		// Stockage des pixels
		/*******************************/
		m_pixels= (int[])pixelGrabber.getPixels();
		// Side effect: getPixels and getColorModel now describe this image rather than the last
		// one passed to setImage.
		m_cmImageImported= pixelGrabber.getColorModel();

		/*******************************/  
		// Couleur du premier pixel
		/*******************************/
		int	alpha, red, green, blue, pIx= 0;

		alpha	= ((m_pixels[pIx] & 0xff000000) >> 24);
		red		= ((m_pixels[pIx] & 0x00ff0000) >> 16);
		green	= ((m_pixels[pIx] & 0x0000ff00) >> 8);
		blue	= ((m_pixels[pIx] & 0x000000ff)     );
		// Same alpha mapping as setImage: every alpha keeps its value.
		if ( alpha < 0 )
			alpha+= 256;

		return new Color(red, green, blue, alpha);
	}

	//	-----------------------------------------------------------------------------------------------------------------
	//	Generate Image
	//	-----------------------------------------------------------------------------------------------------------------
	public void generateImage() throws Exception
	{
		// Renders the grid at full 576 px into an ARGB buffer with no backdrop, so transparent
		// cells stay transparent. It returns nothing and leaves its output in m_pixels (576 * 576
		// ints) and m_cmImageImported.
		BufferedImage	image	= new BufferedImage(576, 576, BufferedImage.TYPE_INT_ARGB);
		Graphics2D		g2D		= (Graphics2D)image.getGraphics();

		drawPixel576x576(g2D);

		PixelGrabber pixelGrabber= new PixelGrabber(image, 0, 0, 576, 576, true);
		pixelGrabber.grabPixels();
		m_pixels= (int[])pixelGrabber.getPixels();
		m_cmImageImported= pixelGrabber.getColorModel();
	}

	//	-----------------------------------------------------------------------------------------------------------------
	//	Generate Image
	//	-----------------------------------------------------------------------------------------------------------------
	public BufferedImage generateImageRGB(int _iSize)
	{
		BufferedImage	bi	= new BufferedImage(576, 576, BufferedImage.TYPE_INT_RGB);
		Graphics2D		g2D	= (Graphics2D)bi.getGraphics();

		// The RGB buffer has no alpha channel, so it is filled white first. A fully transparent
		// cell then leaves white showing, and translucent cells blend with white.
		g2D.setColor(Color.WHITE);
		g2D.fillRect(0, 0, 576, 576);

		drawPixel576x576(g2D);

		AffineTransform		tx	= new AffineTransform();

		// Scale factor _iSize / 576, for example 0.5 for 288. Bilinear filtering can blend
		// neighboring cells along their edges at any size other than 576.
		tx.scale((double)_iSize / 576, (double)_iSize / 576);

		AffineTransformOp	op	= new AffineTransformOp(tx, AffineTransformOp.TYPE_BILINEAR);
		// Target sized to _iSize, so the scaled image fills it exactly.
		BufferedImage		biNew= new BufferedImage(_iSize, _iSize, BufferedImage.TYPE_INT_RGB);
		op.filter(bi, biNew);
		return biNew;
	}

	//	-----------------------------------------------------------------------------------------------------------------
	//	Generate Image
	//	-----------------------------------------------------------------------------------------------------------------
	public BufferedImage generateImageARGB(int _iSize)
	{
		BufferedImage	bi	= new BufferedImage(576, 576, BufferedImage.TYPE_INT_ARGB);
		Graphics2D		g2D	= (Graphics2D)bi.getGraphics();

		// There is no backdrop fill here, unlike the RGB variant, so alpha survives into the
		// result that zoomM and zoomP resample.
		drawPixel576x576(g2D);

		AffineTransform		tx	= new AffineTransform();

		tx.scale((double)_iSize / 576, (double)_iSize / 576);

		AffineTransformOp	op	= new AffineTransformOp(tx, AffineTransformOp.TYPE_BILINEAR);
		BufferedImage		biNew= new BufferedImage(_iSize, _iSize, BufferedImage.TYPE_INT_ARGB);
		op.filter(bi, biNew);
		return biNew;
	}

	private void drawPixel576x576(Graphics2D _g2D)
	{
		int			iNbSquares	= 48;
		// 576 / 48 = 12.0 exactly, so the int casts lose nothing and cells tile without gaps or
		// overlaps.
		double		dInterval	= (double)576 / iNbSquares;

		for( int i = 0; i < iNbSquares; i++ )
		for( int j = 0; j < iNbSquares; j++ )
		{
			_g2D.setColor(m_colors[i][j]);
			_g2D.fillRect((int)(dInterval * i), (int)(dInterval * j), (int)dInterval, (int)dInterval);
		}
	}

	public void colorBackground()
	{
		int			iNbSquares	= 48;

		for( int i = 0; i < iNbSquares; i++ )
		for( int j = 0; j < iNbSquares; j++ )
		{
			// Every cell gets the same m_color object. No undo snapshot, changed flag or repaint
			// follows, so callers must supply them.
			m_colors[i][j]= m_color;
		}
	}

	public boolean initializePlus()
	{
		boolean b = false;
		// First pass: b becomes true only if at least one cell has nonzero alpha. An
		// all-transparent grid returns false.
		for( int i = 0; i < 48; i++ )
		for( int j = 0; j < 48; j++ )
		{
			int alpha	= m_colors[i][j].getAlpha();
			if ( alpha != 0 )
				b = true;
		}

		for( int i = 0; i < 48; i++ )
		for( int j = 0; j < 48; j++ )
		{
			int alpha	= m_colors[i][j].getAlpha();
			if ( alpha != 0 )
			{
				int red		= m_colors[i][j].getRed();
				int green	= m_colors[i][j].getGreen();
				int blue	= m_colors[i][j].getBlue();
				// Second pass: any non-transparent pure white cell (255, 255, 255) turns b false,
				// and it stays false. A grid with one opaque white cell returns false.
				b = b && (red != 255 || green != 255 || blue != 255);
			}
		}
		return b;
	}

	public void plusLight()
	{
		for( int i = 0; i < 48; i++ )
		for( int j = 0; j < 48; j++ )
		{
			int alpha	= m_colors[i][j].getAlpha();
			if ( alpha != 0 )
			{
				int red		= m_colors[i][j].getRed();
				int green	= m_colors[i][j].getGreen();
				int blue	= m_colors[i][j].getBlue();
				// Adds 10 to each channel of every cell whose alpha is not 0 and clamps at 255,
				// keeping alpha. For example, (250, 100, 0) becomes (255, 110, 10).
				red +=10; green +=10; blue +=10;
				if ( red > 255 )
					red = 255;
				if ( green > 255 )
					green = 255;
				if ( blue > 255 )
					blue = 255;
				m_colors[i][j] = new Color(red, green, blue, alpha);
			}
		}

		// The brightened grid is pushed as a single undo step.
		incCancel();

		m_controller.setEsquisseChanged(true);

		repaint();
	}

	public boolean initializeMinus()
	{
		boolean b = false;
		for( int i = 0; i < 48; i++ )
		for( int j = 0; j < 48; j++ )
		{
			int alpha	= m_colors[i][j].getAlpha();
			// Same two-pass test as initializePlus, but against pure black. It is true only if
			// some cell has nonzero alpha and no such cell is (0, 0, 0).
			if ( alpha != 0 )
				b = true;
		}

		for( int i = 0; i < 48; i++ )
		for( int j = 0; j < 48; j++ )
		{
			int alpha	= m_colors[i][j].getAlpha();
			if ( alpha != 0 )
			{
				int red		= m_colors[i][j].getRed();
				int green	= m_colors[i][j].getGreen();
				int blue	= m_colors[i][j].getBlue();
				b = b && (red != 0 || green != 0 || blue != 0);
			}
		}
		return b;
	}

	public void minusLight()
	{
		for( int i = 0; i < 48; i++ )
		for( int j = 0; j < 48; j++ )
		{
			int alpha	= m_colors[i][j].getAlpha();
			if ( alpha != 0 )
			{
				int red		= m_colors[i][j].getRed();
				int green	= m_colors[i][j].getGreen();
				int blue	= m_colors[i][j].getBlue();
				// Subtracts 10 from each channel of every cell whose alpha is not 0 and clamps at
				// 0. For example, (5, 100, 255) becomes (0, 90, 245).
				red -=10; green -=10; blue -=10;
				if ( red < 0 )
					red = 0;
				if ( green < 0 )
					green = 0;
				if ( blue < 0 )
					blue = 0;
				m_colors[i][j] = new Color(red, green, blue, alpha);
			}
		}

		// The darkened grid is pushed as a single undo step.
		incCancel();
		
		m_controller.setEsquisseChanged(true);

		repaint();
	}

	//	-----------------------------------------------------------------------------------------------------------------
	//	Get
	//	-----------------------------------------------------------------------------------------------------------------
	public Color[][] getColors()
	{
		// Returns the live array, so writes through it change the grid without an undo snapshot or
		// repaint.
		return m_colors;
	}

	//	-----------------------------------------------------------------------------------------------------------------
	//	Set
	//	-----------------------------------------------------------------------------------------------------------------
	public void setColors(Color[][] _colors)
	{
		// Adopts the given array as it is. It must be 48 by 48 with no null cell, since every
		// paint reads each cell's alpha.
		m_colors= _colors;
	}

	//	-----------------------------------------------------------------------------------------------------------------
	//	Set
	//	-----------------------------------------------------------------------------------------------------------------
	public void setColor(int _x, int _y, Color _color)
	{
		// _x is the column and _y the row, each 0 to 47. There is no undo push, changed flag or
		// repaint, and _color must be non-null for the same reason as in setColors.
		m_colors[_x][_y]= _color;
	}

	//	-----------------------------------------------------------------------------------------------------------------
	//	Get
	//	-----------------------------------------------------------------------------------------------------------------
	public Color getColorChooser1 ()	{ return m_colorChooser1; }
	/**
	 * The getters return the stored swatch references; Color is immutable, so sharing them is
	 * harmless.
	 */
	public Color getColorChooser2 ()	{ return m_colorChooser2; }
	public Color getColorChooser3 ()	{ return m_colorChooser3; }
	public Color getColorChooser4 ()	{ return m_colorChooser4; }
	public Color getColorChooser5 ()	{ return m_colorChooser5; }
	public Color getColorChooser6 ()	{ return m_colorChooser6; }
	public Color getColorChooser7 ()	{ return m_colorChooser7; }
	public Color getColorChooser8 ()	{ return m_colorChooser8; }
	public Color getColorChooser9 ()	{ return m_colorChooser9; }
	public Color getColorChooser10()	{ return m_colorChooser10; }
	public Color getColorChooser11()	{ return m_colorChooser11; }
	public Color getColorChooser12()	{ return m_colorChooser12; }
	public Color getColorChooser13()	{ return m_colorChooser13; }
	public Color getColorChooser14()	{ return m_colorChooser14; }
	public Color getColorChooser15()	{ return m_colorChooser15; }
	public Color getColorChooser16()	{ return m_colorChooser16; }

	//	-----------------------------------------------------------------------------------------------------------------
	//	Get
	//	-----------------------------------------------------------------------------------------------------------------
	public Color getColorFromIcon1 ()	{ return m_colorFromIcon1; }
	public Color getColorFromIcon2 ()	{ return m_colorFromIcon2; }
	public Color getColorFromIcon3 ()	{ return m_colorFromIcon3; }
	public Color getColorFromIcon4 ()	{ return m_colorFromIcon4; }
	public Color getColorFromIcon5 ()	{ return m_colorFromIcon5; }
	public Color getColorFromIcon6 ()	{ return m_colorFromIcon6; }
	public Color getColorFromIcon7 ()	{ return m_colorFromIcon7; }
	public Color getColorFromIcon8 ()	{ return m_colorFromIcon8; }
	public Color getColorFromIcon9 ()	{ return m_colorFromIcon9; }
	public Color getColorFromIcon10()	{ return m_colorFromIcon10; }
	public Color getColorFromIcon11()	{ return m_colorFromIcon11; }
	public Color getColorFromIcon12()	{ return m_colorFromIcon12; }
	public Color getColorFromIcon13()	{ return m_colorFromIcon13; }
	public Color getColorFromIcon14()	{ return m_colorFromIcon14; }
	public Color getColorFromIcon15()	{ return m_colorFromIcon15; }
	public Color getColorFromIcon16()	{ return m_colorFromIcon16; }

	//	-----------------------------------------------------------------------------------------------------------------
	//	Set
	//	-----------------------------------------------------------------------------------------------------------------
	public void setColorChooser1 (Color _color) { m_colorChooser1 = _color; }
	/**
	 * The setters store the swatch without repainting, so the sidebar shows the change at the next
	 * paint.
	 */
	public void setColorChooser2 (Color _color) { m_colorChooser2 = _color; }
	public void setColorChooser3 (Color _color) { m_colorChooser3 = _color; }
	public void setColorChooser4 (Color _color) { m_colorChooser4 = _color; }
	public void setColorChooser5 (Color _color) { m_colorChooser5 = _color; }
	public void setColorChooser6 (Color _color) { m_colorChooser6 = _color; }
	public void setColorChooser7 (Color _color) { m_colorChooser7 = _color; }
	public void setColorChooser8 (Color _color) { m_colorChooser8 = _color; }
	public void setColorChooser9 (Color _color) { m_colorChooser9 = _color; }
	public void setColorChooser10(Color _color) { m_colorChooser10= _color; }
	public void setColorChooser11(Color _color) { m_colorChooser11= _color; }
	public void setColorChooser12(Color _color) { m_colorChooser12= _color; }
	public void setColorChooser13(Color _color) { m_colorChooser13= _color; }
	public void setColorChooser14(Color _color) { m_colorChooser14= _color; }
	public void setColorChooser15(Color _color) { m_colorChooser15= _color; }
	public void setColorChooser16(Color _color) { m_colorChooser16= _color; }

	//	-----------------------------------------------------------------------------------------------------------------
	//	Set
	//	-----------------------------------------------------------------------------------------------------------------
	public void setColorFromIcon1 (Color _color) { m_colorFromIcon1 = _color; }
	/**
	 * An icon swatch must not be null, because myPaint reads its alpha.
	 */
	public void setColorFromIcon2 (Color _color) { m_colorFromIcon2 = _color; }
	public void setColorFromIcon3 (Color _color) { m_colorFromIcon3 = _color; }
	public void setColorFromIcon4 (Color _color) { m_colorFromIcon4 = _color; }
	public void setColorFromIcon5 (Color _color) { m_colorFromIcon5 = _color; }
	public void setColorFromIcon6 (Color _color) { m_colorFromIcon6 = _color; }
	public void setColorFromIcon7 (Color _color) { m_colorFromIcon7 = _color; }
	public void setColorFromIcon8 (Color _color) { m_colorFromIcon8 = _color; }
	public void setColorFromIcon9 (Color _color) { m_colorFromIcon9 = _color; }
	public void setColorFromIcon10(Color _color) { m_colorFromIcon10= _color; }
	public void setColorFromIcon11(Color _color) { m_colorFromIcon11= _color; }
	public void setColorFromIcon12(Color _color) { m_colorFromIcon12= _color; }
	public void setColorFromIcon13(Color _color) { m_colorFromIcon13= _color; }
	public void setColorFromIcon14(Color _color) { m_colorFromIcon14= _color; }
	public void setColorFromIcon15(Color _color) { m_colorFromIcon15= _color; }
	public void setColorFromIcon16(Color _color) { m_colorFromIcon16= _color; }

	//	-----------------------------------------------------------------------------------------------------------------
	//	Get
	//	-----------------------------------------------------------------------------------------------------------------
	public ColorModel getColorModel()
	{ return m_cmImageImported; }
	/**
	 * Holds whichever grab ran last; a length of 2304 means setImage or getOnePixel, and 331776
	 * means generateImage.
	 */
	public int[] getPixels()
	{ return m_pixels; }

	public void makeGray()
	{
		Color	tmpColors[][]= new Color[48][48];

		for( int i = 0; i < 48; i++ )
		for( int j = 0; j < 48; j++ )
		{
			// Fully transparent cells are carried over unchanged. Every other cell becomes its
			// channel average with its original alpha, written into a new array that then replaces
			// m_colors.
			if ( m_colors[i][j].getAlpha() == 0 )
				tmpColors[i][j]= m_colors[i][j];
			else
				tmpColors[i][j]= new Color(blackAndWhite(m_colors[i][j].getAlpha(), m_colors[i][j].getRed(), m_colors[i][j].getGreen(), m_colors[i][j].getBlue()), true);
		}
		m_colors= tmpColors;

		// Pushed as an undo step and repainted, but the changed flag is not set here.
		CL_Cancel.incCancel(m_controller, m_colors);

		repaint();
	}

	//	Packs the gray average of the three channels into an ARGB value
	private int blackAndWhite(int alpha, int red, int green, int blue)
	{
		// Integer division truncates: (200, 100, 30) averages to 110, and (1, 1, 2) to 1.
		int		average= (red + green + blue) / 3;

		blue	= average;
		green	= average;
		red		= average;

		// Alpha 0 to 255 is shifted into bits 24 to 31. The Color(int, true) constructor in
		// makeGray reads those top bits back as alpha.
		return alpha << 24 | red << 16 | green << 8 | blue;
	}

	//	-----------------------------------------------------------------------------------------------------------------
	//	Get
	//	-----------------------------------------------------------------------------------------------------------------
	public CL_MouseAdapter getMouseAdapter()
	{
		// The same adapter the constructor registered for both mouse and motion events.
		return m_mouseListener;
	}

	public boolean getPrevious()
	{
		return m_isPrevious;
	}
	public void setPrevious(boolean _b)
	{
		m_isPrevious= _b;
	}
	public void previousEnd(Color _c)
	{
		// Forwards the color straight to the controller's replace dialog; no state in this panel
		// changes.
		m_controller.getReplaceDlg().previousEnd(_c);
	}

	public boolean getNext()
	{
		return m_isNext;
	}
	public void setNext(boolean _b)
	{
		m_isNext= _b;
	}
	public void nextEnd(Color _c)
	{
		// Forwards the color straight to the controller's replace dialog, as previousEnd does.
		m_controller.getReplaceDlg().nextEnd(_c);
	}
}
