/*
 * An empty class; it declares no fields, constructors or methods.
 */
package com.ey.eyreporting.android.folioview.controller;

public class ArticleViewController {
}
