package com.ey.eyreporting.android;

public final class R
{
	public static final class styleable 
	{
		public static final int[] AppTheme = new int[] { R.attr.progressBarStyle };

		public static final int AppTheme_progressBarStyle = 0;
		
		public static final int[] CoverGridView = new int[]{android.R.attr.horizontalSpacing, android.R.attr.verticalSpacing };
		public static final int CoverGridView_android_horizontalSpacing = 0;
		public static final int CoverGridView_android_verticalSpacing = 1;
		
		public static final int[] CoverTextView = new int[] { R.attr.font, R.attr.defaultColor, R.attr.highlightColor, R.attr.darkColor };
		public static final int CoverTextView_darkColor = 3;
		public static final int CoverTextView_defaultColor = 1;
		public static final int CoverTextView_font = 0;
		public static final int CoverTextView_highlightColor = 2;
		
		public static final int[] CoverView = new int[] { R.attr.selector };
		public static final int CoverView_selector = 0;
		
		public static final int[] ProgressBar = new int[] { R.attr.max, R.attr.progress, R.attr.secondaryProgress, R.attr.indeterminate, R.attr.indeterminateOnly, R.attr.indeterminateDrawable, R.attr.progressDrawable, R.attr.indeterminateDuration, R.attr.indeterminateBehavior, R.attr.minWidth, R.attr.maxWidth, R.attr.minHeight, R.attr.maxHeight, R.attr.interpolator, R.attr.mirrorForRtl };
		public static final int ProgressBar_indeterminate = 3;
		public static final int ProgressBar_indeterminateBehavior = 8;
		public static final int ProgressBar_indeterminateDrawable = 5;
		public static final int ProgressBar_indeterminateDuration = 7;
		public static final int ProgressBar_indeterminateOnly = 4;
		public static final int ProgressBar_interpolator = 13;
		public static final int ProgressBar_max = 0;
		public static final int ProgressBar_maxHeight = 12;
		public static final int ProgressBar_maxWidth = 10;
		public static final int ProgressBar_minHeight = 11;
		public static final int ProgressBar_minWidth = 9;
		public static final int ProgressBar_mirrorForRtl = 14;
		public static final int ProgressBar_progress = 1;
		public static final int ProgressBar_progressDrawable = 6;
		public static final int ProgressBar_secondaryProgress = 2;
	}
}
