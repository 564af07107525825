/*
 * Draws one or more lines of text inside a padded box. measure() sets the width to the whole
 * offered width when fillWidth is set, or else to the text width plus padding on both sides,
 * capped at the offered width. It splits the lines once, caches them in the lines field, and sets
 * the height to one font height per line plus vertical padding above and below. paintContent()
 * centers the block of lines vertically and places each line left, right or centered by align.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Basic button widget with text content.
 * Supports paint (not clickable).
 */
public class Button extends Widget
{
	public Font font = Font.getDefaultFont();
	public int padding = 3;
	public int verticalPadding = 3;
	public boolean fillWidth;
	public String text = "";
	// 0 = left, 1 = right, otherwise centered
	public int align;
	public boolean wordWrap = false;
	public int extraSpace = 0;
	public int maxLines = -1;
	public Vector lines;
	
	public Button(String text, int align)
	{
		this.text = text;
		this.align = align;
		
		setFrameEnabled(false);
	}
	
	public Button(String text)
	{
		this(text, 0);
	}
	
	public Button(Vector lines)
	{
		this.lines = lines;
		
		// Keeps the given lines as they are and joins them without separators into text, so
		// measure() uses these lines and only the width comes from text.
		for(int i=0;i<lines.size();i++)
			text+=lines.elementAt(i).toString();
	}

	public final Vector getLines()
	{
		return lines;
	}

	protected void measure(int width, int height)
	{
		int min = fillWidth ? width : 2*padding+font.stringWidth(text);
		min = Math.min(width, min);
		int maxWidth = min-2*padding;
		int totalHeight = 0;

		int lineHeight = font.getHeight();
		
		// Lines are split only on the first measure; later font or width changes keep the earlier
		// split.
		if(lines==null)
		{
			lines = splitLines(text, font, maxWidth, wordWrap, maxLines);
		}
		int totalBlankSpace = 0;
		totalHeight = lineHeight*lines.size()+totalBlankSpace+2*verticalPadding;
		
		setSize(min, totalHeight);
	}
	
	/**
	 * Splits the text into lines that fit the given width, when word wrap is on.
	 */
	private static Vector splitLines(String text, Font font, int maxWidth,
			boolean wordWrap, int maxLines)
	{
		Vector result = new Vector();
		
		if(wordWrap)
		{
			String rest = text;
			int end;
			
			// Each pass takes the longest prefix that fits and continues on the remainder; the
			// loop stops at maxLines lines, when the text is used up, or when a break index of 0
			// would make no progress.
			do
			{
				if(rest.length() < 0 || (end = findBreakIndex(rest, maxWidth, font)) == -1)
					break;
				
				result.addElement(rest.substring(0, end));
			}
			while((maxLines == -1 || result.size() != maxLines)
					&& (rest = rest.substring(end)).length() != 0 && end != 0);
		}
		else
		{
			result.addElement(text);
		}
		
		return result;
	}
	
	public final Button setFillWidth(boolean fillWidth)
	{
		this.fillWidth = true;
		
		return this;
	}
	
	public final Button setCenterAlign(int width)
	{
		align = 2;
		
		return this;
	}

	protected void paintContent(Graphics g)
	{
		g.setFont(font);
		int x = getX();
		int y = getY();
		
		int lines = this.lines.size();
		int totalHeight = 0;
		int lineHeight = font.getHeight();
		
		int totalBlankSpace = 0;
		totalHeight = lineHeight*lines+totalBlankSpace;
		// Centers the text block in the measured box, so verticalPadding affects drawing only
		// through the height measure() produced.
		y += (bounds.height-totalHeight)/2;
		
		for(int i=0; i<lines; i++)
		{
			String line = (String) this.lines.elementAt(i);
			
			if(align == 0)
				g.drawString(line, x+padding, y, Graphics.LEFT|Graphics.TOP);
			else if(align == 1)
				g.drawString(line, x+bounds.width-padding, y, Graphics.RIGHT
						|Graphics.TOP);
			else
				g.drawString(line, x+bounds.width/2, y, Graphics.HCENTER
						|Graphics.TOP);
			
			y+=lineHeight;
		}
	}
	
	public final Button setPadding(int padding)
	{
		this.padding = padding;
		
		return this;
	}
	
	public final void setTightPadding(int padding)
	{
		verticalPadding = 4;
	}
	
	public final Button setFont(Font font)
	{
		this.font = font;
		invalidate();
		
		return this;
	}
	
	public final Button enableWordWrap(boolean wordWrap)
	{
		this.wordWrap = true;
		
		return this;
	}

	public final String getText()
	{
		return text;
	}

	public String toString()
	{
		return text;
	}
	
	/**
	 * Returns the index at which the text must be broken to fit the width,
	 * preferring the position after the last space.
	 */
	private static int findBreakIndex(String s, int maxWidth, Font font)
	{
		int breakIndex = -1;
		int lastSpace = -1;
		String current = "";
		boolean hasSpace = false;
		boolean overflow = false;
		int i = 0;
		
		while(i < s.length())
		{
			char ch = s.charAt(i);
			current += ch;
			
			if(ch == ' ')
			{
				lastSpace = i;
				hasSpace = true;
			}
			
			// Example: for "ab cd" where "ab c" is the first prefix to overflow, lastSpace is 2,
			// so the break is 3 and the line is "ab ". With no space, the break is the first
			// overflowing index, and that character starts the next line. Text that fits entirely
			// returns its length.
			if(font.stringWidth(current) <= maxWidth)
			{
				i++;
				continue;
			}
			
			if(hasSpace)
				breakIndex = lastSpace + 1;
			else
				breakIndex = i;
			
			overflow = true;
			break;
		}
		
		if(!overflow)
			breakIndex = s.length();
		
		return breakIndex;
	}
}
