package Application.View;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * Panel painted in an off-screen image first, then drawn in one go.
 */
public abstract class CL_DoubleBufferPanel extends JPanel
{
	private static final long serialVersionUID = -1902640473311536818L;

	//	-----------------------------------------------------------------------------------------------------------------
	//	Paint
	//	-----------------------------------------------------------------------------------------------------------------
	abstract void myPaint(Graphics g);

	@Override
	protected void paintComponent(Graphics g)
	{
		BufferedImage	image	= new BufferedImage(Math.max(1, getWidth()), Math.max(1, getHeight()), BufferedImage.TYPE_INT_RGB);
		Graphics		g2		= image.getGraphics();

		g2.setColor(getBackground());
		g2.fillRect(0, 0, image.getWidth(), image.getHeight());
		myPaint(g2);
		g2.dispose();

		g.drawImage(image, 0, 0, null);
	}
}
