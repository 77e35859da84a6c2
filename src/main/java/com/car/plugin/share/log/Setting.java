/*
 * Mutable record of one log setting parsed from XML: a type name plus print and write flags, both
 * false by default.
 */
package com.car.plugin.share.log;

public class Setting {
	private String type = null;
	private boolean isprint = false;
	private boolean iswrite = false;

	public Setting() {

	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isIsprint() {
		return isprint;
	}

	public void setIsprint(boolean isprint) {
		this.isprint = isprint;
	}

	public boolean isIswrite() {
		return iswrite;
	}

	public void setIswrite(boolean iswrite) {
		this.iswrite = iswrite;
	}

}
