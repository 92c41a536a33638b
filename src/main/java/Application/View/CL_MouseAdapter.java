/*
 * Turns mouse presses and drags into edits on the controller's canvas. The left 576 by 576 pixels
 * form a 48 by 48 grid of 12-pixel cells. The palette column, x 580 to 644, holds sixteen color
 * squares from y 165 to 325 and sixteen sampling icons from y 330 to 490. Left presses and drags
 * paint cells via colorCase. A non-left press edits a square through a color dialog, arms an icon
 * so that the next grid press samples a cell into it, or with shift colors the background. The
 * canvas's previous and next modes are checked first and receive the pressed color.
 */
package Application.View;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JColorChooser;
import javax.swing.event.MouseInputAdapter;

/**
 * Adaptateur a ecouteur de souris.
 */
public class CL_MouseAdapter extends MouseInputAdapter
{
    // Private attributes
    private CL_Controller m_controller;
    
    /**
     * Last color returned by the dialog for each of the sixteen palette squares, numbered left
     * column then right column, top row first. Each one is passed back as the dialog's starting
     * color the next time that square is edited. A cancelled dialog returns null, which is stored
     * here, and the canvas is then left unchanged.
     */
    private Color         m_colorChooser1;
    private Color         m_colorChooser2;
    private Color         m_colorChooser3;
    private Color         m_colorChooser4;
    private Color         m_colorChooser5;
    private Color         m_colorChooser6;
    private Color         m_colorChooser7;
    private Color         m_colorChooser8;
    private Color         m_colorChooser9;
    private Color         m_colorChooser10;
    private Color         m_colorChooser11;
    private Color         m_colorChooser12;
    private Color         m_colorChooser13;
    private Color         m_colorChooser14;
    private Color         m_colorChooser15;
    private Color         m_colorChooser16;
    
    /**
     * Color most recently sampled from the grid into each of the sixteen icons, in the same
     * left-then-right, top-down order as the catch flags. Each one is written only in its Catch
     * branch of mousePressed and is forwarded to the canvas there.
     */
    private Color         m_colorFromIcon1;
    private Color         m_colorFromIcon2;
    private Color         m_colorFromIcon3;
    private Color         m_colorFromIcon4;
    private Color         m_colorFromIcon5;
    private Color         m_colorFromIcon6;
    private Color         m_colorFromIcon7;
    private Color         m_colorFromIcon8;
    private Color         m_colorFromIcon9;
    private Color         m_colorFromIcon10;
    private Color         m_colorFromIcon11;
    private Color         m_colorFromIcon12;
    private Color         m_colorFromIcon13;
    private Color         m_colorFromIcon14;
    private Color         m_colorFromIcon15;
    private Color         m_colorFromIcon16;

    /**
     * Armed-sample flags, one per icon. At most one is true, because a flag is set only in the
     * branch of mousePressed that first requires all sixteen to be false, and it is cleared when
     * its sample is taken or by resetCatch. Outside previous and next modes, while any flag is
     * set, drags paint nothing and a press of any button on the grid samples instead of painting.
     */
    private boolean       m_bCatch1;
    private boolean       m_bCatch2;
    private boolean       m_bCatch3;
    private boolean       m_bCatch4;
    private boolean       m_bCatch5;
    private boolean       m_bCatch6;
    private boolean       m_bCatch7;
    private boolean       m_bCatch8;
    private boolean       m_bCatch9;
    private boolean       m_bCatch10;
    private boolean       m_bCatch11;
    private boolean       m_bCatch12;
    private boolean       m_bCatch13;
    private boolean       m_bCatch14;
    private boolean       m_bCatch15;
    private boolean       m_bCatch16;
    
    // Public methods
    
    /**
     * Constructeur.
     * @param _controller Controleur.
     */
    public CL_MouseAdapter(CL_Controller _controller)
    {
        // The controller reference stays null while the palette state is set up and is stored only
        // as the last step of the constructor.
        m_controller   = null;
        // Every square starts white, so the first dialog opened for any square starts on white.
        m_colorChooser1 = Color.WHITE;
        m_colorChooser2 = Color.WHITE;
        m_colorChooser3 = Color.WHITE;
        m_colorChooser4 = Color.WHITE;
        m_colorChooser5 = Color.WHITE;
        m_colorChooser6 = Color.WHITE;
        m_colorChooser7 = Color.WHITE;
        m_colorChooser8 = Color.WHITE;
        m_colorChooser9 = Color.WHITE;
        m_colorChooser10 = Color.WHITE;
        m_colorChooser11 = Color.WHITE;
        m_colorChooser12 = Color.WHITE;
        m_colorChooser13 = Color.WHITE;
        m_colorChooser14 = Color.WHITE;
        m_colorChooser15 = Color.WHITE;
        m_colorChooser16 = Color.WHITE;
        // Icons start white until a sample overwrites them; these values are sent to the canvas
        // only when a sample is taken.
        m_colorFromIcon1 = Color.WHITE;
        m_colorFromIcon2 = Color.WHITE;
        m_colorFromIcon3 = Color.WHITE;
        m_colorFromIcon4 = Color.WHITE;
        m_colorFromIcon5 = Color.WHITE;
        m_colorFromIcon6 = Color.WHITE;
        m_colorFromIcon7 = Color.WHITE;
        m_colorFromIcon8 = Color.WHITE;
        m_colorFromIcon9 = Color.WHITE;
        m_colorFromIcon10 = Color.WHITE;
        m_colorFromIcon11 = Color.WHITE;
        m_colorFromIcon12 = Color.WHITE;
        m_colorFromIcon13 = Color.WHITE;
        m_colorFromIcon14 = Color.WHITE;
        m_colorFromIcon15 = Color.WHITE;
        m_colorFromIcon16 = Color.WHITE;
        // No sample is armed at start, so the first left press or drag on the grid paints.
        m_bCatch1 = false;
        m_bCatch2 = false;
        m_bCatch3 = false;
        m_bCatch4 = false;
        m_bCatch5 = false;
        m_bCatch6 = false;
        m_bCatch7 = false;
        m_bCatch8 = false;
        m_bCatch9 = false;
        m_bCatch10 = false;
        m_bCatch11 = false;
        m_bCatch12 = false;
        m_bCatch13 = false;
        m_bCatch14 = false;
        m_bCatch15 = false;
        m_bCatch16 = false;

        // Every handler dereferences the controller and its canvas on each event, so a null
        // controller makes the first mouse event throw a NullPointerException.
        m_controller = _controller;
    }
    
