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

	//	The off-screen image, made again only when the panel's size changes
	private BufferedImage	m_image;

	@Override
	protected void paintComponent(Graphics g)
	{
		int		iWidth	= Math.max(1, getWidth());
		int		iHeight	= Math.max(1, getHeight());

		if ( m_image == null || m_image.getWidth() != iWidth || m_image.getHeight() != iHeight )
			m_image= new BufferedImage(iWidth, iHeight, BufferedImage.TYPE_INT_RGB);

		Graphics	g2= m_image.getGraphics();

		g2.setColor(getBackground());
		g2.fillRect(0, 0, iWidth, iHeight);
		myPaint(g2);
		g2.dispose();

		g.drawImage(m_image, 0, 0, null);
	}
}
