/*
 * Draws a scrolling lyrics display. The line at currentLine is centred in a larger pink serif
 * font, while earlier lines stack above it and later lines below it in grey, textHeight pixels
 * apart. Callers supply the list with setLyrics and the index with setCurrentLine, and the view
 * size comes from onSizeChanged. Any failure while drawing falls back to showing the nolrc string
 * as ordinary text.
 */
package com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.privaria.babeishangliugeizijirangnixinsuideshanggannansheng.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示歌词的TextView
 * 
 */
public class LrcView extends TextView
{

	// 歌词列表
	private List lyrics;

	// 高亮歌词画笔
	private Paint paintHL;

	// 非当前行歌词画笔
	private Paint paintNormal;

	// 歌词行距
	private float textHeight = 40;

	// 非高亮歌词字体大小
	private float normalTextSize = 20;

	// 高亮歌词字体大小
	private float highlightTextSize = 24;

	// 当前高亮显示行
	private int currentLine = 0;

	// 控件宽度
	private float width;

	// 控件高度
	private float height;

	public LrcView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public LrcView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	public LrcView(Context context)
	{
		super(context);
		init();
	}

	private void init()
	{
		setFocusable(true);
		lyrics = new ArrayList();

		// 高亮部分
		paintHL = new Paint();
		// 锯齿不显示
		paintHL.setAntiAlias(true);
		// 居中显示
		paintHL.setTextAlign(Paint.Align.CENTER);

		// 非高亮部分
		paintNormal = new Paint();
		// 锯齿不显示
		paintNormal.setAntiAlias(true);
		// 居中显示
		paintNormal.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * 当前高亮显示行
	 * 
	 * @param i
	 */
	public void setCurrentLine(int i)
	{
		// No redraw is requested here, so the new line shows only on the next draw.
		currentLine = i;
	}

	/**
	 * 歌词列表
	 * 
	 * @param lyrics
	 */
	public void setLyrics(List lyrics)
	{
		this.lyrics = lyrics;
	}

	/**
	 * 绘制歌词
	 */
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (canvas == null)
		{
			return;
		}
		// 设置歌词颜色
		paintHL.setColor(Color.argb(210, 233, 0, 126));
		paintNormal.setColor(Color.argb(210, 145, 145, 145));
		paintHL.setTextSize(highlightTextSize);
		paintHL.setTypeface(Typeface.SERIF);
		paintNormal.setTextSize(normalTextSize);
		paintNormal.setTypeface(Typeface.DEFAULT);
		try
		{
			// Clears fallback text left by an earlier failed draw before the lines are painted
			// directly on the canvas.
			setText("");
			// 高亮显示当前行
			canvas.drawText(((LrcLine) lyrics.get(currentLine)).getText(),
					width / 2, height / 2, paintHL);

			// 绘制出当前歌词上面的歌词
			float tempY = height / 2;
			for (int i = currentLine - 1; i >= 0; i--)
			{
				// 向上推移
				tempY = tempY - textHeight;

				canvas.drawText(((LrcLine) lyrics.get(i)).getText(), width / 2,
						tempY, paintNormal);
			}

			// 绘制出当前歌词下面的歌词
			tempY = height / 2;
			for (int i = currentLine + 1; i < lyrics.size(); i++)
			{
				// 向下推移
				tempY = tempY + textHeight;

				canvas.drawText(((LrcLine) lyrics.get(i)).getText(), width / 2,
						tempY, paintNormal);
			}
		}
		catch (Exception e)
		{
			// Reached when the list is empty, the index is out of range, or an element is not an
			// LrcLine.
			setTextSize(16);
			setText(getResources().getText(R.string.nolrc));
		}
	}

	/**
	 * 窗口大小改变时调用
	 */
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
	}
}