    /**
     * Fonction redefinie.
     * @param _e Evenement a la souris.
     */
    @Override
    public void mouseDragged(MouseEvent _e) 
    {
        // Coordinates are relative to the component that delivered the event and are compared
        // against the fixed grid and palette bounds below.
        int iX = _e.getX();
        int iY = _e.getY();
        
        // Drag painting is skipped while a replace pick (previous or next) is armed.
        if ((!m_controller.getCanvas().getPrevious()) && (!m_controller.getCanvas().getNext()))
        {
            // The strict bounds leave out pixels 0 and 576 on both axes, so a derived cell index
            // stays within 0 to 47 (575 / 12 = 47). Painting needs the left button held during the
            // drag. Any armed catch flag blocks it, which keeps the grid unchanged until the
            // sample press arrives.
            if (iX > 0 && iX < 576 && iY > 0 && iY < 576 &&
            /*Left clique*/(_e.getModifiers() & InputEvent.BUTTON1_MASK) != 0 &&
                !m_bCatch1 &&  !m_bCatch2 &&  !m_bCatch3 &&  !m_bCatch4 && !m_bCatch5 && !m_bCatch6 &&
                !m_bCatch7 &&  !m_bCatch8  &&  !m_bCatch9 &&  !m_bCatch10 && !m_bCatch11 && !m_bCatch12 &&
                !m_bCatch13 && !m_bCatch14  &&  !m_bCatch15 &&  !m_bCatch16 )
            {
                // The fill is drawn straight onto a fresh graphics context from getGraphics,
                // outside the canvas's paint cycle; colorCase writes both the model cell and this
                // context.
                Graphics2D g2D    = (Graphics2D) m_controller.getCanvas().getGraphics();
                // Passing the live context lets colorCase draw the cell at once, using pixel
                // coordinates that it converts to cell indexes itself.
                colorCase(iX, iY, g2D);
                // The context returned by getGraphics is released once the single cell has been
                // filled; each drag event obtains its own.
                g2D.dispose();
                // repaint queues a redraw of the whole canvas after the direct fill, even when
                // colorCase skipped the cell because it already held the current color.
                m_controller.getCanvas().repaint();
                // The changed flag is raised for every qualifying drag event, whether or not
                // colorCase altered a cell.
                m_controller.setEsquisseChanged(true);
            }
        }
    }

