package Application.View;

import Application.Controller.CL_Controller;

import java.awt.Color;
import java.util.ArrayList;

/**
 * Undo history: snapshots of the grid, the newest last. Every grid goes in and out as a copy, so
 * later edits of the live grid leave the snapshots as they were.
 */
public class CL_Cancel
{
	private static ArrayList<Color[][]>	m_alCancels	= new ArrayList<Color[][]>();

	//	-----------------------------------------------------------------------------------------------------------------
	//	Reset
	//	-----------------------------------------------------------------------------------------------------------------
	public static void reset()
	{
		m_alCancels.clear();
	}

	//	-----------------------------------------------------------------------------------------------------------------
	//	Keeps a copy of the grid and marks the sketch changed
	//	-----------------------------------------------------------------------------------------------------------------
	public static void incCancel(CL_Controller _controller, Color[][] _colors)
	{
		m_alCancels.add(copy(_colors));
		_controller.setEsquisseChanged(true);
	}

	//	-----------------------------------------------------------------------------------------------------------------
	//	Drops the newest snapshot and returns a copy of the one now newest
	//	-----------------------------------------------------------------------------------------------------------------
	public static Color[][] decCancel()
	{
		m_alCancels.remove(m_alCancels.size() - 1);
		return copy(m_alCancels.get(m_alCancels.size() - 1));
	}

	public static int getCancelSize()
	{
		return m_alCancels.size();
	}

	private static Color[][] copy(Color[][] _colors)
	{
		Color	tempColors[][]= new Color[_colors.length][];

		for( int i = 0; i < _colors.length; i++ )
			tempColors[i]= _colors[i].clone();
		return tempColors;
	}
}
