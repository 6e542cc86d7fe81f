/*
 * Plain public fields that a parser fills; the overlay list starts empty rather than null, so
 * Article.updateWith can copy it as it is.
 */
package com.ey.eyreporting.android.model.vo;

import com.ey.eyreporting.android.foliomodel.Overlay;

import java.util.ArrayList;
import java.util.List;

/**
 * What an article's Folio.xml gives: its title, its HTML page and its overlays.
 */
public class ArticleDescriptor {
	public String title;
	public String htmlPage;
	public List<Overlay> overlays = new ArrayList<Overlay>();
}