    /**
     * Fonction redefinie.
     * @param _e Evenement a la souris.
     */
    @Override
    public void mousePressed(MouseEvent _e)
    {
        // Branch order decides what a press means: previous mode, then next mode, then a non-left
        // press with nothing armed, then an armed sample on the grid, then a grid paint, and
        // finally a palette pick.
        int iX = _e.getX();
        int iY = _e.getY();
        
        // In previous mode any button and any modifier count. A press inside the grid hands
        // previousEnd the stored color of the pressed cell, and a press elsewhere does nothing
        // here. For example, (100, 30) reads getColors()[8][2].
        if(m_controller.getCanvas().getPrevious())
        {
            if (iX > 0 && iX < 576 && iY > 0 && iY < 576)
            {
                m_controller.getCanvas().previousEnd(m_controller.getCanvas().getColors()[iX/12][iY/12]);
            }   
        }
        else if(m_controller.getCanvas().getNext())
        {
            if (iX > 0 && iX < 576 && iY > 0 && iY < 576)
            {
                // Next mode accepts a grid cell just as previous mode does and passes the cell's
                // model color to nextEnd.
                m_controller.getCanvas().nextEnd(m_controller.getCanvas().getColors()[iX/12][iY/12]);
            }
            else if(iX > 580 && iX < 644 &&((iY > 0 && iY < 325) || (iY > 330 && iY < 490)))
            {
                // Next mode also accepts a palette press, where the color comes from getColor(iX,
                // iY) at the pressed pixel. The strip y 325 to 330 and anything outside x 580 to
                // 644 match neither region, so such a press does nothing.
                m_controller.getCanvas().nextEnd(m_controller.getCanvas().getColor(iX, iY));
            }
        }
        else if (
        /*Pas de clique gauche*/(_e.getModifiers() & InputEvent.BUTTON1_MASK) == 0 &&
            !m_bCatch1 &&  !m_bCatch2 &&  !m_bCatch3 &&  !m_bCatch4 && !m_bCatch5 && !m_bCatch6 &&
            !m_bCatch7 &&  !m_bCatch8  &&  !m_bCatch9 &&  !m_bCatch10 && !m_bCatch11 && !m_bCatch12 &&
            !m_bCatch13 && !m_bCatch14  &&  !m_bCatch15 &&  !m_bCatch16)
        {
            // Reached only by a non-left press (right or middle button) with no flag armed. With
            // shift held anywhere on the palette, including the area above the squares, the press
            // selects the color under the pointer and applies it to the background. This test
            // comes before the square and icon tests, so shift overrides them.
            if (iX > 580 && iX < 644 && (( iY > 0 && iY < 325) || (iY > 330 && iY < 490)) && _e.isShiftDown())
            {
                // resetCatch also restores the default cursor.
                resetCatch();
                // The pressed palette position becomes the current color before colorBackground is
                // called. incCancel is then called once for the whole background change, not once
                // per cell.
                m_controller.getCanvas().setColor(iX, iY);
                m_controller.getCanvas().colorBackground();
                m_controller.getCanvas().incCancel();
                m_controller.getCanvas().repaint();
                m_controller.setEsquisseChanged(true);
            }
            
            /* 1er Carré */
            else if (iX > 580 && iX < 612 && iY > 165 && iY < 185) // right clique  
            {
                // First square, left column of the row y 165 to 185. A press exactly on x 612, or
                // on a row boundary such as y 185, matches no square test and falls through to the
                // icon and grid tests. Those also reject it, so nothing happens.
                resetCatch();
                // showDialog is modal and blocks this handler until the user closes it. The title
                // is translation 67 in the application language, and the slot's previous result is
                // the starting color.
                m_colorChooser1 = JColorChooser.showDialog(m_controller, CL_Translations.translateByID(67, CL_Application.m_sLang), m_colorChooser1);
                // Cancel makes showDialog return null, so the canvas keeps the square's old color
                // and nothing is marked changed.
                if (m_colorChooser1 != null)
                {
                    // The new color is stored on the canvas as square 1. The pressed position is
                    // then passed to setColor, so the square just edited becomes the selected
                    // color.
                    m_controller.getCanvas().setColorChooser1(m_colorChooser1);
                    m_controller.getCanvas().setColor(iX, iY);
                    m_controller.getCanvas().repaint();
                    m_controller.setEsquisseChanged(true);
                }
            }
            
            else if (iX > 612 && iX < 644 && iY > 165 && iY < 185) // right clique          
            {
                // The second square shares the row with the first; x above 612 selects the right
                // column, so a press at (620, 170) lands here.
                resetCatch();
                m_colorChooser2 = JColorChooser.showDialog(m_controller, CL_Translations.translateByID(67, CL_Application.m_sLang), m_colorChooser2);
                if (m_colorChooser2 != null)
                {
                    m_controller.getCanvas().setColorChooser2(m_colorChooser2);
                    m_controller.getCanvas().setColor(iX, iY);
                    m_controller.getCanvas().repaint();
                    m_controller.setEsquisseChanged(true);
                }
            }
            
            /* 2eme carré */
            else if (iX > 580 && iX < 612 && iY > 185 && iY < 205) // right clique       
            {
                // Each lower row is 20 pixels further down. In row k, square 2k-1 covers x 580 to
                // 612 and square 2k covers x 612 to 644, between y 165+20(k-1) and 185+20(k-1).
                // Row 2 here is therefore y 185 to 205.
                resetCatch();
                m_colorChooser3 = JColorChooser.showDialog(m_controller, CL_Translations.translateByID(67, CL_Application.m_sLang), m_colorChooser3);
                if (m_colorChooser3 != null)
                {
                    m_controller.getCanvas().setColorChooser3(m_colorChooser3);
                    m_controller.getCanvas().setColor(iX, iY);
                    m_controller.getCanvas().repaint();
                    m_controller.setEsquisseChanged(true);
                }
            }
            else if (iX > 612 && iX < 644 && iY > 185 && iY < 205) // right clique          
            {
                resetCatch();
                m_colorChooser4 = JColorChooser.showDialog(m_controller, CL_Translations.translateByID(67, CL_Application.m_sLang), m_colorChooser4);
                if (m_colorChooser4 != null)
                {
                    m_controller.getCanvas().setColorChooser4(m_colorChooser4);
                    m_controller.getCanvas().setColor(iX, iY);
                    m_controller.getCanvas().repaint();
                    m_controller.setEsquisseChanged(true);
                }
            }
            
            /* 3eme Carré */
            else if (iX > 580 && iX < 612 && iY > 205 && iY < 225) // right clique           
            {
                resetCatch();
                m_colorChooser5 = JColorChooser.showDialog(m_controller, CL_Translations.translateByID(67, CL_Application.m_sLang), m_colorChooser5);
                if (m_colorChooser5 != null)
                {
                    m_controller.getCanvas().setColorChooser5(m_colorChooser5);
                    m_controller.getCanvas().setColor(iX, iY);
                    m_controller.getCanvas().repaint();
                    m_controller.setEsquisseChanged(true);
                }
            }
            else if (iX > 612 && iX < 644 && iY > 205 && iY < 225) // right clique           
            {
                resetCatch();
                m_colorChooser6 = JColorChooser.showDialog(m_controller, CL_Translations.translateByID(67, CL_Application.m_sLang), m_colorChooser6);
                if (m_colorChooser6 != null)
                {
                    m_controller.getCanvas().setColorChooser6(m_colorChooser6);
                    m_controller.getCanvas().setColor(iX, iY);
                    m_controller.getCanvas().repaint();
                    m_controller.setEsquisseChanged(true);
                }
            }
            
            /* 4eme Carré */
            else if (iX > 580 && iX < 612 && iY > 225 && iY < 245) // right clique      
            {
                // Row 4, worked from that rule: k = 4 gives 165 + 60 = 225 to 245.
                resetCatch();
                m_colorChooser7 = JColorChooser.showDialog(m_controller, CL_Translations.translateByID(67, CL_Application.m_sLang), m_colorChooser7);
                if (m_colorChooser7 != null)
                {
                    m_controller.getCanvas().setColorChooser7(m_colorChooser7);
                    m_controller.getCanvas().setColor(iX, iY);
                    m_controller.getCanvas().repaint();
                    m_controller.setEsquisseChanged(true);
                }
            }
            
            else if (iX > 612 && iX < 644 && iY > 225 && iY < 245) // right clique           
            {
                resetCatch();
                m_colorChooser8 = JColorChooser.showDialog(m_controller, CL_Translations.translateByID(67, CL_Application.m_sLang), m_colorChooser8);
                if (m_colorChooser8 != null)
                {
                    m_controller.getCanvas().setColorChooser8(m_colorChooser8);
                    m_controller.getCanvas().setColor(iX, iY);
                    m_controller.getCanvas().repaint();
                    m_controller.setEsquisseChanged(true);
                }
            }
            
            /* 5ème Carré */
            else if (iX > 580 && iX < 612 && iY > 245 && iY < 265) // right clique        
            {
                // Row 5 holds squares 9 and 10 at y 245 to 265. Each dialog branch repeats the
                // same sequence of show, null check, store, select and mark changed.
                resetCatch();
                m_colorChooser9 = JColorChooser.showDialog(m_controller, CL_Translations.translateByID(67, CL_Application.m_sLang), m_colorChooser9);
                if (m_colorChooser9 != null)
                {
                    m_controller.getCanvas().setColorChooser9(m_colorChooser9);
                    m_controller.getCanvas().setColor(iX, iY);
                    m_controller.getCanvas().repaint();
                    m_controller.setEsquisseChanged(true);
                }
            }
            
            else if (iX > 612 && iX < 644 && iY > 245 && iY < 265) // right clique           
            {
                resetCatch();
                m_colorChooser10 = JColorChooser.showDialog(m_controller, CL_Translations.translateByID(67, CL_Application.m_sLang), m_colorChooser10);
                if (m_colorChooser10 != null)
                {
                    m_controller.getCanvas().setColorChooser10(m_colorChooser10);
                    m_controller.getCanvas().setColor(iX, iY);
                    m_controller.getCanvas().repaint();
                    m_controller.setEsquisseChanged(true);
                }
            }
            
            /* 6eme Carré */
            else if (iX > 580 && iX < 612 && iY > 265 && iY < 285) // right clique       
            {
                resetCatch();
                m_colorChooser11 = JColorChooser.showDialog(m_controller, CL_Translations.translateByID(67, CL_Application.m_sLang), m_colorChooser11);
                if (m_colorChooser11 != null)
                {
                    m_controller.getCanvas().setColorChooser11(m_colorChooser11);
                    m_controller.getCanvas().setColor(iX, iY);
                    m_controller.getCanvas().repaint();
                    m_controller.setEsquisseChanged(true);
                }
            }
            
            else if (iX > 612 && iX < 644 && iY > 265 && iY < 285) // right clique           
            {
                resetCatch();
                m_colorChooser12 = JColorChooser.showDialog(m_controller, CL_Translations.translateByID(67, CL_Application.m_sLang), m_colorChooser12);
                if (m_colorChooser12 != null)
                {
                    m_controller.getCanvas().setColorChooser12(m_colorChooser12);
                    m_controller.getCanvas().setColor(iX, iY);
                    m_controller.getCanvas().repaint();
                    m_controller.setEsquisseChanged(true);
                }
            }
            
            /* 7ème Carré */
            else if (iX > 580 && iX < 612 && iY > 285 && iY < 305) // right clique     
            {
                resetCatch();
                m_colorChooser13 = JColorChooser.showDialog(m_controller, CL_Translations.translateByID(67, CL_Application.m_sLang), m_colorChooser13);
                if (m_colorChooser13 != null)
                {
                    m_controller.getCanvas().setColorChooser13(m_colorChooser13);
                    m_controller.getCanvas().setColor(iX, iY);
                    m_controller.getCanvas().repaint();
                    m_controller.setEsquisseChanged(true);
                }
            }
            
            else if (iX > 612 && iX < 644 && iY > 285 && iY < 305) // right clique           
            {
                resetCatch();
                m_colorChooser14 = JColorChooser.showDialog(m_controller, CL_Translations.translateByID(67, CL_Application.m_sLang), m_colorChooser14);
                if (m_colorChooser14 != null)
                {
                    m_controller.getCanvas().setColorChooser14(m_colorChooser14);
                    m_controller.getCanvas().setColor(iX, iY);
                    m_controller.getCanvas().repaint();
                    m_controller.setEsquisseChanged(true);
                }
            }
            
            /* 8ème Carré */
            else if (iX > 580 && iX < 612 && iY > 305 && iY < 325) // right clique 
            {
                // Last row, y 305 to 325. Its lower edge is the same 325 used by the shift,
                // next-mode and palette-pick tests, and the icons start only after the 5-pixel gap
                // at 330.
                resetCatch();
                m_colorChooser15 = JColorChooser.showDialog(m_controller, CL_Translations.translateByID(67, CL_Application.m_sLang), m_colorChooser15);
                if (m_colorChooser15 != null)
                {
                    m_controller.getCanvas().setColorChooser15(m_colorChooser15);
                    m_controller.getCanvas().setColor(iX, iY);
                    m_controller.getCanvas().repaint();
                    m_controller.setEsquisseChanged(true);
                }
            }
            
            else if (iX > 612 && iX < 644 && iY > 305 && iY < 325) // right clique           
            {
                // Square 16 closes the square list; a press between y 325 and 330 reaches none of
                // the branches below either.
                resetCatch();
                m_colorChooser16 = JColorChooser.showDialog(m_controller, CL_Translations.translateByID(67, CL_Application.m_sLang), m_colorChooser16);
                if (m_colorChooser16 != null)
                {
                    m_controller.getCanvas().setColorChooser16(m_colorChooser16);
                    m_controller.getCanvas().setColor(iX, iY);
                    m_controller.getCanvas().repaint();
                    m_controller.setEsquisseChanged(true);
                }
            }
            
            /* 9ème Carré */
            else if (iX > 580 && iX < 612 && iY > 330 && iY < 350 &&
                !m_bCatch2 &&  !m_bCatch3 &&  !m_bCatch4 && !m_bCatch5 && !m_bCatch6 &&
                !m_bCatch7 &&  !m_bCatch8  &&  !m_bCatch9 &&  !m_bCatch10 && !m_bCatch11 && !m_bCatch12 &&
                !m_bCatch13 && !m_bCatch14  &&  !m_bCatch15 &&  !m_bCatch16) // right clique             
            {
                // First icon, left column of y 330 to 350. The crosshair cursor shows that a
                // sample is pending, and the press itself changes no colors.
                m_controller.getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                // Arming only sets the flag; the sample is taken on a later press inside the grid,
                // handled by the Catch 1 branch below.
                m_bCatch1 = true; 
            }
            
            else if (iX > 612 && iX < 644 && iY > 330 && iY < 350 &&
                !m_bCatch1 &&  !m_bCatch3 &&  !m_bCatch4 && !m_bCatch5 && !m_bCatch6 &&
                !m_bCatch7 &&  !m_bCatch8  &&  !m_bCatch9 &&  !m_bCatch10 && !m_bCatch11 && !m_bCatch12 &&
                !m_bCatch13 && !m_bCatch14  &&  !m_bCatch15 &&  !m_bCatch16) // right clique          
            {
                m_controller.getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                // Icons follow the same numbering as squares: icon N sits in row (N-1)/2 and
                // column (N-1)%2, with each row 20 pixels below the one above, starting at y 330.
                // For icon 2 that is row 0, right column, x 612 to 644.
                m_bCatch2 = true;
            }
            
            /* 10eme Carré */
            else if (iX > 580 && iX < 612 && iY > 350 && iY < 370 &&
                !m_bCatch1 &&  !m_bCatch2 &&  !m_bCatch4 && !m_bCatch5 && !m_bCatch6 &&
                !m_bCatch7 &&  !m_bCatch8  &&  !m_bCatch9 &&  !m_bCatch10 && !m_bCatch11 && !m_bCatch12 &&
                !m_bCatch13 && !m_bCatch14  &&  !m_bCatch15 &&  !m_bCatch16) // right clique        
            {
                m_controller.getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                m_bCatch3 = true;
            }
            
            else if (iX > 612 && iX < 644 && iY > 350 && iY < 370 &&
                !m_bCatch1 &&  !m_bCatch2 &&  !m_bCatch3 && !m_bCatch5 && !m_bCatch6 &&
                !m_bCatch7 &&  !m_bCatch8  &&  !m_bCatch9 &&  !m_bCatch10 && !m_bCatch11 && !m_bCatch12 &&
                !m_bCatch13 && !m_bCatch14  &&  !m_bCatch15 &&  !m_bCatch16) // right clique          
            {
                m_controller.getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                m_bCatch4 = true;
            }
            
            /* 11eme Carré */
            else if (iX > 580 && iX < 612 && iY > 370 && iY < 390 &&
                !m_bCatch1 &&  !m_bCatch2 &&  !m_bCatch3 &&  !m_bCatch4 && !m_bCatch6 &&
                !m_bCatch7 &&  !m_bCatch8  &&  !m_bCatch9 &&  !m_bCatch10 && !m_bCatch11 && !m_bCatch12 &&
                !m_bCatch13 && !m_bCatch14  &&  !m_bCatch15 &&  !m_bCatch16) // right clique        
            {
                m_controller.getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                m_bCatch5 = true;
            }
            
            else if (iX > 612 && iX < 644 && iY > 370 && iY < 390 &&
                !m_bCatch1 &&  !m_bCatch2 &&  !m_bCatch3 &&  !m_bCatch4 && !m_bCatch5 &&
                !m_bCatch7 &&  !m_bCatch8  &&  !m_bCatch9 &&  !m_bCatch10 && !m_bCatch11 && !m_bCatch12 &&
                !m_bCatch13 && !m_bCatch14  &&  !m_bCatch15 &&  !m_bCatch16) // right clique        
            {
                m_controller.getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                m_bCatch6 = true;
            }
            
            /* 12eme Carré */
            else if (iX > 580 && iX < 612 && iY > 390 && iY < 410 &&
                !m_bCatch1 &&  !m_bCatch2 &&  !m_bCatch3 &&  !m_bCatch4 && !m_bCatch5 && !m_bCatch6 &&
                 !m_bCatch8  &&  !m_bCatch9 &&  !m_bCatch10 && !m_bCatch11 && !m_bCatch12 &&
                !m_bCatch13 && !m_bCatch14  &&  !m_bCatch15 &&  !m_bCatch16) // right clique        
            {
                m_controller.getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                // Worked example: icon 7 gives row 3 and column 0, so it covers y 330 + 60 = 390
                // to 410 on the left, which matches this test.
                m_bCatch7 = true;
            }
            
            else if (iX > 612 && iX < 644 && iY > 390 && iY < 410 &&
                !m_bCatch1 &&  !m_bCatch2 &&  !m_bCatch3 &&  !m_bCatch4 && !m_bCatch5 && !m_bCatch6 &&
                !m_bCatch7   &&  !m_bCatch9 &&  !m_bCatch10 && !m_bCatch11 && !m_bCatch12 &&
                !m_bCatch13 && !m_bCatch14  &&  !m_bCatch15 &&  !m_bCatch16) // right clique         
            {
                m_controller.getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                m_bCatch8 = true;
            }
            
            /* 13eme Carré */
            else if (iX > 580 && iX < 612 && iY > 410 && iY < 430 &&
                !m_bCatch1 &&  !m_bCatch2 &&  !m_bCatch3 &&  !m_bCatch4 && !m_bCatch5 && !m_bCatch6 &&
                !m_bCatch7 &&  !m_bCatch8   &&  !m_bCatch10 && !m_bCatch11 && !m_bCatch12 &&
                !m_bCatch13 && !m_bCatch14  &&  !m_bCatch15 &&  !m_bCatch16) // right clique       
            {
                m_controller.getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                m_bCatch9 = true;
            }
            
            else if (iX > 612 && iX < 644 && iY > 410 && iY < 430 &&
                !m_bCatch1 &&  !m_bCatch2 &&  !m_bCatch3 &&  !m_bCatch4 && !m_bCatch5 && !m_bCatch6 &&
                !m_bCatch7 &&  !m_bCatch8  &&  !m_bCatch9 &&  !m_bCatch11 && !m_bCatch12 &&
                !m_bCatch13 && !m_bCatch14  &&  !m_bCatch15 &&  !m_bCatch16) // right clique        
            {
                m_controller.getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                m_bCatch10 = true;
            }
            
            /* 14eme Carré */
            else if (iX > 580 && iX < 612 && iY > 430 && iY < 450 &&
                !m_bCatch1 &&  !m_bCatch2 &&  !m_bCatch3 &&  !m_bCatch4 && !m_bCatch5 && !m_bCatch6 &&
                !m_bCatch7 &&  !m_bCatch8  &&  !m_bCatch9 &&  !m_bCatch10 && !m_bCatch12 &&
                !m_bCatch13 && !m_bCatch14  &&  !m_bCatch15 &&  !m_bCatch16) // right clique        
            {
                m_controller.getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                m_bCatch11 = true;
            }
            
            else if (iX > 612 && iX < 644 && iY > 430 && iY < 450 &&
                !m_bCatch1 &&  !m_bCatch2 &&  !m_bCatch3 &&  !m_bCatch4 && !m_bCatch5 && !m_bCatch6 &&
                !m_bCatch7 &&  !m_bCatch8  &&  !m_bCatch9 &&  !m_bCatch10 && !m_bCatch11 &&
                !m_bCatch13 && !m_bCatch14  &&  !m_bCatch15 &&  !m_bCatch16) // right clique         
            {
                m_controller.getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                m_bCatch12 = true;
            }
            
            /* 15eme Carré */
            else if (iX > 580 && iX < 612 && iY > 450 && iY < 470 &&
                !m_bCatch1 &&  !m_bCatch2 &&  !m_bCatch3 &&  !m_bCatch4 && !m_bCatch5 && !m_bCatch6 &&
                !m_bCatch7 &&  !m_bCatch8  &&  !m_bCatch9 &&  !m_bCatch10 && !m_bCatch11 && !m_bCatch12 &&
                 !m_bCatch14  &&  !m_bCatch15 &&  !m_bCatch16) // right clique        
            {
                m_controller.getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                m_bCatch13 = true;
            }
            
            else if (iX > 612 && iX < 644 && iY > 450 && iY < 470 &&
                !m_bCatch1 &&  !m_bCatch2 &&  !m_bCatch3 &&  !m_bCatch4 && !m_bCatch5 && !m_bCatch6 &&
                !m_bCatch7 &&  !m_bCatch8  &&  !m_bCatch9 &&  !m_bCatch10 && !m_bCatch11 && !m_bCatch12 &&
                !m_bCatch13  &&  !m_bCatch15 &&  !m_bCatch16) // right clique        
            {
                m_controller.getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                m_bCatch14 = true;
            }
            
            /* 16eme Carré */
            else if (iX > 580 && iX < 612 && iY > 470 && iY < 490 &&
                !m_bCatch1 &&  !m_bCatch2 &&  !m_bCatch3 &&  !m_bCatch4 && !m_bCatch5 && !m_bCatch6 &&
                !m_bCatch7 &&  !m_bCatch8  &&  !m_bCatch9 &&  !m_bCatch10 && !m_bCatch11 && !m_bCatch12 &&
                !m_bCatch13 && !m_bCatch14    &&  !m_bCatch16) // right clique          
            {
                m_controller.getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                m_bCatch15 = true;
            }
            
            else if (iX > 612 && iX < 644 && iY > 470 && iY < 490 &&
                !m_bCatch1 &&  !m_bCatch2 &&  !m_bCatch3 &&  !m_bCatch4 && !m_bCatch5 && !m_bCatch6 &&
                !m_bCatch7 &&  !m_bCatch8  &&  !m_bCatch9 &&  !m_bCatch10 && !m_bCatch11 && !m_bCatch12 &&
                !m_bCatch13 && !m_bCatch14 && !m_bCatch15   ) // right clique         
            {
                m_controller.getCanvas().setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                // Last icon, right column of y 470 to 490; after the sixteen icon tests only the
                // grid test remains.
                m_bCatch16 = true;
            }
            
            else if (iX > 0 && iX < 576 && iY > 0 && iY < 576)
            {
                // A non-left press on the grid with nothing armed calls decCancels once and
                // repaints; it does not paint the cell.
                m_controller.getCanvas().decCancels();
                m_controller.getCanvas().repaint();
                m_controller.setEsquisseChanged(true);
            }         
        }
        
        // Catch 1
        else if (iX > 0 && iX < 576 && iY > 0 && iY < 576 && m_bCatch1)
        {
            // Reached with any button once icon 1 is armed and the press is in the grid. Clearing
            // the flag first means each arming yields exactly one sample, and later grid presses
            // go back to normal handling.
            m_bCatch1 = false;
            // The pressed pixel is mapped to its cell by integer division by 12, so (100, 30)
            // reads getColors()[8][2]. The stored model color is used, not a pixel read from the
            // screen.
            m_colorFromIcon1 = m_controller.getCanvas().getColors()[iX/12][iY/12];
            // The sampled color is pushed to the canvas as icon 1 and also kept in this adapter.
            m_controller.getCanvas().setColorFromIcon1(m_colorFromIcon1);
            // The sampled color also becomes the canvas's selected color, through the
            // palette-position overload of setColor at the centre of icon slot N. The cursor is
            // restored only after the repaint.
            m_controller.getCanvas().setColor(596, 340);
            m_controller.getCanvas().repaint();
            m_controller.getCanvas().setCursor(Cursor.getDefaultCursor());
            m_controller.setEsquisseChanged(true);
        }
        
        // Catch 2
        else if (iX > 0 && iX < 576 && iY > 0 && iY < 576 && m_bCatch2)
        {
            // Same steps for icon 2. The setColor position is the centre of the icon's own slot: x
            // 628 is halfway across 612 to 644, and y 340 is halfway down 330 to 350.
            m_bCatch2 = false;
            m_colorFromIcon2 = m_controller.getCanvas().getColors()[iX/12][iY/12];
            m_controller.getCanvas().setColorFromIcon2(m_colorFromIcon2);
            m_controller.getCanvas().setColor(628, 340);
            m_controller.getCanvas().repaint();
            m_controller.getCanvas().setCursor(Cursor.getDefaultCursor());
            m_controller.setEsquisseChanged(true);
        }
        
        // Catch 3
        else if (iX > 0 && iX < 576 && iY > 0 && iY < 576 && m_bCatch3)
        {
            // Icon 3 uses (596, 360). In general, icon N selects at x 596 for odd N or 628 for
            // even N, and at y 340 + 20 * ((N - 1) / 2).
            m_bCatch3 = false;
            m_colorFromIcon3 = m_controller.getCanvas().getColors()[iX/12][iY/12];
            m_controller.getCanvas().setColorFromIcon3(m_colorFromIcon3);
            m_controller.getCanvas().setColor(596, 360);
            m_controller.getCanvas().repaint();
            m_controller.getCanvas().setCursor(Cursor.getDefaultCursor());
            m_controller.setEsquisseChanged(true);
        }
        
        // Catch 4
         else if (iX > 0 && iX < 576 && iY > 0 && iY < 576 && m_bCatch4)
        {
            m_bCatch4 = false;
            m_colorFromIcon4 = m_controller.getCanvas().getColors()[iX/12][iY/12];
            m_controller.getCanvas().setColorFromIcon4(m_colorFromIcon4);
            m_controller.getCanvas().setColor(628, 360);
            m_controller.getCanvas().repaint();
            m_controller.getCanvas().setCursor(Cursor.getDefaultCursor());
            m_controller.setEsquisseChanged(true);
        }
        
        // Catch 5
        else if (iX > 0 && iX < 576 && iY > 0 && iY < 576 && m_bCatch5)
        {
            // Icon 5: (5 - 1) / 2 = 2 gives y 340 + 40 = 380, the value passed below, with x 596
            // because 5 is odd.
            m_bCatch5 = false;
            m_colorFromIcon5 = m_controller.getCanvas().getColors()[iX/12][iY/12];
            m_controller.getCanvas().setColorFromIcon5(m_colorFromIcon5);
            m_controller.getCanvas().setColor(596, 380);
            m_controller.getCanvas().repaint();
            m_controller.getCanvas().setCursor(Cursor.getDefaultCursor());
            m_controller.setEsquisseChanged(true);
        }
        
        // Catch 6
        else if (iX > 0 && iX < 576 && iY > 0 && iY < 576 && m_bCatch6)
        {
            m_bCatch6 = false;
            m_colorFromIcon6 = m_controller.getCanvas().getColors()[iX/12][iY/12];
            m_controller.getCanvas().setColorFromIcon6(m_colorFromIcon6);
            m_controller.getCanvas().setColor(628, 380);
            m_controller.getCanvas().repaint();
            m_controller.getCanvas().setCursor(Cursor.getDefaultCursor());
            m_controller.setEsquisseChanged(true);
        }
        
        // Catch 7
        else if (iX > 0 && iX < 576 && iY > 0 && iY < 576 && m_bCatch7)
        {
            m_bCatch7 = false;
            m_colorFromIcon7 = m_controller.getCanvas().getColors()[iX/12][iY/12];
            m_controller.getCanvas().setColorFromIcon7(m_colorFromIcon7);
            m_controller.getCanvas().setColor(596, 400);
            m_controller.getCanvas().repaint();
            m_controller.getCanvas().setCursor(Cursor.getDefaultCursor());
            m_controller.setEsquisseChanged(true);
        }
        
        // Catch 8
         else if (iX > 0 && iX < 576 && iY > 0 && iY < 576 && m_bCatch8)
        {
            m_bCatch8 = false;
            m_colorFromIcon8 = m_controller.getCanvas().getColors()[iX/12][iY/12];
            m_controller.getCanvas().setColorFromIcon8(m_colorFromIcon8);
            m_controller.getCanvas().setColor(628, 400);
            m_controller.getCanvas().repaint();
            m_controller.getCanvas().setCursor(Cursor.getDefaultCursor());
            m_controller.setEsquisseChanged(true);
        }
        
        // Catch 9
        else if (iX > 0 && iX < 576 && iY > 0 && iY < 576 && m_bCatch9)
        {
            m_bCatch9 = false;
            m_colorFromIcon9 = m_controller.getCanvas().getColors()[iX/12][iY/12];
            m_controller.getCanvas().setColorFromIcon9(m_colorFromIcon9);
            m_controller.getCanvas().setColor(596, 420);
            m_controller.getCanvas().repaint();
            m_controller.getCanvas().setCursor(Cursor.getDefaultCursor());
            m_controller.setEsquisseChanged(true);
        }
        
        // Catch 10
        else if (iX > 0 && iX < 576 && iY > 0 && iY < 576 && m_bCatch10)
        {
            m_bCatch10 = false;
            m_colorFromIcon10 = m_controller.getCanvas().getColors()[iX/12][iY/12];
            m_controller.getCanvas().setColorFromIcon10(m_colorFromIcon10);
            m_controller.getCanvas().setColor(628, 420);
            m_controller.getCanvas().repaint();
            m_controller.getCanvas().setCursor(Cursor.getDefaultCursor());
            m_controller.setEsquisseChanged(true);
        }
        
        // Catch 11
         else if (iX > 0 && iX < 576 && iY > 0 && iY < 576 && m_bCatch11)
        {
            m_bCatch11 = false;
            m_colorFromIcon11 = m_controller.getCanvas().getColors()[iX/12][iY/12];
            m_controller.getCanvas().setColorFromIcon11(m_colorFromIcon11);
            // Icon 11: (11 - 1) / 2 = 5 gives y 340 + 100 = 440, with x 596 because 11 is odd.
            m_controller.getCanvas().setColor(596, 440);
            m_controller.getCanvas().repaint();
            m_controller.getCanvas().setCursor(Cursor.getDefaultCursor());
            m_controller.setEsquisseChanged(true);
        }
        
        // Catch 12
        else if (iX > 0 && iX < 576 && iY > 0 && iY < 576 && m_bCatch12)
        {
            m_bCatch12 = false;
            m_colorFromIcon12 = m_controller.getCanvas().getColors()[iX/12][iY/12];
            m_controller.getCanvas().setColorFromIcon12(m_colorFromIcon12);
            m_controller.getCanvas().setColor(628, 440);
            m_controller.getCanvas().repaint();
            m_controller.getCanvas().setCursor(Cursor.getDefaultCursor());
            m_controller.setEsquisseChanged(true);
        }
        
        // Catch 13
         else if (iX > 0 && iX < 576 && iY > 0 && iY < 576 && m_bCatch13)
        {
            m_bCatch13 = false;
            m_colorFromIcon13 = m_controller.getCanvas().getColors()[iX/12][iY/12];
            m_controller.getCanvas().setColorFromIcon13(m_colorFromIcon13);
            m_controller.getCanvas().setColor(596, 460);
            m_controller.getCanvas().repaint();
            m_controller.getCanvas().setCursor(Cursor.getDefaultCursor());
            m_controller.setEsquisseChanged(true);
        }
        
        // Catch 14
        else if (iX > 0 && iX < 576 && iY > 0 && iY < 576 && m_bCatch14)
        {
            m_bCatch14 = false;
            m_colorFromIcon14 = m_controller.getCanvas().getColors()[iX/12][iY/12];
            m_controller.getCanvas().setColorFromIcon14(m_colorFromIcon14);
            m_controller.getCanvas().setColor(628, 460);
            m_controller.getCanvas().repaint();
            m_controller.getCanvas().setCursor(Cursor.getDefaultCursor());
            m_controller.setEsquisseChanged(true);
        }
        
        // Catch 15
        else if (iX > 0 && iX < 576 && iY > 0 && iY < 576 && m_bCatch15)
        {
            m_bCatch15 = false;
            m_colorFromIcon15 = m_controller.getCanvas().getColors()[iX/12][iY/12];
            m_controller.getCanvas().setColorFromIcon15(m_colorFromIcon15);
            m_controller.getCanvas().setColor(596, 480);
            m_controller.getCanvas().repaint();
            m_controller.getCanvas().setCursor(Cursor.getDefaultCursor());
            m_controller.setEsquisseChanged(true);
        }
        
        // Catch 16
         else if (iX > 0 && iX < 576 && iY > 0 && iY < 576 && m_bCatch16)
        {
            // Icon 16, the last armed-sample branch: 16 is even, so x is 628, and (16 - 1) / 2 = 7
            // gives y 480.
            m_bCatch16 = false;
            m_colorFromIcon16 = m_controller.getCanvas().getColors()[iX/12][iY/12];
            m_controller.getCanvas().setColorFromIcon16(m_colorFromIcon16);
            m_controller.getCanvas().setColor(628, 480);
            m_controller.getCanvas().repaint();
            m_controller.getCanvas().setCursor(Cursor.getDefaultCursor());
            m_controller.setEsquisseChanged(true);
        }
        
        else if(iX > 0 && iX < 576 && iY > 0 && iY < 576)
        {
            // Reached by a left press in the grid with no flag armed. An armed flag would have
            // taken a Catch branch, and a non-left press with nothing armed was handled above. It
            // paints the one cell under the pointer, like a single drag step.
            Graphics2D g2D = (Graphics2D) m_controller.getCanvas().getGraphics();
            colorCase(iX, iY, g2D);
            // Releases the context right after the fill.
            g2D.dispose();
            m_controller.getCanvas().repaint();
            m_controller.setEsquisseChanged(true);
        }
        else if (iX > 580 && iX < 644 && (( iY > 0 && iY < 325) || (iY > 330 && iY < 490)) &&
                !m_bCatch1 &&  !m_bCatch2 &&  !m_bCatch3 &&  !m_bCatch4 && !m_bCatch5 && !m_bCatch6 &&
                !m_bCatch7 &&  !m_bCatch8)
        {
            // A left press on the palette selects the color under the pointer. This branch is also
            // reached by any press on the palette while a flag is armed. If flags 1 to 8 are all
            // clear, the pick runs and the armed flag stays set; if one of flags 1 to 8 is set,
            // nothing happens.
            m_controller.getCanvas().setColor(iX, iY);
            m_controller.getCanvas().repaint();
            m_controller.setEsquisseChanged(true);
        }
    }  
    
