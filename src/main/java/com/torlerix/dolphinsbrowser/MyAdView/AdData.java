/*
 * Holds one ad's title, text, target url, image url and background colour; every field starts
 * null, and only url, imageUrl and color can be read back.
 */
package com.torlerix.dolphinsbrowser.MyAdView;

public final class AdData {
	private String title = null;
	private String text = null;
	private String url = null;
	private String imageUrl = null;
	private String color = null;
	
	public final String getUrl() {
		return this.url;
	}
	
	public final void setTitle(String title) {
		this.title = title;
	}
	
	public final String getImageUrl() {
		return this.imageUrl;
	}
	
	public final void setText(String text) {
		this.text = text;
	}
	
	public final String getColor() {
		return this.color;
	}
	
	public final void setUrl(String url) {
		this.url = url;
	}
	
	public final void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	/**
	 * AdView.buildLayout passes this string to Color.parseColor, so it must be a form that method
	 * accepts, such as #RRGGBB.
	 */
	public final void setColor(String color) {
		this.color = color;
	}
}