    /**
     * Remplir une case.
     * @param _x Position X du l'icone.
     * @param _y Position Y du l'icone.
     * @param _g2D Dessin 2D.
     */
    public void colorCase(int _x, int _y, Graphics2D _g2D)
    {
        // Cell size in pixels. It has to match the 12 used by the callers' divisions and the
        // 48-cell grid limit (48 * 12 = 576).
        int iInterval = 12; //nb piexl entre chaque case
        // Integer division maps a pixel to its cell: x = 100, y = 30 gives cell (8, 2).
        int iX = _x / iInterval;
        int iY = _y / iInterval;
        // The range test keeps indexes within the 48 by 48 array for any caller. The cell is
        // skipped when it already holds the same Color object as the current color, since !=
        // compares references. Repeated drag events over one cell therefore neither redraw it nor
        // call incCancel again.
        if (iX < 48 && iY < 48 && iX >= 0 && iY >= 0 &&
            m_controller.getCanvas().getColors()[iX][iY] != m_controller.getCanvas().getColor())
        {
            // The model cell is updated first, through the three-argument setColor overload, and
            // only then drawn.
            m_controller.getCanvas().setColor(iX, iY, m_controller.getCanvas().getColor());
            _g2D.setColor(m_controller.getCanvas().getColor());
            // The fill covers the full 12 by 12 cell from its top-left corner, whatever pixel
            // inside it was pressed. For example, cell (8, 2) fills x 96 to 107 and y 24 to 35.
            _g2D.fillRect(iX * iInterval, iY * iInterval, iInterval, iInterval);
            // incCancel runs once per cell actually changed, so a drag across ten cells that
            // differ from the current color calls it ten times.
            m_controller.getCanvas().incCancel();
        }
    }
    
    /**
     * Fonction redefinie.
     * @param _e Evenement a la souris.
     */
    @Override
    public void mouseClicked(MouseEvent _e)
    {
    }

    /**
     * Fonction redefinie.
     * @param _e Evenement a la souris.
     */
    @Override
    public void mouseMoved(MouseEvent _e)
    {
    }

    /**
     * Fonction redefinie.
     * @param _e Evenement a la souris.
     */
    @Override
    public void mouseReleased(MouseEvent _e)
    {
    }

    /**
     * Reinitialiser icone.
     */
    public void resetCatch()
    {
        // Disarms every icon sample. In this class it is called only by the shift-background and
        // square-dialog branches of mousePressed, each time before that branch makes its own
        // change.
        m_bCatch1 = false;
        m_bCatch2 = false;
        m_bCatch3 = false;
        m_bCatch4 = false;
        m_bCatch5 = false;
        m_bCatch6 = false;
        m_bCatch7 = false;
        m_bCatch8 = false;
        m_bCatch9 = false;
        m_bCatch10 = false;
        m_bCatch11 = false;
        m_bCatch12 = false;
        m_bCatch13 = false;
        m_bCatch14 = false;
        m_bCatch15 = false;
        m_bCatch16 = false;
        // Restores the normal cursor that arming an icon had replaced with a crosshair.
        m_controller.getCanvas().setCursor(Cursor.getDefaultCursor());
    }
}
